/*
 * Builds a settings screen with a push-notification switch, navigation rows, a cache-size row that
 * can clear the cache, and account-cancel and logout rows that appear only when logged in. All
 * wiring happens in initPages. Each confirm dialog is built on the first tap and kept in a field,
 * and later taps reshow that same instance. Confirming cancel or logout sends a request through
 * SetViewModel's SetModel, runs MainApplication.logout and closes the activity without waiting for
 * the server's reply.
 */
package com.dalriria.uyoung.activity.setting

import android.app.Dialog
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.DataBindingHelper
import com.common.baselib.util.DataCleanUtil
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.dalriria.uyoung.R
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.databinding.SettingBinding
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.util.DialogUtil
import com.dalriria.uyoung.widgets.BaseDialog
import com.dalriria.uyoung.widgets.SetItemLayout

class SetListActivity : MvvmActivity<SettingBinding, SetViewModel>() {

    /**
     * These stay null until their row is first tapped. After that they hold the built dialog so it
     * is not created again.
     */
    private var cancelUserDialog: Dialog? = null
    private var deleteDialog: Dialog? = null
    private var logoutDialog: Dialog? = null

    override fun initPages() {
        // 消息推送
        val pushService = PushServiceFactory.getCloudPushService()
        // One callback is shared by the turn-on and turn-off calls. Success does nothing, and
        // failure only shows a toast, so the switch keeps the position the user chose even when
        // the service call fails.
        val pushListener = object : CommonCallback {
            override fun onSuccess(response: String?) {
            }

            override fun onFailed(errorCode: String, errorMsg: String) {
                ToastUtil.show("消息推送设置失败")
            }
        }
        viewDataBinding.setlistPush.showSwitchButton(true, SetItemLayout.OnSwitchListener { item, isChecked ->
            if (!SpUtil.getInstace().getBoolean("UPDATED_PUSH_CONFIG",false)) {
                // Records that the user has touched the push switch. The check above means the
                // flag is written only the first time, while it is still false.
                SpUtil.getInstace().save("UPDATED_PUSH_CONFIG", true)
            }
            if (isChecked) {
                pushService.turnOnPushChannel(pushListener)
            } else {
                pushService.turnOffPushChannel(pushListener)
            }
        })
        // The switch's starting state is read from the push service asynchronously. It is checked
        // only when the response is exactly "on". Any other response, including null, or a failed
        // call leaves it unchecked.
        pushService.checkPushChannelStatus(object : CommonCallback {
            override fun onSuccess(response: String?) {
                viewDataBinding.setlistPush.mItemSwitch.isChecked = response.equals("on")
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                viewDataBinding.setlistPush.mItemSwitch.isChecked = false
            }
        })
        // 账户安全
        viewDataBinding.setlistAccountSafe.setOnClickListener {
            HyRouter.create("/page/account_safe").open(this)
        }
        // 意见反馈
        viewDataBinding.setlistFeedback.setOnClickListener {
            SAStatistics.track("me","setting_feedback")
            HyRouter.create("/page/feedback").open(this)
        }
        // 关于我们
        viewDataBinding.setlistAboutUs.setOnClickListener {
            SAStatistics.track("me","setting_us")
            HyRouter.create("/page/about_us").open(this)
        }
        //注销账号
        // 未登录时 注销账号 item 不显示
        DataBindingHelper.showView(viewDataBinding.setlistCancelUser, TokenManger.isUserLogined())
        // This row is shown only for a logged-in user, since the visibility is set once during
        // setup from TokenManger.
        viewDataBinding.setlistCancelUser.setOnClickListener {
            if (cancelUserDialog == null) {
                cancelUserDialog = DialogUtil.showTextDialog(it.context, null, getString(R.string.dialog_cancel_user_msg),
                    null, null, null, null, null, object : BaseDialog.IClickListener {
                        override fun click(dialog: Dialog) {
                            // Passing true sends cancel=true in the request, which marks account
                            // cancellation rather than a plain logout. The request is only
                            // subscribed here, so the local logout and finish below run right
                            // away.
                            viewModel.model.logout(true)
                            (application as MainApplication).logout()
                            finish()
                        }
                    })
            } else {
                cancelUserDialog?.show()
            }
        }
        // 隐私
        viewDataBinding.setlistPrivacy.setOnClickListener {
            SAStatistics.track("me","setting_privacy")
            HyRouter.create("/page/privacy").open(this)
        }
        // The cache size is computed once when the screen is set up and is not refreshed while the
        // screen stays open.
        viewDataBinding.setlistCacheClear.setSubTitle(
            DataCleanUtil.getTotalCacheSize(MainApplication.getAppContext())
        )
        // 清除缓存
        viewDataBinding.setlistCacheClear.setOnClickListener {
            SAStatistics.track("me","setting_clear_cache")
            if (deleteDialog == null) {
                deleteDialog = DialogUtil.showTextDialog(it.context, null, getString(R.string.dialog_clear_cache_msg),
                    null, null, null, null, null, object : BaseDialog.IClickListener {
                        override fun click(dialog: Dialog) { // 清空缓存
                            DataCleanUtil.clearAllCache(MainApplication.getAppContext())
                            // After clearing, the subtitle is set to the fixed text "0K" rather
                            // than being recomputed from DataCleanUtil.
                            viewDataBinding.setlistCacheClear.setSubTitle("0K")
                        }
                    })
            } else {
                deleteDialog?.show()
            }
        }
        // 未登录时 退出登录不显示
        DataBindingHelper.showView(viewDataBinding.logout, TokenManger.isUserLogined())
        // logout
        viewDataBinding.logout.setOnClickListener {
            SAStatistics.track("login","quit_login")
            if (logoutDialog == null) {
                logoutDialog = DialogUtil.showTextDialog(it.context, null, getString(R.string.dialog_logout_msg),
                    null, null, null, null, null, object : BaseDialog.IClickListener {
                        override fun click(dialog: Dialog) {
                            // With no argument the model sends cancel=false, which is an ordinary
                            // logout.
                            viewModel.model.logout()
                            (application as MainApplication).logout()
                            finish()
                        }
                    })
            } else {
                logoutDialog?.show()
            }
        }
    }

    override fun getBindingVariable(): Int = 0

    override fun getLayoutId(): Int = R.layout.activity_setting_list

    override fun onListDataResponse(beans: MutableList<BaseModelBean>?) {}
}
