package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;

import app.nexttrain2.NextTrainLrCmsViewModel;

/**
 * Views of the Light Rail station page (layout next_train_lr_station_detail_page): the top bar
 * (home, station name, bookmark), the alert line, the platform/route tabs and their pager, the
 * last-update row with refresh, expand and debug buttons, and the ad slot. The view model is held
 * for the page; the layout binds nothing from it.
 */
public class NextTrainPageBinding extends ViewDataBinding {

    /** The alert line over the tabs (an included next_train_alert_msg). */
    public static class AlertLayout {
        @NonNull
        public final TextView alertMessage;

        AlertLayout(View layout) {
            this.alertMessage = layout.findViewById(R.id.alertMessage);
        }
    }

    @NonNull public final ImageView homeButton;
    @NonNull public final TextView stationName;
    @NonNull public final ImageView bookmarkButton;
    @NonNull public final AlertLayout alertLayout;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ImageView expandButton;
    @NonNull public final TextView lastUpdateText;
    @NonNull public final ImageView refreshButton;
    @NonNull public final TextView debugButton;
    @NonNull public final ViewPager viewPager;
    @NonNull public final LinearLayout adContainer;

    @Nullable
    protected NextTrainLrCmsViewModel mViewModel;

    public NextTrainPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        homeButton = root.findViewById(R.id.homeButton);
        stationName = root.findViewById(R.id.stationName);
        bookmarkButton = root.findViewById(R.id.iv_AddBookmark);
        alertLayout = new AlertLayout(root.findViewById(R.id.alertLayout));
        tabLayout = root.findViewById(R.id.tabLayout);
        expandButton = root.findViewById(R.id.expandButton);
        lastUpdateText = root.findViewById(R.id.lastUpdateText);
        refreshButton = root.findViewById(R.id.refreshButton);
        debugButton = root.findViewById(R.id.debugButton);
        viewPager = root.findViewById(R.id.viewPager);
        adContainer = root.findViewById(R.id.adContainer);
        setRootTag(root);
    }

    public void setViewModel(@Nullable NextTrainLrCmsViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public NextTrainLrCmsViewModel getViewModel() {
        return mViewModel;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof NextTrainLrCmsViewModel) {
            setViewModel((NextTrainLrCmsViewModel) variable);
            return true;
        }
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
