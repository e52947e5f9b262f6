/*
 * Lists the calls that set a QR ticket view's title, subtitle, labelled details, progress, alerts,
 * messages and enabled state.
 */
package ticket.qrcode;

public interface QrTicketView {

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showDetail(String label, String detailText);

    void hideProgress();

    void showProgress();

    void showAlert(String message);

    void setLoading(boolean isLoading);

    void setEnabled(boolean enabled);

    void showMessage(String message);

    boolean isReady();
}
