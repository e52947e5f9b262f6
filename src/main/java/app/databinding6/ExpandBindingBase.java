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
 * The view references and variables of the layout that ExpandableLineBinding binds; ExpandableLineBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ExpandBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final TextView tvLine;

    protected ExpandBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivExpand
        , TextView tvLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivExpand = ivExpand;
        this.tvLine = tvLine;
    }

}
