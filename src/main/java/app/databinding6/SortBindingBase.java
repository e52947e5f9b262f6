package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The view references and variables of the layout that SortHeaderBinding binds; SortHeaderBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class SortBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnSort;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final View line;

    protected SortBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnSort
        , ImageView image
        , TextView label
        , View line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSort = btnSort;
        this.image = image;
        this.label = label;
        this.line = line;
    }

}
