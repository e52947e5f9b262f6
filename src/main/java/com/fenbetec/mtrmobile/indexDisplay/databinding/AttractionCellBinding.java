/*
 * Data binding class for the cell_attraction layout, showing an AttractionListEntry's name, its
 * distance and an image slot. The three variables showDistance, showImage and the entry each set a
 * dirty bit (0x1, 0x2, 0x4) and ask for a rebind; invalidateAll sets 0x8, which every mask below
 * includes. executeBindings reads the variables, derives text and visibility only for the parts
 * whose inputs changed, and applies them to the views. The distance is hidden when it is turned
 * off or equals DISTANCE_UNKNOWN, and the image is hidden when it is turned off or the photo URL
 * is empty.
 */
package com.fenbetec.mtrmobile.indexDisplay.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.Attraction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.data.AttractionListEntry;

public class AttractionCellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final TextView distance;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    @Nullable
    private AttractionListEntry mAttractionListEntry;
    @Nullable
    private boolean mShowDistance;
    @Nullable
    private boolean mShowImage;
    /**
     * Bits 0x1 to 0x8 are inputs set by the setters and invalidateAll; executeBindings ORs higher
     * bits into its local copy to record which branch each condition took.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AttractionCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views are mapped: the root at 0, the label at 1, the image at 2 and the distance at
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.distance = (TextView) bindings[3];
        this.distance.setTag(null);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings, so the first pass after
                // construction binds all views.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known id goes to its setter; any other id returns false so the caller knows this
        // binding lacks that variable.
        if (19 == variableId) {
            setShowDistance((Boolean) variable);
        }
        else if (20 == variableId) {
            setShowImage((Boolean) variable);
        }
        else if (2 == variableId) {
            setAttractionListEntry((AttractionListEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared before the variables are read, so a setter that runs during
            // binding sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showDistance = mShowDistance;
        boolean showImage = mShowImage;
        AttractionListEntry attractionListEntry = mAttractionListEntry;

        boolean showDistanceNot = false;
        boolean showImageNot = false;
        boolean distanceUnknown = false;
        boolean distanceHidden = false;
        boolean imageHidden = false;
        float attractionListEntryCurrentDistance = 0f;
        String attractionListEntryCurrentDistanceAppendStrM = null;
        boolean imageUrlIsEmpty = false;
        int distanceVISIBLEGONE = 0;
        int imageVISIBLEGONE = 0;
        String attractionListEntryAttractionName = null;
        Attraction attractionListEntryAttraction = null;
        String attractionListEntryAttractionPhotoURL = null;
        int attractionListEntryCurrentDistanceRound = 0;

        // Mask 0xd covers showDistance, the entry and a full rebind, because distance visibility
        // depends on both; 0x40 marks that the distance is wanted and the sentinel must be checked
        // below.
        if ((dirtyFlags & 0xdL) != 0) {
            showDistanceNot = !showDistance;
            if (showDistanceNot) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // Mask 0xe covers showImage, the entry and a full rebind; 0x400 marks that the image is
        // wanted and the photo URL must be checked.
        if ((dirtyFlags & 0xeL) != 0) {
            showImageNot = !showImage;
            if (showImageNot) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }
        // Mask 0xc covers only the entry and a full rebind, which are the inputs of the two texts.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null entry the distance stays 0 and the name stays null, so the distance text
            // reads "~0 m" and the label is cleared.
            if (attractionListEntry != null) {
                // read attractionListEntry.currentDistance
                attractionListEntryCurrentDistance = attractionListEntry.currentDistance;
                // read attractionListEntry.attraction
                attractionListEntryAttraction = attractionListEntry.attraction;
            }

            // read Math.round(attractionListEntry.currentDistance)
            attractionListEntryCurrentDistanceRound = Math.round(attractionListEntryCurrentDistance);
            if (attractionListEntryAttraction != null) {
                // read attractionListEntry.attraction.getName()
                attractionListEntryAttractionName = attractionListEntryAttraction.getName();
            }

            // read ("~" + (Math.round(attractionListEntry.currentDistance)))
            attractionListEntryCurrentDistanceAppendStrM = "~" + (attractionListEntryCurrentDistanceRound);
            // read ("~" + (Math.round(attractionListEntry.currentDistance))) + (" m")
            attractionListEntryCurrentDistanceAppendStrM = attractionListEntryCurrentDistanceAppendStrM + (" m");
        }
        // The entry is read again here because this block can run when only showDistance or
        // showImage changed, in which case the block above was skipped.
        if ((dirtyFlags & 0x440L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                if (attractionListEntry != null) {
                    // read attractionListEntry.currentDistance
                    attractionListEntryCurrentDistance = attractionListEntry.currentDistance;
                }
                // read attractionListEntry.currentDistance == AttractionListEntry.DISTANCE_UNKNOWN
                distanceUnknown = (attractionListEntryCurrentDistance) == (AttractionListEntry.DISTANCE_UNKNOWN);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (attractionListEntry != null) {
                    // read attractionListEntry.attraction
                    attractionListEntryAttraction = attractionListEntry.attraction;
                }
                if (attractionListEntryAttraction != null) {
                    // read attractionListEntry.attraction.getPhotoURL()
                    attractionListEntryAttractionPhotoURL = attractionListEntryAttraction.getPhotoURL();
                }

                // read TextUtils.isEmpty(attractionListEntry.attraction.getPhotoURL())
                imageUrlIsEmpty = TextUtils.isEmpty(attractionListEntryAttractionPhotoURL);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // read !showDistance ? true : distanceUnknown
            distanceHidden = (showDistanceNot) ? (true) : (distanceUnknown);
            if (distanceHidden) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so a hidden distance takes no space.
            distanceVISIBLEGONE = distanceHidden ? 8 : 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read !showImage ? true : imageUrlIsEmpty
            imageHidden = (showImageNot) ? (true) : (imageUrlIsEmpty);
            if (imageHidden) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            if (imageHidden) {
                imageVISIBLEGONE = 8;
            }
        }

        // The texts update only when the entry changed or on a full rebind; toggling showDistance
        // alone changes only the visibility.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.distance, attractionListEntryCurrentDistanceAppendStrM);
            TextViewBindingAdapter.setText(this.label, attractionListEntryAttractionName);
            }
        if ((dirtyFlags & 0xdL) != 0) {
            this.distance.setVisibility(distanceVISIBLEGONE);
            }
        if ((dirtyFlags & 0xeL) != 0) {
            this.image.setVisibility(imageVISIBLEGONE);
            }
    }
    @NonNull
    public static AttractionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttractionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AttractionCellBinding>inflate(inflater, R.layout.cell_attraction, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AttractionCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttractionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.cell_attraction, null, false), bindingComponent);
    }
    @NonNull
    public static AttractionCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AttractionCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's tag.
        if (!"layout/cell_attraction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttractionCellBinding(bindingComponent, view);
    }
    // getters
    public boolean getShowDistance() {
        return mShowDistance;
    }
    public boolean getShowImage() {
        return mShowImage;
    }
    @Nullable
    public AttractionListEntry getAttractionListEntry() {
        return mAttractionListEntry;
    }
    // setters
    public void setShowDistance(boolean ShowDistance) {
        // Each setter stores the value, marks its own dirty bit, notifies observers of the
        // property and schedules a rebind; the views change only when executeBindings runs.
        this.mShowDistance = ShowDistance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setShowImage(boolean ShowImage) {
        this.mShowImage = ShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4, which is part of all three masks, so a new entry refreshes both texts and
     * both visibilities.
     */
    public void setAttractionListEntry(@Nullable AttractionListEntry AttractionListEntry) {
        this.mAttractionListEntry = AttractionListEntry;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
