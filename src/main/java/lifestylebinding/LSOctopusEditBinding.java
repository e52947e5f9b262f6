package lifestylebinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Binds view_ls_edit_profile_form_octopus_edit (the Octopus link/edit page: header with back button
 * and title, the "select a way" text, the two link options with their contents, the see-locations
 * button and the footer button). The views are found by id; the page fills them itself, so a pass
 * only clears the dirty flag.
 */
public class LSOctopusEditBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final Header header;
    public final TextView selectWayText;
    public final View appOption;
    public final View appContent;
    public final View servicePointOption;
    public final View servicePointContent;
    public final View seeLocationsButton;
    public final LSFooterActionButton footerButton;

    private long mDirtyFlags = -1L;

    /** The page's header: back button and title. */
    public static final class Header {
        public final View backButton;
        public final TextView title;

        Header(View root) {
            this.backButton = root.findViewById(R.id.backButton);
            this.title = root.findViewById(R.id.title);
        }

        public void setText(int resId) {
            title.setText(resId);
        }
    }

    public LSOctopusEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, null));
    }

    private LSOctopusEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = new Header(root);
        this.selectWayText = root.findViewById(R.id.selectWayText);
        this.appOption = root.findViewById(R.id.appOption);
        this.appContent = root.findViewById(R.id.appContent);
        this.servicePointOption = root.findViewById(R.id.servicePointOption);
        this.servicePointContent = root.findViewById(R.id.servicePointContent);
        this.seeLocationsButton = root.findViewById(R.id.seeLocationsButton);
        this.footerButton = root.findViewById(R.id.footerButton);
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
