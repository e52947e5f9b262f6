/*
 * Binds a stamp card campaign entry to an image view and two text views, tracking pending work
 * with a dirty-flag bitmask. Setting the entry marks bit 0 and asks for a rebind. executeBindings
 * takes a snapshot of the flags and clears them under the object lock, then reads name, image URL
 * and period from the entry and pushes them to the views. The constructor must finish by calling
 * invalidateAll so the first pass runs even if no entry is ever set.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import barcode.ViewBindings;
import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCampaignImage;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public class StampCardItemBinding extends StampCardItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps six view ids to slots 4 to 9 of the bindings array; slots 0 to 3 have no id entry and
     * are located by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_stock, 5);
        sViewsWithIds.put(R.id.lay_per, 6);
        sViewsWithIds.put(R.id.tv_period_title, 7);
        sViewsWithIds.put(R.id.tv_num, 8);
        sViewsWithIds.put(R.id.tv_num_v, 9);
    }
    private final ConstraintLayout rootLayout;
    private final LSImageViewWithBorder stampImage;

    public StampCardItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array, one per view index 0 to 9, which the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private StampCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not index order, so each
        // cast has to match that parameter's type; a 0 local-field count means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate the views, so they no longer hold lookup
        // markers.
        this.rootLayout.setTag(null);
        this.stampImage = (LSImageViewWithBorder) bindings[1];
        this.stampImage.setTag(null);
        this.periodText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it schedules reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so the initial all-ones value drops to just the
                // full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, either an entry change or a full rebind, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 35 is the only variable this binding accepts; a value of any other type fails the
        // cast, and every other id returns false so the caller knows nothing was set.
        if (35 == variableId) {
            setCampaignEntry((StampCardCampaignEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCampaignEntry(StampCardCampaignEntry CampaignEntry) {
        this.campaignEntry = CampaignEntry;
        synchronized(this) {
            // ORed in so a pending full-rebind bit is kept when the entry changes before the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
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
        StampCardCampaignEntry campaignEntry = this.campaignEntry;
        String campaignEntryGetName = null;
        String periodTextShowPeriod = null;
        StampCampaignImage campaignEntryGetImage = null;
        String campaignEntryGetImageGetUrl = null;

        // The mask 0x3 covers both bits, so either an entry change or a full rebind triggers the
        // reads; with flags of 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entry the name, image and period stay null, and those nulls are
                // still written to the views below.
                if (campaignEntry != null) {
                    // read campaignEntry.name
                    campaignEntryGetName = campaignEntry.getName();
                    // read campaignEntry.image
                    campaignEntryGetImage = campaignEntry.getImage();
                    // read campaignEntry.showPeriod()
                    periodTextShowPeriod = campaignEntry.showPeriod();
                }

                // Checked on its own because an entry may exist with no image, giving a null URL.
                if (campaignEntryGetImage != null) {
                    // read campaignEntry.image.url
                    campaignEntryGetImageGetUrl = campaignEntryGetImage.getUrl();
                }
        }
        // Writes happen after all reads, so the views receive a consistent set of values taken
        // from one entry snapshot.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.loadImage(this.stampImage, campaignEntryGetImageGetUrl);
            TextBindingAdapter.setText(this.periodText, periodTextShowPeriod);
            TextBindingAdapter.setText(this.nameText, campaignEntryGetName);
        }
    }
    // bit 0 (0x1L): campaign entry changed, bit 1 (0x2L): full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
