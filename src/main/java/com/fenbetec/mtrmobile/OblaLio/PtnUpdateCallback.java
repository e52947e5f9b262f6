/*
 * Forwards MTRAPI PTN update callbacks to the setting page, which proceeds and clears its
 * updatingPtn flag; a finished update also reloads the PTN list first.
 */
package com.fenbetec.mtrmobile.OblaLio;

import com.cp.mtrapi.MTRAPI;

class PtnUpdateCallback implements MTRAPI.CheckNeedTriggerUpdatePTNCallBack {

    final MTROblaLioSettingPage page;

    @Override
    public void onClickFinishDialog() {
    }

    @Override
    public void lastUpdateAPICallback(boolean finish) {
        // A true result does nothing here, so the page keeps its updating flag.
        if (finish) {
            return;
        }

        page.proceedAfterUpdate();
        page.updatingPtn = false;
    }

    @Override
    public void finishUpdatePTN() {
        page.reloadPtnList();
        page.proceedAfterUpdate();
        page.updatingPtn = false;
    }

    PtnUpdateCallback(MTROblaLioSettingPage page) {
        this.page = page;
    }
}
