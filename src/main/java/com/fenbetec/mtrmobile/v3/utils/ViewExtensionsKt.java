package com.fenbetec.mtrmobile.v3.utils;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Java callers that name the view extensions of ViewExtensionsKt.kt by this class: they are the functions of ViewExtensions. */
public final class ViewExtensionsKt {
    private ViewExtensionsKt() {}

    public static void doOnNextPreDraw(View view, Function0<Boolean> action) { ViewExtensions.doOnNextPreDraw(view, action); }

    public static void setTopMargin(View view, int topMargin) { ViewExtensions.setTopMargin(view, topMargin); }

    public static void setBottomMargin(View view, int bottomMargin) { ViewExtensions.setBottomMargin(view, bottomMargin); }

    public static void setWidth(View view, int width) { ViewExtensions.setWidth(view, width); }

    public static void setHeight(View view, int height) { ViewExtensions.setHeight(view, height); }

    public static void setHorizontalPadding(View view, int padding) { ViewExtensions.setHorizontalPadding(view, padding); }
}
