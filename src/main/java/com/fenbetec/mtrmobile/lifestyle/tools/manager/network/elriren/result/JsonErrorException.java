/*
 * Runtime exception for a JSON error body, keeping the server's error code and message and putting
 * both into the exception message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.elriren.result;

public class JsonErrorException extends RuntimeException {

  final String error_message;
  final int error_code;

  JsonErrorException(String error_message, int error_code, Throwable t) {
    super(String.format("Server error (JSON): code=%s, message=%s", error_code,
        error_message), t);
    this.error_message = error_message;
    this.error_code = error_code;
  }
}
