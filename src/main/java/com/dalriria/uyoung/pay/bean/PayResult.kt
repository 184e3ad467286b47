/*
 * Payment outcome model that carries a status code. When built with a code and description, it
 * also carries a ResponseThrowable that wraps a ServerException with that code and message.
 * PayManager hands either the whole object or just its error to the observer.
 */
package com.dalriria.uyoung.pay.bean

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.exception.ResponseThrowable
import com.common.network.errorhandler.ExceptionHandler

public class PayResult : BaseModelBean {
    companion object {
        const val SUCCESS: Int = 0 //成功
        const val DIY_FAILED: Int = -10001 //自定义，失败
        const val CANCEL: Int = 6001 //取消
        const val FAILED: Int = -1 //失败
        const val SDK_FAILED: Int = -10000 //SDK返回失败
        const val WAITING: Int = 8000 //确定中
        const val CODE_WX_NOT_INSTALL: Int = 21 //未安装微信
        const val CODE_WX_NOT_SUPPORT: Int = 22 //微信版本过低不支持
        const val CODE_WX_NOT_START: Int = 23 //微信启不动
        const val CODE_NOT_SUPPORT = 24 // 不支持的支付方式
        const val CODE_PARAM_ERROR = 25 // 服务端返回参数有错
    }

    constructor() : super()
    /**
     * The code is set on both the result and the exception, so an observer that receives only
     * error still sees it. The no-argument constructor leaves code at -1 and error null.
     */
    constructor(code: Int, desc: String?) : this() {
        this.code = code
        val exception = ExceptionHandler.ServerException()
        exception.code = code;
        exception.msg = desc;
        this.error = ResponseThrowable(exception, code);
        this.error?.setMessage(desc)
    }

    public var code = -1 //0成功
    public var error: ResponseThrowable? = null
}
