/*
 * A distinct BaseModelBean type that adds no fields or methods.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class PayResultBean : BaseModelBean() {
}
