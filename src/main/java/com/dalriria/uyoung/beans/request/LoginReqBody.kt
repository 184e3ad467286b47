/*
 * Holds the login request's fields; the last three default to null when omitted.
 */
package com.dalriria.uyoung.beans.request

class LoginReqBody(
    var login_type: String?,
    var phone: String?,
    var code: String?,
    var access_token: String?,
    var openid: String?,
    var vckey: String? = null,
    var vcode: String? = null,
    var img: String? = null
) {
}
