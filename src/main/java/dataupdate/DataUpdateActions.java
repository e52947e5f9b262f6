package dataupdate;

public abstract class DataUpdateActions {
    /**
     * Action shared by progress and completion broadcasts; receivers read the
     * DATA_UPDATE_IS_COMPLETED extra to tell them apart.
     */
    public static String completedAction = "com.fenbetec.mtrmobile.android.broadcast.DATAUPDATECOMPLETE";
    /** The same broadcast under the name the home screen listens for. */
    public static final String ACTION_DATA_UPDATE = "com.fenbetec.mtrmobile.android.broadcast.DATAUPDATECOMPLETE";
}
