package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.fenbetec.mtrmobile.R;
import app.databinding.ActionBarBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that ExitInfoBinding binds; ExitInfoBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ExitInfoBindingBase extends ViewDataBinding {

    @NonNull
    public final ActionBarBinding actionBar;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollView svMain;

    @NonNull
    public final WebView tvDesc;

    @NonNull
    public final TextView tvTitle;

    protected ExitInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarBinding actionBar
        , ImageView ivImage
        , LinearLayout rootLayout
        , ScrollView svMain
        , WebView tvDesc
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.ivImage = ivImage;
        this.rootLayout = rootLayout;
        this.svMain = svMain;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

}
