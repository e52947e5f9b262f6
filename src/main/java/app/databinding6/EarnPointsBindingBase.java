package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that EarnPointsBindingImpl binds; EarnPointsBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class EarnPointsBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout pointsLayout;

    @NonNull
    public final android.widget.TextView tvEarnPoints;

    protected EarnPointsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout pointsLayout
        , android.widget.TextView tvEarnPoints) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pointsLayout = pointsLayout;
        this.tvEarnPoints = tvEarnPoints;
    }

}
