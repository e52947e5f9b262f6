/*
 * Holds four text views and the view model of a person form, all assigned once in the constructor.
 * The concrete subclass chooses which view model field each view shows and implements
 * setViewModel.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.EditProfileViewModel;

public abstract class PersonFieldsBaseBinding extends ViewDataBinding {
    // views
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView detailView;
    protected app.profile.viewmodel.EditProfileViewModel viewModel;

    /**
     * Stores each argument unchanged; the subclass passes the views out of slot order.
     */
    protected PersonFieldsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        , TextView detailView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.detailView = detailView;
    }

    public abstract void setViewModel(EditProfileViewModel viewModel);
}
