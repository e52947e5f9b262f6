/*
 * FriendlyException for a gateway reply that is HTML, empty, or a status/message JSON object; it
 * keeps the raw status code and message and formats both into the exception message.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class ODServiceAPIGatewayHTMLException extends FriendlyException {
  final String statusCode;
  final String message;

  ODServiceAPIGatewayHTMLException(String statusCode, String message, Throwable t) {
    super(String.format("Server error (HTML): %s %s", statusCode, message), t);
    this.statusCode = statusCode;
    this.message = message;
  }

  /**
   * Returns the same string resource for every instance, whatever code or message it holds.
   */
  @Override
  public int getFriendlyErrorMessageStringRes() {
    return R.string.ls_error_msg_http_code_not_200;
  }
}
