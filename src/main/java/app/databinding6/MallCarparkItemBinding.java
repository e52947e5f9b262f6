/*
 * Fills one car park list row from a CarparkItem. It sets the name, the space count or a no-space
 * message, the icon, background and text colour, and which layouts, progress bar and info view
 * show. setItem sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears those bits,
 * derives every value from the item's availability, hasAvailability and displayAvailability, and
 * writes all views when either bit is set. Extra bits ORed into the local dirtyFlags copy record
 * which branch each condition took; of these, only 0x8 and 0x2000 are read back, to decide whether
 * the background and count string are built.
 */
package app.databinding6;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkInfoAdapter.CarparkItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public class MallCarparkItemBinding extends CarparkItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_availability is found by id, at slot 10; slots 0 to 9 are found by layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_availability, 10);
    }
    /**
     * Slot 2, visible only while the item has no availability data.
     */
    private final android.widget.ProgressBar progressBar;

    public MallCarparkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MallCarparkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the row observes nothing, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Each tag-located view has its tag cleared. Slot 10, found by id, is not in this list.
        this.unavailableLayout.setTag(null);
        this.availableLayout.setTag(null);
        this.availabilityIcon.setTag(null);
        this.backgroundImage.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.availabilityFrame.setTag(null);
        this.availabilityTextView.setTag(null);
        this.infoView.setTag(null);
        this.carparkNameView.setTag(null);
        this.carparkNameAltView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes every 0x3 mask, so everything rebinds, and it also triggers the
                // outline clipping step.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 219 is the row item; any other id returns false.
        if (219 == variableId) {
            setItem((CarparkItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(CarparkItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 rebinds every item-derived view but skips outline clipping.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(219);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarparkItem item = mItem;
        long itemFlags = dirtyFlags & 0x3L;
        int itemAvailability;
        boolean itemHasAvailability;
        boolean itemAvailabilityPositive;
        int unavailableLayoutVisibility;
        String carparkName;
        Drawable availabilityIconDrawable;
        int progressBarVisibility;
        int availableLayoutVisibility;
        int availabilityTextColor;
        int itemHasAvailabilityVisibility;
        // Any item bit recomputes all values at once; there is no per-field granularity.
        if (itemFlags != 0) {
            boolean itemDisplayAvailability;
            MTRMallCarpark.Carpark itemCarpark;
            // A null item reads as no data, count 0 and no car park. The progress bar and
            // unavailable layout show, the icon and count hide, and the background is white.
            if (item != null) {
                itemAvailability = item.availability;
                itemHasAvailability = item.hasAvailability;
                itemDisplayAvailability = item.displayAvailability;
                itemCarpark = item.carpark;
            } else {
                itemDisplayAvailability = false;
                itemAvailability = 0;
                itemHasAvailability = false;
                itemCarpark = null;
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 here means hasAvailability is true. It is tested below before the green
                // or red background is loaded.
                if(itemHasAvailability) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDisplayAvailability) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                }
            }
            // Only a strictly positive count is treated as available; 0 or a negative value takes
            // the no-space branch.
            itemAvailabilityPositive = itemAvailability > 0;
            boolean itemHasNoAvailability = !itemHasAvailability;
            itemHasAvailabilityVisibility = itemHasAvailability ? android.view.View.VISIBLE : android.view.View.GONE;
            availableLayoutVisibility = itemDisplayAvailability ? android.view.View.VISIBLE : android.view.View.GONE;
            // These two layouts are exact opposites, so exactly one of them is visible.
            unavailableLayoutVisibility = itemDisplayAvailability ? android.view.View.GONE : android.view.View.VISIBLE;
            if((dirtyFlags & 0x3L) != 0) {
                // 0x2000 here means a positive count, and it makes the count string below get
                // built.
                if(itemAvailabilityPositive) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= itemAvailabilityPositive ? 0x800000L : 0x400000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemHasNoAvailability ? 0x200L : 0x100L;
            }
            // With no carpark, both name views receive null text.
            if(itemCarpark != null) {
                carparkName = itemCarpark.name;
            }
            else {
                carparkName = null;
            }
            // Picks one of two fixed colour ints by whether the count is positive, independent of
            // hasAvailability.
            availabilityTextColor = itemAvailabilityPositive ? -10636800 : -3932131;
            // The direction icon is chosen the same way, but it is visible only when
            // hasAvailability is true.
            availabilityIconDrawable = AppCompatResources.getDrawable(this.availabilityIcon.getContext(),
                    itemAvailabilityPositive ? R.drawable.img_car_park_green_direction : R.drawable.img_car_park_red_direction);
            // Visible exactly when the icon and count text are hidden.
            progressBarVisibility = itemHasNoAvailability ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            // Defaults for a pass with neither 0x1 nor 0x2 set. The same mask gates every view
            // write below, so these zeros never reach a view.
            itemAvailabilityPositive = false;
            progressBarVisibility = 0;
            unavailableLayoutVisibility = 0;
            itemAvailability = 0;
            itemHasAvailability = false;
            itemHasAvailabilityVisibility = 0;
            availableLayoutVisibility = 0;
            availabilityTextColor = 0;
            carparkName = null;
            availabilityIconDrawable = null;
        }
        // Built only for a positive count; for example, availability 12 gives "12". Otherwise it
        // stays null, and the no-space string is used instead.
        String availabilityCount = (dirtyFlags & 0x2000L) != 0 ? "" + itemAvailability : null;
        long infoFlags = dirtyFlags & 0x3L;
        int infoViewVisibility;
        if (infoFlags != 0) {
            // Shows only when there is data and the count is positive. hasAvailability true with 0
            // spaces hides it.
            boolean itemHasPositiveAvailability = itemHasAvailability ? itemAvailabilityPositive : false;
            if (infoFlags != 0) {
                dirtyFlags |= itemHasPositiveAvailability ? 0x20L : 0x10L;
            }
            infoViewVisibility = itemHasPositiveAvailability ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        else {
            infoViewVisibility = 0;
        }
        // Loaded only when bit 0x8 (hasAvailability) is set: img_car_park_green for a positive
        // count, img_car_park_red otherwise.
        Drawable availableBackground = (dirtyFlags & 0x8L) != 0
                ? itemAvailabilityPositive ? AppCompatResources.getDrawable(this.backgroundImage.getContext(), R.drawable.img_car_park_green)
                : AppCompatResources.getDrawable(this.backgroundImage.getContext(), R.drawable.img_car_park_red) : null;
        long bindFlags = dirtyFlags & 0x3L;
        Drawable backgroundDrawable;
        String availabilityText;
        if (bindFlags != 0) {
            // Without availability data, the background is the white drawable whatever the count.
            backgroundDrawable = !itemHasAvailability
                    ? AppCompatResources.getDrawable(this.backgroundImage.getContext(), R.drawable.white) : availableBackground;
            // Example: hasAvailability true and availability 5 give text "5", green images, and
            // visible count and info view, with the progress bar gone. Availability 0 gives the
            // no-space string in the other colour with red images.
            availabilityText = itemAvailabilityPositive ? availabilityCount
                    : this.availabilityTextView.getResources().getString(R.string.ec_car_park_no_avaliable_parking_space);
        }
        else {
            availabilityText = null;
            backgroundDrawable = null;
        }
        if (bindFlags != 0) {
            this.unavailableLayout.setVisibility(unavailableLayoutVisibility);
            this.availableLayout.setVisibility(availableLayoutVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.availabilityIcon, availabilityIconDrawable);
            this.availabilityIcon.setVisibility(itemHasAvailabilityVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, backgroundDrawable);
            this.progressBar.setVisibility(progressBarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availabilityTextView, availabilityText);
            this.availabilityTextView.setTextColor(availabilityTextColor);
            this.availabilityTextView.setVisibility(itemHasAvailabilityVisibility);
            this.infoView.setVisibility(infoViewVisibility);
            // The same name goes to both name views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carparkNameView, carparkName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carparkNameAltView, carparkName);
        }
        // Applied only on a full refresh, never on item changes.
        if ((dirtyFlags & 0x2L) != 0) {
            LifeStyleBaseActivity.setClipToOutline(this.unavailableLayout, true);
            LifeStyleBaseActivity.setClipToOutline(this.availableLayout, true);
        }
    }

    // bit set of bindings that still have to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
