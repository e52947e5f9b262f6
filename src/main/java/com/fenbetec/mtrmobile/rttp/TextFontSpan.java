/*
 * A text span that keeps the absolute-size behaviour and adds numeric codes for weight, decoration
 * and style. It applies them to the paint in both the draw and measure passes, so measured widths
 * match the drawn text. A field left at -1, or holding a code with no branch, leaves that paint
 * property as the surrounding text set it.
 */
package com.fenbetec.mtrmobile.rttp;

import android.graphics.Typeface;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

public class TextFontSpan extends AbsoluteSizeSpan {

    /**
     * Only 750 and 400 have an effect.
     */
    private int fontWeight = -1;
    private int decoration;
    private int fontSize;
    private int fontStyle = -1;

    /**
     * Passes dip false, so the parent treats the size as pixels. It then replaces the -1 defaults
     * set by the protected constructor.
     */
    public TextFontSpan(final int fontSize, final int decoration, final int mFontWeight, final int mFontStyle) {
        this(fontSize, false);
        this.fontSize = fontSize;
        fontWeight = mFontWeight;
        this.decoration = decoration;
        fontStyle = mFontStyle;
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        // A negative size skips the parent's size change, keeping the inherited text size.
        if (fontSize >= 0) {
            super.updateDrawState(ds);
        }

        // 750: bold, 400: normal weight
        if (fontWeight == 750) {
            ds.setFakeBoldText(true);
        } else if (fontWeight == 400) {
            ds.setFakeBoldText(false);
        }

        // 0: none, 2: strike-through, 1: underline
        if (decoration == 0) {
            ds.setStrikeThruText(false);
            ds.setUnderlineText(false);
        } else if (decoration == 2) {
            ds.setStrikeThruText(true);
            ds.setUnderlineText(false);
        } else if (decoration == 1) {
            ds.setStrikeThruText(false);
            ds.setUnderlineText(true);
        }

        // 1000: normal style, 1001: italic
        if (fontStyle == 1000) {
            // Both branches replace the paint's typeface with one built from Typeface.DEFAULT, so
            // any font family set earlier is dropped.
            ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (fontStyle == 1001) {
            ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        }
    }

    @Override
    public void updateMeasureState(final TextPaint ds) {
        if (fontSize >= 0) {
            super.updateMeasureState(ds);
        }

        if (fontWeight == 750) {
            ds.setFakeBoldText(true);
        } else if (fontWeight == 400) {
            ds.setFakeBoldText(false);
        }

        if (decoration == 0) {
            ds.setStrikeThruText(false);
            ds.setUnderlineText(false);
        } else if (decoration == 2) {
            ds.setStrikeThruText(true);
            ds.setUnderlineText(false);
        } else if (decoration == 1) {
            ds.setStrikeThruText(false);
            ds.setUnderlineText(true);
        }

        if (fontStyle == 1000) {
            ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (fontStyle == 1001) {
            ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Appends weight, decoration, size and style, in that order, after the parent's fields; a
        // reader must use the same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(fontWeight);
        dest.writeInt(decoration);
        dest.writeInt(fontSize);
        dest.writeInt(fontStyle);
    }

    /**
     * Sets decoration and fontSize to -1, while the field initialisers already hold weight and
     * style at -1. On its own, this constructor stores the size in the parent, but updateDrawState
     * never applies it.
     */
    protected TextFontSpan(final int size, final boolean dip) {
        super(size, dip);
        decoration = -1;
        fontSize = -1;
    }
}
