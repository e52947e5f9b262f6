/*
 * Unchecked exception that keeps the parsed OD service response and uses its MSG value as the
 * message; only code in this package can create it.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api;

public class ODServiceAPIErrorException extends RuntimeException {
  public final ODServiceResponse response;

  ODServiceAPIErrorException(ODServiceResponse response, Exception exception) {
    super(response.getMSG(), exception);
    this.response = response;
  }
}
