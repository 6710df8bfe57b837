package com.ralmenix.smartcommunity.util;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Takes length, type and content from the factory's body and routes the bytes through a
 * ProgressSink for progress reporting.
 */
class ProgressRequestBody extends RequestBody {
    final ProgressBodyConverter converter;

    ProgressRequestBody(ProgressBodyConverter converter) {
        this.converter = converter;
    }

    private Sink wrapSink(Sink sink) {
        return new ProgressSink(this, sink);
    }

    @Override
    public long contentLength() throws IOException {
        long length = converter.factory.body.contentLength();
        DebugLog.verbose(converter.factory.TAG, "contentLength=" + length);
        return length;
    }

    @Override
    public MediaType contentType() {
        return converter.factory.body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapped sink is built on each writeTo around the sink of that request, so a retry
        // sends the body again and counts its bytes from 0.
        converter.factory.sink = Okio.buffer(wrapSink(sink));
        converter.factory.body.writeTo(converter.factory.sink);
        // Without this flush, bytes left in the buffer would not reach the delegate, and progress
        // would stop short of the total.
        converter.factory.sink.flush();
    }
}
