/*
 * An error that keeps the parsed CRM response; its message is the response's display message, so
 * the constructor needs a non-null response.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;

public class CrmResponseException extends CrmErrorWithMessage {
  public final LSCRMResponse response;

  CrmResponseException(LSCRMResponse response, Exception e) {
    super(response.getDisplayMessage(), e);
    this.response = response;
  }

}
