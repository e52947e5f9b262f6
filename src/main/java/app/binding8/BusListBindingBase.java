package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout v3_next_bus_bus_dialog that BusListBinding binds; BusListBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BusListBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView citybusIv;

    @NonNull
    public final android.widget.TextView citybusTv;

    @NonNull
    public final android.widget.TextView citybusTvZh;

    @NonNull
    public final android.widget.ImageView greenMinibusIv;

    @NonNull
    public final android.widget.TextView greenMinibusTv;

    @NonNull
    public final android.widget.TextView greenMinibusTvZh;

    @NonNull
    public final android.widget.ImageView ivCloseButton;

    @NonNull
    public final android.widget.ImageView kowloonBusIv;

    @NonNull
    public final android.widget.TextView kowloonBusTv;

    @NonNull
    public final android.widget.TextView kowloonBusTvZh;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.LinearLayout llHeader;

    @NonNull
    public final android.widget.ImageView mtrBusIv;

    @NonNull
    public final android.widget.TextView mtrBusIvZh8;

    @NonNull
    public final android.widget.TextView mtrBusTvEn;

    @NonNull
    public final android.widget.TextView mtrBusTvZh;

    @NonNull
    public final android.widget.ImageView newLantaoBusIv;

    @NonNull
    public final android.widget.TextView newLantaoBusTvZh;

    @NonNull
    public final com.lihang.ShadowLayout rootLayout;

    @NonNull
    public final android.widget.LinearLayout svMain;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected BusListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView citybusIv
        , android.widget.TextView citybusTv
        , android.widget.TextView citybusTvZh
        , android.widget.ImageView greenMinibusIv
        , android.widget.TextView greenMinibusTv
        , android.widget.TextView greenMinibusTvZh
        , android.widget.ImageView ivCloseButton
        , android.widget.ImageView kowloonBusIv
        , android.widget.TextView kowloonBusTv
        , android.widget.TextView kowloonBusTvZh
        , android.widget.LinearLayout llContent
        , android.widget.LinearLayout llHeader
        , android.widget.ImageView mtrBusIv
        , android.widget.TextView mtrBusIvZh8
        , android.widget.TextView mtrBusTvEn
        , android.widget.TextView mtrBusTvZh
        , android.widget.ImageView newLantaoBusIv
        , android.widget.TextView newLantaoBusTvZh
        , com.lihang.ShadowLayout rootLayout
        , android.widget.LinearLayout svMain
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.citybusIv = citybusIv;
        this.citybusTv = citybusTv;
        this.citybusTvZh = citybusTvZh;
        this.greenMinibusIv = greenMinibusIv;
        this.greenMinibusTv = greenMinibusTv;
        this.greenMinibusTvZh = greenMinibusTvZh;
        this.ivCloseButton = ivCloseButton;
        this.kowloonBusIv = kowloonBusIv;
        this.kowloonBusTv = kowloonBusTv;
        this.kowloonBusTvZh = kowloonBusTvZh;
        this.llContent = llContent;
        this.llHeader = llHeader;
        this.mtrBusIv = mtrBusIv;
        this.mtrBusIvZh8 = mtrBusIvZh8;
        this.mtrBusTvEn = mtrBusTvEn;
        this.mtrBusTvZh = mtrBusTvZh;
        this.newLantaoBusIv = newLantaoBusIv;
        this.newLantaoBusTvZh = newLantaoBusTvZh;
        this.rootLayout = rootLayout;
        this.svMain = svMain;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static BusListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BusListBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_next_bus_bus_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static BusListBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BusListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BusListBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_next_bus_bus_dialog, null, false, component);
    }

    public static BusListBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BusListBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (BusListBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.v3_next_bus_bus_dialog);
    }

}
