/*
 * Wraps one private SharedPreferences file, named lorveLiaNews unless another name is given, for
 * storing single strings, string arrays and NSDictionary key/value sets. Each write opens a fresh
 * editor and commits it at once. The array and dictionary saves clear the whole file first.
 */
package com.fenbetec.mtrmobile.LorveLia.control;

import Util.NSDictionary;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveLorveLiaNews {
    private SharedPreferences myPrefs;
    private SharedPreferences.Editor editor;
    /**
     * The default file name; the second constructor replaces it before the file is opened.
     */
    private String database = "lorveLiaNews";

    public SaveLorveLiaNews(Context c)
    {
        myPrefs = c.getSharedPreferences(database, Context.MODE_PRIVATE );
    }
    public SaveLorveLiaNews(Context c,String db)
    {
        database = db;
        myPrefs = c.getSharedPreferences(database , Context.MODE_PRIVATE );
    }
    private void openEdit()
    {
        // The editor is replaced on every write, so the field only holds the editor for the write
        // in progress.
        editor = myPrefs.edit();
    }
    private void closeEdit()
    {
        // commit writes to storage synchronously before returning; its boolean result is not
        // checked.
        editor.commit();
    }
    private void cleanDB()
    {
        editor.clear();
    }
    public void saveValue(String key,String value)
    {
        openEdit();
        editor.putString(key, value);
        closeEdit();
    }
    public String getValue(String key)
    {
        // A missing key returns the empty string, not null.
        return myPrefs.getString(key, "");
    }
    /**
     * The clear step erases every key in the file, including other arrays and single values. For
     * example, {"a","b"} under "n" leaves only n_size=2, n_0="a" and n_1="b".
     */
    public void saveArray( String[] array, String arrayName )
    {
        openEdit();
        cleanDB();
        editor.putInt(arrayName + "_size", array.length);
        for(int i=0;i<array.length;i++){editor.putString(arrayName + "_" + i, array[i]);}
        closeEdit();
    }
    public String[] loadArray(String arrayName)
    {
        // An array that was never saved gives size 0 and an empty array. A missing element comes
        // back as null.
        int size = myPrefs.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for(int i=0;i<size;i++){array[i] = myPrefs.getString(arrayName + "_" + i, null);}
        return array;
    }
    public void saveDictionary(NSDictionary nsd)
    {
        // A null dictionary does nothing; otherwise the file's whole contents are replaced by its
        // pairs.
        if(nsd!=null)
        {
            openEdit();
            cleanDB();
            for(int i=0;i<nsd.getCount();i++){editor.putString(nsd.key.get(i), nsd.value.get(i));}
            closeEdit();
        }
    }
    public NSDictionary getDictionary()
    {
        // Each array gets one slot per stored key. The keys appear in the map's iteration order.
        String key[] = new String[ myPrefs.getAll().size() ];
        String value[] = new String[ myPrefs.getAll().size() ];
        int idx = 0;
        for (String keyString: myPrefs.getAll().keySet())
        {
            key[idx] = keyString;
            value[idx] = myPrefs.getString(keyString, null);
            idx++;
        }
        return new NSDictionary(key,value);
    }
}
