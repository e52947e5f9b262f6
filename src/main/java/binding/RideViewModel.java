package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the saved payment token page (v3_activity_saved_payment_token), under the name its page imports: the maximum description, the list container with the token list, and the empty view.
 */
public abstract class RideViewModel extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView maximumDesc;

    @NonNull
    public final android.widget.LinearLayout listContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tokenList;

    @NonNull
    public final android.widget.TextView emptyView;

    protected RideViewModel(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView maximumDesc,
            android.widget.LinearLayout listContainer,
            androidx.recyclerview.widget.RecyclerView tokenList,
            android.widget.TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.maximumDesc = maximumDesc;
        this.listContainer = listContainer;
        this.tokenList = tokenList;
        this.emptyView = emptyView;
    }

    @NonNull
    public static RideViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (RideViewModel) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_activity_saved_payment_token, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RideViewModel inflate(@NonNull LayoutInflater inflater) {
        return (RideViewModel) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_activity_saved_payment_token, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RideViewModel bind(@NonNull View view) {
        return (RideViewModel) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_activity_saved_payment_token);
    }
}
