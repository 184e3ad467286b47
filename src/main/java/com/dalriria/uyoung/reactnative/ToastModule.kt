/*
 * Exposes a React Native native module named "Toast", whose single bridge method shows a message
 * through ToastUtil, and exports two duration constants to JavaScript.
 */
package com.dalriria.uyoung.reactnative

import com.common.baselib.util.ToastUtil
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class ToastModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val DURATION_SHORT_KEY = "SHORT"
    private val DURATION_LONG_KEY = "LONG"

    override fun getName(): String {
        return "Toast"
    }

    /**
     * JavaScript reads these as SHORT = 0 and LONG = 1 on the module object.
     */
    override fun getConstants(): Map<String, Any>? {
        val constants: MutableMap<String, Any> = HashMap()
        constants[DURATION_SHORT_KEY] = 0
        constants[DURATION_LONG_KEY] = 1
        return constants
    }

    /**
     * Callable from JavaScript; the message, which may be null, is passed unchanged to ToastUtil.
     */
    @ReactMethod
    fun show(message: String?) {
        ToastUtil.show(message)
    }
}
