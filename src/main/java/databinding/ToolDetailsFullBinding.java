package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the point-earning offer detail binding (OfferDetailBinding): header, image, title, two description
 * texts, details, bookmark/share/footer buttons; variable viewModel.
 */
public abstract class ToolDetailsFullBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView headerView;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2 bookmarkButton;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerActionButton;

    @NonNull
    public final android.widget.TextView detailsView;

    @NonNull
    public final android.widget.LinearLayout footer;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2 shareBtn;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView tvDescription1;

    @NonNull
    public final android.widget.TextView tvDescription2;

    @Nullable
    protected app.lifestyle.viewmodel2.PointEarningOfferViewModel viewModel;

    protected ToolDetailsFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView headerView,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSBookmarkButton2 bookmarkButton,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerActionButton,
            android.widget.TextView detailsView,
            android.widget.LinearLayout footer,
            android.widget.ImageView imageView,
            android.widget.LinearLayout contentLayout,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSShareButton2 shareBtn,
            android.widget.TextView titleView,
            android.widget.TextView tvDescription1,
            android.widget.TextView tvDescription2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.appBar = appBar;
        this.bookmarkButton = bookmarkButton;
        this.footerActionButton = footerActionButton;
        this.detailsView = detailsView;
        this.footer = footer;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.shareBtn = shareBtn;
        this.titleView = titleView;
        this.tvDescription1 = tvDescription1;
        this.tvDescription2 = tvDescription2;
    }

    public abstract void setViewModel(@Nullable app.lifestyle.viewmodel2.PointEarningOfferViewModel viewModel);

    @Nullable
    public app.lifestyle.viewmodel2.PointEarningOfferViewModel getViewModel() {
        return viewModel;
    }
}
