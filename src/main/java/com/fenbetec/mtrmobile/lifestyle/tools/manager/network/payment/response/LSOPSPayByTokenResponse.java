/*
 * Adds no fields to the shared payment fields; only its type sets this reply apart.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response;

public class LSOPSPayByTokenResponse extends LSOPSPaymentBaseResponse {
}
