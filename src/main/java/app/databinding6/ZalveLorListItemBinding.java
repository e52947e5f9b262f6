/*
 * Abstract binding for one list row containing an input field, a date field, a clear icon, two
 * text input layouts and an error text. Rows are created through static inflate methods that
 * inflate one fixed layout resource. Each row then receives its entry view model and its list
 * position through abstract setters, held in the protected item and position fields, and getItem
 * returns the current entry.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDatePicker;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel;

public abstract class ZalveLorListItemBinding extends ViewDataBinding {

    public final EditTextWithDelayedErrorState inputField;
    public final EditTextWithDatePicker dateField;
    public final ImageView clearIcon;
    public final TextInputLayout dateLayout;
    public final TextInputLayout endLayout;
    public final TextView errorText;

    public abstract void setItem(ZalveLorViewModel.ZalveLorEntryViewModel ZalveLorEntryViewModel);
    /**
     * Position is a primitive int, so before it is set it reads as 0, which cannot be told apart
     * from the first row.
     */
    public abstract void setPosition(int position);

    /**
     * Returns null until an entry has been stored in item.
     */
    public ZalveLorViewModel.ZalveLorEntryViewModel getItem() {
        return item;
    }
    /**
     * Passes DataBindingUtil's default component. When attachToRoot is true, the row is also added
     * to root.
     */
    public static ZalveLorListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ZalveLorListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast succeeds only if this layout resource is bound by a subclass of this class; any
        // other binding type throws ClassCastException.
        return (ZalveLorListItemBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.cell_ls_city_saver_list_item,
                root,
                attachToRoot,
                bindingComponent);
    }

    protected ZalveLorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditTextWithDelayedErrorState inputField
        , EditTextWithDatePicker dateField
        , ImageView clearIcon
        , TextInputLayout dateLayout
        , TextInputLayout endLayout
        , TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.dateField = dateField;
        this.clearIcon = clearIcon;
        this.dateLayout = dateLayout;
        this.endLayout = endLayout;
        this.errorText = errorText;
    }
    /**
     * These hold the values passed to setItem and setPosition once subclasses store them.
     */
    protected ZalveLorViewModel.ZalveLorEntryViewModel item;
    protected int position;

}
