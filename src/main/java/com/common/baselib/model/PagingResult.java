/*
 * Plain holder for whether a load was for the first page and whether it returned nothing.
 */
package com.common.baselib.model;

/**
 * 分页结果：是否第一页、本页是否为空
 */
public class PagingResult {
    public boolean isFirstPage;
    public boolean isEmpty;

    public PagingResult(boolean isFirstPage, boolean isEmpty) {
        this.isFirstPage = isFirstPage;
        this.isEmpty = isEmpty;
    }
}
