package app.tcm.parse;

import android.text.TextUtils;

import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

public class TcmResourceUtil {

    /**
     * Get string from <code>id</code>
     *
     * @param id string id of resource
     * @return string object from resource
     */
    public static String getString3(int id) {
        // Returns "" rather than throwing when no context has been set yet.
        if (TcmDataManager.getInstance().getContext() == null) {
            return "";
        }

        return TcmDataManager.getInstance().getContext().getString(id);
    }

    /**
     * Get string from <code>id</code>
     *
     * @param id string id of resource
     * @return string object from resource
     */
    public static String getFormattedString(int id, Object... args) {
        if (TcmDataManager.getInstance().getContext() == null) {
            return "";
        }

        // The args fill the format specifiers in the resource string.
        return TcmDataManager.getInstance().getContext().getString(id, args);
    }


    /**
     *
     * @param text: the string to be handled with
     * @param split: the split inserted, e.g. dash splitting key |-|
     * @param index: the index of cycle splitting key
     * @return new string is separated correctly
     */
    public static String insertSeparator(String text, String split, int index) {
        if(TextUtils.isEmpty(text)){
            return "";
        }
        // \w{n} groups letters, digits and underscores, and (?!$) stops a separator after the
        // final full group. For example, ("123456789", "-", 4) gives "1234-5678-9". A "$" or "\"
        // in split is read as a replacement token.
        return text.replaceAll("\\w{"+index+"}(?!$)", "$0" + split);
    }

}
