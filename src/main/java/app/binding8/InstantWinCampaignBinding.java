/*
 * Binds one instant-win campaign to a row that shows the campaign image, a draw date and the
 * campaign name. Setting the campaign stores it in the inherited field, marks it dirty and
 * requests a rebind. executeBindings then takes the flags, reads the campaign's name and image
 * URL, and picks the scheduled draw date for an active campaign or the actual draw date otherwise.
 * It writes those values to the three bound views. Bits 2 and 3 are computed during the rebind
 * itself to choose which date to read.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWin;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

import barcode.ViewBindings;
import bindingadapter.TextBindingAdapter;

public class InstantWinCampaignBinding extends BaseInstantWinCampaignBinding {

    private static final ViewDataBinding.IncludedLayouts emptyIncludes = null;
    /**
     * Holds only the views that have ids; slots 1 to 3 are bound views found through their layout
     * tags.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.iv_icon, 4);
        viewIdsMap.put(R.id.guide_x, 5);
        viewIdsMap.put(R.id.tv_stock, 6);
        viewIdsMap.put(R.id.lay_per, 7);
        viewIdsMap.put(R.id.tv_period_title, 8);
        viewIdsMap.put(R.id.lay_drew, 9);
    }

    private final LSImageViewWithBorder imageView;
    private final ConstraintLayout rootLayout;

    public InstantWinCampaignBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root in slot 0, three bound views in slots 1 to 3, and the id views in
        // slots 4 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, emptyIncludes, viewIdsMap));
    }

    private InstantWinCampaignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view in slot 1 is held by this class, while the superclass receives the
        // remaining slots, including both bound text views.
        super(bindingComponent, root, 0, (Guideline) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[2]);

        imageView = (LSImageViewWithBorder) bindings[1];
        imageView.setTag(null);
        titleView.setTag(null);
        actionView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind, which passes the 0x3 checks in executeBindings even
            // before any campaign has been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the id of the campaign variable
        if (35 == variableId) {
            // A value that is not an InstantWinCampaign fails the cast here; any other id returns
            // false.
            setInstantWinCampaign((InstantWinCampaign) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInstantWinCampaign(InstantWinCampaign InstantWinCampaign) {
        // The campaign is stored before the flag is set, so the next rebind reads the new value.
        this.campaign = InstantWinCampaign;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 35 changed, then the rebind is scheduled.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during the rebind sets fresh bits and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InstantWinCampaign instantWinCampaign = this.campaign;

        boolean campaignActive = false;
        String campaignName = null;
        String imageUrl = null;
        // The image, name and date are recomputed only after a campaign change (bit 0) or a full
        // rebind (bit 1).
        if ((dirtyFlags & 0x3L) != 0L) {
            ICampaign iCampaign = null;
            // A null campaign counts as inactive, so it takes the actual-date branch and all
            // values stay null.
            campaignActive = (instantWinCampaign == null ? false : instantWinCampaign.isActive());
            if (instantWinCampaign != null) {
                iCampaign = instantWinCampaign.getICampaign();
            }
            // choose which draw date has to be read below
            if ((dirtyFlags & 0x3L) != 0L) {
                if (campaignActive) {
                    // Marks the scheduled date as needed, so the 0xc block below reads
                    // sysDrawDate.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            CampaignImage iCampaignImage = null;
            if (iCampaign != null) {
                campaignName = iCampaign.getName();
                iCampaignImage = iCampaign.getImage();
            }

            // A campaign without an image, or with no ICampaign, gives a null URL for loadImage.
            imageUrl = (iCampaignImage == null ? null : iCampaignImage.getUrl());
        }
        String drawDate = null;
        String actualDrawDate = null;
        String sysDrawDate = null;
        InstantWin instantWinCampaignInstantWin = null;

        // The InstantWin details are read only when one of the date bits was set above.
        if ((dirtyFlags & 0xcL) != 0) {
            if (instantWinCampaign != null) {
                instantWinCampaignInstantWin = instantWinCampaign.getInstantWin();
            }

            if ((dirtyFlags & 0x8L) != 0) {
                if (instantWinCampaignInstantWin != null) {
                    sysDrawDate = instantWinCampaignInstantWin.getSysDrawDate();
                }
            }
            if ((dirtyFlags & 0x4L) != 0) {
                if (instantWinCampaignInstantWin != null) {
                    actualDrawDate = instantWinCampaignInstantWin.getActualDrawDate();
                }
            }
        }
        // Example: after setInstantWinCampaign with an active campaign, the flags are 0x1. The 0x3
        // test passes, 0x8 is added, sysDrawDate is read and then becomes drawDate.
        if ((dirtyFlags & 0x3L) != 0) {
            // active campaigns show the scheduled draw date, others the actual one
            if (campaignActive) {
                drawDate = sysDrawDate;
            } else {
                drawDate = actualDrawDate;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image, the draw date and the name are written together, only when the campaign
            // changed or a full rebind was requested.
            ViewBindings.loadImage(this.imageView, imageUrl);
            TextBindingAdapter.setText(this.titleView, drawDate);
            TextBindingAdapter.setText(this.actionView, campaignName);
        }
    }
    // bit 0: campaign set, bit 1: full rebind, bit 2: actual draw date, bit 3: scheduled draw date
    private long mDirtyFlags = 0xffffffffffffffffL;
}
