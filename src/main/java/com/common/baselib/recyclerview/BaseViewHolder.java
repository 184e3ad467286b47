/*
 * RecyclerView holder for BaseCustomView items. bind writes the item's position and the list size
 * into the view before handing over the data, so setDataToView can read them.
 */
package com.common.baselib.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.baselib.customview.BaseCustomView;
import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.customview.ICustomView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final ICustomView<BaseModelBean> view;

    public BaseViewHolder(ICustomView<BaseModelBean> view) {
        // The custom view must itself be a View, or this cast fails; bind also casts it to
        // BaseCustomView, so it must be one of those as well.
        super((View) view);
        this.view = view;
    }

    /**
     * 先写入位置与列表大小，再设置数据（setDataToView 中会读取）
     */
    public void bind(BaseModelBean data, int position, int size) {
        ((BaseCustomView<?, ?>) view).position = position;
        ((BaseCustomView<?, ?>) view).size = size;
        view.setData(data);
    }
}
