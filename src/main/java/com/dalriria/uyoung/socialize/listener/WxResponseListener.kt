/*
 * Callback base for WeChat login in which error and cancel both end in an empty onComplete, and
 * subclasses supply only onSuccess.
 */
package com.dalriria.uyoung.socialize.listener

/**
 * Description：微信登陆回调
 */
abstract class WxResponseListener {

  fun onError(code: Int, errorMsg: String?) {
    onComplete()
  }

  fun onCancel() {
    onComplete()
  }

  abstract fun onSuccess(wxCode: String?)

  fun onComplete() {

  }
}
