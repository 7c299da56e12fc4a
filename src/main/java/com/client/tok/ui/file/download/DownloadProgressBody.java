/*
 * Passes a response body through unchanged and counts the bytes as the caller reads them, calling
 * the listener after every read.
 */
package com.client.tok.ui.file.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body and reports the bytes read so far; done is true when the body is
 * exhausted. The listener may be null.
 */
public class DownloadProgressBody extends ResponseBody {
    private final ResponseBody mBody;
    private final DownloadProgressListener mListener;
    private BufferedSource mSource;

    public DownloadProgressBody(ResponseBody body, DownloadProgressListener listener) {
        mBody = body;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() {
        return mBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and cached, so the running count carries across
        // repeated source() calls. A second wrapper would restart the count at zero while reading
        // from the same underlying stream.
        if (mSource == null) {
            mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // End of stream returns -1, which must not be added. For example, reads of
                    // 8192, 8192, 500 and then -1 report 8192, 16384, 16884 and a final 16884 with
                    // done set to true.
                    read += n == -1 ? 0 : n;
                    if (mListener != null) {
                        // contentLength() is -1 when the server sent no length, so the total
                        // passed on can be -1.
                        mListener.onDownloadProgress(DownloadProgressBody.this, read, contentLength(), n == -1);
                    }
                    return n;
                }
            });
        }
        return mSource;
    }
}
