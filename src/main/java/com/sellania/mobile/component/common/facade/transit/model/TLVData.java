package com.sellania.mobile.component.common.facade.transit.model;

/** One tag-length-value entry of an institution's data; the length follows from data. */
public class TLVData {
    public int tag;
    public String data;
}
