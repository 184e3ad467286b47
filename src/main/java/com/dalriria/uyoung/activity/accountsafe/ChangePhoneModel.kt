/*
 * Change-phone model whose load, success and failure hooks are all empty, so it delivers no data.
 */
package com.dalriria.uyoung.activity.accountsafe

import com.common.baselib.model.MvvmBaseModel

class ChangePhoneModel:MvvmBaseModel<Any>() {
    override fun onSuccess(data: Any?, isFromCache: Boolean) {
    }

    override fun onFailure(e: Throwable?) {
    }

    override fun load() {
    }
}
