/*
 * Fills a location card's title, address, opening hours and contact text views from a
 * RedemptionLocation, hiding each view whose text is null or empty. setLocation records bit 1 in
 * dirtyFlags and requests a rebind, and executeBindings later reads and clears the flags and
 * redraws the four views when bit 1 or bit 4 is set. invalidateAll, called from the constructor,
 * sets bit 4 so the first binding pass always runs. The view model is only stored and takes no
 * part in binding.
 */
package app.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

import bindingadapter.TextBindingAdapter;

public class CollectNowLocationItemBindingImpl extends CollectNowLocationItemBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Maps fl_layoutParent to slot 5 of the array that mapBindings fills, since that view is
     * referenced by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView locationText;

    @NonNull
    private final TextView openingHoursText;

    @NonNull
    private final TextView contactNoText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_layoutParent, 5);
    }

    public CollectNowLocationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the shadow layout root, 1 to 4 are the text views, and 5 is the
        // id-mapped frame layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setLocation arriving during binding sets a
        // fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RedemptionLocation redemptionLocation = this.location;
        String title = null;
        String location = null;
        String contact_no = null;
        String opening_hours = null;
        int titleTextViewVisibility = 0;
        int openingHoursTextViewVisibility = 0;
        int locationTextViewVisibility = 0;
        int contactNoTextViewVisibility = 0;
        // Mask 5 covers bit 1 (location set) and bit 4 (invalidateAll); for example flags 1 gives
        // 1 & 5 = 1, so the views are refreshed.
        long locationDirty = (dirtyFlags & 5L);
        if (locationDirty != 0L) {
            // A null location leaves all four strings null, so every text view below ends up GONE.
            if (redemptionLocation != null) {
                title = redemptionLocation.title;
                contact_no = redemptionLocation.contact_no;
                opening_hours = redemptionLocation.opening_hours;
                location = redemptionLocation.location;
            }
            boolean titleEmpty = TextUtils.isEmpty(title);
            boolean contactNoEmpty = TextUtils.isEmpty(contact_no);
            boolean openingHoursEmpty = TextUtils.isEmpty(opening_hours);
            boolean locationEmpty = TextUtils.isEmpty(location);
            if (locationDirty != 0L) {
                // Records each emptiness result as a bit pair: title 256 or 128, contact 64 or 32,
                // opening hours 1024 or 512, location 16 or 8.
                dirtyFlags = titleEmpty ? (dirtyFlags | 256L) : (dirtyFlags | 128L);
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags = contactNoEmpty ? (dirtyFlags | 64L) : (dirtyFlags | 32L);
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags = openingHoursEmpty ? (dirtyFlags | 1024L) : (dirtyFlags | 512L);
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags = locationEmpty ? (dirtyFlags | 16L) : (dirtyFlags | 8L);
            }
            // TextUtils.isEmpty is true for null and for "", so either hides the view instead of
            // leaving a blank line.
            titleTextViewVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            contactNoTextViewVisibility = contactNoEmpty ? View.GONE : View.VISIBLE;
            openingHoursTextViewVisibility = openingHoursEmpty ? View.GONE : View.VISIBLE;
            locationTextViewVisibility = locationEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleTextViewVisibility);
            TextBindingAdapter.setText(this.locationText, location);
            this.locationText.setVisibility(locationTextViewVisibility);
            TextBindingAdapter.setText(this.openingHoursText, opening_hours);
            this.openingHoursText.setVisibility(openingHoursTextViewVisibility);
            TextBindingAdapter.setText(this.contactNoText, contact_no);
            this.contactNoText.setVisibility(contactNoTextViewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the branch bits set in a pass, counts as pending until
            // the next executeBindings clears the field.
            if (this.dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, so earlier bits are dropped and only the full-refresh bit
            // 4 remains.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    public void setLocation(@Nullable RedemptionLocation redemptionLocation) {
        this.location = redemptionLocation;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 94 is the variable id for location, the same one setVariable dispatches on.
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts id 94 for the location and 205 for the view model; any other id returns false so
        // the caller knows it was not handled.
        if (94 == variableId) {
            this.setLocation((RedemptionLocation) variable);
        }
        else if (205 == variableId) {
            this.setViewModel((LSPhysicalGiftCollectNowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LSPhysicalGiftCollectNowViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, so a new view model alone does not refresh the
        // views.
        this.viewModel = viewModel;
    }

    private CollectNowLocationItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                0, (FrameLayout)bindings[5], (ShadowLayout)bindings[0]);
        this.titleText = (TextView) bindings[1];
        // Clearing the tags set on these views for binding lookup leaves them free for other use.
        this.titleText.setTag(null);
        this.locationText = (TextView) bindings[2];
        this.locationText.setTag(null);
        this.openingHoursText = (TextView) bindings[3];
        this.openingHoursText.setTag(null);
        this.contactNoText = (TextView) bindings[4];
        this.contactNoText.setTag(null);
        this.shadowLayout.setTag(null);
        // Tags the root so this binding can later be retrieved from the view.
        this.setRootTag(view);
        // Marks a full refresh so the first pass fills every text view.
        this.invalidateAll();
    }
}
