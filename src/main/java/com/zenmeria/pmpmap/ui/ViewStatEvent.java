package com.zenmeria.pmpmap.ui;

/** Told when the search overview is shown or hidden (View.VISIBLE, INVISIBLE, GONE). */
public interface ViewStatEvent {
    void onVisibilityChanged(int visibility);
}
