/*
 * Shows an image fetched from a URL passed in the launching intent, optionally marked with a pin
 * at coordinates passed alongside it. onCreate reads the extras and, when the URL is present,
 * hands it to ImageLoader2; the success callback gives the bitmap, with the white colour resource
 * applied, to the bound image view and then sets the pin. A failed load changes nothing on screen.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.v3.utils.BitmapExtensionsKtKt;
import com.fenbetec.mtrmobile.v3.utils.imageloader.DownloadListener;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import app.databinding6.LocationFragmentBinding;

public class LSLocationActivity extends LifeStyleBaseActivity {

    private LocationFragmentBinding binding;

    private String webUrl = "";
    private float pinX = 0;
    private float pinY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ls_location_fragment);
        binding.setLifecycleOwner(this);

        // The activity must be started with extras; a missing key yields a null URL or a 0
        // coordinate.
        Bundle b = getIntent().getExtras();
        webUrl = b.getString("key_webURL");
        pinX = b.getFloat("key_x");
        pinY = b.getFloat("key_y");
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // isEmpty covers both null and "", so no load is attempted without a URL.
        if (!TextUtils.isEmpty(webUrl)) {
            String imageUrl = webUrl;
            // Upgrade plain http image URLs to https
            if (!imageUrl.contains("https")) {
                imageUrl = imageUrl.replaceFirst("^http", "https");
            }
            ImageLoader2.preload(this, app.config2.AppConfig.serverUrl(imageUrl), new DownloadListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap != null) {
                        Bitmap whiteBg = BitmapExtensionsKtKt.copyWithBackgroundColor(bitmap, getResources().getColor(R.color.white));
                        binding.imageView.setImage(ImageSource.bitmap(whiteBg));
                        // Zero doubles as "not supplied", so a pin at (0, 120) is not shown.
                        if (pinX != 0 && pinY != 0) {
                            binding.imageView.setPin(new PointF(pinX, pinY));
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
