package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that HotlineInfoBinding binds; HotlineInfoBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CarparkServiceBinding extends ViewDataBinding {

    @NonNull
    public final app.databinding6.LabelledRowBinding popHeader;

    @NonNull
    public final android.widget.LinearLayout view4;

    @NonNull
    public final android.widget.TextView view3;

    @NonNull
    public final android.widget.TextView view2;

    protected CarparkServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding6.LabelledRowBinding popHeader
        , android.widget.LinearLayout view4
        , android.widget.TextView view3
        , android.widget.TextView view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popHeader = popHeader;
        this.view4 = view4;
        this.view3 = view3;
        this.view2 = view2;
    }

}
