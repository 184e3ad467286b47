package com.common.x5webview

/**
 * jsBridge 回调的结果码
 */
object Constants {
    /**
     * 成功
     */
    const val CODE_SUCC = 0
}
