package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TabSearchBinding binds; TabSearchBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TabSearchBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView secondaryText;

    @NonNull
    public final android.widget.FrameLayout secondaryContainer;

    @NonNull
    public final android.widget.ImageView view4;

    @NonNull
    public final android.widget.LinearLayout view1;

    @NonNull
    public final android.widget.LinearLayout view3;

    @NonNull
    public final com.google.android.material.tabs.TabLayout view6;

    @NonNull
    public final android.widget.ImageView view5;

    @NonNull
    public final androidx.viewpager.widget.ViewPager view8;

    @Nullable
    protected app.minolix.StringStateViewModel viewModel;

    @Nullable
    protected app.transit.eta.TransitFilterPagerAdapter presenter;

    protected TabSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView secondaryText
        , android.widget.FrameLayout secondaryContainer
        , android.widget.ImageView view4
        , android.widget.LinearLayout view1
        , android.widget.LinearLayout view3
        , com.google.android.material.tabs.TabLayout view6
        , android.widget.ImageView view5
        , androidx.viewpager.widget.ViewPager view8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondaryText = secondaryText;
        this.secondaryContainer = secondaryContainer;
        this.view4 = view4;
        this.view1 = view1;
        this.view3 = view3;
        this.view6 = view6;
        this.view5 = view5;
        this.view8 = view8;
    }

    public abstract void setViewModel(@Nullable app.minolix.StringStateViewModel viewModel);

    @Nullable
    public app.minolix.StringStateViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setPresenter(@Nullable app.transit.eta.TransitFilterPagerAdapter presenter);

    @Nullable
    public app.transit.eta.TransitFilterPagerAdapter getPresenter() {
        return presenter;
    }

}
