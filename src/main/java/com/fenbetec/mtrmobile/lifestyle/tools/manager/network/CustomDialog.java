package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.content.Context;

/**
 * The dialog the splash shows (root check): the builder of ApiErrorDialogs.
 */
public class CustomDialog extends ApiErrorDialogs {

    public static class DialogBuilder extends ApiErrorDialogs.DialogBuilder {
        public DialogBuilder(Context context) {
            super(context);
        }
    }
}
