package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that LinkupOctopusBindingImpl binds; LinkupOctopusBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class OctopusEditBinding extends ViewDataBinding {

    @NonNull
    public final LSFooterActionButton btnNext;

    @NonNull
    public final ImageView ivClickLinkByOctopusApp;

    @NonNull
    public final ImageView ivClickLinkByServicePoint;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final ImageView ivOctopusApp;

    @NonNull
    public final ImageView ivServicePoint;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ShadowLayout llFooter;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llLinkupOctopusFragment;

    @NonNull
    public final ShadowLayout rlOctopusApp;

    @NonNull
    public final ShadowLayout rlServicePoint;

    @NonNull
    public final TextView tvOctopusAppTitle;

    @NonNull
    public final TextView tvServicePointDesc;

    @NonNull
    public final TextView tvServicePointTitle;

    @NonNull
    public final TextView tvTitle;

    protected OctopusEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSFooterActionButton btnNext
        , ImageView ivClickLinkByOctopusApp
        , ImageView ivClickLinkByServicePoint
        , ImageView ivCloseButton
        , ImageView ivOctopusApp
        , ImageView ivServicePoint
        , LinearLayout llContent
        , ShadowLayout llFooter
        , LinearLayout llHeader
        , LinearLayout llLinkupOctopusFragment
        , ShadowLayout rlOctopusApp
        , ShadowLayout rlServicePoint
        , TextView tvOctopusAppTitle
        , TextView tvServicePointDesc
        , TextView tvServicePointTitle
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.ivClickLinkByOctopusApp = ivClickLinkByOctopusApp;
        this.ivClickLinkByServicePoint = ivClickLinkByServicePoint;
        this.ivCloseButton = ivCloseButton;
        this.ivOctopusApp = ivOctopusApp;
        this.ivServicePoint = ivServicePoint;
        this.llContent = llContent;
        this.llFooter = llFooter;
        this.llHeader = llHeader;
        this.llLinkupOctopusFragment = llLinkupOctopusFragment;
        this.rlOctopusApp = rlOctopusApp;
        this.rlServicePoint = rlServicePoint;
        this.tvOctopusAppTitle = tvOctopusAppTitle;
        this.tvServicePointDesc = tvServicePointDesc;
        this.tvServicePointTitle = tvServicePointTitle;
        this.tvTitle = tvTitle;
    }

}
