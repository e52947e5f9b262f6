package app.databinding6;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout p2pjp_activity_first_last_train_hr_page1: the heavy rail first/last train sheet: header, origin and destination service hours and the remark.
 */
public class P2pjpActivityFirstLastTrainHrPage1Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.origin_header_text, 2);
        sViewsWithIds.put(R.id.origin_label_text, 3);
        sViewsWithIds.put(R.id.origin_service_hours_text, 4);
        sViewsWithIds.put(R.id.destination_header_text, 5);
        sViewsWithIds.put(R.id.destination_label_text, 6);
        sViewsWithIds.put(R.id.destination_service_hours_text, 7);
        sViewsWithIds.put(R.id.remark_text, 8);
        sViewsWithIds.put(R.id.header, 9);
    }

    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView originHeaderText;
    @NonNull
    public final android.widget.TextView originLabelText;
    @NonNull
    public final android.widget.TextView originServiceHoursText;
    @NonNull
    public final android.widget.TextView destinationHeaderText;
    @NonNull
    public final android.widget.TextView destinationLabelText;
    @NonNull
    public final android.widget.TextView destinationServiceHoursText;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final app.databinding6.SheetHeaderBinding header;

    private long mDirtyFlags = -1L;

    public P2pjpActivityFirstLastTrainHrPage1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private P2pjpActivityFirstLastTrainHrPage1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.originHeaderText = (android.widget.TextView) bindings[2];
        this.originLabelText = (android.widget.TextView) bindings[3];
        this.originServiceHoursText = (android.widget.TextView) bindings[4];
        this.destinationHeaderText = (android.widget.TextView) bindings[5];
        this.destinationLabelText = (android.widget.TextView) bindings[6];
        this.destinationServiceHoursText = (android.widget.TextView) bindings[7];
        this.remarkText = (android.widget.TextView) bindings[8];
        this.header = new app.databinding6.SheetHeaderBinding(bindingComponent, (View) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static P2pjpActivityFirstLastTrainHrPage1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static P2pjpActivityFirstLastTrainHrPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.p2pjp_activity_first_last_train_hr_page1, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static P2pjpActivityFirstLastTrainHrPage1Binding bind(@NonNull View view) {
        return new P2pjpActivityFirstLastTrainHrPage1Binding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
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
        ViewDataBinding.executeBindingsOn(header);
    }
}
