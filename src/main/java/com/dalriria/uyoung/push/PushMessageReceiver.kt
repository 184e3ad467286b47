/*
 * Receives notification-open callbacks from the Alibaba Cloud push SDK. It passes title, summary
 * and the extras string, any of which may be null, unchanged to PushUtil.
 */
package com.dalriria.uyoung.push

import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver

/**
 * 阿里云通道的推送接收：点击通知后交给 PushUtil 处理
 */
class PushMessageReceiver : MessageReceiver() {
    override fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: String?) {
        PushUtil.clickNotification(title, summary, extraMap)
    }
}
