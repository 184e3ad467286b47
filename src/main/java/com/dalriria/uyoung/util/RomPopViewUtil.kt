/*
 * Shows a one-time prompt on the top activity asking the user to grant a permission, and opens the
 * matching system settings screen if they accept. The three ask functions follow the same path.
 * Each reads an "asked" flag from SpUtil, checks the current permission state, and shows
 * DialogUtil.showXiaoMiDialog. Either button then saves the flag, so later calls skip the prompt.
 * The permission state comes from a reflective AppOpsManager check, a content provider query, or
 * NotificationManagerCompat. The settings openers catch their own exceptions.
 */
package com.dalriria.uyoung.util

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.provider.Settings
import android.view.View

import androidx.core.app.NotificationManagerCompat

import com.common.baselib.util.SpUtil
import com.dalriria.uyoung.R
import com.dalriria.uyoung.application.MainApplication

import java.io.Serializable

object RomPopViewUtil {
    //获取是否授予了弹窗权限
    fun askForXiaoMiPopView(){
        // The dialog appears only when isMiui() is true, the op is not allowed, and no earlier
        // answer was saved.
        val asked = SpUtil.getInstace().getBoolean("XIAOMI_POP_VIEW_RIGHT", false)
        if (DeviceBrandTools.getInstance().isMiui() &&
            !checkPermissionInternal() &&
            !asked) {
            // If mAppContext or its top_activity is null, nothing is shown and the flag stays
            // unset, so a later call may prompt again.
            MainApplication.mAppContext?.top_activity?.let {
                DialogUtil.showXiaoMiDialog(
                    it,
                    "温馨提示",
                    it.getString(R.string.open_popview_msg),
                    View.OnClickListener {
                        // The first listener only records the answer. The second also opens the
                        // permission editor.
                        SpUtil.getInstace().save("XIAOMI_POP_VIEW_RIGHT", true)
                    },
                    View.OnClickListener {
                        SpUtil.getInstace().save("XIAOMI_POP_VIEW_RIGHT", true)
                        requestBackPermission()
                    })
            }
        }
    }

    /***
     * 小米检测是否被允许弹窗
     */
    private fun checkPermissionInternal(): Boolean {
        // Starts false, so any reflection or cast failure counts as not allowed, which makes
        // askForXiaoMiPopView prompt.
        var result = false
        try {
            val manager = MainApplication.getAppContext()?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val clazz = AppOpsManager::class.java
            // checkOp(int, int, String) is looked up and invoked by reflection rather than called
            // directly.
            val method = clazz.getDeclaredMethod(
                "checkOp",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
            // MIUI 后台弹出界面权限的 op 编号
            val op = 10021
            // Outside an incoming binder transaction, getCallingUid returns this process's own
            // uid.
            val mode = method.invoke(manager, op, Binder.getCallingUid(), MainApplication.mAppContext?.packageName)
            // Any other mode, such as MODE_IGNORED, yields false.
            result = mode as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
    //小米跳转请求弹窗权限
    internal fun requestBackPermission(){
        try {
            val localIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
            localIntent.addCategory(Intent.CATEGORY_DEFAULT)
            localIntent.putExtra("extra_pkgname", MainApplication.getAppContext()?.packageName)
            // If top_activity is null, the intent is simply not started.
            MainApplication.mAppContext?.top_activity?.startActivity(localIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //获取是否授予了弹窗权限
    fun askForVivoPopView(){
        val asked = SpUtil.getInstace().getBoolean("VIVO_POP_VIEW_RIGHT", false)
        // Status 1 triggers the prompt. Because the status function also returns 1 when the query
        // fails or finds no row, those cases prompt too.
        if (DeviceBrandTools.getInstance().isVivo() &&
            getvivoBgStartActivityPermissionStatus() == 1 &&
            !asked) {
            MainApplication.mAppContext?.top_activity?.let {
                DialogUtil.showXiaoMiDialog(
                    it,
                    "温馨提示",
                    it.getString(R.string.open_popview_msg),
                    View.OnClickListener {
                        SpUtil.getInstace().save("VIVO_POP_VIEW_RIGHT", true)
                    },
                    View.OnClickListener {
                        SpUtil.getInstace().save("VIVO_POP_VIEW_RIGHT", true)
                        // Opens the general app details page rather than a brand-specific editor.
                        openAppDetailSetting()
                    })
            }
        }
    }

    /**
     * 获取后台弹出权限状态。
     *
     */
    fun getvivoBgStartActivityPermissionStatus(): Int {
        val pkgName: String = MainApplication.getAppContext().packageName
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        // Stays 1 when the cursor is null or has no rows.
        var currentmode = 1
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgName)
        try {
            // The "pkgname = ?" placeholder restricts the query to this app's package.
            val cursor: Cursor? = MainApplication.getAppContext().getContentResolver().query(uri, null, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex("currentstate")
                // Only the first matching row's currentstate value is read.
                currentmode = cursor.getInt(index)
                cursor.close()
            } else {
                cursor?.close()
            }
            return currentmode
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any throwable also yields 1, the same as the no-row case.
            return 1
        }
    }

    //通知权限通用弹窗
    fun askForNoticeRight(){
        val asked = SpUtil.getInstace().getBoolean("NOTICE_RIGHT", false)
        // There is no brand check here, so this runs on any device where notifications are
        // disabled and no answer was saved.
        if(!asked && !NotificationManagerCompat.from(MainApplication.mAppContext).areNotificationsEnabled()){
            MainApplication.mAppContext?.top_activity?.let {
                DialogUtil.showXiaoMiDialog(
                    it,
                    "温馨提示",
                    it.getString(R.string.open_popnotice_msg),
                    View.OnClickListener {
                        SpUtil.getInstace().save("NOTICE_RIGHT", true)
                    },
                    View.OnClickListener {
                        SpUtil.getInstace().save("NOTICE_RIGHT", true)
                        openNotifySetting()
                    })
            }
        }
    }

    //打开通知设置页
    internal fun openNotifySetting() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, MainApplication.mAppContext?.packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, MainApplication.mAppContext?.applicationInfo?.uid as Serializable?)
            // The package and uid are sent both under the Settings extras and under the plain
            // "app_package" and "app_uid" keys.
            intent.putExtra("app_package", MainApplication.mAppContext?.packageName)
            intent.putExtra("app_uid", MainApplication.mAppContext?.applicationInfo?.uid as Serializable?)
            MainApplication.mAppContext?.top_activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If starting the notification settings throws, the app details page is tried instead.
            openAppDetailSetting()
        }
    }

    //跳到应用程序详情页面
    internal fun openAppDetailSetting() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package" scheme URI names which app's details page to show.
            intent.data = Uri.fromParts("package", MainApplication.mAppContext?.packageName, null)
            MainApplication.mAppContext?.top_activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
