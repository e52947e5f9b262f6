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
 * of the receipt images the recognition stand-in (stubs/server/parts/ocr.py) reads; E_STORE_SLCP_PU the e-Store's public
 * key and E_STORE_CPSL_PR the app's private key (RSA, base 64) of the e-Store's token exchange (stubs/server/parts/estore.py).
 */
@Implements(LSConfigWrapper.class)
public class ShadowLSConfigWrapper {
    @Implementation
    protected String getEnvKey(int environment, String keyName) {
        if ("ADB2C_ClientID".equals(keyName)) return "member-app";
        if ("BADGE_DEVICE_KEY".equals(keyName)) return "YmFkZ2Ugc3RhbmQtaW4ga2V5IGZvciB0aGUgaG9zdCE=";
        if ("CITI_DEVICE_KEY".equals(keyName)) return "YmFuayBzdGFuZC1pbiBrZXkgZm9yIHRoZSBob3N0ISE=";
        if ("OCR_DEVICE_KEY".equals(keyName)) return "T0NSIHN0YW5kLWluIGtleSBmb3IgdGhlIGhvc3QhISE=";
        if ("E_STORE_SLCP_PU".equals(keyName)) return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCXecqmgVWdO9V/8P0rgXYNgO0l91B9nKoW6bg4LlsI9vl15tKGcriqxECexMJCd38mOtOCOg34Zq7GAc2OUTpQps9M63CYgDYxGuNrbWZOdSXUHj2PRwCBYoT9bT+642Akeo4NropDm57KhiQQ+A9dRUKm02ca9wkbxwOdWjSwQIDAQAB";
        if ("E_STORE_CPSL_PR".equals(keyName)) return "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMgNBi/n8WnxjEt4DRGjlyjco/CmEjRwJsnH6gprp6PwgD00yoFsYn9+7hraa4EtlhReZQxxyAuAc2raBRIst/xRTOY104paxex7qUtO/buf0DEa7UklUH6MKo8XGqq3klffG+kg1c2gQCB9tIYm/1Wsj6YcsHD02LyD5jNO4MRPAgMBAAECgYAGUZL+dF8Fr6F0yMfw5K/jlISBF12/1kMDYJMd3SSgYvpJ9J7o05mQ2Vt/8aIvpFb3MbwTVoyxAE+k8lnypwLwoPxc7M0z0FeEx7DzjCjf5b+jmzImqO35i2rr7lOa+4q2t3CXK0/oswLDQDH3bCx8Q1Nggp/yaHAhxkJVGRTpAQJBAOagEyE2Z/L93daS7Y9myoQ9SoRLPZ+Dox9Gt0aNhDryLVz4WFhm6wVmGYW1m7xoeDi1gtyXnSiZ0ch2x7VY448CQQDeD8XTy0+5vAvGQ7lgECIBKlq8gakxoAeHDPuGZ+MRUPv9J3Kef7P9m6oYvelo3opeYLZrU1HlKR/c0DX/rrNBAkEAr3J9uxmJsPjih/eU1DAtxrZd9xDKW4yoTwXcLcdBHhrY2c5wXyhEiQHoTqkfRhDvzKyBVlHdFGMYjfmW6mYqDwJAT3MlPJnJdJKrQ8yHTq92+yPEQx3BA1hWWSNz+qrAuzlWb0Tl5X+bTmmbei64jCTTLOE9Yzj0XCFSnRaBu3EuAQJBALuI+uUl6K5WgiPkfZurlYiniHHCQ0hxTDPRESFIesTzwxnTevobz9UDQ5fq+unYuDefrLgbTFeh8xk0ehTv4D4=";
        if ("DEVICE_KEY".equals(keyName)) return "c3RhbmQtaW4gZGV2aWNlIGtleSBmb3IgdGhlIGhvc3Q=";
        return "GCM_DEVICE_KEY".equals(keyName) ? "member-stand-in-device-key" : null;
    }
}
