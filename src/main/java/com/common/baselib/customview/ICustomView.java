/*
 * Contract for a list item view: accept its data and a listener for its actions.
 */
package com.common.baselib.customview;

/**
 * 列表项 View：接收数据与点击回调
 */
public interface ICustomView<S extends BaseModelBean> {

    void setData(S data);

    void setActionListener(ICustomViewActionListener listener);
}
