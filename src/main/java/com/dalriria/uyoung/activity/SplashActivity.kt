package com.dalriria.uyoung.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.common.baselib.router.HyRouter
import com.common.baselib.util.SpUtil
import com.dalriria.uyoung.util.DialogUtil

/**
 * 启动页：首次启动先同意隐私政策，再带着推送 / 外链数据进入首页
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SpUtil.getInstace().getBoolean("AGREE_PRIVACY", false)) {
            toHome()
        } else {
            DialogUtil.showPrivacyDialog(this, View.OnClickListener { finish() }, View.OnClickListener {
                SpUtil.getInstace().save("AGREE_PRIVACY", true)
                toHome()
            })
        }
    }

    private fun toHome() {
        val router = HyRouter.create("/page/home")
        intent.getBundleExtra("PUSH_BUNDLE")?.let { router.addExtras("PUSH_BUNDLE", it) }
        intent.data?.let {
            router.addExtras("DEEP_LINK_BUNDLE", Bundle().apply {
                putString("scheme", "/" + it.host + it.path)
                putString("args", it.getQueryParameter("args"))
            })
        }
        router.open(this)
        finish()
    }
}
