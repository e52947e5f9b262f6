/*
 * Binds a reward summary screen to a single LiveData of display data held by its view model. Dirty
 * bits are 1 for a new LiveData value, 2 for a replaced view model and 4 for full invalidation.
 * All three fall in mask 7, so any change rereads the value and rebinds every data view together,
 * while the insets step runs only on bit 4. Views that the base class doesn't expose are cast from
 * the mapBindings slots in the constructor and kept as private finals.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRedeemSuccessShow;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardStampCardSummaryActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardStampCardSummaryViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

import imagebinding.ImageLoader;
import textbinding.TextBindingAdapter;

public class LsRewardStampCardSummaryBinding extends ActivityLsrewardStampCardSummaryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ImageView qrCodeImage;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final TextView tncView;
    @NonNull
    private final LSImageViewWithBorder logoImage;
    @NonNull
    private final TextView rewardNameView;
    @NonNull
    private final TextView pointsView;
    @NonNull
    private final TextView periodView;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the app bar is found by id, at slot 12; slots 0 to 11 are the root and the views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.appBar, 12);
    }

    private LsRewardStampCardSummaryBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] includes) {
        // The 1 passed up is the count of observed LiveData, which is slot 0 in onFieldChange.
        super(bindings, root, 1, (LSAppBar) includes[12], (LinearLayout) includes[0], (TextView) includes[7], (TextView) includes[8], (TextView) includes[9], (TextView) includes[6]);
        // -1 is overwritten by invalidateAll at the end of the constructor, leaving only bit 4.
        this.dirtyFlags = -1L;
        this.qrCodeImage = (ImageView) includes[1];
        // Each setTag(null) clears the binding tag that mapBindings used to locate that view.
        this.qrCodeImage.setTag((Object) null);
        this.descriptionView = (TextView) includes[10];
        this.descriptionView.setTag((Object) null);
        this.tncView = (TextView) includes[11];
        this.tncView.setTag((Object) null);
        this.logoImage = (LSImageViewWithBorder) includes[2];
        this.logoImage.setTag((Object) null);
        this.rewardNameView = (TextView) includes[3];
        this.rewardNameView.setTag((Object) null);
        this.pointsView = (TextView) includes[4];
        this.pointsView.setTag((Object) null);
        this.periodView = (TextView) includes[5];
        this.periodView.setTag((Object) null);
        this.layout.setTag((Object) null);
        this.locationView.setTag((Object) null);
        this.openingHoursView.setTag((Object) null);
        this.contactNoView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public LsRewardStampCardSummaryBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is also inside mask 7, so a full invalidation binds both the data views and
            // the insets.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 matches the id that setViewModel notifies; any other id returns false.
        if (220 == variableId) {
            this.setViewModel((LSRewardStampCardSummaryViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LSRewardStampCardSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 forces the LiveData to be reread and re-registered from the new view model.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeShowData((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShowData(androidx.lifecycle.LiveData<StampCardRedeemSuccessShow> ShowData, int fieldId) {
        // Only field id 0 marks the data dirty and asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LSRewardStampCardSummaryViewModel viewModel = this.viewModel;
        // Mask 7 is any of the three bits. For example, a new LiveData value gives 1 & 7 = 1, so
        // every data view is rebound, while 1 & 4 = 0 skips the insets.
        long showDataDirtyFlags = dirtyFlags & 7;
        String imageUrl = null;
        String description = null;
        String tncGetValue = null;
        String memRewardIDGetValue = null;
        String rewardNameGetValue = null;
        String periodGetValue = null;
        String mtrPointGetValue = null;
        String locationGetValue = null;
        String titleGetValue = null;
        String contactNoGetValue = null;
        String openingHoursGetValue = null;
        if (showDataDirtyFlags != 0) {
            LiveData showData = null;
            StampCardRedeemSuccessShow showDataGetValue = null;

            if (viewModel != null) {
                showData = viewModel.showData;
            }

            // Registration follows the current view model's LiveData. With a null view model it is
            // dropped and every view below receives null.
            this.updateLiveDataRegistration(0, showData);
            if (showData != null) {
                showDataGetValue = (StampCardRedeemSuccessShow) showData.getValue();
            }

            RedemptionLocation location = null;
            if (showDataGetValue != null) {
                imageUrl = showDataGetValue.getImageUrl();
                tncGetValue = showDataGetValue.getTnc();
                description = showDataGetValue.getDescription();
                location = showDataGetValue.getLocation();
                memRewardIDGetValue = showDataGetValue.getMemRewardID();
                rewardNameGetValue = showDataGetValue.getRewardName();
                periodGetValue = showDataGetValue.getPeriod();
                mtrPointGetValue = showDataGetValue.getMtrPoints();
            }

            // Without a location, the four location texts stay null while the other fields may
            // still hold values.
            if (location != null) {
                openingHoursGetValue = location.opening_hours;
                titleGetValue = location.title;
                locationGetValue = location.location;
                contactNoGetValue = location.contact_no;
            }
        }

        if (showDataDirtyFlags != 0) {
            // Called with a null reward id whenever the LiveData or its value is null.
            LSRewardStampCardSummaryActivity.setQRCodeImage(this.qrCodeImage, memRewardIDGetValue);
            TextBindingAdapter.bindText(this.descriptionView, description);
            TextBindingAdapter.bindText(this.tncView, tncGetValue);
            ImageLoader.loadImageSimple(this.logoImage, imageUrl);
            TextBindingAdapter.bindText(this.rewardNameView, rewardNameGetValue);
            TextBindingAdapter.bindText(this.pointsView, mtrPointGetValue);
            TextBindingAdapter.bindText(this.periodView, periodGetValue);
            TextBindingAdapter.bindText(this.locationView, locationGetValue);
            TextBindingAdapter.bindText(this.openingHoursView, openingHoursGetValue);
            TextBindingAdapter.bindText(this.contactNoView, contactNoGetValue);
            // The title is set directly on the TextView, whereas the other texts go through
            // TextBindingAdapter.
            this.titleView.setText(titleGetValue);
        }

        if ((dirtyFlags & 4) != 0) {
            WindowInsetsFrameLayout.applyInsets(this.layout, this.appBar, null);
        }

    }
}
