/*
 * Base for data loaders that tracks the page to request next, its listeners and its pending
 * requests, and fans every result out to each registered listener. Subclasses implement load and
 * report back through notifyResultToListener or loadFail. Both of those write into one shared
 * BaseResponseEntity, build a PagingResult and notify the listeners in registration order. refresh
 * resets the page number before loading, and cancel disposes the requests added through
 * addDisposable.
 */
package com.common.baselib.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 数据请求的发起者：持有分页页码、监听者与请求的 Disposable，把请求结果转给 IBaseModelListener
 */
public abstract class MvvmBaseModel<T> implements MvvmNetworkObserver<T> {

    private static final int INIT_PAGE_NUMBER = 1;

    /**
     * 当前要请求的页码，从第一页开始，每成功加载一页后加一，refresh 时重置
     */
    protected int pageNumber = INIT_PAGE_NUMBER;

    private final boolean isPaging;
    /**
     * A copy-on-write list lets a listener unregister during a notification loop without a
     * ConcurrentModificationException.
     */
    private final List<IBaseModelListener> mListeners = new CopyOnWriteArrayList<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One entity is reused for every load, so getResData always reflects the latest success or
     * failure and not a history of them.
     */
    private final BaseResponseEntity<T> resData = new BaseResponseEntity<>();

    public MvvmBaseModel() {
        this(false);
    }

    public MvvmBaseModel(boolean isPaging) {
        this.isPaging = isPaging;
    }

    /**
     * 加载数据（分页时加载 pageNumber 页）
     */
    public abstract void load();

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        pageNumber = INIT_PAGE_NUMBER;
        load();
    }

    public void register(IBaseModelListener listener) {
        // Null listeners and listeners that are already registered are ignored, so each listener
        // is notified only once per result.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregister(IBaseModelListener listener) {
        mListeners.remove(listener);
    }

    public void addDisposable(Disposable d) {
        compositeDisposable.add(d);
    }

    /**
     * 取消未完成的请求
     */
    public void cancel() {
        // clear disposes the pending requests but leaves the container usable, so later
        // addDisposable calls still work.
        compositeDisposable.clear();
    }

    public BaseResponseEntity<T> getResData() {
        return resData;
    }

    public boolean isPaging() {
        return isPaging;
    }

    protected void notifyResultToListener(T data) {
        notifyResultToListener(data, false);
    }

    protected void notifyResultToListener(T data, boolean isFromCache) {
        resData.bodyData = data;
        resData.error = null;
        // Only null or an empty List counts as empty; any other non-null type is treated as
        // content.
        boolean isEmpty = data == null || (data instanceof List && ((List<?>) data).isEmpty());
        // isFirstPage is computed before the increment. For example, with pageNumber 1 and 10
        // items, it is true and pageNumber becomes 2; the next successful load reports false.
        PagingResult result = new PagingResult(pageNumber == INIT_PAGE_NUMBER, isEmpty);
        // An empty page does not advance the counter, so the next load asks for the same page
        // again. Models that do not page never change it.
        if (isPaging && !isEmpty) {
            pageNumber++;
        }
        for (IBaseModelListener listener : mListeners) {
            listener.onLoadFinish(this, result);
        }
    }

    protected void loadFail(Throwable e) {
        resData.error = e;
        // A failure always reports isEmpty as true and leaves pageNumber unchanged, so retrying
        // requests the same page.
        PagingResult result = new PagingResult(pageNumber == INIT_PAGE_NUMBER, true);
        for (IBaseModelListener listener : mListeners) {
            // A null throwable is passed on as a null message.
            listener.onLoadFail(this, e == null ? null : e.getMessage(), result);
        }
    }
}
