/*
 * Extends BaseModelBean with one string field, cat_list, which defaults to empty.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class BuycarBean : BaseModelBean(){
    var cat_list = ""

}
