/*
 * Lists the calls a ride menu screen implementation provides: a permission check, URL opening,
 * loading and button state, and title, message, warning and dialog display.
 */
package app.qrcode.callback;

public interface RideMenuCallback {
    public boolean hasPermission();
    public void openUrl(String url);

    void showLoading();
    void dismissDialog();

    void setLoadingVisible(boolean visible);
    void setButtonEnabled(boolean enabled);

    void showTitle(String title);
    void showMessage(String string);

    void showWarning(String string);
    void showDialog(String title, String message);
}
