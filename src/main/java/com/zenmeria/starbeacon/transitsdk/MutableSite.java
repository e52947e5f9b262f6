package com.zenmeria.starbeacon.transitsdk;

import com.zenmeria.starbeacon.databundle.project.Site;

/**
 * Site built from an identifier and a name.
 */
public class MutableSite extends Site {
    private String name;

    public MutableSite(long identifier, String name) {
        super();

        // Sets the inherited identifier field directly. getName returns the name stored here.
        this.identifier = identifier;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

}
