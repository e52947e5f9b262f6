/*
 * Filesystem helpers for preparing and clearing directories and for storing one object per file
 * with Java serialization. deleteDirContents and deleteDirRecursively call each other to walk
 * nested directories. Failures are swallowed or logged, never rethrown, so callers must check
 * results themselves.
 */
package app.util2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class FileUtils {

    public static void ensureDir(String dirName) {
        File dir = new File(dirName);
        // If the path exists but is a regular file, that file is deleted and replaced by a
        // directory; mkdirs results are ignored.
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (!dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }
    }

    /**
     * Returns false when the path is missing or not a directory, and true only if at least one
     * subdirectory was found; deleting plain files alone gives false.
     */
    public static boolean deleteDirContents(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        boolean needDeleteDir = false;
        String[] tempList = dir.list();
        for (int i = 0; i < tempList.length; i++) {
            File temp;
            // Avoids a doubled separator when the caller's path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            } else if (temp.isDirectory()) {
                deleteDirContents(path + File.separator + tempList[i]);
                // Passing true removes the subdirectory itself once its contents are gone.
                deleteDirRecursively(path + File.separator + tempList[i], true);
                needDeleteDir = true;
            }
        }
        return needDeleteDir;
    }

    public static void deleteDirRecursively(String path, boolean deleteSelfDir) {
        try {
            // Any exception during the walk is swallowed, so a partial delete is silent.
            deleteDirContents(path);
            if (deleteSelfDir) {
                File f = new File(path.toString());
                f.delete();
            }
        } catch (Exception e) {

        }
    }

    public static void deleteFile(String path) {
        try {
            File f = new File(path);
            f.delete();
        } catch (Exception e) {

        }
    }

    /**
     * Returns null when the file is missing or on any read or deserialization error, such as a
     * corrupt stream or an unknown class.
     */
    public static Object loadObject(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        ObjectInputStream input = null;
        FileInputStream fileInput = null;
        try {
            fileInput = new FileInputStream(file);
            input = new ObjectInputStream(fileInput);
            Object data = input.readObject();
            input.close();
            return data;
        } catch (Exception e) {
            AppLogger.logException("", e, "loadObjFromFile: ");

            return null;
        } finally {
            // Only the outer stream is closed when it exists, because closing it also closes the
            // file stream beneath it.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {

                }
            } else if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException e) {

                }
            }
        }
    }

    public static void saveObject(String fileName, Object data) {
        ObjectOutputStream output = null;
        try {
            // Opening the stream truncates any existing file, so a failed write can leave it empty
            // or partial.
            output = new ObjectOutputStream(new FileOutputStream(fileName));
            output.writeObject(data);
            output.close();
        } catch (Exception e) {
            AppLogger.logException("", e, "saveObjToFile: ");
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {

                }
            }
        }
    }
}
