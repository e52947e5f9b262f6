/*
 * Binds date-header items in a multi-binding list, showing each header's date text in a profile
 * list header layout. isBindable sends only DateHeader items to this binder, and the rest go to
 * other binders.
 */
package app.points;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import app.databinding6.ProfileListHeaderBinding;


public class TextItemAdapter extends MultiBindingAdapter.BindingItemBinder<ProfileListHeaderBinding, app.profile2.PointTrxHistoryAdapter.DateHeader> {
    @Override
    protected ProfileListHeaderBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return ProfileListHeaderBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected void bind(ProfileListHeaderBinding binding, app.profile2.PointTrxHistoryAdapter.DateHeader date) {
        binding.headerText.setText(date.date);
    }

    @Override
    protected int getItemId(app.profile2.PointTrxHistoryAdapter.DateHeader date) {
        // The id comes from the header object's hashCode, so it stays stable only as far as
        // DateHeader's hashCode does.
        return date.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof app.profile2.PointTrxHistoryAdapter.DateHeader;
    }

}
