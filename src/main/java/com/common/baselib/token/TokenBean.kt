/*
 * Mutable holder for the logged-in user's name, avatar url, access token and login details, each
 * null until set.
 */
package com.common.baselib.token

import com.common.baselib.customview.BaseModelBean

/**
 * 登录用户信息
 */
class TokenBean : BaseModelBean() {
    var username: String? = null
    var head_url: String? = null
    var access_token: String? = null
    var user_str: String? = null
    var login_type: String? = null
}
