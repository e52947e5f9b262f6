package com.fenbetec.mtrmobile.MTRClubV2.mvp;

/**
 * Holds the server answer a presenter hands to its view.
 */
public class BaseModel<T> {
    private final T data;

    public BaseModel(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
