/*
 * Reports, as static calls usable from Java, whether MainApplication.CHANNEL exactly equals one of
 * five fixed channel strings; the comparison is case-sensitive.
 */
package com.dalriria.uyoung.util

import com.dalriria.uyoung.application.MainApplication

object ChannelUtil {

    @JvmStatic
    fun isTencentChannel(): Boolean = "tencent" == MainApplication.CHANNEL

    @JvmStatic
    fun isHuaweiChannel(): Boolean = "huawei" == MainApplication.CHANNEL

    @JvmStatic
    fun isVivoChannel(): Boolean = "vivo" == MainApplication.CHANNEL

    @JvmStatic
    fun isOppoChannel(): Boolean = "oppo" == MainApplication.CHANNEL

    @JvmStatic
    fun isXiaomiChannel(): Boolean = "xiaomi" == MainApplication.CHANNEL
}
