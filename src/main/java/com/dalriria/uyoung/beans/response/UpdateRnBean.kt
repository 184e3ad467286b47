/*
 * Adds three nullable strings, rn_url, rnver and rn_md5, all initially null.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class UpdateRnBean : BaseModelBean(){
    var rn_url: String? = null
    var rnver: String? = null
    var rn_md5: String? = null
}
