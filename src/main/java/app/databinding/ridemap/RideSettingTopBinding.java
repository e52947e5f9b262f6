package app.databinding.ridemap;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * The ride tab's upper panel (included as settingTop): MTR and Light Rail tabs, the GPS button, the heading button and the summary banner pager with its dots.
 * Its views are found by id under the included view; it has no variables.
 */
public class RideSettingTopBinding extends ViewDataBinding {
    public final View button;
    public final View gpsButton;
    public final View rlSummaryOblaLioBanner;
    public final com.google.android.material.tabs.TabLayout summaryTabDots;
    public final View tabDotContainer;
    public final android.widget.TextView tabLr;
    public final android.widget.TextView tabMtr;
    public final utilV2.CustomAutoScrollViewPager vpSummaryOblaLioBanner;

    public RideSettingTopBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.button = find(root, R.id.button);
        this.gpsButton = find(root, R.id.gpsButton);
        this.rlSummaryOblaLioBanner = find(root, R.id.rlSummaryOblaLioBanner);
        this.summaryTabDots = (com.google.android.material.tabs.TabLayout) find(root, R.id.summaryTabDots);
        this.tabDotContainer = find(root, R.id.tabDotContainer);
        this.tabLr = (android.widget.TextView) find(root, R.id.tabLr);
        this.tabMtr = (android.widget.TextView) find(root, R.id.tabMtr);
        this.vpSummaryOblaLioBanner = (utilV2.CustomAutoScrollViewPager) find(root, R.id.vpSummaryOblaLioBanner);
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
