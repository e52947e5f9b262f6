/*
 * Payment summary reply that also defines the source codes used for it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response;

public class LSOPSPaymentSummaryResponse extends LSOPSPaymentBaseResponse {

    public enum PaymentSummarySource {
        MPGS(0),
        SwifePass(1),
        NotSpecify(-1);

        public int intValue;

        PaymentSummarySource(int value) {
            intValue = value;
        }

        /**
         * Maps 0 to MPGS and 1 to SwifePass; any other value, such as 5 or -1, gives NotSpecify.
         */
        public static PaymentSummarySource fromValue(int intValue) {
            switch (intValue) {
                case 0:
                    return MPGS;
                case 1:
                    return SwifePass;
                default:
                    return NotSpecify;
            }
        }
    }
}
