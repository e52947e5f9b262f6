/*
 * Holds the rows of a settings screen (general settings, terms of use, ll_PICS, problem reporting,
 * and a city-saver section with its own row) under a linear-layout root, without binding data.
 * mapBindings fills a seven-slot array using the id table for slots 1 to 6, and the private
 * constructor passes them to the parent in its parameter order. dirtyFlags, guarded by the
 * object's lock, tracks whether a pass is due: invalidateAll sets it and executeBindings clears
 * it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class SettingsBinding extends ShadowPanelBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Slot numbers must stay within the seven slots requested from mapBindings; slot 0 is taken by
     * the root.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_GeneralSettings, 1);
        viewsWithIds.put(R.id.ll_terms_of_use, 2);
        viewsWithIds.put(R.id.ll_PICS, 3);
        viewsWithIds.put(R.id.ll_app_report_problem, 4);
        viewsWithIds.put(R.id.city_saver_section, 5);
        viewsWithIds.put(R.id.ll_app_city_saver_problem, 6);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public SettingsBinding(
            DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 7, includes,
                                viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    private SettingsBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1], mapped from ll_GeneralSettings, is cast to TextView while the other rows
        // are LinearLayouts, so the layout must keep that view type there or the cast fails.
        super(bindingComponent, root, 0
                , (ShadowLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            int index, Object dataBinding, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
