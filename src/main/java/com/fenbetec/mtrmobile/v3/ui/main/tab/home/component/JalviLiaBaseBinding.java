/*
 * Holds a text view and a recycler view as public final fields, assigned once in the constructor
 * from views a subclass has already located; it declares no variables and no binding logic of its
 * own.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class JalviLiaBaseBinding extends ViewDataBinding {

    public final TextView customButton;
    public final RecyclerView frequentlyToolsList;
    /**
     * Contains all fields
     */
    protected JalviLiaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView customButton, RecyclerView frequentlyToolsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customButton = customButton;
        this.frequentlyToolsList = frequentlyToolsList;
    }
}
