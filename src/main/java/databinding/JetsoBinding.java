package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import app.lifestyle.viewmodel2.JetsoViewModel;
import app.search.binding.HotOfferRecyclerAdapter;

/**
 * Binding for view_ls_jetso_list: the Jetso list (error overlay and offer list) with its view model
 * and banner adapter. ErrorListBinding is its implementation.
 */
public abstract class JetsoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView jetsoList;
    protected HotOfferRecyclerAdapter jetso;
    protected JetsoViewModel viewModel;

    protected JetsoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, RecyclerView jetsoList) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.jetsoList = jetsoList;
    }

    public abstract void setJetso(@Nullable HotOfferRecyclerAdapter jetso);

    public abstract void setViewModel(@Nullable JetsoViewModel viewModel);

    @NonNull
    public static JetsoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (JetsoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ls_jetso_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
