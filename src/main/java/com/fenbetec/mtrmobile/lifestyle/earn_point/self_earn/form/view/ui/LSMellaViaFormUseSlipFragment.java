/*
 * Slip variant of the photo sheet: take and pick codes 2003 and 2004, retake and edit codes 3006
 * and 3005, and the electronic-slip header as title.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import com.fenbetec.mtrmobile.R;

public class LSMellaViaFormUseSlipFragment extends LSMellaViaFormUsePhotoFragment {

    @Override
    int getTakePhotoRequestCode() {
        return 2003;
    }

    @Override
    int getPickImageRequestCode() {
        return 2004;
    }

    @Override
    int getRetakeRequestCode() {
        return 3006;
    }

    @Override
    int getEditRequestCode() {
        return 3005;
    }

    @Override
    int getTitleRes() {
        return R.string.e1_reedit_electronic_slip_page_header;
    }
}
