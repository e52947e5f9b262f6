package app.binding.link;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that PaymentResultFooterBinding binds; PaymentResultFooterBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class LinkOctResultBinding extends ViewDataBinding {

    @NonNull
    public final com.lihang.ShadowLayout bottomBar;

    @NonNull
    public final android.widget.TextView confirmBtn;
    /** The same view, read under this name too. */
    public final android.widget.TextView closeButton;

    @NonNull
    public final android.widget.LinearLayout llFailContent;
    /** The same view, read under this name too. */
    public final android.widget.LinearLayout failView;

    @NonNull
    public final android.widget.LinearLayout llSuccessContent;
    /** The same view, read under this name too. */
    public final android.widget.LinearLayout successView;

    protected LinkOctResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lihang.ShadowLayout bottomBar
        , android.widget.TextView confirmBtn
        , android.widget.LinearLayout llFailContent
        , android.widget.LinearLayout llSuccessContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.confirmBtn = confirmBtn;
        this.closeButton = this.confirmBtn;
        this.llFailContent = llFailContent;
        this.failView = this.llFailContent;
        this.llSuccessContent = llSuccessContent;
        this.successView = this.llSuccessContent;
    }

}
