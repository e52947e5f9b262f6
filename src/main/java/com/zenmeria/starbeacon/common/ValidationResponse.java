/*
 * Gson target for the reply; the expiry is in seconds and stays 0 when absent.
 */
package com.zenmeria.starbeacon.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class ValidationResponse implements Serializable {
    @SerializedName("license_validity_timestamp")
    long licenseValidityTimestamp;
}
