package app.outage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences for barrier-free news
 */
public class NewsPreferences
{
    // Shared Preferences for this Api
    private SharedPreferences prefs;
    /**
     * The file name of the private preferences store. Renaming it loses the values saved under the
     * old name.
     */
    private String prefsName = "lorveLiaNews";
    // Shared Preferences Editor
    private SharedPreferences.Editor editor;

    //--------------------------------------------------------------------------------------------
    // Preferences Manipulation Function
    //--------------------------------------------------------------------------------------------
    //Construct preferences
    public NewsPreferences(Context context)
    {
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    //Put string into preferences
    public void putString(String tag, String content)
    {
        // Each write opens a fresh editor and commits straight away.
        openEditor();
        editor.putString(tag,content);
        commit();
    }
    //Commit the new preferences
    private void commit()
    {
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }
    //Open editor for preference.
    private void openEditor()
    {
        editor = prefs.edit();
    }
    //Get string from preferences
    public String getString(String key)
    {
        // A missing key returns an empty string, never null.
        return prefs.getString(key, "");
    }
}
