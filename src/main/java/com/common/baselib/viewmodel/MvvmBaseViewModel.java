/*
 * Base ViewModel that listens to a model and turns its results into LiveData. dataList holds the
 * loaded data, viewStatusLiveData the screen state and errorMsg the last error code. A subclass
 * assigns model, and refresh and load-next-page are forwarded to it. Paged results are added to
 * the existing list, while failure callbacks are moved to the main thread before they touch
 * LiveData. onCleared cancels the model and unregisters this listener. createModel can build the
 * model by reflection from the subclass's generic type argument.
 */
package com.common.baselib.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.baselib.exception.ResponseThrowable;
import com.common.baselib.model.IBaseModelListener;
import com.common.baselib.model.MvvmBaseModel;
import com.common.baselib.model.PagingResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class MvvmBaseViewModel<M extends MvvmBaseModel<?>> extends ViewModel implements LifecycleObserver, IBaseModelListener {

    private static final String TAG = "MvvmBaseViewModel";
    protected M model;
    public MutableLiveData<Object> dataList = new MutableLiveData<>();
    public MutableLiveData<ViewStatus> viewStatusLiveData = new MutableLiveData<>();
    /**
     * -1 means no error and is reset by showLoading. loadFailed stores the ResponseThrowable code
     * here.
     */
    public MutableLiveData<Integer> errorMsg= new MutableLiveData<>();

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so posted failures
     * reach the main thread only if the ViewModel is built there.
     */
    private  Handler handler=new Handler();

    public MvvmBaseViewModel() {
        // LiveData.setValue must run on the main thread, so construction must happen on it too.
        showLoading();
    }

    public void showLoading() {
        viewStatusLiveData.setValue(ViewStatus.LOADING);
        errorMsg.setValue(-1);
    }

    public void showContent() {
        viewStatusLiveData.setValue(ViewStatus.SHOW_CONTENT);
    }

    /**
     * Both forwarders do nothing while model is unset.
     */
    public void tryToRefresh() {
        if (model != null) {
            model.refresh();
        }
    }

    public void tryToLoadNextPage() {
        if (model != null) {
            model.load();
        }
    }

    @CallSuper
    @Override
    protected void onCleared() {
        super.onCleared();
        // The model is cancelled before it is unregistered, so no callback reaches a cleared
        // ViewModel.
        if (model != null) {
            model.cancel();
            model.unregister(this);
        }
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, PagingResult... pagingResult) {
        // Callbacks from any model other than this.model are ignored.
        if (model == this.model) {
            Object value = model.getResData().bodyData;
            if(model.isPaging()){
                // The first page clears the existing list in place, so a refresh replaces the old
                // items instead of appending to them.
                if(pagingResult[0].isFirstPage){
                    if(dataList.getValue()!=null&&dataList.getValue() instanceof List){
                        ((List)dataList.getValue()).clear();
                    }
                }
                // An empty first page sets EMPTY and an empty later page sets NO_MORE_DATA, and
                // dataList is not re-emitted in either case.
                if(pagingResult[0].isEmpty){
                    if(pagingResult[0].isFirstPage){
                        viewStatusLiveData.setValue(ViewStatus.EMPTY);
                    }else{
                        viewStatusLiveData.setValue(ViewStatus.NO_MORE_DATA);
                    }
                }else {
                    // Items are appended in place when both values are lists. Otherwise the value
                    // is replaced, e.g. on the first response while dataList is still null.
                    if(dataList.getValue()!=null&&value instanceof List&&dataList.getValue() instanceof List){
                        ((List)dataList.getValue()).addAll((List)value);
                    }else {
                        dataList.setValue(value);
                    }
                    // An in-place addAll does not notify observers, so the same reference is
                    // posted again to trigger them.
                    dataList.postValue(dataList.getValue());
                    viewStatusLiveData.setValue(ViewStatus.SHOW_CONTENT);
                }
            }else {
                dataList.setValue(value);
                viewStatusLiveData.setValue(ViewStatus.SHOW_CONTENT);
            }

        }
    }


    @Override
    public void onLoadFail(MvvmBaseModel model, String msg, PagingResult... pagingResult) {
        if (model == this.model) {

            // setValue is main-thread only, so a callback on any other thread is posted through
            // the handler.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                loadFailed(model,msg,pagingResult);
            } else {
                handler.post(() -> loadFailed(model,msg,pagingResult));
            }
        }
    }

    private void loadFailed(MvvmBaseModel model, String msg, PagingResult... pagingResult) {
        Throwable throwable = model.getResData().error;
        if (throwable instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) throwable;
            int code= responseThrowable.code;
            errorMsg.setValue(code);
            // Code 1002 sets NET_ERROR and stops. Any other code is still recorded in errorMsg but
            // falls through to the paging handling.
            if(code==1002){
                viewStatusLiveData.setValue(ViewStatus.NET_ERROR);
                return;
            }
        }
        // A failed first page sets REFRESH_ERROR and a failed later page sets LOAD_MORE_FAILED.
        if(model.isPaging()) {
            if (!pagingResult[0].isFirstPage) {
                viewStatusLiveData.setValue(ViewStatus.LOAD_MORE_FAILED);
            } else {
                viewStatusLiveData.setValue(ViewStatus.REFRESH_ERROR);
            }
        }
        // setValue dispatches at once, so active observers see the failure state first and then
        // SHOW_CONTENT, while inactive observers get only SHOW_CONTENT.
        viewStatusLiveData.setValue(ViewStatus.SHOW_CONTENT);

    }

    public M getModel() {
        return model;
    }

    private M createModel() {
        M m = null;
        // Only a direct generic superclass is read, e.g. for class A extends MvvmBaseViewModel<B>,
        // types[0] is B.
        Type type = getClass().getGenericSuperclass();
        if (type == null) {
            return null;
        }
        try {
            if (type instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                if (types != null && types.length > 0) {
                    Type modelType = types[0];
                    if (modelType instanceof Class) {
                        Class<?> cls = ((Class) modelType).getSuperclass();
                        // This check passes when B's direct superclass is MvvmBaseModel or any
                        // supertype of it. Otherwise the name test accepts a direct superclass
                        // whose name contains "MvvmBaseModel".
                        if (cls.isAssignableFrom(MvvmBaseModel.class)) {
                            // newInstance needs an accessible no-argument constructor. If creation
                            // fails, the error is printed and null is returned.
                            m = (M) ((Class) modelType).newInstance();
                        } else if (cls.getName().contains("MvvmBaseModel")) {
                            m = (M) ((Class) modelType).newInstance();
                        }
                    }
                }
            }
        } catch (IllegalAccessException illegalAccessException) {
            illegalAccessException.printStackTrace();
        } catch (InstantiationException instantiationException) {
            instantiationException.printStackTrace();
        }
        return m;
    }


}
