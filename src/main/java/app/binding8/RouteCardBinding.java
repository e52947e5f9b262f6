package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout v3_fragment_fare_octopus: the views come from their
 * binding_N tags; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class RouteCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView noticeText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout chipLayout;
    @NonNull
    public final android.widget.LinearLayout bodyLayout;
    @NonNull
    public final android.widget.LinearLayout detailLayout;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.LinearLayout buttonLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.titleText, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.subtitleText, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.dateText, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.noticeText, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.priceText, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.logoImage, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.headerLayout, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.chipLayout, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bodyLayout, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.detailLayout, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.actionLayout, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.buttonLayout, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.footerLayout, 13);
    }

    private long mDirtyFlags = -1L;

    public RouteCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RouteCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.dateText = (android.widget.TextView) bindings[3];
        this.noticeText = (android.widget.TextView) bindings[4];
        this.priceText = (android.widget.TextView) bindings[5];
        this.logoImage = (android.widget.ImageView) bindings[6];
        this.headerLayout = (android.widget.LinearLayout) bindings[7];
        this.chipLayout = (android.widget.LinearLayout) bindings[8];
        this.bodyLayout = (android.widget.LinearLayout) bindings[9];
        this.detailLayout = (android.widget.LinearLayout) bindings[10];
        this.actionLayout = (android.widget.LinearLayout) bindings[11];
        this.buttonLayout = (android.widget.LinearLayout) bindings[12];
        this.footerLayout = (android.widget.LinearLayout) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
