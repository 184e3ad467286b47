/*
 * Base activity that inflates a data-binding layout, creates its view model by reading the
 * subclass's second generic type argument, and reacts to that view model's LiveData. onCreate
 * binds first, then registers the view model for lifecycle events, runs ARouter injection, builds
 * the progress dialog, styles the status bar and only then calls initPages, so subclasses can use
 * binding, view model and injected fields there. The activity observes two LiveData streams, and
 * onChanged sorts each value by runtime type: status values switch the LoadSir page, while lists,
 * beans and integers go to overridable hooks.
 */
package com.common.baselib.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.common.baselib.R;
import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.loadsir.EmptyCallback;
import com.common.baselib.loadsir.LoadingCallback;
import com.common.baselib.loadsir.NetErrorCallback;
import com.common.baselib.util.NetUtil;
import com.common.baselib.util.ToastUtil;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.common.baselib.viewmodel.ViewStatus;
import com.common.baselib.widget.ProgressDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class MvvmActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel>
        extends AppCompatActivity implements Observer {

    /**
     * Stays null when getLayoutId returns 0, because setContentView is skipped then.
     */
    public V viewDataBinding;
    /**
     * Stays null when no view model class can be resolved from the generic type; later uses check
     * for that.
     */
    public VM viewModel;
    public ProgressDialog mProgressDialog;

    /**
     * Set only when getLoadView returns a view; until then every show method does nothing.
     */
    private LoadService mLoadService;


    public String args;
    /**
     * Created with the constructing thread's looper, so the delayed retry runs on the main thread.
     */
    private Handler handler = new Handler();


    /**
     * 初始化页面
     */
    public abstract void initPages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, since it creates viewModel, which the next check needs.
        performDataBinding();

        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }

        // Runs before initPages, so injected fields are already filled when pages are set up.
        ARouter.getInstance().inject(this);
        mProgressDialog = new ProgressDialog(this, R.style.progress_dialog);
        setImmersiveBar();
        initPages();
    }


    /**
     * 开启绑定数据 view and viewModel
     */
    private void performDataBinding() {
        // A layout id of 0 leaves the content view unset and the binding null.
        if (getLayoutId() != 0) {
            viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        }

        /*注册LoadSir*/
        setLoadSir(getLoadView());

        // An already assigned view model is kept; otherwise one is resolved through reflection.
        if (null == viewModel) {
            viewModel = getViewModel();
        }

        if (null == viewModel)
            return;

        // Both streams report to the same onChanged, which tells their values apart by type.
        viewModel.dataList.observe(this, this);
        viewModel.viewStatusLiveData.observe(this, this);

        // A variable id of 0 or less skips binding, so the layout gets no view model variable.
        if (viewModel != null && getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
            viewDataBinding.executePendingBindings();
        }
    }

    /**
     * 获取viewModel
     */
    private VM getViewModel() {
        // A ViewModelProvider scoped to this activity returns the existing instance after a
        // configuration change instead of making a new one.
        if (viewModel == null) {
            Class<VM> tClass = getTClass();
            if (tClass != null) {
                viewModel = new ViewModelProvider(this).get(tClass);
            }
        }
        Log.i(getClass().getSimpleName(), "getViewModel = " + viewModel);
        return viewModel;
    }

    /**
     * 获取viewModel 具体实现类型的Class
     */
    private Class<VM> getTClass() {
        // Only the direct generic superclass is read. For example, in X extends MvvmActivity<B,
        // M>, types[1] is M. A class that extends such a subclass sees no type arguments here and
        // gets null.
        Type tType = getClass().getGenericSuperclass();
        if (tType instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) tType).getActualTypeArguments();
            if (types != null && types.length > 1) {
                Type viewModelType = types[1];
                if (viewModelType instanceof Class) {
                    Class<VM> c = (Class<VM>) viewModelType;
                    Class superClass = c.getSuperclass();

                    // True when M's parent is MvvmBaseViewModel itself or one of its supertypes.
                    boolean isAssignableFrom = superClass.isAssignableFrom(MvvmBaseViewModel.class);
                    if (isAssignableFrom) {
                        return c;
                    } else {
                        // Fallback: also accepts M when its parent's class name contains that
                        // text.
                        if (superClass.getName().contains("MvvmBaseViewModel"))
                            return c;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 布局layout的id
     */
    public abstract int getLayoutId();

    /**
     * 初始化 variableId
     */
    public abstract int getBindingVariable();


    /**
     * 可以被重写
     * 加载图
     */
    protected View getLoadView() {
        // Returning null skips LoadSir registration, so status values change nothing on screen.
        return null;
    }

    public void onRetryBtnClick() {
        // Shows the loading page at once, then asks the view model to refresh 800 ms later.
        showLoading();
        handler.postDelayed(() -> {
            if (viewModel != null) viewModel.tryToRefresh();
        }, 800);
    }

    public void setLoadSir(View target) {
        if (target == null)
            return;
        // The reload listener routes retries to onRetryBtnClick, and the two callbacks pass the
        // empty and loading views to showEmptyView and showLoadingView to be customized.
        mLoadService = LoadSir.getDefault().register(target, view ->
                onRetryBtnClick())
                .setCallBack(EmptyCallback.class, this::showEmptyView)
                .setCallBack(LoadingCallback.class, this::showLoadingView);


    }


    /**
     * 可以被重写
     * 加载动画
     */
    protected void showLoadingView(Context context, View view) {
        // The loading layout must contain an ImageView with id image; Glide plays loading_gif in
        // it.
        ImageView gif = view.findViewById(R.id.image);
        Glide.with(this)
                .asGif()
                .load(R.drawable.loading_gif)
                .into(gif);
    }


    protected void showEmptyView(Context context, View view) {

    }


    @Override
    public void onChanged(Object o) {
        // Every value closes the progress dialog first, even a LOADING status.
        dismissLoadDialog();
        if (o instanceof ViewStatus) {
            switch ((ViewStatus) o) {
                case LOADING:
                    showLoading();
                    break;
                case EMPTY:
                    showEmtpy();
                    break;
                case SHOW_CONTENT:
                    showSuccess();
                    break;
                case NO_MORE_DATA:
                    noMoreData();
                    break;
                case NET_ERROR:
                    showNetError();
                    break;
                // Other status values are ignored.
                default:
                    return;
            }
        } else if (o instanceof List<?>) {
            // The cast is unchecked, so elements are not checked to be BaseModelBean here.
            onListDataResponse((List<BaseModelBean>) o);

        } else if (o instanceof BaseModelBean) {
            onDataResponse((BaseModelBean) o);
        } else if (o instanceof Integer) {
            // Integers from either stream end up in showByStatusCode.
            showByStatusCode((Integer) o);
        }
    }

    /**
     * 停止加载框
     */
    public void dismissLoadDialog() {
        // Closes the dialog only while its view is visible; posting to the UI thread lets
        // background threads call this.
        if (mProgressDialog != null && mProgressDialog.getView() != null
                && mProgressDialog.getView().getVisibility() == View.VISIBLE) {
            runOnUiThread(() -> mProgressDialog.dismiss());
        }
    }

    /**
     * 弹出加载等待框
     */
    public boolean showLoadDialog() {
        // Same as showLoadDialog(String) with an empty message.
        return showLoadDialog("");
    }

    /**
     * 弹出加载等待框
     *
     * @param message
     * @return true: 弹出成功 false: 弹出失败 当前无网络
     */
    public boolean showLoadDialog(String message) {
        // Without a network this shows a toast, opens no dialog and returns false.
        if (!NetUtil.isNetworkConnected()) {
            runOnUiThread(() -> ToastUtil.show("网络异常，请稍后再试"));
            return false;
        }
        // Still returns true when the dialog has no view and nothing is shown.
        if (mProgressDialog != null && mProgressDialog.getView() != null) {
            runOnUiThread(() -> mProgressDialog.show(message));
        }
        return true;
    }


    /**
     * 单个数据回调
     *
     * @param bean
     */
    public void onDataResponse(BaseModelBean bean) {

    }

    /**
     * 集合数据操作
     *
     * @param beans
     */
    public void onListDataResponse(List<BaseModelBean> beans) {

    }

    /**
     * 没有更多数据的时候
     */
    public void noMoreData() {

    }

    /**
     * 根据状态码处理
     */
    public void showByStatusCode(int statusCode) {

    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy; on the UI thread, runOnUiThread runs the dismiss at once.
        dismissLoadDialog();
        super.onDestroy();
    }



    /* ******************************** 沉浸式状态栏 start ******************************** */
    /**
     * 只有重写此方法不设置沉浸式
     */
    public boolean isSetImmersiveBar(){
        // Override to return false and keep the default system bars.
        return true;
    }

    private void setImmersiveBar() {
        if(!isSetImmersiveBar()){
            return ;
        }
        // Below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window immersiveWindow = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = immersiveWindow.getDecorView();
                // LAYOUT_STABLE keeps insets steady; adding LAYOUT_FULLSCREEN lets content draw
                // under the status bar.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                if (isFullScreen()) {
                    option = option | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                }
                // LIGHT_STATUS_BAR needs API 23 and gives dark status-bar icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isShowBlackBarFont()) {
                    option = option | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                //设置系统栏显示或隐藏。
                decorView.setSystemUiVisibility(option);
                //设置状态栏颜色
                immersiveWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // A transparent color only takes effect because the window now draws the system
                // bar backgrounds.
                immersiveWindow.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // On KitKat, a translucent status flag is the only option available.
                WindowManager.LayoutParams attributes = immersiveWindow.getAttributes();
                attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                immersiveWindow.setAttributes(attributes);
            }
        }
    }

    public boolean isShowBlackBarFont() {
        // Default true gives dark icons on API 23 and later.
        return true;
    }

    /**
     * 是否全屏，默认否
     */
    public boolean isFullScreen() {
        // Default false keeps the content laid out below the status bar.
        return false;
    }

    /**
     * 获取状态栏高度
     *
     * @return 返回状态栏高度的像素值
     */
    public int getStatusBarHeight() {
        // Returns -1 if any reflective step throws.
        int result = -1;
        Class<?> c;
        Object obj;
        Field field;
        int x;
        try {
            // Reads the system dimension id through reflection, then resolves it to pixels with
            // this activity's resources.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /* ******************************** 沉浸式状态栏 end ******************************** */



    public  void showSuccess(){
        // Like the other show methods below, this does nothing while LoadSir is unregistered.
        if(mLoadService!=null){
            mLoadService.showSuccess();
        }
    }


    public void showLoading(){
        if(mLoadService!=null){
            mLoadService.showCallback(LoadingCallback.class);
        }
    }

    public void showEmtpy(){
        if(mLoadService!=null){
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    public  void showNetError(){
        if(mLoadService!=null){
            mLoadService.showCallback(NetErrorCallback.class);
        }
    }
}
