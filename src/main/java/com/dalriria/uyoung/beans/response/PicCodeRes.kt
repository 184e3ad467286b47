/*
 * Carries a show flag with nullable img and vckey strings, the names LoginReqBody also uses.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class PicCodeRes : BaseModelBean() {
    var show: Boolean = false
    var img: String? = null
    var vckey: String? = null

    /**
     * Prints all three fields, so null values appear as the word null.
     */
    override fun toString(): String {
        return "PicCodeRes(show=$show, img=$img, vckey=$vckey)"
    }
}
