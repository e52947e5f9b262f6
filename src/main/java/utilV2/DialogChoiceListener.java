/*
 * Callback for choice dialogs; showChoiceDialog reports 0 for its positive button and 1 for its
 * neutral one.
 */
package utilV2;

public interface DialogChoiceListener {

    void onChoice(int result);
    void onError();
}
