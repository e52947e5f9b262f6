package http2

import java.io.IOException

/**
 * Thrown when a stream was reset.
 *
 * @param errorCode the error code the stream was reset with.
 */
class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
