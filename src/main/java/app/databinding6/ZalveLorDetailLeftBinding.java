package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that SearchResultBinding2 binds; SearchResultBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ZalveLorDetailLeftBinding extends ViewDataBinding {

    @NonNull
    public final com.lihang.ShadowLayout view3;

    @NonNull
    public final android.widget.TextView view2;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView view1;

    @NonNull
    public final android.widget.Button view4;

    @Nullable
    protected app.ticketpurchase.ZalveLorViewModel viewModel;

    protected ZalveLorDetailLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lihang.ShadowLayout view3
        , android.widget.TextView view2
        , androidx.recyclerview.widget.RecyclerView view1
        , android.widget.Button view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view3 = view3;
        this.view2 = view2;
        this.view1 = view1;
        this.view4 = view4;
    }

    public abstract void setViewModel(@Nullable app.ticketpurchase.ZalveLorViewModel viewModel);

    @Nullable
    public app.ticketpurchase.ZalveLorViewModel getViewModel() {
        return viewModel;
    }

}
