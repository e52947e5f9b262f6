/*
 * Maps a facility-type row layout with no includes and no observed fields into its base class and
 * holds a StationFacilitiesType variable. The dirty flags only mark whether a pass is due:
 * invalidateAll sets bit 2, and executeBindings clears the flags without writing to any view. The
 * stored facilities type is therefore never pushed into the row here.
 */
package app.facilities.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;

public class FacilityTypeItemBinding extends BaseFacilityTypeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // With no included layouts, mapBindings only resolves the root and the five id-tagged
        // views.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_Cat_Data, 1);
        sViewsWithIds.put(R.id.iv_Cat_Img, 2);
        sViewsWithIds.put(R.id.tv_Cat_Name, 3);
        sViewsWithIds.put(R.id.ll_Station_Line, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }

    public FacilityTypeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root LinearLayout, then 1 the data layout, 2 the icon, 3 the name, 4
        // the line layout and 5 the arrow. They are cast back in the base constructor's order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FacilityTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[2], (RelativeLayout) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 177 is accepted, and the value is cast to StationFacilitiesType, so an object of
        // another type under that id throws ClassCastException.
        if (177 != variableId) {
            return false;
        }
        setFacilitiesType((StationFacilitiesType) variable);
        return true;
    }

    public void setFacilitiesType(StationFacilitiesType facilitiesType) {
        this.mFacilitiesType = facilitiesType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
