package binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout activity_ls_copies1, the v3 copies page: an app bar (back area, left and right
 * icons, title), a banner image and the web view that shows the copy or the terms. The layout has
 * no expressions, so a pass only clears the dirty flag.
 */
public class LsCopiesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backLayout, 1);
        sViewsWithIds.put(R.id.leftIcon, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.rightIcon, 4);
        sViewsWithIds.put(R.id.bannerImage, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }

    /** The page's app bar views. */
    public static class AppBarViews {
        @NonNull
        public final View backLayout;
        @NonNull
        public final ImageView leftIcon;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final ImageView rightIcon;

        AppBarViews(View backLayout, ImageView leftIcon, TextView titleView, ImageView rightIcon) {
            this.backLayout = backLayout;
            this.leftIcon = leftIcon;
            this.titleView = titleView;
            this.rightIcon = rightIcon;
        }
    }

    @NonNull
    public final AppBarViews appBar;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final WebView webView;

    private long mDirtyFlags = -1L;

    public LsCopiesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LsCopiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = new AppBarViews((View) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (ImageView) bindings[4]);
        this.bannerImage = (ImageView) bindings[5];
        this.webView = (WebView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LsCopiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_ls_copies1, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LsCopiesBinding bind(@NonNull View view) {
        return new LsCopiesBinding(DataBindingUtil.getDefaultComponent(), view);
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
