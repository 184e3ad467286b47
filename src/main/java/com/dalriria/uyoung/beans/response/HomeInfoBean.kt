/*
 * Inherits from BaseModelBean and declares no members of its own.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class HomeInfoBean : BaseModelBean() {
}
