/*
 * Holds the intent action used for data update progress and completion broadcasts.
 */
package app.dataupdate;

public class DataUpdateActions {
    public static String dataUpdateCompletedAction = "com.fenbetec.mtrmobile.android.broadcast.DATAUPDATECOMPLETE";
}
