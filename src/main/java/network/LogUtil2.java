/*
 * Logs a message through utilV2.LogUtil.logErrorMessage, one line at a time, after splitting it at
 * the platform line separator and cutting each line into pieces of at most 110 characters.
 */
package network;

public class LogUtil2 {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    // Logs each line in chunks of at most 110 characters.
    private static void logChunks(String tag, String[] lines) {
        for (String line : lines) {
            int length = line.length();
            // Example: a 250-character line gives chunkCount 2 and pieces 0–110, 110–220 and
            // 220–250. An empty line logs one empty piece.
            int chunkCount = length / 110;
            for (int i = 0; i <= chunkCount; i++) {
                int start = i * 110;
                int end = (i + 1) * 110;
                end = end > line.length() ? line.length() : end;
                utilV2.LogUtil.logErrorMessage(tag, line.substring(start, end));
            }
        }
    }

    public static void log(String tag, String msg){
        String[] lines = msg.split(LINE_SEPARATOR);
        logChunks(tag, lines);
    }
}
