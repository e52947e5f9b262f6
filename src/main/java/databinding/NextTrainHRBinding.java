package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;

/**
 * Views of the heavy-rail station page (layout next_train_hr_station_detail_page): the top bar
 * (home, station name, passenger-load legend, bookmark), the static message line, one tab per
 * line with its pager, the last-update row with refresh and debug buttons, and the ad slot. The
 * view model is held for the page; the layout binds nothing from it.
 */
public class NextTrainHRBinding extends ViewDataBinding {

    /** The static message line over the tabs. */
    public static class StaticMessageLayout {
        @NonNull
        public final TextView staticMessageText;

        StaticMessageLayout(View layout) {
            this.staticMessageText = layout.findViewById(R.id.staticMessageText);
        }
    }

    @NonNull public final ImageView homeButton;
    @NonNull public final TextView stationNameText;
    @NonNull public final ImageView paxLoadLegendButton;
    @NonNull public final ImageView bookmarkButton;
    @NonNull public final StaticMessageLayout staticMessageLayout;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView lastUpdateText;
    @NonNull public final ImageView refreshButton;
    @NonNull public final TextView debugButton;
    @NonNull public final ViewPager viewPager;
    @NonNull public final LinearLayout adContainer;

    @Nullable
    protected ViewModel mViewModel;

    public NextTrainHRBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        homeButton = root.findViewById(R.id.homeButton);
        stationNameText = root.findViewById(R.id.stationNameText);
        paxLoadLegendButton = root.findViewById(R.id.paxLoadLegendButton);
        bookmarkButton = root.findViewById(R.id.iv_AddBookmark);
        staticMessageLayout = new StaticMessageLayout(root.findViewById(R.id.staticMessageLayout));
        tabLayout = root.findViewById(R.id.tabLayout);
        lastUpdateText = root.findViewById(R.id.lastUpdateText);
        refreshButton = root.findViewById(R.id.refreshButton);
        debugButton = root.findViewById(R.id.debugButton);
        viewPager = root.findViewById(R.id.viewPager);
        adContainer = root.findViewById(R.id.adContainer);
        setRootTag(root);
    }

    public void setViewModel(@Nullable ViewModel viewModel) {
        mViewModel = viewModel;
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
        if (variable instanceof ViewModel) {
            setViewModel((ViewModel) variable);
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
