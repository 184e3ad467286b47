/*
 * A BaseModelBean subtype with an empty body and no added members.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class UpdateShopcarSkuBean : BaseModelBean() {

}
