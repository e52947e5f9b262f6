package app.list;

/**
 * Callback that takes one boolean. It adds no other contract.
 */
public interface EditModeReceiver{
    void setWasEditMode(boolean mode);
}
