package dk;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binding for the top bar of the ride tab (layout v3_fragment_ride_menu_top): back/all-tools, share and
 * bookmark buttons, the title, and the status bar spacer.
 */
public class RideMenuTopBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarHeightV, 1);
        sViewsWithIds.put(R.id.topBarLayout, 2);
        sViewsWithIds.put(R.id.v3RideMenuBack, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.v3RideMenuShare, 5);
        sViewsWithIds.put(R.id.v3RideMenuBook, 6);
    }

    @NonNull
    public final View statusBarHeightV;
    @NonNull
    public final FrameLayout topBarLayout;
    @NonNull
    public final ImageView v3RideMenuBack;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView v3RideMenuShare;
    @NonNull
    public final ImageView v3RideMenuBook;

    private long mDirtyFlags = -1L;

    public RideMenuTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RideMenuTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.statusBarHeightV = (View) bindings[1];
        this.topBarLayout = (FrameLayout) bindings[2];
        this.v3RideMenuBack = (ImageView) bindings[3];
        this.title = (TextView) bindings[4];
        this.v3RideMenuShare = (ImageView) bindings[5];
        this.v3RideMenuBook = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RideMenuTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.v3_fragment_ride_menu_top, root, attachToRoot));
    }

    @NonNull
    public static RideMenuTopBinding bind(@NonNull View view) {
        return new RideMenuTopBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
