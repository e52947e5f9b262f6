package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption;

/**
 * One row of a redemption list, holding the record it shows.
 */
public class RedemptionAdapterItem<T> {
    private final T data;

    public RedemptionAdapterItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
