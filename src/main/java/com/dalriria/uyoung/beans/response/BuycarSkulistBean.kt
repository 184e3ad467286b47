/*
 * Empty subclass of BaseModelBean; all of its data comes from the base class.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class BuycarSkulistBean : BaseModelBean(){
}
