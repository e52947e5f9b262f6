/*
 * Installs a DefaultResProvider into StringResUtil once, when the class is initialized; the
 * constructor does nothing with its context.
 */
package com.zenmeria.starbeacon.common;

import android.content.Context;

import fn.DefaultResProvider;
import fn.StringResUtil;

public class Base {
    static {
        StringResUtil.setProvider(new DefaultResProvider());
    }

    public Base(Context context) {

    }
}
