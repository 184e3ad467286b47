/*
 * Pairs an image URL string with an optional local Image selection.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean
import com.donkingliang.imageselector.entry.Image

class UploadImgListBean : BaseModelBean() {
    var imgUrl = ""
    var localImg: Image? = null
    /**
     * Returns only imgUrl, so converting this bean to a string yields the URL, which is empty by
     * default.
     */
    override fun toString(): String {
        return imgUrl
    }

}
