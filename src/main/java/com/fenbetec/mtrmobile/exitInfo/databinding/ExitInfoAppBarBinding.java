package com.fenbetec.mtrmobile.exitInfo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.landmark.HeaderBindingImpl;

/**
 * Binding of view_exit_info_appbar (home button, title, info button), the app bar the exit info
 * screen includes: the landmark header binding of the same layout under the name the exit info
 * bindings use.
 */
public class ExitInfoAppBarBinding extends HeaderBindingImpl {

    public ExitInfoAppBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
