/*
 * Checks that WhatsApp or its business edition is installed and enabled, then sends the
 * enable-sticker-pack intent through a chooser with request code 200, and onActivityResult uses
 * that same code to log why a pack was not added. If neither app is usable, or launching throws,
 * the same non-cancelable error dialog is shown instead.
 */
package com.fenbetec.mtrmobile.whatsappSticker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;

import utilV2.AppLogger;

/**
 * Launches intent to Whatsapp App for adding sticker
 * */

public class LSWhatsappStickerAddActivity extends LifeStyleBaseActivity {

    /**
     * Returns true only when the package is installed and its ApplicationInfo reports enabled; an
     * uninstalled package raises NameNotFoundException, which is swallowed so the result stays
     * false.
     */
    private boolean isPackageEnabled(String pkgName, PackageManager packageManager) {
        boolean enabled = false;
        try {
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(pkgName, 0);
            if (packageInfo != null && packageInfo.enabled)
                enabled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return enabled;
    }

    protected void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        PackageManager packageManager = getPackageManager();
        // Short-circuits, so the business package is only checked when the consumer package is
        // missing or disabled.
        boolean enabled = isPackageEnabled("com.whatsapp" , packageManager ) || isPackageEnabled("com.whatsapp.w4b" , packageManager );
        if (!enabled) {
            new ApiErrorDialogs.DialogBuilder(this)
                    .setTitle(getString(R.string.error_adding_sticker_pack))
                    .setCancelable(false)
                    .setPositiveButtonRes(R.string.mtrclub_ok, null)
                    .show2();
        }
        else {
            try {
                final Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", identifier);
                // This authority must equal the one LSWhatsappStickerContentProvider registers in
                // onCreate, or the receiving app cannot query the pack's metadata and assets.
                intent.putExtra("sticker_pack_authority", "com.fenbetec.mtrmobile.WhatsappStickerContentProvider");
                intent.putExtra("sticker_pack_name", stickerPackName);

                // Request code 200 must match the check in onActivityResult, or the outcome of
                // this launch is never inspected.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.add_to_whatsapp)), 200);
            } catch (Exception e) {
                AppLogger.logException("AddStickerPackActivity" , "error adding sticker pack to WhatsApp", e);
                new ApiErrorDialogs.DialogBuilder(this)
                        .setTitle(getString(R.string.error_adding_sticker_pack))
                        .setCancelable(false)
                        .setPositiveButtonRes(R.string.mtrclub_ok, null)
                        .show2();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Only cancellations are inspected: a cancelled result carrying data may hold a
            // validation_error extra to log, while a cancel without data is logged as not added;
            // other result codes are ignored.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        AppLogger.logError("AddStickerPackActivity" , "Validation failed:" + validationError);
                    }
                } else {
                    AppLogger.logError("AddStickerPackActivity" , "sticker_pack_not_added");
                }
            }
        }
    }

}
