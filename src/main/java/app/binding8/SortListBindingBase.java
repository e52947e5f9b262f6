package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import app.databinding.ActionBarBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_facilities_select that SortListBinding binds; SortListBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class SortListBindingBase extends ViewDataBinding {

    @NonNull
    public final ActionBarBinding actionBarBinding;

    @NonNull
    public final ImageView chooseSortImage;

    @NonNull
    public final RelativeLayout chooseSortRl;

    @NonNull
    public final RecyclerView rv;

    protected SortListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ActionBarBinding actionBarBinding
        , ImageView chooseSortImage
        , RelativeLayout chooseSortRl
        , RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarBinding = actionBarBinding;
        this.chooseSortImage = chooseSortImage;
        this.chooseSortRl = chooseSortRl;
        this.rv = rv;
    }

    @NonNull
    public static SortListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SortListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SortListBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_facilities_select, root, attachToRoot, component);
    }

    @NonNull
    public static SortListBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SortListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SortListBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_facilities_select, null, false, component);
    }

    public static SortListBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SortListBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (SortListBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_facilities_select);
    }

}
