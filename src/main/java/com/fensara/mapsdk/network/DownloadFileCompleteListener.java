package com.fensara.mapsdk.network;

/** Told when a file download of the indoor map (coupon or search database) has been written, or has failed. */
public interface DownloadFileCompleteListener {
    void onSuccess();

    void onFail();
}
