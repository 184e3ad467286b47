/*
 * States a page can show, covering loading, empty and content views, end of paging, and failures
 * on first load, refresh and load-more.
 */
package com.common.baselib.viewmodel;

public enum ViewStatus {
    LOADING,
    EMPTY,
    SHOW_CONTENT,
    NO_MORE_DATA,
    NET_ERROR,
    REFRESH_ERROR,
    LOAD_MORE_FAILED
}
