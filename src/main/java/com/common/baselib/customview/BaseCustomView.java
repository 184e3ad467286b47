/*
 * Base for list item views that inflates a binding layout into itself and forwards taps on the
 * layout root. Construction inflates the layout, wires the root click and adds the root as the
 * only child. setData stores the model, lets the subclass push it into the binding, flushes the
 * binding and then calls onDataUpdated. A root tap first runs onRootClick and then reports
 * ACTION_ROOT_VIEW_CLICKED, with the current model, to the listener.
 */
package com.common.baselib.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 自定义列表项 View：用 DataBinding 把 getViewLayoutId() 填充到自身，setData 后刷新绑定
 */
public abstract class BaseCustomView<T extends ViewDataBinding, S extends BaseModelBean> extends FrameLayout implements ICustomView<S> {

    public static final String ACTION_ROOT_VIEW_CLICKED = "action_root_view_clicked";

    protected T dataBinding;
    /**
     * Holds the model from the last setData call; it is null before that, so a tap before any data
     * arrives reports null.
     */
    protected S viewModel;
    /**
     * 在列表中的位置与列表大小（BaseViewHolder 在 setData 之前写入）
     */
    public int position;
    public int size;

    private ICustomViewActionListener mListener;

    public BaseCustomView(Context context) {
        super(context);
        // getViewLayoutId runs inside this superclass constructor, before the subclass's field
        // initializers, so it must not depend on subclass fields. The binding is inflated without
        // attaching, and its root is added by hand at the end.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getViewLayoutId(), this, false);
        dataBinding.getRoot().setOnClickListener(v -> {
            onRootClick(v);
            if (mListener != null) {
                mListener.onAction(ACTION_ROOT_VIEW_CLICKED, v, viewModel);
            }
        });
        // 自身大小取布局根节点声明的宽高（列表项可以占满一行）
        ViewGroup.LayoutParams lp = dataBinding.getRoot().getLayoutParams();
        // Inflating with this view as parent gives the root layout params taken from its XML width
        // and height; those params are copied here as this view's own size.
        setLayoutParams(new ViewGroup.LayoutParams(lp.width, lp.height));
        addView(dataBinding.getRoot());
    }

    @Override
    public void setData(S data) {
        viewModel = data;
        setDataToView(data);
        // Applies the binding changes immediately instead of on the next frame, so onDataUpdated
        // sees the views already updated.
        dataBinding.executePendingBindings();
        onDataUpdated();
    }

    @Override
    public void setActionListener(ICustomViewActionListener listener) {
        this.mListener = listener;
    }

    /**
     * Empty hook for subclasses, called after each setData once the bindings have been applied.
     */
    protected void onDataUpdated() {
    }

    protected abstract int getViewLayoutId();

    protected abstract void setDataToView(S data);

    protected abstract void onRootClick(View v);
}
