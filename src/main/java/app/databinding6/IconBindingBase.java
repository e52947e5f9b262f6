package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import adapters.TextBindingAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that IconTextBinding2 binds; IconTextBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class IconBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    protected String text;

    protected IconBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return text;
    }

}
