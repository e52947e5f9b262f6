package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * The view references and variables of the layout that BackTitleBarBinding binds; BackTitleBarBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BackTitleBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView appBarTitle;

    @NonNull
    public final ImageView btnBack;

    protected BackTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , TextView appBarTitle
        , ImageView btnBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.appBarTitle = appBarTitle;
        this.btnBack = btnBack;
    }

}
