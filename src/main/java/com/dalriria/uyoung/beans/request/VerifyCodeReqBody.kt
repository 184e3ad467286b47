/*
 * Mutable holder wrapping a single nullable phone string for a request.
 */
package com.dalriria.uyoung.beans.request

class VerifyCodeReqBody(
    var phone: String?
) {
}
