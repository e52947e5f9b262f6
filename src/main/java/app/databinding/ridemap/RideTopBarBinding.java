package app.databinding.ridemap;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * The ride tab's top bar (included as v3FragmentRideTop): status-bar spacer, title, and the back, bookmark and share buttons.
 * Its views are found by id under the included view; it has no variables.
 */
public class RideTopBarBinding extends ViewDataBinding {
    public final View statusBarHeightV;
    public final android.widget.TextView title;
    public final View topBarLayout;
    public final android.widget.ImageView v3RideMenuBack;
    public final View v3RideMenuBook;
    public final View v3RideMenuShare;

    public RideTopBarBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.statusBarHeightV = find(root, R.id.statusBarHeightV);
        this.title = (android.widget.TextView) find(root, R.id.title);
        this.topBarLayout = find(root, R.id.topBarLayout);
        this.v3RideMenuBack = (android.widget.ImageView) find(root, R.id.v3RideMenuBack);
        this.v3RideMenuBook = find(root, R.id.v3RideMenuBook);
        this.v3RideMenuShare = find(root, R.id.v3RideMenuShare);
    }

    private static View find(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
    }
}
