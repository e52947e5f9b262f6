/*
 * Transit states, each with an int value: Unknown -1, Arrive 0, Depart 1, Exit 2.
 */
package com.zenmeria.starbeacon.transitsdk;

public enum TransitState {
    Unknown(-1),
    Arrive(0),
    Depart(1),
    Exit(2);

    private final int value;

    private TransitState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
