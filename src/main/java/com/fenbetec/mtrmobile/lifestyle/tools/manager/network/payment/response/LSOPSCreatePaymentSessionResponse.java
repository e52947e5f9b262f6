/*
 * Reply to creating a payment session: order and payment references, the method, and a nested
 * detail object.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response;

public class LSOPSCreatePaymentSessionResponse extends LSOPSBaseResponse {
    public String orderRef;
    public String paymentRef;
    public String paymentMethod;
    public PaymentDetail paymentDetail;
    /**
     * Non-static inner class, so each PaymentDetail instance needs an enclosing response instance.
     */
    public class PaymentDetail {
        public String paymentKey;
        public String rawPaymentReturn;
        public String sessionId;

    }
}
