/*
 * Subclasses BaseModelBean without declaring any properties or methods.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class GoodsAddBean : BaseModelBean(){
}
