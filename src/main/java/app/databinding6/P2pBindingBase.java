package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that P2pRouteBinding binds; P2pRouteBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class P2pBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout lastTrainLl;

    @NonNull
    public final LinearLayout normalTipLl;

    @NonNull
    public final ErrorReloadOverlay p2pjpConnectionError;

    @NonNull
    public final LoadingOverlay p2pjpLoading;

    @NonNull
    public final NestedScrollView p2pjpRouteContent;

    @NonNull
    public final LinearLayout p2pjpRouteLrList;

    @NonNull
    public final LinearLayout remarkLl;

    @NonNull
    public final LinearLayout reportLayoutWrapper;

    @NonNull
    public final LinearLayout rlCellAds;

    @NonNull
    public final RelativeLayout scrollContent;

    @NonNull
    public final TextView tvRemark;

    protected P2pBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout lastTrainLl
        , LinearLayout normalTipLl
        , ErrorReloadOverlay p2pjpConnectionError
        , LoadingOverlay p2pjpLoading
        , NestedScrollView p2pjpRouteContent
        , LinearLayout p2pjpRouteLrList
        , LinearLayout remarkLl
        , LinearLayout reportLayoutWrapper
        , LinearLayout rlCellAds
        , RelativeLayout scrollContent
        , TextView tvRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lastTrainLl = lastTrainLl;
        this.normalTipLl = normalTipLl;
        this.p2pjpConnectionError = p2pjpConnectionError;
        this.p2pjpLoading = p2pjpLoading;
        this.p2pjpRouteContent = p2pjpRouteContent;
        this.p2pjpRouteLrList = p2pjpRouteLrList;
        this.remarkLl = remarkLl;
        this.reportLayoutWrapper = reportLayoutWrapper;
        this.rlCellAds = rlCellAds;
        this.scrollContent = scrollContent;
        this.tvRemark = tvRemark;
    }

}
