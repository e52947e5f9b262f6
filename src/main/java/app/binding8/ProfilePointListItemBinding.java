/*
 * Fills one list row from a PointTrxHistory object. titleText, dateText and amountText take its
 * lastUpdateDate, subtitle and title, and typeText takes pointsText. The icon, balance text and
 * typeText's styling come from static PointTrxAdapter helpers that receive the whole object. The
 * object is a plain variable, not observable, so the row refreshes only when setPointTrxHistory or
 * invalidateAll marks it dirty, and onFieldChange never reports a change. Rebinding a row to
 * another item means calling setPointTrxHistory again; the next pass then rewrites all seven views
 * together.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class ProfilePointListItemBinding extends app.binding8.ProfilePointItemBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three plain views go into slots 7 to 9 by id. The root and six bound views take slots 0
        // to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 7);
        sViewsWithIds.put(R.id.linearLayout9, 8);
        sViewsWithIds.put(R.id.v_underLine, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ProfilePointListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, six bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfilePointListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means nothing is observed: the row's data is a plain object with no LiveData to
        // register.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // Clears the marker tags on the root and the six bound views found through them.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.balanceText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it lies inside the 0x3 mask that
                // executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 201 is accepted, and its value must be a PointTrxHistory or a
        // ClassCastException is thrown. Any other id returns false.
        if (201 == variableId) {
            setPointTrxHistory((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse.PointTrxHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPointTrxHistory(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse.PointTrxHistory pointTrxHistory) {
        // Marks bit 0x1 and schedules a rebind. No observer is registered, so later changes inside
        // the same object are not picked up until this is called again.
        this.pointTrxHistory = pointTrxHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The dirty bits are taken and cleared under the lock so that a setter call during the
        // pass schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse.PointTrxHistory pointTrxHistory = this.pointTrxHistory;
        java.lang.String pointTrxHistoryPointsText = null;
        java.lang.String pointTrxHistoryTitle = null;
        java.lang.String pointTrxHistorySubtitle = null;
        java.lang.String pointTrxHistoryLastUpdateDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // subtitle and title are read as fields, while lastUpdateDate and pointsText come
                // from getters. A null item leaves all four strings null, and the three helpers
                // still receive the null object.
                if (pointTrxHistory != null) {
                    // read pointTrxHistory.subtitle
                    pointTrxHistorySubtitle = pointTrxHistory.subtitle;
                    // read pointTrxHistory.title
                    pointTrxHistoryTitle = pointTrxHistory.title;
                    // read pointTrxHistory.lastUpdateDate
                    pointTrxHistoryLastUpdateDate = pointTrxHistory.getLastUpdateDate();
                    // read pointTrxHistory.pointsText
                    pointTrxHistoryPointsText = pointTrxHistory.getPointsText();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is rewritten on any dirty bit. typeText first gets pointsText and then
            // styleStatusText for the same item, in that order.
            app.profile.list.PointTrxAdapter.setStatusIcon(this.iconImage, pointTrxHistory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pointTrxHistoryLastUpdateDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, pointTrxHistorySubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, pointTrxHistoryTitle);
            app.profile.list.PointTrxAdapter.setStatusLabel(this.balanceText, pointTrxHistory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, pointTrxHistoryPointsText);
            app.profile.list.PointTrxAdapter.styleStatusText(this.typeText, pointTrxHistory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pointTrxHistory
        flag 1 (0x2L): null
    flag mapping end*/
}
