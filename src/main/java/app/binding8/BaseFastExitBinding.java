package app.binding8;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import binding.TextBindingAdapter;
import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.fastexit.FastExitViewModel;
import app.databinding.ActionBarBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout bs_select_exit_activity1 that FastExitBinding binds; FastExitBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseFastExitBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarBinding binding;

    @NonNull
    public final android.widget.LinearLayout barView;

    @NonNull
    public final android.widget.ImageView chooseSortImage;

    @NonNull
    public final android.widget.RelativeLayout chooseSortRl;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView exitList;

    @NonNull
    public final android.widget.RelativeLayout listEmpty;

    @NonNull
    public final android.widget.LinearLayout llAdsContainer;

    @NonNull
    public final com.fenbetec.mtrmobile.v3.common.widget.SearchBox searchBox;

    @NonNull
    public final android.widget.LinearLayout sortLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultList;

    @NonNull
    public final android.widget.TextView stationNameView;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final com.google.android.material.tabs.TabItem tabs1;

    @NonNull
    public final com.google.android.material.tabs.TabItem tabs2;

    @NonNull
    public final android.widget.TextView tvNoItems;

    /** The same views under the names the fast-exit screen reads them by. */
    @NonNull
    public final ActionBarBinding toolbar;
    @NonNull
    public final android.widget.LinearLayout adContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultsList;
    @NonNull
    public final android.widget.RelativeLayout sortButton;
    @NonNull
    public final android.widget.RelativeLayout emptyState;

    @Nullable
    protected FastExitViewModel mFastExitViewModel;

    protected BaseFastExitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarBinding binding
        , android.widget.LinearLayout barView
        , android.widget.ImageView chooseSortImage
        , android.widget.RelativeLayout chooseSortRl
        , androidx.recyclerview.widget.RecyclerView exitList
        , android.widget.RelativeLayout listEmpty
        , android.widget.LinearLayout llAdsContainer
        , com.fenbetec.mtrmobile.v3.common.widget.SearchBox searchBox
        , android.widget.LinearLayout sortLayout
        , androidx.recyclerview.widget.RecyclerView searchResultList
        , android.widget.TextView stationNameView
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.google.android.material.tabs.TabItem tabs1
        , com.google.android.material.tabs.TabItem tabs2
        , android.widget.TextView tvNoItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.binding = binding;
        this.barView = barView;
        this.chooseSortImage = chooseSortImage;
        this.chooseSortRl = chooseSortRl;
        this.exitList = exitList;
        this.listEmpty = listEmpty;
        this.llAdsContainer = llAdsContainer;
        this.searchBox = searchBox;
        this.sortLayout = sortLayout;
        this.searchResultList = searchResultList;
        this.stationNameView = stationNameView;
        this.tabLayout = tabLayout;
        this.tabs1 = tabs1;
        this.tabs2 = tabs2;
        this.tvNoItems = tvNoItems;
        this.toolbar = binding;
        this.adContainer = llAdsContainer;
        this.searchResultsList = searchResultList;
        this.sortButton = chooseSortRl;
        this.emptyState = listEmpty;
    }

    public abstract void setFastExitViewModel(@Nullable FastExitViewModel fastExitViewModel);

    /** The same variable, set under the name the fast-exit screen uses. */
    public void setViewModel(@Nullable FastExitViewModel viewModel) {
        setFastExitViewModel(viewModel);
    }

    @Nullable
    public FastExitViewModel getFastExitViewModel() {
        return mFastExitViewModel;
    }

    @NonNull
    public static BaseFastExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseFastExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseFastExitBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.bs_select_exit_activity1, root, attachToRoot, component);
    }

    @NonNull
    public static BaseFastExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseFastExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseFastExitBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.bs_select_exit_activity1, null, false, component);
    }

    public static BaseFastExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseFastExitBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseFastExitBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.bs_select_exit_activity1);
    }

}
