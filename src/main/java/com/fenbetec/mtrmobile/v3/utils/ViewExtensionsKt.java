package com.fenbetec.mtrmobile.v3.utils;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Java callers name the view extensions of ViewExtensionsKt.kt (facade ViewExtensionsKtKt) by this class. */
public final class ViewExtensionsKt {
    private ViewExtensionsKt() {}

    public static void doOnNextPreDraw(View view, Function0<Boolean> action) { ViewExtensionsKtKt.doOnNextPreDraw(view, action); }

    public static void setTopMargin(View view, int topMargin) { ViewExtensionsKtKt.setTopMargin(view, topMargin); }

    public static void setBottomMargin(View view, int bottomMargin) { ViewExtensionsKtKt.setBottomMargin(view, bottomMargin); }

    public static void setWidth(View view, int width) { ViewExtensionsKtKt.setWidth(view, width); }

    public static void setHeight(View view, int height) { ViewExtensionsKtKt.setHeight(view, height); }

    public static void setHorizontalPadding(View view, int padding) { ViewExtensionsKtKt.setHorizontalPadding(view, padding); }
}
