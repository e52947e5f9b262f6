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
import app.common.view.ViewExtensionsKt;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that LorveLiaItemBinding binds; LorveLiaItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class LorveLiaBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout close;

    @NonNull
    public final LinearLayout llLorveLiaList;

    @NonNull
    public final TextView nameInfo;

    @NonNull
    public final TextView tvBFFHIP;

    @NonNull
    public final TextView tvBFFMIP;

    @NonNull
    public final TextView tvBFFVIP;

    @NonNull
    public final TextView tvBFSA;

    protected LorveLiaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout close
        , LinearLayout llLorveLiaList
        , TextView nameInfo
        , TextView tvBFFHIP
        , TextView tvBFFMIP
        , TextView tvBFFVIP
        , TextView tvBFSA) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.llLorveLiaList = llLorveLiaList;
        this.nameInfo = nameInfo;
        this.tvBFFHIP = tvBFFHIP;
        this.tvBFFMIP = tvBFFMIP;
        this.tvBFFVIP = tvBFFVIP;
        this.tvBFSA = tvBFSA;
    }

}
