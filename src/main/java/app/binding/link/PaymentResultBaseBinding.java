/*
 * Holds typed references to the views of the payment result screen, plus the bound
 * ZalveLorViewModel3, so screen code can reach each view without a lookup. A concrete subclass
 * maps the inflated layout into an array, casts each slot and passes it into the protected
 * constructor. That constructor copies each argument into the field of the same name and looks up
 * only cardViewSavePay by id on the root. The subclass also implements setViewModel, which fills
 * mViewModel and schedules a rebind; getViewModel only reads that field back.
 */
package app.binding.link;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel3;

public abstract class PaymentResultBaseBinding extends ViewDataBinding {
    /**
     * Not marked NonNull because it comes from findViewById on the root, which returns null when
     * the inflated layout has no view with that id.
     */
    public final android.view.View cardViewSavePay;
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final ShadowLayout bottomBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView numberView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final TextView footerTitleView;
    @NonNull
    public final TextView startStationView;
    @NonNull
    public final TextView ticketNumberView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView styleView;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView endStationView;
    @NonNull
    public final TextView dividerView;
    @NonNull
    public final TextView ticketIdView;
    @NonNull
    public final TextView errorRemarkView;
    /**
     * Assigned only by the subclass's setViewModel, which also fires the property-change
     * notification for it; it stays null until then.
     */
    @Bindable
    protected ZalveLorViewModel3 mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will register, which is one
     * for the payment result screen. The subclass casts array slots into these parameters in this
     * order, so pairing a slot with the wrong parameter stores the wrong view or fails the cast.
     */
    protected PaymentResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ShadowLayout bottomBar
        , ConstraintLayout contentLayout
        , TextView dateView
        , TextView numberView
        , ImageView iconView
        , TextView priceView
        , RelativeLayout rootLayout
        , ScrollView scrollView
        , LinearLayout detailsLayout
        , TextView statusView
        , Button confirmButton
        , Button retryButton
        , TextView footerTitleView
        , TextView startStationView
        , TextView ticketNumberView
        , TextView footerView
        , TextView styleView
        , TextView headerView
        , TextView subtitleView
        , TextView endStationView
        , TextView dividerView
        , TextView ticketIdView
        , TextView errorRemarkView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Looked up on the already inflated root instead of being passed in, with the id resolved
        // against the app's R class.
        this.cardViewSavePay = _root.findViewById(com.fenbetec.mtrmobile.R.id.cardViewSavePay);
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.contentLayout = contentLayout;
        this.dateView = dateView;
        this.numberView = numberView;
        this.iconView = iconView;
        this.priceView = priceView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.detailsLayout = detailsLayout;
        this.statusView = statusView;
        this.confirmButton = confirmButton;
        this.retryButton = retryButton;
        this.footerTitleView = footerTitleView;
        this.startStationView = startStationView;
        this.ticketNumberView = ticketNumberView;
        this.footerView = footerView;
        this.styleView = styleView;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        this.endStationView = endStationView;
        this.dividerView = dividerView;
        this.ticketIdView = ticketIdView;
        this.errorRemarkView = errorRemarkView;
    }
    /**
     * The implementation stores the model, sets its dirty bit, notifies variable id 205 and
     * requests a rebind. Null is accepted, and the next binding pass then falls back to default
     * values.
     */
    public abstract void setViewModel(@Nullable ZalveLorViewModel3 viewModel);

    /**
     * Returns whatever setViewModel last stored, possibly null; reading it does not trigger
     * binding.
     */
    public ZalveLorViewModel3 getViewModel() {
        return mViewModel;
    }
}
