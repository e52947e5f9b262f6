/*
 * Links the update trigger back into the startup chain. Step 2 is sent when the update finishes,
 * or at once when lastUpdateAPICallback reports that no update is needed; when one is needed, the
 * chain waits for finishUpdatePTN.
 */
package com.fenbetec.mtrmobile;

import com.cp.mtrapi.MTRAPI;

class UpdateCallback implements MTRAPI.CheckNeedTriggerUpdatePTNCallBack {

    final MessageHandler handler;

    UpdateCallback(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void finishUpdatePTN() {
        MTRMobileActivity.getMessageHandler(handler.activity).sendEmptyMessage(2);
    }

    @Override
    public void lastUpdateAPICallback(boolean isNeedThisYearUpdate) {
        if (!isNeedThisYearUpdate) {
            MTRMobileActivity.getMessageHandler(handler.activity).sendEmptyMessage(2);
        }
    }

    @Override
    public void onClickFinishDialog() {
    }
}
