/*
 * Subclasses BaseModelBean and contributes no members of its own.
 */
package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

class PhoneModelBean : BaseModelBean() {
}
