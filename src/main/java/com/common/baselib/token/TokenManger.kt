/*
 * Keeps the logged-in user's token record in memory and mirrors it to shared preferences as
 * fastjson text under Constant.USER_TOKEN. isLogined reloads the record from preferences only when
 * memory holds none. The companion setters change one field on the in-memory record and then
 * rewrite the whole record to preferences. logout clears both copies. The single instance is
 * created lazily through the nested Holder object.
 */
package com.common.baselib.token

import com.alibaba.fastjson.JSON
import com.common.baselib.constant.Constant
import com.common.baselib.util.SpUtil

/**
 * token管理器
 *
 */
class TokenManger private constructor() {

    private val TAG = "TokenManger"

    var userToken: TokenBean? = null

    /**
     * 判断是否登录
     * @return 是否登录
     */
    fun isLogined(): Boolean {
        // Preferences are re-read only while the cached record is null, so a login saved earlier
        // survives a process restart. getUserInfo and the companion getters never trigger this
        // load, so they return null until isLogined or setUserInfo has run.
        if (null == userToken) {
            userToken =
                JSON.parseObject(
                    SpUtil.getInstace().getString(Constant.USER_TOKEN, null),
                    TokenBean::class.java
                )
        }
        return null != userToken
    }

    /**
     * 获取用户信息
     * @return 用户信息
     */
    fun getUserInfo(): TokenBean? {
        return this.userToken
    }

    /**
     * 更新sp数据
     */
    private fun updateSp() {
        // The whole record is serialised each time, so every setter rewrites all fields, not only
        // the one it changed.
        SpUtil.getInstace().save(Constant.USER_TOKEN, JSON.toJSONString(userToken))
    }

    /**
     * 退出登录
     */
    fun logout() {
        SpUtil.getInstace().remove(Constant.USER_TOKEN)
        userToken = null
    }

    /**
     * 属性相关
     */
    companion object {
        @JvmField
        val instance = Holder.holder

        public fun setUserInfo(data: TokenBean?) {
            instance.userToken = data
            instance.updateSp()
        }


        /**
         * 获取用户信息
         */
        public fun getUserInfo() = instance.userToken

        public fun getUserName() = getUserInfo()?.username
        public fun getAvatar() = getUserInfo()?.head_url

        @JvmStatic
        public fun getToken() = getUserInfo()?.access_token

        @JvmStatic
        public fun getUserStr() = getUserInfo()?.user_str

        /**
         * With no record loaded, the safe call skips the assignment, but updateSp still runs and
         * saves the current null record.
         */
        public fun setToken(token: String?) {
            getUserInfo()?.access_token = token
            instance.updateSp()
        }

        public fun setAvatar(avatar: String?) {
            getUserInfo()?.head_url = avatar
            instance.updateSp()
        }

        public fun setUserName(name: String?) {
            getUserInfo()?.username = name
            instance.updateSp()
        }


        /**
         * 用于判断用户是否登录
         */
        fun isUserLogined() = instance.isLogined()

    }

    /**
     * 单例
     */
    private object Holder {
        val holder = TokenManger()
    }


}
