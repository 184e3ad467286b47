/*
 * Mutable holder pairing a nullable image URL with a nullable user name.
 */
package com.dalriria.uyoung.beans.request

class UpdateUserReqBody(
    var img_url: String?,
    var user_name: String?
) {
}
