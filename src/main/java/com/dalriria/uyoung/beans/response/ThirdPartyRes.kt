package com.dalriria.uyoung.beans.response

import com.common.baselib.customview.BaseModelBean

/**
 * 第三方授权结果：QQ 带 access_token 和 openid，微信只带 code
 */
class ThirdPartyRes(
    val login_type: String,
    val access_token: String?,
    val openid: String?,
    val code: String?
) : BaseModelBean()
