/*
 * A separate BaseModelBean subtype that declares no members of its own.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class AddGoodBean : BaseModelBean(){
}
