/*
 * Receives an opened system notification, hands its title, content and extras to
 * PushUtil.clickNotification, then finishes itself.
 */
package com.dalriria.uyoung.push

import com.alibaba.sdk.android.push.AndroidPopupActivity

class PushActivity: AndroidPopupActivity(){
    override fun onSysNoticeOpened(title: String?, content: String?, extraMap: MutableMap<String, String>?) {
        PushUtil.clickNotification(title,content,extraMap)
        finish()
    }
}
