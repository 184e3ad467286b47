/*
 * Empty BaseModelBean subclass with no fields or overrides of its own.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class DeleteGoodBean : BaseModelBean(){
}
