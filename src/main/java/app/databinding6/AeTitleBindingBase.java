package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that AeTitleBinding binds; AeTitleBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AeTitleBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView tvAEAdultOctText;

    @NonNull
    public final android.widget.TextView tvAEAdultSRTText;

    @NonNull
    public final android.widget.TextView tvAEAdultTitle;

    @NonNull
    public final android.widget.TextView tvAENonAdultOctText;

    @NonNull
    public final android.widget.TextView tvAENonAdultSRTText;

    @NonNull
    public final android.widget.TextView tvAENonAdultTitle;

    protected AeTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView tvAEAdultOctText
        , android.widget.TextView tvAEAdultSRTText
        , android.widget.TextView tvAEAdultTitle
        , android.widget.TextView tvAENonAdultOctText
        , android.widget.TextView tvAENonAdultSRTText
        , android.widget.TextView tvAENonAdultTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvAEAdultOctText = tvAEAdultOctText;
        this.tvAEAdultSRTText = tvAEAdultSRTText;
        this.tvAEAdultTitle = tvAEAdultTitle;
        this.tvAENonAdultOctText = tvAENonAdultOctText;
        this.tvAENonAdultSRTText = tvAENonAdultSRTText;
        this.tvAENonAdultTitle = tvAENonAdultTitle;
    }

}
