/*
 * Holds one row's icon resource ids and title text; the right icon defaults to ic_arrow_right.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean
import com.dalriria.uyoung.R

class MineBean : BaseModelBean(){
    var leftIcon: Int = 0
    var title: String = ""
    var rightIcon: Int = R.drawable.ic_arrow_right
    var trackStr: String = ""
}
