package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import binding.TextBindingAdapter;
import app.format.DateFormatter;
import app.common.time.ViewBindings;
import app.profile.viewmodel.InboxMessageViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.tools.AppUtils;
import java.util.Date;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that InboxMessageBinding3 binds; InboxMessageBinding3 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class InboxMessageDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LinearLayout cellAdsContainer;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final LinearLayout actionButtonContainer;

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

    protected InboxMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , LSAppBar appBar
        , LinearLayout cellAdsContainer
        , LinearLayout content
        , ImageView messageImage
        , LinearLayout llAdsContainer
        , LinearLayout actionButtonContainer
        , ScrollView scrollView
        , TextView dateText
        , TextView titleText
        , TextView contentTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.appBar = appBar;
        this.cellAdsContainer = cellAdsContainer;
        this.content = content;
        this.messageImage = messageImage;
        this.llAdsContainer = llAdsContainer;
        this.actionButtonContainer = actionButtonContainer;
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

}
