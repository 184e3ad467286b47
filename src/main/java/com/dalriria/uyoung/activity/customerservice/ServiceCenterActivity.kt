/*
 * Opens the in-app customer-service chat. It fills an Information object with the app key, the
 * group id and the current user's name, id string and avatar from TokenManger. It then puts the
 * object into a Bundle and shows a SobotChatFragment built from it inside rootView.
 */
package com.dalriria.uyoung.activity.customerservice

import android.os.Bundle
import com.common.baselib.token.TokenManger
import com.dalriria.uyoung.R
import com.sobot.chat.activity.base.SobotBaseActivity
import com.sobot.chat.api.model.Information
import com.sobot.chat.conversation.SobotChatFragment

class ServiceCenterActivity : SobotBaseActivity() {
    var chatFragment: SobotChatFragment? = null

    override fun getContentViewResId(): Int {
        return R.layout.activity_service_center
    }

    override fun initView() {
        val info = Information()
        info.app_key = "YOUR_SOBOT_APP_KEY"
        info.groupid = GROUP_ID
        info.user_nick = TokenManger.getUserName()
        info.partnerid = TokenManger.getUserStr()
        info.face = TokenManger.getAvatar()

        //启动参数配置类
        val configType = Bundle()
        // The Information object is stored as a Serializable, so the fragment gets it through its
        // arguments bundle.
        configType.putSerializable("sobot_bundle_info", info)

        //默认打开的新界面
        chatFragment = SobotChatFragment.newInstance(configType)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.rootView, chatFragment!!)
        try {
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved. Any exception thrown here is swallowed, leaving the chat fragment
            // unshown.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun initData() {
    }

    /**
     * The value is declared below initView, but it is set when the activity is constructed.
     */
    val GROUP_ID = "YOUR_SOBOT_GROUP_ID"
}
