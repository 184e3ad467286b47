/*
 * Base listener for QQ SDK UI callbacks. It logs every outcome and passes only a non-null,
 * non-empty JSON result on to the subclass's doComplete.
 */
package com.dalriria.uyoung.socialize.listener

import android.util.Log
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * Description：qq登陆回调
 */
abstract class QqResponseListener: DefaultUiListener() {
    private val TAG = "LoginQqListener"

    override fun onComplete(response: Any?) {
        super.onComplete(response)
        if (response == null){
            Log.e(TAG, "onComplete: 返回为空")
            return
        }

        // The cast assumes the SDK delivers a JSONObject; any other type throws ClassCastException
        // here.
        val jsonObject: JSONObject = response as JSONObject
        if (jsonObject.length() == 0){
            Log.e(TAG, "onComplete: 返回为空")
            return
        }

        Log.i(TAG, "onComplete: $jsonObject")
        doComplete(jsonObject)
    }

    /**
     * Errors, cancel and warnings only log, so doComplete is never reached for them.
     */
    override fun onError(error: UiError?) {
        super.onError(error)
        Log.e(TAG, "onError: " + error?.errorDetail)
    }

    override fun onCancel() {
        super.onCancel()
        Log.i(TAG, "onCancel:")
    }

    override fun onWarning(warning: Int) {
        super.onWarning(warning)
        Log.w(TAG, "onWarning: " + warning)
    }

    /**
     * Reached only from onComplete after both emptiness checks, so values is non-null in practice
     * despite the nullable type.
     */
    abstract fun doComplete(values: JSONObject?)
}
