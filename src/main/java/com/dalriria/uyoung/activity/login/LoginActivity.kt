/*
 * Runs the login screen: phone number plus SMS code, optionally with a picture code, or QQ or
 * WeChat sign-in, all sent through the view model's LoginModel. Clicks and text changes validate
 * input and call the model. The model's replies come back to onDataResponse, which does one of
 * three things: it stores a picture code in the binding, starts the resend countdown after an SMS
 * code is sent, or on a token opens the saved route and closes. The agreement checkbox state is
 * kept in agreePrivacy and saved through SpUtil under AGREE_PRIVACY. QQ sign-in results arrive
 * through onActivityResult and are handed to the Tencent SDK.
 */
package com.dalriria.uyoung.activity.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenBean
import com.common.baselib.util.NetUtil
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.PicCodeRes
import com.dalriria.uyoung.databinding.LoginBinding
import com.dalriria.uyoung.socialize.bean.SHARE_MEDIA
import com.dalriria.uyoung.socialize.manager.ThirdPartyApi
import com.dalriria.uyoung.statistics.SAStatistics
import com.tencent.connect.common.Constants
import com.tencent.tauth.Tencent
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : MvvmActivity<LoginBinding, LoginViewModel>() {

    // Route to open after a successful login; filled by the ARouter injector and read again from
    // the intent in initPages.
    @Autowired(name = "TEMP_ROUTER_PATH")
    @JvmField
    var tempPath: String? = null

    // Whether the user agreement box is checked; loaded from storage in initPages and tested
    // before QQ, WeChat and phone login.
    private var agreePrivacy: Boolean? = false
    private val TAG = "LoginActivity"

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun isShowBlackBarFont(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initPages() {
        SAStatistics.track("login", "interface_show")
        // Overwrites any injected value; if the intent lacks this extra it becomes null, and no
        // route is opened after login.
        tempPath = intent.getStringExtra("TEMP_ROUTER_PATH")
        // First picture-code request, with an empty phone number and only when online; a request
        // with the typed number follows once the entry reaches 11 characters.
        if (NetUtil.isNetworkConnected()) {
            viewModel.model.getShowPicCode("")
        }

        //QQ
        iv_login_qq.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                run {
                    SAStatistics.track("login", "qq_click")
                    // The agreement check comes after tracking, so the click is recorded even when
                    // login is refused.
                    if (agreePrivacy == false) {
                        ToastUtil.show("请确认并勾选用户协议")
                        return
                    }
                    // The platform result comes back to LoginModel.onSuccess as a ThirdPartyRes,
                    // which then makes the server login call.
                    viewModel.model.loginThirdParty(this@LoginActivity, SHARE_MEDIA.QQ)
                }
            }
        })
        //wx
        iv_login_wx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                run {
                    SAStatistics.track("login", "wechat_click")
                    if (agreePrivacy == false) {
                        ToastUtil.show("请确认并勾选用户协议")
                        return
                    }
                    viewModel.model.loginThirdParty(this@LoginActivity, SHARE_MEDIA.WEIXIN)
                }
            }

        })

        phoneNumEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Fires on every edit, but only an entry of exactly 11 characters requests a picture
            // code; typing a number asks once at the eleventh character, and deleting and retyping
            // a character asks again.
            override fun afterTextChanged(s: Editable?) {
                var str: String? = null
                if (s != null) {
                    str = s.toString()
                }
                if (str != null && str.length == 11) {
                    viewModel.model.getShowPicCode(str)
                }
            }

        })

        clearPhoneBt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                phoneNumEt.setText("")
            }
        })

        codeVerifyBt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!isPhoneRight()) {
                    return
                }
                // The model remembers this number so a later failed request can fetch a picture
                // code for it; the countdown starts only when the send reply reaches
                // onDataResponse.
                viewModel.model.getVerifyCode(phoneNumEt.text.toString())
            }
        })

        loginBt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in order phone, SMS code, agreement, then picture code; each failing
                // check shows its own toast and stops the login.
                if (!isPhoneRight() || isCodeEmpty()) {
                    return
                }
                if (agreePrivacy == false) {
                    ToastUtil.show("请确认并勾选用户协议")
                    return
                }

                // When the picture-code view is visible, the typed code is sent with the vckey and
                // img of the PicCodeRes last stored in the binding; otherwise all three are null.
                if (imgVerify.visibility == View.VISIBLE) {
                    if (TextUtils.isEmpty(imgVerifyEt.text)) {
                        ToastUtil.showShortToast("请输入图片验证码")
                        return
                    }
                    viewModel.model.login(
                        SHARE_MEDIA.PHONE, phoneNumEt.text.toString(),
                        codeVerifyEt.text.toString(), null, null,
                        viewDataBinding.picCodeBean?.vckey,
                        imgVerifyEt.text.toString(),
                        viewDataBinding.picCodeBean?.img
                    )
                } else {
                    viewModel.model.login(
                        SHARE_MEDIA.PHONE, phoneNumEt.text.toString(),
                        codeVerifyEt.text.toString(), null, null, null, null, null
                    )
                }
            }
        })

        // Tapping the picture requests a fresh one for an 11-character number; any other length
        // shows the format toast.
        imgVerify.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val str = phoneNumEt.text.toString()
                if (TextUtils.isEmpty(str)) {
                    viewModel.model.getShowPicCode("")
                }

                if (str.length == 11) {
                    viewModel.model.getShowPicCode(str)
                } else {
                    ToastUtil.showShortToast("手机号码格式不正确")
                }
            }
        })

        //获取Sp里面是否同意的隐私授权
        agreePrivacy = SpUtil.getInstace().getBoolean("AGREE_PRIVACY", false)
        // The stored choice is shown through the view's selected state; when nothing is stored yet
        // it reads false.
        agreementCheck.setSelected(agreePrivacy?: false);
        agreementCheck.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each click flips the flag, updates the view and saves it, so the choice holds on
                // the next launch.
                agreePrivacy = !(agreePrivacy?: false);
                agreementCheck.setSelected(agreePrivacy?: false);
                SpUtil.getInstace().save("AGREE_PRIVACY", agreePrivacy)
            }
        })
        // Both links open the same privacy route.
        userRule.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                HyRouter.create("/page/privacy").open(this@LoginActivity)
            }
        })
        privacyRule.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                HyRouter.create("/page/privacy").open(this@LoginActivity)
            }
        })


    }

    // Resend countdown of 60 seconds in 1-second ticks, started from onDataResponse when an SMS
    // code is sent. Integer division shows 45300 ms left as 45秒后重发. The button stays disabled
    // until onFinish.
    var timer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            codeVerifyBt.isEnabled = false
            codeVerifyBt.text = "${(millisUntilFinished / 1000)}秒后重发"
        }

        override fun onFinish() {
            codeVerifyBt.isEnabled = true
            codeVerifyBt.text = "重发验证码"
        }
    }

    // Empty and wrong-length entries each get their own toast; exactly 11 characters passes, and
    // the characters themselves are not checked.
    private fun isPhoneRight(): Boolean {
        if (TextUtils.isEmpty(phoneNumEt.text)) {
            ToastUtil.showShortToast("请输入登录手机号码")
            return false
        }
        if (phoneNumEt.text?.length != 11) {
            ToastUtil.showShortToast("手机号码格式不正确")
            return false
        }
        return true
    }

    // Returns true, after showing a toast, when the SMS code field is empty.
    private fun isCodeEmpty(): Boolean {
        if (TextUtils.isEmpty(codeVerifyEt.text)) {
            ToastUtil.showShortToast("请输入验证码")
            return true
        }
        return false
    }

    // Sorts model replies by type, with the plain BaseModelBean check last so PicCodeRes and
    // TokenBean are caught first; a null reply matches no branch. In LoginModel, the
    // verification-code request is the one that subscribes for a plain BaseModelBean.
    override fun onDataResponse(data: BaseModelBean?) {
        if (data is PicCodeRes) {
            viewDataBinding.picCodeBean = data
        } else if (data is TokenBean) {
            SAStatistics.track("login", "login_suc")
            // LoginModel stamps login_type from the type passed to its login call, so a phone
            // login tracks only login_suc.
            val login_type = data.login_type
            if (login_type == SHARE_MEDIA.QQ) {
                SAStatistics.track("login", "qq_suc")
            } else if (login_type == SHARE_MEDIA.WEIXIN) {
                SAStatistics.track("login", "wechat_suc")
            }
            ToastUtil.showShortToast("登录成功")
            // The activity closes after login whether or not a route was saved.
            if (!TextUtils.isEmpty(tempPath)) {
                val bundle = Bundle()
                bundle.putString("args", args)
                HyRouter.create(tempPath).addExtras(bundle).open(this@LoginActivity)
            }
            finish()
        } else if (data is BaseModelBean) {
            ToastUtil.showShortToast("短信验证码已发送")
            timer.start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode)
        // QQ login / app bar request codes
        if (requestCode == Constants.REQUEST_LOGIN || requestCode == Constants.REQUEST_APPBAR) {
            // QQ sign-in returns here, and the Tencent SDK parses the result and hands it to
            // ThirdPartyApi's QQ listener.
            Tencent.onActivityResultData(
                requestCode,
                resultCode,
                data,
                ThirdPartyApi.instance.loginQqListener
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick touches the button after the screen is gone.
        timer.cancel()
    }

}
