package app.binding8;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.TextBindingAdapter;
import app.binding.checkbox.DateFormatUtils;
import app.viewmodel4.InboxMessageViewModel;
import barcode.ViewBindings;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import java.util.Date;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_ls_profile_inbox_detail that InboxMessageDetailBinding binds; InboxMessageDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class InboxMessageDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LinearLayout cellAdsContainer;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentTitleText;

    @Nullable
    protected InboxMessageViewModel mViewModel;

    protected InboxMessageDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , LSAppBar appBar
        , LinearLayout cellAdsContainer
        , LinearLayout content
        , ImageView imageView
        , LinearLayout llAdsContainer
        , LinearLayout buttonContainer
        , ScrollView scrollView
        , TextView dateText
        , TextView titleText
        , TextView contentTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.appBar = appBar;
        this.cellAdsContainer = cellAdsContainer;
        this.content = content;
        this.imageView = imageView;
        this.llAdsContainer = llAdsContainer;
        this.buttonContainer = buttonContainer;
        this.scrollView = scrollView;
        this.dateText = dateText;
        this.titleText = titleText;
        this.contentTitleText = contentTitleText;
    }

    public abstract void setViewModel(@Nullable InboxMessageViewModel viewModel);

    @Nullable
    public InboxMessageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InboxMessageDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InboxMessageDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InboxMessageDetailBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_inbox_detail, root, attachToRoot, component);
    }

    @NonNull
    public static InboxMessageDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InboxMessageDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InboxMessageDetailBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_inbox_detail, null, false, component);
    }

    public static InboxMessageDetailBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InboxMessageDetailBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (InboxMessageDetailBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_inbox_detail);
    }

}
