package filterbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.google.android.material.tabs.TabLayout;
import filterviewmodel.GeneralFilterViewModel;

/**
 * Binds the layout activity_ls_general_filter: the header (title, close button), the tab bar of the filter groups, and the reset and done buttons.
 */
public class ActivityLsGeneralFilterBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerTitle, 1);
        sViewsWithIds.put(R.id.headerCloseButton, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.resetButton, 4);
        sViewsWithIds.put(R.id.doneButton, 5);
    }

    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final ImageView headerCloseButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final Button doneButton;

    /** The page header: its title and close button. */
    @NonNull
    public final Header header;

    /** Views of the page header. */
    public static class Header {
        @NonNull
        public final TextView title;
        @NonNull
        public final ImageView closeButton;

        Header(TextView title, ImageView closeButton) {
            this.title = title;
            this.closeButton = closeButton;
        }
    }

    @Nullable
    protected GeneralFilterViewModel mViewModel;

    public ActivityLsGeneralFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityLsGeneralFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerTitle = (TextView) bindings[1];
        this.headerCloseButton = (ImageView) bindings[2];
        this.tabLayout = (TabLayout) bindings[3];
        this.resetButton = (Button) bindings[4];
        this.doneButton = (Button) bindings[5];
        this.header = new Header(this.headerTitle, this.headerCloseButton);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable GeneralFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        buildTabs();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof GeneralFilterViewModel) {
            setViewModel((GeneralFilterViewModel) variable);
            return true;
        }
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

    /** One tab per filter group, named by the group, built as soon as the view model is set. */
    private void buildTabs() {
        GeneralFilterViewModel viewModel = mViewModel;
        if (viewModel == null || tabLayout.getTabCount() == viewModel.filterGroups.size()) {
            return;
        }
        tabLayout.removeAllTabs();
        for (com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel.GeneralFilterSubObj group : viewModel.filterGroups) {
            tabLayout.addTab(tabLayout.newTab().setText(group != null ? group.name : null), false);
        }
    }
}
