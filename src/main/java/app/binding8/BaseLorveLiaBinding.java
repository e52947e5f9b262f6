package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout fragment_passengers_facilities that LorveLiaDetailBinding binds; LorveLiaDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseLorveLiaBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final ListView lvLorveLiaDetail;

    protected BaseLorveLiaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llAdsContainer
        , ListView lvLorveLiaDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAdsContainer = llAdsContainer;
        this.lvLorveLiaDetail = lvLorveLiaDetail;
    }

    @NonNull
    public static BaseLorveLiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseLorveLiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseLorveLiaBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_passengers_facilities, root, attachToRoot, component);
    }

    @NonNull
    public static BaseLorveLiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseLorveLiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseLorveLiaBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_passengers_facilities, null, false, component);
    }

    public static BaseLorveLiaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseLorveLiaBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseLorveLiaBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.fragment_passengers_facilities);
    }

}
