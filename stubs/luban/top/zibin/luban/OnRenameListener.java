// Stand-in for Luban (not served here): compresses the image file for real, written from its callers.
package top.zibin.luban;

/** Gives the name of the output file for the image at this path. */
public interface OnRenameListener {
    String rename(String filePath);
}
