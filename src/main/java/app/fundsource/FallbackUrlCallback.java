/*
 * Passes on an auth site URL that could not be opened directly.
 */
package app.fundsource;

public interface FallbackUrlCallback {
    void onFallbackUrl(String url);
}
