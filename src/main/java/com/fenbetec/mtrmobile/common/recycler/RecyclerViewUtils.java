package com.fenbetec.mtrmobile.common.recycler;

import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters of the lists.
 */
public class RecyclerViewUtils {

    @BindingAdapter("visible")
    public static void setVisible(RecyclerView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
