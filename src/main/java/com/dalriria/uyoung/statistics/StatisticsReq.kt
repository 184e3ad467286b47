/*
 * Holds one statistics event: channel, app version and mid are filled at construction, and callers
 * set the rest.
 */
package com.dalriria.uyoung.statistics

import com.dalriria.uyoung.application.MainApplication

class StatisticsReq {
    var channel: String? = MainApplication.CHANNEL ?: "acme"
    var appver: String? = "2.0.5"
    var mid: String? = DeviceIdUtil.getDeviceId()
    var type: String? = null
    var action: String? = null
    var ex1: String? = null
    var ex2: String? = null
}
