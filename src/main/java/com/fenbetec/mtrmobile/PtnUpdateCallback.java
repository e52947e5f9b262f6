/*
 * Receives MTRAPI's PTN update check results and forwards them as message 2 to the handler that
 * MTRMobileActivity.getMessageHandler returns for the handler's activity. This happens when the
 * update finishes or when the check reports not last updated; closing the finish dialog does
 * nothing.
 */
package com.fenbetec.mtrmobile;

import com.cp.mtrapi.MTRAPI;

class PtnUpdateCallback implements MTRAPI.CheckNeedTriggerUpdatePTNCallBack {

    private final MessageHandler handler;

    /**
     * Creates the callback for the given message handler.
     */
    PtnUpdateCallback(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClickFinishDialog() {
        // No op.
    }

    @Override
    public void finishUpdatePTN() {
        MTRMobileActivity.getMessageHandler(this.handler.activity).sendEmptyMessage(2);
    }

    @Override
    public void lastUpdateAPICallback(boolean isLastUpdated) {
        // Message 2 is sent only when isLastUpdated is false; a true result posts nothing from
        // this callback.
        if (!isLastUpdated) {
            MTRMobileActivity.getMessageHandler(this.handler.activity).sendEmptyMessage(2);
        }
    }
}
