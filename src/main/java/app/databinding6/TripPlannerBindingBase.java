package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TripPlannerBindingImpl binds; TripPlannerBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TripPlannerBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout bottomView;

    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final android.view.View cubeV;

    @NonNull
    public final android.widget.LinearLayout llAdsContainer;

    @NonNull
    public final android.widget.LinearLayout llSuggestion;

    @NonNull
    public final android.widget.LinearLayout tabBarContainer;

    @NonNull
    public final com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay p2pjpConnectionError;

    @NonNull
    public final com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay p2pjpFareProgress;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final app.databinding6.ImageButtonBarBinding actionBarBinding;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final android.widget.TextView sgDes;

    @NonNull
    public final android.widget.TextView sgTitle;

    @NonNull
    public final com.lihang.ShadowLayout slideContainer;

    @NonNull
    public final app.databinding6.MultiSectionBinding fareTabBinding;

    protected TripPlannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomView
        , android.widget.FrameLayout container
        , android.view.View cubeV
        , android.widget.LinearLayout llAdsContainer
        , android.widget.LinearLayout llSuggestion
        , android.widget.LinearLayout tabBarContainer
        , com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay p2pjpConnectionError
        , com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay p2pjpFareProgress
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , app.databinding6.ImageButtonBarBinding actionBarBinding
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView sgDes
        , android.widget.TextView sgTitle
        , com.lihang.ShadowLayout slideContainer
        , app.databinding6.MultiSectionBinding fareTabBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.container = container;
        this.cubeV = cubeV;
        this.llAdsContainer = llAdsContainer;
        this.llSuggestion = llSuggestion;
        this.tabBarContainer = tabBarContainer;
        this.p2pjpConnectionError = p2pjpConnectionError;
        this.p2pjpFareProgress = p2pjpFareProgress;
        this.recyclerView = recyclerView;
        this.actionBarBinding = actionBarBinding;
        this.rootLayout = rootLayout;
        this.sgDes = sgDes;
        this.sgTitle = sgTitle;
        this.slideContainer = slideContainer;
        this.fareTabBinding = fareTabBinding;
    }

}
