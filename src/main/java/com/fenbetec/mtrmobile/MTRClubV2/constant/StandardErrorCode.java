/*
 * Maps the server's string error codes to named constants, and looks them up by a linear scan that
 * falls back to UNKNOWN_ERR.
 */
package com.fenbetec.mtrmobile.MTRClubV2.constant;

public enum StandardErrorCode {
    GENERAL_ERR_INVALID_SESSION("-1"),
    GENERAL_ERR_DATABASE_ERROR("-2"),
    GENERAL_ERR_INVALID_PARAM("-3"),
    GENERAL_ERR_INCORRECT_CAPTCHA("-4"),
    GENERAL_ERR_PUSH_SERVER_ERROR("-5"),
    GENERAL_ERR_BPS_DISABLED("-6"),
    ACCOUNT_ERR_REVOKED("-10"),
    ACCOUNT_ERR_PENDING_ACTIVITION("-11"),
    ACCOUNT_ERR_INVALID("-14"),
    UNKNOWN_ERR("");

    private String errCode;

    StandardErrorCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrorCode() {
        return errCode;
    }

    /**
     * Compares with equals on the stored code, so a null value matches nothing and gives
     * UNKNOWN_ERR; "-10" gives ACCOUNT_ERR_REVOKED, while "" matches UNKNOWN_ERR itself.
     */
    public static StandardErrorCode getErrorNamebyValue(String value) {
        for (StandardErrorCode err : values()) {
            if (err.getErrorCode().equals(value))
                return err;
        }
        return UNKNOWN_ERR;
    }
}
