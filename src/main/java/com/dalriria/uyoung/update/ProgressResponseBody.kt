/*
 * Wraps a ResponseBody so that reading it reports progress. The content type and length come from
 * the wrapped body. source() puts a ForwardingSource that counts bytes around the inner source,
 * and the listener is called after each read that returns data.
 */
package com.dalriria.uyoung.update

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

/**
 * 包装下载的 body：读取时把总大小和已读大小报给 ProgressListener
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: ProgressListener
) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun source(): BufferedSource {
        // Built once and cached, so repeated source() calls share one stream and one running byte
        // count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()))
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A result of -1 marks the end of the stream and is neither added nor reported.
                // For example, reads of 8192 and then 1808 bytes with a length of 10000 report
                // (10000, 8192) and then (10000, 10000). An unknown length reports -1 as the
                // total.
                if (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                    progressListener.onProgress(contentLength(), totalBytesRead)
                }
                return bytesRead
            }
        }
    }
}
