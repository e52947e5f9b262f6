/*
 * Area whose identifier and name are set by the constructor; getName returns that stored name.
 */
package com.zenmeria.starbeacon.transitsdk;

import com.zenmeria.starbeacon.databundle.Area;

public class MutableArea extends Area {
    private String name;

    public MutableArea(long identifier, String name) {
        super();

        this.identifier = identifier;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
