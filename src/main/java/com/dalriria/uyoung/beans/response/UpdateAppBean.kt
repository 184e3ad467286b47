/*
 * Extends BaseModelBean with mutable fields: the strings start as null, is_force starts false, and
 * both pop counters start at zero.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class UpdateAppBean : BaseModelBean() {
    var appver: String? = null
    var url: String? = null
    var is_force = false
    var content: String? = null
    var pop_limit = 0
    var pop_day = 0
    var url_md5: String? = null
}
