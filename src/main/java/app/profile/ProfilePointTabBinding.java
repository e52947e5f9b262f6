/*
 * Abstract data-binding class for the profile point tab layout. It exposes the layout's
 * RecyclerView and two bindable variables: a PointTrxHistoryAdapter presenter and the list of
 * point transaction history entries. The static inflate methods build the binding from
 * fragment_ls_profile_point_tab. A concrete subclass implements both setters and applies the
 * values when bindings run.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;

import java.util.List;

import app.profile2.PointTrxHistoryAdapter;

public abstract class ProfilePointTabBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected PointTrxHistoryAdapter presenter;
    protected List<LSCRMProfilePointResponse.PointTrxHistory> points;

    protected ProfilePointTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(PointTrxHistoryAdapter presenter);

    public abstract void setPoints(List<LSCRMProfilePointResponse.PointTrxHistory> points);

    /**
     * Delegates with the default binding component registered through DataBindingUtil, which is
     * null unless the app has set one.
     */
    public static ProfilePointTabBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfilePointTabBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding that the data-binding mapper
        // associates with it; the view is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_profile_point_tab, root, attachToRoot, component);
    }
}
