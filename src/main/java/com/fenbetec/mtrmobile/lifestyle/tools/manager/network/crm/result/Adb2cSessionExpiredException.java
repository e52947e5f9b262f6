/*
 * Wraps a cause, but each getMessage call looks up a message by resource name against the current
 * activity and ignores the cause's own message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class Adb2cSessionExpiredException extends RuntimeException {

  public Adb2cSessionExpiredException(Throwable throwable) {
    super(throwable);
  }

  @Override
  public String getMessage() {
    return MtrUtils.getStringByName(MTRMobileApplication.getCurrentActivity(), "ls_error_msg_adb2c_session_expires");
  }
}
