package stream;

import java.io.IOException;
import java.io.OutputStream;

/** Stream helpers of the receipt form (its draft is saved as bytes). */
public final class StreamUtils {

    private StreamUtils() {
    }

    /** Writes all the bytes into the stream and flushes it; the caller closes it. */
    public static void write(byte[] data, OutputStream out) throws IOException {
        out.write(data);
        out.flush();
    }
}
