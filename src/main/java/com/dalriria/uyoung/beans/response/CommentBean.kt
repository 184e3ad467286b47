/*
 * Extends BaseModelBean with mutable comment fields: the strings start as null and star_num starts
 * at zero.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class CommentBean : BaseModelBean() {
    var content: String? = null
    var head_url: String? = null
    /**
     * img_list is one nullable String, not a collection.
     */
    var img_list: String? = null
    var show_time: String? = null
    var star_num = 0
    var username: String? = null
}
