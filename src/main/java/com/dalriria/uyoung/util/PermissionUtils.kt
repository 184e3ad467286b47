package com.dalriria.uyoung.util

import android.Manifest
import android.content.Context

import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Rationale

object PermissionUtils {
    /**
     * Activity向用户要权限时的Code。
     */
    private const val REQUEST_CODE_SETTING = 1

    /**
     * 检查权限回调。
     */
    abstract class Callback {
        /**
         * 同意。
         */
        open fun onGranted() {}

        /**
         * 拒绝，当你需要在此显示一个对话框解释为什么需要改权限的时候有用。
         */
        open fun onRationale() {}

        /**
         * 拒绝权限时。
         *
         * @param context 上下文。
         */
        open fun onDenied(context: Context) {}
    }

    /**
     * 检查权限。
     *
     * @param context    上下文。
     * @param permission 权限组。
     * @param callback   检查结果回调。
     */
    @JvmStatic
    fun checkPermission(context: Context, callback: Callback?, vararg permission: String) {
        // All the given permissions are asked for as one runtime request. With a null callback the
        // request still runs, but its results are dropped.
        AndPermission.with(context)
                .runtime()//Runtime：运行时权限申请。
                .permission(permission)//需要申请的权限。
                .onGranted(Action<List<String>> { //同意请求权限回调。
                    callback?.onGranted()
                })
                .rationale(Rationale<List<String>> { context, permissions, executor -> //拒绝回调后，会再次询问用户，并解释该功能为什么需要此权限。
                    callback?.onRationale()
                    // execute() resumes the request right after onRationale returns, so
                    // onRationale cannot hold the request while it shows an explanation.
                    executor.execute()
                })
                .onDenied(Action<List<String>> {
                    // This is the outer context. The rationale lambda's own context parameter
                    // shadows it only inside that lambda.
                    callback?.onDenied(context)
                })
                .start()
    }

    /**
     * 检查Camera权限。
     *
     * @param context  上下文。
     * @param callback 检查结果回调。
     */
    @JvmStatic
    fun checkCameraPermission(context: Context, callback: Callback?) {
        checkPermission(context, callback, Manifest.permission.CAMERA)
    }

    /**
     * 检查Location权限。
     *
     * @param context  上下文。
     * @param callback 检查结果回调。
     */
    @JvmStatic
    fun checkLocationPermission(context: Context, callback: Callback?) {
        checkPermission(context, callback, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * 检查Storage权限。
     *
     * @param context  上下文。
     * @param callback 检查结果回调。
     */
    @JvmStatic
    fun checkStoragePermission(context: Context, callback: Callback?) {
        checkPermission(context, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * 检查Phone权限。
     *
     * @param context  上下文。
     * @param callback 检查结果回调。
     */
    @JvmStatic
    fun checkPhonePermission(context: Context, callback: Callback?) {
        checkPermission(context, callback, Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * 打开本App权限设置页面。
     *
     * @param context 上下文。
     */
    @JvmStatic
    fun openPermissionSettings(context: Context) {
        // This only opens the app's permission settings page, and no result is reported back to
        // the caller.
        AndPermission.with(context)
                .runtime()//Runtime：运行时权限申请。
                .setting()
                .start(REQUEST_CODE_SETTING)
    }
}
