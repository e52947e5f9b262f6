/*
 * Receipt variant of the photo sheet: take and pick codes 2001 and 2002, retake and edit codes
 * 3003 and 3002, and the sales-receipt header as title.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import com.fenbetec.mtrmobile.R;

public class LSMellaViaFormUseReceiptFragment extends LSMellaViaFormUsePhotoFragment {

    @Override
    int getTakePhotoRequestCode() {
        return 2001;
    }

    @Override
    int getPickImageRequestCode() {
        return 2002;
    }

    @Override
    int getRetakeRequestCode() {
        return 3003;
    }

    @Override
    int getEditRequestCode() {
        return 3002;
    }

    @Override
    int getTitleRes() {
        return R.string.e1_capture_sales_receipts_header;
    }
}
