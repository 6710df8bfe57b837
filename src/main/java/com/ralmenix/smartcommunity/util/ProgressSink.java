/*
 * Forwards each write to the wrapped sink, then reports cumulative progress to the factory's
 * listener, reading the total once on the first write.
 */
package com.ralmenix.smartcommunity.util;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressSink extends ForwardingSink {

    long bytesWritten = 0;
    long totalBytes = 0;
    final ProgressRequestBody requestBody;

    ProgressSink(ProgressRequestBody requestBody, Sink delegate) {
        super(delegate);
        this.requestBody = requestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        if (totalBytes == 0) {
            totalBytes = requestBody.contentLength();
        }

        bytesWritten += byteCount;

        // For example, 1024 bytes sent in two 512-byte writes report (512, 1024, false) and then
        // (1024, 1024, true).
        requestBody.converter.factory.listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
    }
}
