/*
 * Runtime exception for a server error page, keeping the HTML status code and message text and
 * putting both into its message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result;

public class HtmlErrorException extends RuntimeException {

  final String statusCode;
  final String message;

  HtmlErrorException(String statusCode, String message, Throwable t) {
    super(String.format("Server error (HTML): %s %s", statusCode, message), t);
    this.statusCode = statusCode;
    this.message = message;
  }
}
