package com.fenbetec.mtrmobile.lifestyle.tools;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the config wrapper's native library (not on this host): the keys of the stand-in servers, the rest
 * unset as before. GCM_DEVICE_KEY is the request key that the member server stand-in (stubs/server/parts/member.py,
 * MEMBER_DEVICE_KEY) decrypts registration fields with; ADB2C_ClientID the app's name at the sign-in stand-in;
 * DEVICE_KEY the device's own key (an AES key, base 64) that the token store derives its keys from; BADGE_DEVICE_KEY
 * the key (AES, base 64) the badge server stand-in (stubs/server/parts/rewards.py) reads member numbers with;
 * CITI_DEVICE_KEY the key (AES, base 64) of the bank card calls (points conversion) and their answers, as the bank
 * stand-in (stubs/server/parts/member.py, MEMBER_BANK_KEY) reads and writes them; OCR_DEVICE_KEY the key (AES, base 64)
 * of the receipt images the recognition stand-in (stubs/server/parts/ocr.py) reads.
 */
@Implements(LSConfigWrapper.class)
public class ShadowLSConfigWrapper {
    @Implementation
    protected String getEnvKey(int environment, String keyName) {
        if ("ADB2C_ClientID".equals(keyName)) return "member-app";
        if ("BADGE_DEVICE_KEY".equals(keyName)) return "YmFkZ2Ugc3RhbmQtaW4ga2V5IGZvciB0aGUgaG9zdCE=";
        if ("CITI_DEVICE_KEY".equals(keyName)) return "YmFuayBzdGFuZC1pbiBrZXkgZm9yIHRoZSBob3N0ISE=";
        if ("OCR_DEVICE_KEY".equals(keyName)) return "T0NSIHN0YW5kLWluIGtleSBmb3IgdGhlIGhvc3QhISE=";
        if ("DEVICE_KEY".equals(keyName)) return "c3RhbmQtaW4gZGV2aWNlIGtleSBmb3IgdGhlIGhvc3Q=";
        return "GCM_DEVICE_KEY".equals(keyName) ? "member-stand-in-device-key" : null;
    }
}
