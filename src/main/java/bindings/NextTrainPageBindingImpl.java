package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds next_train_page_map_view (root tag layout/next_train_page_map_view_0): the views are found by id; the layout has no
 * expressions, so the variables are only kept and a pass clears the dirty flag.
 */
public class NextTrainPageBindingImpl extends NextTrainPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nt_home_button, 1);
        sViewsWithIds.put(R.id.nt_search_icon, 2);
        sViewsWithIds.put(R.id.nt_search_input, 3);
        sViewsWithIds.put(R.id.nt_info_button, 4);
        sViewsWithIds.put(R.id.nt_hr_tab, 5);
        sViewsWithIds.put(R.id.nt_hr_tab_icon, 6);
        sViewsWithIds.put(R.id.nt_hr_tab_label, 7);
        sViewsWithIds.put(R.id.nt_lr_tab, 8);
        sViewsWithIds.put(R.id.nt_lr_tab_icon, 9);
        sViewsWithIds.put(R.id.nt_lr_tab_label, 10);
        sViewsWithIds.put(R.id.nt_system_map_tab, 11);
        sViewsWithIds.put(R.id.nt_system_map_tab_label, 12);
        sViewsWithIds.put(R.id.nt_station_list_tab, 13);
        sViewsWithIds.put(R.id.nt_station_list_tab_label, 14);
        sViewsWithIds.put(R.id.nt_system_map_container, 15);
        sViewsWithIds.put(R.id.nt_hr_system_map, 16);
        sViewsWithIds.put(R.id.nt_lr_system_map, 17);
        sViewsWithIds.put(R.id.flStationListView, 18);
        sViewsWithIds.put(R.id.nt_locate_button, 19);
        sViewsWithIds.put(R.id.nt_location_error_view, 20);
        sViewsWithIds.put(R.id.nt_location_error_hint, 21);
        sViewsWithIds.put(R.id.nt_station_content, 22);
        sViewsWithIds.put(R.id.nt_unavailable_notice, 23);
        sViewsWithIds.put(R.id.nt_notice_line1, 24);
        sViewsWithIds.put(R.id.nt_notice_line2, 25);
        sViewsWithIds.put(R.id.nt_notice_line3, 26);
        sViewsWithIds.put(R.id.nt_ad_container, 27);
        sViewsWithIds.put(R.id.nt_avatar_container, 28);
        sViewsWithIds.put(R.id.nt_hr_alert_text, 29);
        sViewsWithIds.put(R.id.nt_lr_alert_text, 30);
    }

    private long mDirtyFlags = -1L;

    public NextTrainPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private NextTrainPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.FrameLayout) bindings[15]
                , (com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView) bindings[16]
                , (com.fenbetec.mtrmobile.tripPlanner.controls.SystemMapWebView) bindings[17]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[23]
                , (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[24]
                , (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[25]
                , (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[26]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[28]
                , new HrAlertBar((android.widget.TextView) bindings[29])
                , new LrAlertBar((android.widget.TextView) bindings[30]));
        ((View) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
