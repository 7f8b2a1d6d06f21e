/*
 * Wraps an OkHttp request body so that sending it reports upload progress. writeTo pushes the
 * inner body through a counting sink. After each chunk reaches the real sink, the listener gets
 * the total length, the bytes left and whether everything has been written.
 */
package com.britevel.hrt.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带上传进度的请求体：包装另一个请求体，写出时把已写字节数报告给监听器。
 **/
public class ProgressUploadBody extends RequestBody
{

    private final RequestBody body;

    private final ProgressUploadListener listener;

    public ProgressUploadBody (RequestBody body, ProgressUploadListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType () {
        return body.contentType();
    }

    @Override
    public long contentLength () throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo (BufferedSink sink) throws IOException {
        // Read once, before any bytes are written. An unknown length of -1 makes bytes left
        // negative, and the done flag never becomes true.
        final long total = contentLength();
        // 每次写出后回调：总字节数、剩余字节数、是否写完
        Sink counting = new ForwardingSink(sink) {
            private long written = 0L;

            @Override
            public void write (Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Example: 10000 bytes written in chunks of 8192 and 1808 give (10000, 1808,
                // false) and then (10000, 0, true).
                written += byteCount;
                if (listener != null) {
                    listener.onUpladProgress(total, total - written, written == total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // The flush pushes the last buffered bytes through the counting sink, so the final
        // progress call happens here.
        buffered.flush();
    }
}
