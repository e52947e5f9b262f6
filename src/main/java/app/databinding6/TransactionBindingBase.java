package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import app.viewpager.ViewPagerUtils;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TransactionBindingImpl binds; TransactionBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TransactionBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final app.databinding6.TicketHeaderBinding headerBinding;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager viewPager;

    @Nullable
    protected app.ticketpurchase.TicketDetailViewModel mViewModel;

    @Nullable
    protected lists.FreeTicketPagerAdapter mAdapter;

    protected TransactionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , app.databinding6.TicketHeaderBinding headerBinding
        , com.google.android.material.tabs.TabLayout tabs
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerBinding = headerBinding;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable app.ticketpurchase.TicketDetailViewModel viewModel);

    @Nullable
    public app.ticketpurchase.TicketDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAdapter(@Nullable lists.FreeTicketPagerAdapter adapter);

    @Nullable
    public lists.FreeTicketPagerAdapter getAdapter() {
        return mAdapter;
    }

}
