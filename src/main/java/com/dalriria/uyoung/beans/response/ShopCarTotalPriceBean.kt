/*
 * Empty subclass of BaseModelBean; every value comes from the base class.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class ShopCarTotalPriceBean : BaseModelBean(){
}
