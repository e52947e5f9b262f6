/*
 * A server error with a JSON body, keeping the code and message; code "E1" and message "bad" give
 * the superclass text "Server error (JSON): code=E1, message=bad".
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class JsonServerErrorException extends FriendlyException {

  final String statusCode;
  final String message;

  JsonServerErrorException(String statusCode, String message, Throwable httpCodeIsNot200Exception) {
    super(String.format("Server error (JSON): code=%s, message=%s", statusCode, message), httpCodeIsNot200Exception);
    this.statusCode = statusCode;
    this.message = message;
  }

  @Override
  public int getFriendlyErrorMessageStringRes() {
    return R.string.ls_error_msg_http_code_not_200;
  }
}
