/*
 * Payment slip variant of the shared photo fragment, supplying its title and its own photo,
 * gallery, camera and editor source codes.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import com.fenbetec.mtrmobile.R;

public class V3MellaViaFormUseSlipFragment extends V3MellaViaFormUsePhotoFragment {
    @Override
    int getTitleResId() {
        return R.string.v3_register_receipt_payment_slip_title;
    }

    @Override
    int getPhotoSourceCode() {
        return 3005;
    }

    @Override
    int getGallerySourceCode() {
        return 2004;
    }

    @Override
    int getCameraSourceCode() {
        return 2003;
    }

    @Override
    int getEditorSourceCode() {
        return 3006;
    }

}
