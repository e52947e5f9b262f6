/*
 * Pairs an error code with a message looked up once at construction. The language id "en" selects
 * the English table, and any other id, null included, selects the second table. A code that is
 * missing from the chosen table leaves the description null.
 */
package com.valdenix.utspmtrsdk.entity;

import java.util.HashMap;

/**
 * Within this package the simple name Error refers to this class rather than java.lang.Error.
 */
public class Error {
    private String code;
    /**
     * Double-brace initialization builds each table as an anonymous HashMap subclass, anew for
     * every instance.
     */
    private HashMap<String, String> localizedDescriptionEn = new HashMap<String, String>() {
        {
            put("-10001", "other error");
            put("-40001", "Please wait a moment");
            put("-40002", "connect failed");
            put("-40003", "wrong user info");
            put("-40004", "Please try again or contact the local Acme Wallet customer service hotline.");
            put("-40005", "run out of credit");
            put("-40006", "Please try again or contact the local Acme Wallet customer service hotline.");
        }
    };
    private HashMap<String, String> localizedDescriptionZh = new HashMap<String, String>() {
        {
            put("-10001", "其他错误");
            put("-40001", "操作太频繁，请稍后再试");
            put("-40002", "网络异常");
            put("-40003", "用户信息错误");
            put("-40004", "請重試或聯繫您所在地區的範例錢包客戶服務熱線。");
            put("-40005", "已欠费");
            put("-40006", "請重試或聯繫您所在地區的範例錢包客戶服務熱線。");
        }
    };
    private String localizedDescription;

    public Error(String code, String languageId) {
        this.code = code;
        if ("en".equals(languageId)) {
            this.localizedDescription = this.localizedDescriptionEn.get(code);
        } else {
            this.localizedDescription = this.localizedDescriptionZh.get(code);
        }
    }

    public String getCode() {
        return this.code;
    }

    public String getLocalizedDescription() {
        return this.localizedDescription;
    }

    /**
     * Changing the code does not refresh the description, which must be set separately.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
    }
}
