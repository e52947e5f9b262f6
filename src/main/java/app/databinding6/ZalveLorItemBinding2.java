/*
 * Exposes the views of the v3_cell_city_saver_list_item row layout, which combines a plain and a
 * date-picking text input, an icon, three row containers and several labels. Two bindable values,
 * a nested entry view model and an int position, are written through abstract setters and read
 * back through plain getters. Static inflate methods create the binding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDatePicker;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel;

/**
 * Holds the views of one city saver list row, bound to a ZalveLorEntryViewModel and the row's position.
 */
public abstract class ZalveLorItemBinding2 extends ViewDataBinding {

    @NonNull
    public final EditText input;

    @NonNull
    public final EditTextWithDatePicker dateInput;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView actionText;

    /**
     * Null until assigned; getItem returns it as stored, so it may be null.
     */
    @Bindable
    protected ZalveLorViewModel.ZalveLorEntryViewModel mItem;

    /**
     * Defaults to 0 before any setPosition call, so getPosition cannot tell an unset row from the
     * first one.
     */
    @Bindable
    protected int mPosition;

    /**
     * Twelve views arrive in a fixed order; the three row containers and four TextViews share
     * types, so a misordered call still compiles.
     */
    protected ZalveLorItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , EditText input, EditTextWithDatePicker dateInput, ImageView icon, LinearLayout row1
        , LinearLayout row2, LinearLayout row3, TextView label, TextInputLayout inputLayout
        , TextView titleText, TextView subtitleText, TextView valueText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.dateInput = dateInput;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.label = label;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    /**
     * Only the setter is abstract; getItem reads the protected field without involving the
     * subclass.
     */
    public abstract void setItem(@Nullable ZalveLorViewModel.ZalveLorEntryViewModel item);

    @Nullable
    public ZalveLorViewModel.ZalveLorEntryViewModel getItem() {
        // Returns the field directly, so it reflects the last value set even before pending
        // bindings reach the views.
        return mItem;
    }

    /**
     * Takes a primitive int, so a position cannot be cleared to null.
     */
    public abstract void setPosition(int position);

    @NonNull
    public static ZalveLorItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ZalveLorItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row layout, attaching it to root only when attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<ZalveLorItemBinding2>inflateInternal(inflater, R.layout.v3_cell_city_saver_list_item, root, attachToRoot, component);
    }

    public int getPosition() {
        // Returns the last position stored, or 0 if none was set.
        return mPosition;
    }
}
