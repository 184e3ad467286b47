/*
 * Checks a saved privacy-consent flag and shows the consent dialog while it is unset. It then asks
 * for storage permission and opens the home route with any push bundle and deep link from the
 * launching intent.
 */
package com.dalriria.uyoung.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.common.baselib.router.HyRouter
import com.common.baselib.util.SpUtil
import com.dalriria.uyoung.util.DialogUtil
import com.dalriria.uyoung.util.PermissionUtils

/**
 * 启动页：首次启动先同意隐私政策，再申请存储权限（应用更新、RN 包下载用），
 * 无论是否授权都带着推送 / 外链数据进入首页
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SpUtil.getInstace().getBoolean("AGREE_PRIVACY", false)) {
            toHome()
        } else {
            // The first listener finishes without saving, so the dialog appears again on the next
            // launch; the second saves consent before moving on.
            DialogUtil.showPrivacyDialog(this, View.OnClickListener { finish() }, View.OnClickListener {
                SpUtil.getInstace().save("AGREE_PRIVACY", true)
                toHome()
            })
        }
    }

    private fun toHome() {
        PermissionUtils.checkStoragePermission(this, object : PermissionUtils.Callback() {
            // Both outcomes open home, so a denial never blocks startup.
            override fun onGranted() = openHome()
            override fun onDenied(context: Context) = openHome()
        })
    }

    private fun openHome() {
        val router = HyRouter.create("/page/home")
        intent.getBundleExtra("PUSH_BUNDLE")?.let { router.addExtras("PUSH_BUNDLE", it) }
        intent.data?.let {
            router.addExtras("DEEP_LINK_BUNDLE", Bundle().apply {
                // e.g. a link with host goods and path /detail gives /goods/detail; args is the
                // raw query value and may be null.
                putString("scheme", "/" + it.host + it.path)
                putString("args", it.getQueryParameter("args"))
            })
        }
        router.open(this)
        finish()
    }
}
