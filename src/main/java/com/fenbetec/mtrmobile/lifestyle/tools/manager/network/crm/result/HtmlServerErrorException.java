/*
 * A server error reported as HTML, keeping the status code and message; the superclass gets
 * formatted text, so status "500" and message "Bad" give "Server error (HTML): 500 Bad".
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.FriendlyException;

public class HtmlServerErrorException extends FriendlyException {

  final String statusCode;
  final String message;

  HtmlServerErrorException(String statusCode, String message, Throwable httpCodeIsNot200Exception) {
    super(String.format("Server error (HTML): %s %s", statusCode, message), httpCodeIsNot200Exception);
    this.statusCode = statusCode;
    this.message = message;
  }

  @Override
  public int getFriendlyErrorMessageStringRes() {
    return R.string.ls_error_msg_http_code_not_200;
  }
}
