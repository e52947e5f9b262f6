package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import android.app.Activity;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

/**
 * The error and restriction dialogs under the name the home screen uses; they are DialogHelper's.
 */
public class ApiErrorHandler extends DialogHelper {

    public static void showRestrictionWarning(Activity activity, boolean isLoggedIn) {
        showRestrictionDialog(activity, isLoggedIn);
    }

    public static <S> void handleError(Activity activity, Resource2<S> resource) {
        showError(activity, resource);
    }
}
