package com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption;

/**
 * One row of a redemption list, holding the record it shows.
 */
public class RedemptionAdapterItem<T> {
    private final T data;
    // Whether the row's more-info part is open; kept on the item so it survives recycling.
    private boolean isExpand = false;

    public RedemptionAdapterItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
