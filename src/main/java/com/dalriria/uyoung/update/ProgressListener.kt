package com.dalriria.uyoung.update

/**
 *封装回调 可添加状态码
 */
interface ProgressListener {
    /**
     * @param totalSize 总下载进度
     * @param downSize  已下载进度
     */
    fun onProgress(totalSize: Long, downSize: Long)
    /**
     * UpdateDialog dismisses on any status value without looking at it.
     */
    fun onStatus(status:Int)
}
