package com.zenvovel.ads.okio

import okio.Buffer
import okio.Sink
import okio.Timeout

internal class NullSink : Sink {

    /**
     * There is nothing to release, so closing or flushing has no effect.
     */
    override fun close() {
        // Do nothing
    }

    override fun flush() {
        // Do nothing
    }

    /**
     * Writes never time out.
     */
    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun write(source: Buffer, byteCount: Long) {
        // Discards exactly the bytes written, so readAll counts every byte of the body.
        source.skip(byteCount)
    }

}
