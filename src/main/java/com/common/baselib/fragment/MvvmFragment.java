/*
 * Base fragment that inflates a data-binding layout, obtains a ViewModel of the class given as its
 * second type argument, and routes that ViewModel's LiveData updates to overridable hooks.
 * onCreateView inflates the binding. onViewCreated then registers the optional LoadSir wrapper,
 * fetches the ViewModel, adds it as a lifecycle observer, observes dataList and viewStatusLiveData
 * with this fragment as the observer, sets the binding variable and finally calls initPages.
 * onChanged dispatches by value type: ViewStatus drives the load-state views, List and
 * BaseModelBean go to the data hooks, and Integer goes to showByStatusCode.
 */
package com.common.baselib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.baselib.R;
import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.loadsir.EmptyCallback;
import com.common.baselib.loadsir.LoadingCallback;
import com.common.baselib.loadsir.NetErrorCallback;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.common.baselib.viewmodel.ViewStatus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class MvvmFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel<?>> extends Fragment implements Observer {
    protected String mFragmentTag = "";
    protected V viewDataBinding;
    protected VM viewModel;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; it is used only to delay the retry refresh.
     */
    public Handler handler = new Handler();

    /**
     * Stays null unless getLoadView returns a view, which is why every show method checks it
     * before use.
     */
    private LoadService mLoadService;

    /**
     * 创建 LiveData 数据观察者
     */
    private VM getViewModel() {
        if (viewModel == null) {
            // ViewModelProvider(this) scopes the instance to this fragment, and the field caches
            // it so later calls skip the lookup.
            viewModel = new ViewModelProvider(this).get(getTClass());
        }
        Log.i(getClass().getSimpleName(), "getViewModel = " + viewModel);
        return viewModel;
    }

    private Class<VM> getTClass() {
        // Reads the type arguments of the direct superclass, so it resolves only when the concrete
        // class itself extends MvvmFragment with concrete types; for example, extends
        // MvvmFragment<FragmentHomeBinding, HomeViewModel> yields HomeViewModel from index 1.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) superclass).getActualTypeArguments();
            if (actualTypeArguments != null && actualTypeArguments.length > 1 && actualTypeArguments[1] instanceof Class) {
                Class<VM> clazz = (Class<VM>) actualTypeArguments[1];
                Class<?> superClass = clazz.getSuperclass();
                // The class is accepted if its direct superclass passes this assignability test
                // against MvvmBaseViewModel, or else if that superclass's name contains the text
                // MvvmBaseViewModel; otherwise null is returned.
                if (superClass.isAssignableFrom(MvvmBaseViewModel.class)) {
                    return clazz;
                } else if (superClass.getName().contains("MvvmBaseViewModel"))
                    return clazz;
            }
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(getFragmentTag(), "Activity: " + getActivity() + " Fragment: " + this);
        initParams();
        // Keeps this instance across configuration changes, so fields such as viewModel and
        // handler survive while the view is destroyed and recreated.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load wrapper is registered before the observers are attached, so status updates can
        // reach mLoadService.
        setLoadSir(getLoadView());
        //私有的初始化Databinding和ViewModel方法
        viewModel = getViewModel();
        //关联ViewModel
        getLifecycle().addObserver(viewModel);
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not receive duplicate callbacks.
        viewModel.dataList.observe(getViewLifecycleOwner(), this);
        viewModel.viewStatusLiveData.observe(getViewLifecycleOwner(), this);
        // A return of 0 or less means the layout has no ViewModel variable to set, and binding is
        // skipped.
        if (getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
            //支持LiveData绑定xml，数据改变，UI自动会更新
            viewDataBinding.executePendingBindings();
        }
        initPages();
    }

    protected String getFragmentTag() {
        return getClass().getSimpleName();
    }


    protected void initParams() {

    }

    protected void initPages() {

    }

    /**
     * 覆盖返回不同的布局
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 覆盖返回不同的容器View
     *
     * @return Need to cover the load View.
     */
    protected View getLoadView() {
        return null;
    }

    /**
     * @return BR的id
     */
    public abstract int getBindingVariable();

    /**
     * 显示空布局，包含网络请求结果空布局
     *
     * @param context Context
     * @param view    Current page view.
     */
    protected void showEmptyView(Context context, View view) {

    }

    /**
     * If you have to refresh, click retry to re-initiate the request method.
     * If you have other operations, rewrite the method.
     */
    public void onRetryBtnClick() {
        //网络不佳的情况下，重试
        showLoading();
        // Shows the loading state first, then asks the ViewModel to refresh after 800 ms; the
        // runnable reads the viewModel field when it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.tryToRefresh();
            }
        }, 800);
    }


    public void onDataResponse(BaseModelBean baseModel) {
    }

    /**
     * 返回List
     *
     * @param list 结果内容
     */
    public void onListDataResponse(List<BaseModelBean> list) {
    }

    public void setLoadSir(View view) {
        if (view == null) {
            return;
        }
        // Wraps the given view so that reload clicks go to onRetryBtnClick; the Transport hooks
        // let subclasses adjust the empty and loading layouts each time those callbacks are shown.
        mLoadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View retryView) {
                onRetryBtnClick();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                showEmptyView(context, view);
            }
        }).setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                showLoadingView(context, view);
            }
        });
    }

    protected void showLoadingView(Context context, View view) {
        // The loading callback layout must contain an ImageView with id image; Glide plays the GIF
        // into it and is tied to this fragment's lifecycle.
        ImageView image = view.findViewById(R.id.image);
        Glide.with(this).asGif().load(R.drawable.loading_gif).into(image);
    }

    @Override
    public void onChanged(Object o) {
        // Values of any type other than ViewStatus, List, BaseModelBean or Integer are ignored;
        // List elements are assumed to be BaseModelBean without being checked.
        if (o instanceof ViewStatus) {
            ViewStatus status = (ViewStatus) o;
            switch (status) {
                case LOADING:
                    showLoading();
                    break;
                case EMPTY:

                    showEmtpy();
                    break;
                case SHOW_CONTENT:
                    showSuccess();
                    break;
                // NO_MORE_DATA does not change the load wrapper and only calls the noMoreData
                // hook.
                case NO_MORE_DATA:
                    noMoreData();
                    break;
                case NET_ERROR:
                    showNetError();
                    break;
            }
        } else if (o instanceof List)
            onListDataResponse((List<BaseModelBean>) o);
        else if (o instanceof BaseModelBean)
            onDataResponse((BaseModelBean) o);
        else if (o instanceof Integer) {
            showByStatusCode((int) o);
        }
    }

    public void noMoreData() {
    }

    public void showSuccess() {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }


    public void showLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(LoadingCallback.class);
        }
    }

    public void showEmtpy() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    public void showNetError() {
        if (mLoadService != null) {
            mLoadService.showCallback(NetErrorCallback.class);
        }

    }

    public void showByStatusCode(int code) {
    }
}
