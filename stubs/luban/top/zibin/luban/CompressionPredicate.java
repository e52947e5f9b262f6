// Stand-in for Luban (not served here): compresses the image file for real, written from its callers.
package top.zibin.luban;

/** Says whether the image at this path is to be compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
