package completedbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Binds the layout activity_ls_self_earn_completed: the header (title, back button), the description, the edit link and the footer confirm button.
 */
public class ActivityLsSelfEarnCompletedBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerTitleText, 1);
        sViewsWithIds.put(R.id.headerBackButton, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
        sViewsWithIds.put(R.id.editLink, 4);
        sViewsWithIds.put(R.id.confirmButton, 5);
    }

    @NonNull
    public final TextView headerTitleText;
    @NonNull
    public final ImageView headerBackButton;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView editLink;
    @NonNull
    public final LSFooterActionButton confirmButton;
    /** The page header: its title and back button. */
    @NonNull
    public final Header header;

    /** Views of the page header. */
    public static class Header {
        @NonNull
        public final TextView titleText;
        @NonNull
        public final ImageView backButton;

        Header(TextView titleText, ImageView backButton) {
            this.titleText = titleText;
            this.backButton = backButton;
        }
    }

    public ActivityLsSelfEarnCompletedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityLsSelfEarnCompletedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerTitleText = (TextView) bindings[1];
        this.headerBackButton = (ImageView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        this.editLink = (TextView) bindings[4];
        this.confirmButton = (LSFooterActionButton) bindings[5];
        this.header = new Header(this.headerTitleText, this.headerBackButton);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
