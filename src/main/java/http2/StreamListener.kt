package http2

import java.io.IOException
import buffer.BufferedSource

interface StreamListener {
    /**
     * A request is received.
     */
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean
    /**
     * Response headers are received.
     */
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean
    /**
     * Data is received.
     */
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean
    /**
     * The stream was reset.
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        // One shared stateless instance for callers that don't handle stream events.
        @JvmField
        val noOpListener: StreamListener = NoOpStreamListener()

        /**
         * The simplest StreamListener that does nothing but skip the received bytes.
         */
        private class NoOpStreamListener : StreamListener {
            // Every callback returns true, and resets are ignored.
            override fun onRequest(streamId: Int, requestHeaders: List<Header>) = true

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean) = true

            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                // Consumes exactly byteCount bytes so the source is left at whatever follows this
                // data.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
