/*
 * Handles the answer to the call-staff confirmation dialog. On choice 0 it reads the facility's
 * phone number again through the originating click listener and, if there is one, passes it to the
 * page's permission-checked call.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import utilV2.DialogChoiceListener;

class CallConfirmListener implements DialogChoiceListener {
    private final CallStaffClickListener selfListener;

    CallConfirmListener(CallStaffClickListener selfListener) {
        this.selfListener = selfListener;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 0){
            String phoneNumber = (String) selfListener.adapter.page.newsData.phoneNumbers.get(selfListener.facilityIndex);
            if (phoneNumber != null)
                selfListener.adapter.page.checkPermissionCallPhone(phoneNumber);
        }
    }

    @Override
    public void onError() {
        // No need to handle error
    }
}
