package com.zenmeria.pmpmap.circleprogress;

/** What the circle progress view writes in its middle: its text, the percentage, or the value. */
public enum TextMode {
    TEXT,
    PERCENT,
    VALUE
}
