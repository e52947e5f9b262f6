/*
 * Declares the two view handles of the user experience section, a linear container and a recycler
 * view, with no bindable variables; subclasses supply both through the constructor.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UserExperienceInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout nextTrainContainer;
    @NonNull
    public final RecyclerView recyclerView;

    protected UserExperienceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout nextTrainContainer, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextTrainContainer = nextTrainContainer;
        this.recyclerView = recyclerView;
    }

}
