/*
 * Binds date-header items into a profile list row and shows each header's date string in the
 * inflated header layout; isBindable admits only DateHeader items, and bind and getItemId cast to
 * that type.
 */
package app.profile.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding8.ProfileListHeaderBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

import profile.ProfilePointListAdapter;

public class TextItemAdapter extends BindingAdapter.BindingItemBinder {

    protected void bindText(ProfileListHeaderBinding bind, ProfilePointListAdapter.DateHeader item) {
        bind.headerText.setText(item.date);
    }

    protected int stableId(ProfilePointListAdapter.DateHeader item) {
        // The item id comes from the header object's own hashCode, so two headers get the same id
        // exactly when their hashCode values match.
        return item.hashCode();
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindText((ProfileListHeaderBinding) binding, (ProfilePointListAdapter.DateHeader) item);
    }

    @Override
    protected int getItemId(Object item) {
        return stableId((ProfilePointListAdapter.DateHeader) item);
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof ProfilePointListAdapter.DateHeader;
    }

    @Override
    protected ProfileListHeaderBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return ProfileListHeaderBinding.inflate(inflater, parent, false);
    }
}
