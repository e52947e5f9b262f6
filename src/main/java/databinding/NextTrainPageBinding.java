package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the light rail next train station page (next_train_lr_station_detail_page): the top bar (home, station name, bookmark, refresh, debug), the alert message, the platform/route tabs over their pager with the expand button, the last update time and the ad container.
 */
public abstract class NextTrainPageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView homeButton;

    @NonNull
    public final android.widget.TextView stationName;

    @NonNull
    public final android.widget.ImageView bookmarkButton;

    @NonNull
    public final android.widget.ImageView refreshButton;

    @NonNull
    public final android.widget.Button debugButton;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.ImageView expandButton;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @NonNull
    public final android.widget.TextView lastUpdateText;

    @NonNull
    public final android.widget.LinearLayout adContainer;

    @NonNull
    public final AlertLayout alertLayout;

    @Nullable
    protected app.nexttrain2.NextTrainLrCmsViewModel mViewModel;

    /** The views of the alertLayout part of the layout. */
    public static class AlertLayout {
        @NonNull
        public final android.widget.TextView alertMessage;

        public AlertLayout(android.widget.TextView alertMessage) {
            this.alertMessage = alertMessage;
        }
    }

    protected NextTrainPageBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView homeButton,
            android.widget.TextView stationName,
            android.widget.ImageView bookmarkButton,
            android.widget.ImageView refreshButton,
            android.widget.Button debugButton,
            com.google.android.material.tabs.TabLayout tabLayout,
            android.widget.ImageView expandButton,
            androidx.viewpager.widget.ViewPager viewPager,
            android.widget.TextView lastUpdateText,
            android.widget.LinearLayout adContainer,
            AlertLayout alertLayout) {
        super(bindingComponent, root, localFieldCount);
        this.homeButton = homeButton;
        this.stationName = stationName;
        this.bookmarkButton = bookmarkButton;
        this.refreshButton = refreshButton;
        this.debugButton = debugButton;
        this.tabLayout = tabLayout;
        this.expandButton = expandButton;
        this.viewPager = viewPager;
        this.lastUpdateText = lastUpdateText;
        this.adContainer = adContainer;
        this.alertLayout = alertLayout;
    }

    public abstract void setViewModel(@Nullable app.nexttrain2.NextTrainLrCmsViewModel viewModel);

    @Nullable
    public app.nexttrain2.NextTrainLrCmsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NextTrainPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (NextTrainPageBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.next_train_lr_station_detail_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NextTrainPageBinding inflate(@NonNull LayoutInflater inflater) {
        return (NextTrainPageBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.next_train_lr_station_detail_page, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NextTrainPageBinding bind(@NonNull View view) {
        return (NextTrainPageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.next_train_lr_station_detail_page);
    }
}
