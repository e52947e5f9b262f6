package com.fenbetec.mtrmobile.ContactInfo.control;

import android.content.Context;

import com.fenbetec.mtrmobile.tools.LineStationData;

/**
 * The station contact lists under the name the contact page uses; the lists are those of
 * LineContactLists.
 */
public abstract class ContactLines extends LineContactLists {

    public static void initialize(Context context) {
        loadContacts(context);
    }

    /** The rows of stations per line, in the line order of the given language. */
    public static ContactDAO[][] getStationMatrix(boolean isEnglish) {
        return selectLineArrays(isEnglish);
    }

    /** Display name of a line code such as "ISL" or "LR". */
    public static String getLineName(boolean isEnglish, String lineCode) {
        return LineStationData.getLineDisplayName(isEnglish, LineStationData.LineCode.valueOf(lineCode));
    }

    /** The light rail station contacts (the LR row of the extended arrays). */
    public static ContactDAO[] getLightRailContacts() {
        return lrDaos;
    }

    /** The line of a row of getStationMatrix: that of its first station. */
    public static LineCode getLineType(ContactDAO[] row) {
        for (ContactDAO dao : row) {
            if (dao != null) {
                return dao.getStationType();
            }
        }
        return null;
    }
}
