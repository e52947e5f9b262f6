package app.config;

/** Told the progress (0-100) of a database download and its final message (the saved file's location, or null on failure). */
public interface StatusListener {
    void onProgress(int progress);

    void onMessage(String msg);
}
