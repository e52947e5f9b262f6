package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2.PinView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that LsLocationBinding binds; LsLocationBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class LocationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final PinView imageView;

    @NonNull
    public final LinearLayout layout;

    protected LocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , PinView imageView
        , LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.layout = layout;
    }

}
