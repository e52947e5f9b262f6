package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that BrowserToolbarBinding binds; BrowserToolbarBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BrowserToolbarBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivForward;

    @NonNull
    public final android.widget.ImageView ivRefresh;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.widget.RelativeLayout rlBack;

    @NonNull
    public final android.widget.RelativeLayout rlForward;

    @NonNull
    public final android.widget.RelativeLayout rlRefresh;

    @NonNull
    public final android.widget.RelativeLayout rlShare;

    protected BrowserToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivForward
        , android.widget.ImageView ivRefresh
        , android.widget.ImageView ivShare
        , android.widget.RelativeLayout rlBack
        , android.widget.RelativeLayout rlForward
        , android.widget.RelativeLayout rlRefresh
        , android.widget.RelativeLayout rlShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivForward = ivForward;
        this.ivRefresh = ivRefresh;
        this.ivShare = ivShare;
        this.rlBack = rlBack;
        this.rlForward = rlForward;
        this.rlRefresh = rlRefresh;
        this.rlShare = rlShare;
    }

}
