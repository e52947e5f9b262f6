/*
 * Connects the report_problem layout, a LinearLayout holding two TextViews, to the shared two-text
 * binding base class. Views are found once through mapBindings using the id-to-slot table, then
 * handed to the superclass. No variables or observed fields are bound, so a rebind only clears the
 * dirty flag. Instances come from the inflate overloads or from bind, which first checks the
 * view's layout tag.
 */
package com.fenbetec.mtrmobile.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fenbetec.mtrmobile.R;

public class ReportProblemBinding extends app.binding8.TwoTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are where mapBindings puts these two views; slot 0 holds the root, which
        // is why the constructor passes a size of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_Report_title, 1);
        sViewsWithIds.put(R.id.tv_Report_problem, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvReportProblem;
    @NonNull
    public final android.widget.TextView tvReportTitle;

    /**
     * Starts with every bit set, so a new binding reports pending work even before invalidateAll
     * narrows the flags to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ReportProblemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /** The pages that include the row read it as two texts, the title and the tappable report text. */
    private ReportProblemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The problem text view fills both the second text slot and the trailing View slot of the
        // superclass.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (View) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvReportProblem = (android.widget.TextView) bindings[2];
        this.tvReportTitle = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set under the lock before requestRebind, so the rebind it schedules sees
            // pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one synchronized block means a concurrent invalidateAll
            // either lands first and is consumed here, or lands after and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ReportProblemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReportProblemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ReportProblemBinding>inflate(inflater, com.fenbetec.mtrmobile.R.layout.report_problem, root, attachToRoot, bindingComponent);
    }
    public static ReportProblemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReportProblemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent and then going through bind applies the same tag check as
        // binding a view inflated elsewhere.
        return bind(inflater.inflate(com.fenbetec.mtrmobile.R.layout.report_problem, null, false), bindingComponent);
    }
    public static ReportProblemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReportProblemBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null tag or one from another layout fails equals and throws, instead of casting views
        // that may not match this layout.
        if (!"layout/report_problem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReportProblemBinding(bindingComponent, view);
    }

}
