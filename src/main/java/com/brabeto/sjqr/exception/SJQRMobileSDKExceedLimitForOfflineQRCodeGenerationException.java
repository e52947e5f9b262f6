/*
 * Checked exception that can carry the SJQRTickets record involved; the ticket constructor
 * supplies a fixed message instead.
 */
package com.brabeto.sjqr.exception;

import com.brabeto.sjqr.database.model.SJQRTickets;

public class SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException extends Exception {
    /**
     * Public and mutable; stays null when built through the message-only constructor.
     */
    public SJQRTickets ticket;

    public SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException(String message) {
        super(message);
    }

    public SJQRMobileSDKExceedLimitForOfflineQRCodeGenerationException(SJQRTickets ticket) {
        super("Exceed limit for offline QR code generation.");
        this.ticket = ticket;
    }
}
