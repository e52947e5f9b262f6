/*
 * Declares what a QR code screen exposes to its caller: showing the entry station, controlling
 * scanning, the camera and the torch, showing ticket and customer info, and showing loading, error
 * and expiry states. It also covers refreshing the code and forwarding pause and resume, and it
 * inherits the DestroyCallback contract.
 */
package ticket.qrcode;

import android.app.Activity;

import app.tcm.activities.DestroyCallback;

import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmFixedEnterStationData;

public interface QrCodeScreen extends DestroyCallback {
    void showEnterStation(TcmFixedEnterStationData data);

    void hideEnterStation();

    boolean setScanning(boolean isScanning);

    void startScan();

    TcmCustomerInfoData getCustomerInfo();

    void showTicketInfo(String qrCode, String qrTitle, String expiryDate);

    void openScanner(Activity activity);

    boolean isTorchOn();

    int getBrightness();

    void resetView();

    void showError();

    void showLoading();

    void hideLoading();

    void showCamera();

    void hideCamera();

    void showCodeExpired();

    boolean isConnected();

    void refreshCode();

    boolean isEnabled();

    void showCustomerInfo();

    void onPause();

    void onResume();
}
