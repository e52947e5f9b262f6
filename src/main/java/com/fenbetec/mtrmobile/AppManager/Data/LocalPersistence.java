/*
 * Saves one object graph with Java serialization to a file in the app's private storage and reads
 * it back by the same file name. Failures are logged rather than thrown. A failed write gives the
 * caller no signal, and a failed read returns null.
 */
package com.fenbetec.mtrmobile.AppManager.Data;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LocalPersistence {
    private static final String TAG = "LocalPersistence";

    /**
     * MODE_PRIVATE replaces any existing file of that name. An object that is not Serializable
     * fails as an IOException and is only logged. Closing objectOut also closes fileOut.
     */
    public static void writeObjectToFile(Context context, Object object, String filename) {

        ObjectOutputStream objectOut = null;
        try {
            FileOutputStream fileOut = context.openFileOutput(filename, Context.MODE_PRIVATE);
            objectOut = new ObjectOutputStream(fileOut);
            objectOut.writeObject(object);
            fileOut.getFD().sync();

        } catch (IOException e) {
            Log.e(TAG, TAG, e);;
        }
        finally {
            if (objectOut != null) {
                try {
                    objectOut.close();
                }
                catch (IOException e) {
                    Log.e(TAG, TAG, e);;
                }
            }
        }
    }

    /**
     * Returns null when the file is missing, the data is not a valid stream, or its class can't be
     * loaded. Callers cast the result and cannot tell these cases from a stored null.
     */
    public static Object readObjectFromFile(Context context, String filename) {
        Object object = null;
        ObjectInputStream objectIn = null;
        FileInputStream fileIn = null;
        try {
            fileIn = context.getApplicationContext().openFileInput(filename);
            objectIn = new ObjectInputStream(fileIn);
            object = objectIn.readObject();
        } catch (FileNotFoundException e) {
            Log.e(TAG, TAG, e);;
        } catch (IOException e) {
            Log.e(TAG, TAG, e);;
        } catch (ClassNotFoundException e) {
            Log.e(TAG, TAG, e);;
        }
        finally {
            // Closing objectIn also closes fileIn. The else branch covers a file that opened but
            // whose stream header could not be read, such as an empty file, so fileIn still gets
            // closed.
            if (objectIn != null) {
                try {
                    objectIn.close();
                }
                catch (IOException e) {
                    Log.e(TAG, TAG, e);;
                }
            } else if (fileIn != null) {
                try {
                    fileIn.close();
                }
                catch (IOException e) {
                    Log.e(TAG, TAG, e);;
                }
            }
        }
        return object;
    }
}
