package profilebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds activity_ls_profile_terms_and_conditions (the class the binder mapper names for it): the
 * header (back button and title), the text content and the web view that shows a terms link. The
 * views are found by id; the page fills them itself, so a pass only clears the dirty flag.
 */
public class ProfileTermsAndConditionsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Header header;
    public final View textContainer;
    public final TextView contentText;
    public final WebView webView;

    private long mDirtyFlags = -1L;

    /** The page header: back button and title; its text is the title's. */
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

        public void setText(CharSequence text) {
            title.setText(text);
        }
    }

    public ProfileTermsAndConditionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ProfileTermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = new Header(root);
        this.textContainer = root.findViewById(R.id.textContainer);
        this.contentText = root.findViewById(R.id.contentText);
        this.webView = root.findViewById(R.id.webView);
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
