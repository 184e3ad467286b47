/*
 * Adds nothing to BaseModelBean; only its type sets it apart.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class CatImgListBean : BaseModelBean(){
}
