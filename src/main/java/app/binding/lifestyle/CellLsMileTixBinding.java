/*
 * Abstract data binding for cell_ls_rail_line with one bindable input, a LineEntry, and four
 * views: the root cell, a label, a pill text and an arrow image. setData is implemented by the
 * concrete subclass, which stores the entry, marks it dirty and schedules the rebind that passes
 * the entry to the root cell.
 */
package app.binding.lifestyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSMileTixCell;

import app.miletix.LineEntry;

/**
 * Base for cell_ls_rail_line. The root is an LSMileTixCell bound from a LineEntry.
 */
public abstract class CellLsMileTixBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnArrow;
    @NonNull
    public final LSMileTixCell mileTix;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView pillHr;
    /**
     * Written by the concrete setData and read during rebinding; null is allowed.
     */
    @Bindable
    protected LineEntry data;
    protected CellLsMileTixBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnArrow
        , LSMileTixCell mileTix
        , TextView label
        , TextView pillHr
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnArrow = btnArrow;
        this.mileTix = mileTix;
        this.label = label;
        this.pillHr = pillHr;
    }
    @NonNull
    public static CellLsMileTixBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both overloads produce the same binding type.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellLsMileTixBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates cell_ls_rail_line; the cast requires the binding created for that layout to
        // extend this class.
        return (CellLsMileTixBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_rail_line, root, attachToRoot, bindingComponent);
    }
    public abstract void setData(@Nullable LineEntry data);
}
