package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
 * The view references and variables of the layout that TitleBinding3 binds; TitleBinding3 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class SectionTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleV;

    protected SectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleV = titleV;
    }

}
