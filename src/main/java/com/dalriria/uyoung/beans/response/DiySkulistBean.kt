/*
 * A distinct type that inherits everything from BaseModelBean and adds nothing.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class DiySkulistBean : BaseModelBean(){
}
