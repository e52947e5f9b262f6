/*
 * Receives the result of the PTN update check that a save starts. When no update is needed, or
 * once the update finishes and the trip rows are reloaded, it starts the settings submission and
 * clears the page's in-progress flag.
 */
package com.fenbetec.mtrmobile.OblaLio;

import com.cp.mtrapi.MTRAPI;

class UpdateCallback implements MTRAPI.CheckNeedTriggerUpdatePTNCallBack {
    final MTROblaLioSettingPage page;

    UpdateCallback(MTROblaLioSettingPage page) {
      this.page = page;
    }

    @Override
    public void lastUpdateAPICallback(boolean needUpdate) {
      if (!needUpdate) {
        MTROblaLioSettingPage.startSubmit(page);
        MTROblaLioSettingPage.setUpdateInProgress(page, false);
      }
    }

    @Override
    public void finishUpdatePTN() {
      MTROblaLioSettingPage.reloadPtnItems(page);
      MTROblaLioSettingPage.startSubmit(page);
      MTROblaLioSettingPage.setUpdateInProgress(page, false);
    }

    @Override
    public void onClickFinishDialog() {
    }
  }
