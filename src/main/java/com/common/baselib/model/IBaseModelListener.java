/*
 * Receives a model's load result or failure message together with the paging state of that load.
 */
package com.common.baselib.model;

public interface IBaseModelListener {

    void onLoadFinish(MvvmBaseModel model, PagingResult... result);

    void onLoadFail(MvvmBaseModel model, String msg, PagingResult... result);
}
