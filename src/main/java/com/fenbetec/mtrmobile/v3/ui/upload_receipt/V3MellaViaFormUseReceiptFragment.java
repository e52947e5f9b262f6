/*
 * Sales receipt variant of the shared photo fragment, supplying its title and its own photo,
 * gallery, camera and editor source codes.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import com.fenbetec.mtrmobile.R;

public class V3MellaViaFormUseReceiptFragment extends V3MellaViaFormUsePhotoFragment {
    @Override
    int getTitleResId() {
        return R.string.v3_register_receipt_sales_receipt_title;
    }

    @Override
    int getPhotoSourceCode() {
        return 3002;
    }

    @Override
    int getGallerySourceCode() {
        return 2002;
    }

    @Override
    int getCameraSourceCode() {
        return 2001;
    }

    @Override
    int getEditorSourceCode() {
        return 3003;
    }

}
