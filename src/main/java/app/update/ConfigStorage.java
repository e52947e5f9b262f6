/*
 * Stores and restores a single Java-serialized object in a file in the app's private storage, for
 * example an AppUpdateInfo. Both methods log failures and swallow them: loadObject then returns
 * null, and saveObject returns normally. Callers therefore cannot tell a missing file from a
 * corrupt one and must null-check and cast the result.
 */
package app.update;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import utilV2.AppLogger;

public abstract class ConfigStorage
{
    public static Object loadObject(Context context, String path) {
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        Object object = null;
        try {
            fileInputStream = context.getApplicationContext().openFileInput(path);
            objectInputStream = new ObjectInputStream(fileInputStream);
            // Any IOException leaves object null. This includes a file that ends early or holds a
            // stream whose class shapes no longer match.
            object = objectInputStream.readObject();
        } catch(FileNotFoundException e) {
            AppLogger.logException("LocalPersistence","LocalPersistence",e);
        } catch(IOException e) {
            AppLogger.logException("LocalPersistence","LocalPersistence",e);
        } catch(ClassNotFoundException e) {
            AppLogger.logException("LocalPersistence","LocalPersistence",e);
        } finally {
            // Closing the ObjectInputStream also closes the file stream. The else branch covers
            // the case where the ObjectInputStream constructor threw, for example on an empty file
            // whose stream header cannot be read.
            if(objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch(IOException e) {
                    AppLogger.logException("LocalPersistence","LocalPersistence",e);
                }
            } else if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch(IOException e) {
                    AppLogger.logException("LocalPersistence","LocalPersistence",e);
                }
            }
        }
        return object;
    }

    public static void saveObject(Context context, Object object, String path) {
        ObjectOutputStream outputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file before anything is written. If writeObject
            // then fails, for example with NotSerializableException, the old contents are already
            // gone and a later loadObject returns null.
            FileOutputStream fileOutputStream = context.openFileOutput(path, Context.MODE_PRIVATE);
            outputStream = new ObjectOutputStream(fileOutputStream);
            outputStream.writeObject(object);
            fileOutputStream.getFD().sync();
        } catch(IOException e) {
            AppLogger.logException("LocalPersistence","LocalPersistence",e);
        } finally {
            if(outputStream != null) {
                try {
                    // Closing the ObjectOutputStream also closes the file stream it wraps.
                    outputStream.close();
                } catch(IOException e) {
                    AppLogger.logException("LocalPersistence","LocalPersistence",e);
                }
            }
        }
    }
}
