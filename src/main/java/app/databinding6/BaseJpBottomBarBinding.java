package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that JpBottomBarBinding binds; JpBottomBarBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseJpBottomBarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBottomBarBFNewsIcon;

    @NonNull
    public final ImageView ivFLTrain;

    @NonNull
    public final ImageView ivGoogleMap;

    @NonNull
    public final ImageView ivSystemMap;

    @NonNull
    public final LinearLayout jpBottomBar;

    @NonNull
    public final LinearLayout bottomBarLayout;

    @NonNull
    public final RelativeLayout rlLorveLia;

    @NonNull
    public final RelativeLayout rlFLTrain;

    @NonNull
    public final RelativeLayout rlGoogleMap;

    @NonNull
    public final RelativeLayout rlSystemMap;

    @NonNull
    public final TextView tvBarrierFree;

    @NonNull
    public final TextView tvFLTrain;

    @NonNull
    public final TextView tvGoogleMap;

    @NonNull
    public final TextView tvSystemMap;

    protected BaseJpBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBottomBarBFNewsIcon
        , ImageView ivFLTrain
        , ImageView ivGoogleMap
        , ImageView ivSystemMap
        , LinearLayout jpBottomBar
        , LinearLayout bottomBarLayout
        , RelativeLayout rlLorveLia
        , RelativeLayout rlFLTrain
        , RelativeLayout rlGoogleMap
        , RelativeLayout rlSystemMap
        , TextView tvBarrierFree
        , TextView tvFLTrain
        , TextView tvGoogleMap
        , TextView tvSystemMap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBottomBarBFNewsIcon = ivBottomBarBFNewsIcon;
        this.ivFLTrain = ivFLTrain;
        this.ivGoogleMap = ivGoogleMap;
        this.ivSystemMap = ivSystemMap;
        this.jpBottomBar = jpBottomBar;
        this.bottomBarLayout = bottomBarLayout;
        this.rlLorveLia = rlLorveLia;
        this.rlFLTrain = rlFLTrain;
        this.rlGoogleMap = rlGoogleMap;
        this.rlSystemMap = rlSystemMap;
        this.tvBarrierFree = tvBarrierFree;
        this.tvFLTrain = tvFLTrain;
        this.tvGoogleMap = tvGoogleMap;
        this.tvSystemMap = tvSystemMap;
    }

}
