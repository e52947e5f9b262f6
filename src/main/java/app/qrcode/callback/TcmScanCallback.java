/*
 * Defines what a ticket scanning screen must provide: pause and resume, scanner and camera control
 * including torch and camera switching, permission and network checks, error and result display,
 * customer info access and a scan mode. It also covers showing or hiding an enter-station panel,
 * and it extends DestroyListener as well.
 */
package app.qrcode.callback;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activity.DestroyListener;

import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmFixedEnterStationData;

public interface TcmScanCallback extends DestroyListener {
    public void onPause();
    public void onResume();
    public void startScanner();
    public void stopScanner();
    public void startPreview();
    public boolean isCameraReady();
    public void clearCache();
    public boolean setTorchEnabled(boolean open);

    public void switchCamera();
    public boolean hasCameraPermission();
    public void showSettings();
    public boolean isNetworkAvailable();
    public void showError();

    public void resetScanner();

    public void onScanFailed();

    public void finishScan();

    public void showTicketInfo(@NonNull String name, @NonNull String serial, @NonNull String date);

    public TcmCustomerInfoData getCustomerInfo();
    public void openActivity(@Nullable Activity activity);

    public int getScanMode();
    /**
     * data may be null.
     */
    public  void showEnterStation(@Nullable TcmFixedEnterStationData data);

    public void hideEnterStation();
}
