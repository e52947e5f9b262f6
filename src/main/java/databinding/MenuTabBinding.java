package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binding for one tab of the home screen's bottom menu (layout menu_tab): icon, title and unread
 * badge. It declares no variables; the menu screen switches the selected state and the badge.
 */
public class MenuTabBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabIcon, 1);
        sViewsWithIds.put(R.id.tabTitle, 2);
        sViewsWithIds.put(R.id.tabBadge, 3);
    }

    @NonNull
    public final ImageView tabIcon;
    @NonNull
    public final TextView tabTitle;
    @NonNull
    public final View tabBadge;

    private long mDirtyFlags = -1L;

    public MenuTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MenuTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabIcon = (ImageView) bindings[1];
        this.tabTitle = (TextView) bindings[2];
        this.tabBadge = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the whole tab (icon and title with it) selected, so selector drawables and colours follow.
     */
    public void setTabSelected(boolean selected) {
        getRoot().setSelected(selected);
        tabIcon.setSelected(selected);
        tabTitle.setSelected(selected);
    }

    public void setBadgeVisible(boolean visible) {
        tabBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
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
    public static MenuTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return bind(inflater.inflate(R.layout.menu_tab, root, attachToRoot));
    }

    @NonNull
    public static MenuTabBinding bind(@NonNull View view) {
        return new MenuTabBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
