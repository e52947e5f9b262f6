/*
 * Base binding for a stamp history screen holding one LSAppBar view and three protected variables,
 * an adapter, a view model and a raw item list, none of which has a setter declared here.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampHistoryAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import java.util.List;

public abstract class RewardsStampHistoryBinding extends ViewDataBinding {

    public final LSAppBar appBar;
    protected LSRewardsStampHistoryAdapter adapter;

    protected LSRewardsStampHistoryModel viewModel;
    protected List items;

    protected RewardsStampHistoryBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final LSAppBar appBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
    }
}
