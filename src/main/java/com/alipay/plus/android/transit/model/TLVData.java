/*
 * Holds one tag/value pair as an int tag and a string value, changeable through setters; the
 * no-arg constructor leaves the tag 0 and the value null.
 */
package com.alipay.plus.android.transit.model;

public class TLVData {
    private int tag;
    private String value;

    public TLVData(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public TLVData() {
    }

    public int getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
