package app.binding10;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that ServicePointLinkBinding binds; ServicePointLinkBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseServicePointLinkBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton btnExplore;

    @NonNull
    public final android.widget.ImageView ivClickLinkByApp;

    @NonNull
    public final android.widget.ImageView ivClickLinkByServicePoint;

    @NonNull
    public final android.widget.LinearLayout llLinkByApp;

    @NonNull
    public final android.widget.LinearLayout llLinkByServicePoint;

    @NonNull
    public final android.widget.TextView subTitle;

    @NonNull
    public final android.widget.TextView tvSeeLocation;

    protected BaseServicePointLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton btnExplore
        , android.widget.ImageView ivClickLinkByApp
        , android.widget.ImageView ivClickLinkByServicePoint
        , android.widget.LinearLayout llLinkByApp
        , android.widget.LinearLayout llLinkByServicePoint
        , android.widget.TextView subTitle
        , android.widget.TextView tvSeeLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnExplore = btnExplore;
        this.ivClickLinkByApp = ivClickLinkByApp;
        this.ivClickLinkByServicePoint = ivClickLinkByServicePoint;
        this.llLinkByApp = llLinkByApp;
        this.llLinkByServicePoint = llLinkByServicePoint;
        this.subTitle = subTitle;
        this.tvSeeLocation = tvSeeLocation;
    }

}
