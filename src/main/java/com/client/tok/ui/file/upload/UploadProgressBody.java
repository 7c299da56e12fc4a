/*
 * Request-body decorator that counts bytes as the wrapped body writes them and reports each step
 * to a listener, which must not be null.
 */
package com.client.tok.ui.file.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports each chunk written to the network; done is true once the
 * whole body is written (the server's answer is still to come).
 */
public class UploadProgressBody extends RequestBody {
    private final RequestBody mBody;
    private final UploadProgressListener mListener;

    public UploadProgressBody(RequestBody body, UploadProgressListener listener) {
        mBody = body;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once, before writing. If it is -1 (unknown), written never equals it,
        // so done is never reported.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Example: a 10000-byte body written in chunks of 8192 and 1808 gives (8192,
                // 10000, false) and then (10000, 10000, true).
                mListener.onUploadProgress(written, total, written == total);
            }
        });
        mBody.writeTo(counting);
        // The counting sink is buffered. Without this flush the last bytes stay in the buffer and
        // are neither passed on nor counted.
        counting.flush();
    }
}
