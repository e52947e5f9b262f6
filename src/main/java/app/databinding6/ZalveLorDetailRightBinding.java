package app.databinding6;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.PTFSSRegistrationDetails;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.AlipayDetailViewHolder;
import adapters.ImageViewAdapter;
import adapters.TextViewAdapter;
import app.binding.checkbox.DrawableUtils;
import app.ticketpurchase.ZalveLorViewModel;
import java.util.Date;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketQrBinding binds; TicketQrBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ZalveLorDetailRightBinding extends ViewDataBinding {
    /** Found by id under the root (null where the layout has no such view). */
    public final android.view.View inactiveOverlay;
    public final android.view.View inactiveLabel;
    public final android.view.View qrCodeLayout;
    public final android.view.View qrCodeHint;
    public final android.widget.ImageView qrCodeImage;
    public final android.view.View ptfssLayout;
    public final android.view.View ptfssRefundScanner;
    public final android.view.View ptfssStatusLayout;
    public final android.widget.TextView ptfssStatusText;
    public final android.view.View ptfssNoticeBar;
    public final android.view.View busyToggle;
    public final android.view.View dialogToggle;
    public final android.view.View linkOctButton;

    @NonNull
    public final ShadowLayout bottomView;

    @NonNull
    public final ConstraintLayout clInternalQrCode;

    @NonNull
    public final View clInternalQrCodeLine;

    @NonNull
    public final ConstraintLayout clRemainRides;

    @NonNull
    public final View clRemainRidesLine;

    @NonNull
    public final TextView bottomRemarkTv;

    @NonNull
    public final ImageView boardUnderstandingImage;

    @NonNull
    public final ImageView bottomDetailImage;

    @NonNull
    public final LinearLayout llPtfssContainer;

    @NonNull
    public final LinearLayout llPtfssContent;

    @NonNull
    public final LinearLayout llPtfssDisableContent;

    @NonNull
    public final LinearLayout boardUnderstandingLayout;

    @NonNull
    public final LinearLayout llRemarkImage;

    @NonNull
    public final LinearLayout bottomDetailLayout;

    @NonNull
    public final LinearLayout llRuleImage2;

    @NonNull
    public final ImageView qrcode;

    @NonNull
    public final TextView remarks;

    @NonNull
    public final TextView rule;

    @NonNull
    public final TextView tvTicketId;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView tvSalesId;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final ConstraintLayout top2;

    @NonNull
    public final ConstraintLayout top3;

    @NonNull
    public final TextView tvPtfssDateTime;

    @NonNull
    public final TextView tvPtfssDisableRemark;

    @NonNull
    public final TextView tvPtfssOctopusNum;

    @NonNull
    public final TextView tvRemainRide;

    @NonNull
    public final TextView tvRemainRidesCount;

    @NonNull
    public final TextView tvRuleTip;

    @Nullable
    protected ZalveLorViewModel ticketViewModel;

    protected ZalveLorDetailRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout bottomView
        , ConstraintLayout clInternalQrCode
        , View clInternalQrCodeLine
        , ConstraintLayout clRemainRides
        , View clRemainRidesLine
        , TextView bottomRemarkTv
        , ImageView boardUnderstandingImage
        , ImageView bottomDetailImage
        , LinearLayout llPtfssContainer
        , LinearLayout llPtfssContent
        , LinearLayout llPtfssDisableContent
        , LinearLayout boardUnderstandingLayout
        , LinearLayout llRemarkImage
        , LinearLayout bottomDetailLayout
        , LinearLayout llRuleImage2
        , ImageView qrcode
        , TextView remarks
        , TextView rule
        , TextView tvTicketId
        , Button submitBtn
        , TextView textView2
        , TextView textView4
        , TextView tvSalesId
        , TextView textView6
        , TextView textView8
        , ConstraintLayout top2
        , ConstraintLayout top3
        , TextView tvPtfssDateTime
        , TextView tvPtfssDisableRemark
        , TextView tvPtfssOctopusNum
        , TextView tvRemainRide
        , TextView tvRemainRidesCount
        , TextView tvRuleTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inactiveOverlay = _root.findViewById(com.fenbetec.mtrmobile.R.id.inactiveOverlay);
        this.inactiveLabel = _root.findViewById(com.fenbetec.mtrmobile.R.id.inactiveLabel);
        this.qrCodeLayout = _root.findViewById(com.fenbetec.mtrmobile.R.id.qrCodeLayout);
        this.qrCodeHint = _root.findViewById(com.fenbetec.mtrmobile.R.id.qrCodeHint);
        this.qrCodeImage = (android.widget.ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.qrCodeImage);
        this.ptfssLayout = _root.findViewById(com.fenbetec.mtrmobile.R.id.ptfssLayout);
        this.ptfssRefundScanner = _root.findViewById(com.fenbetec.mtrmobile.R.id.ptfssRefundScanner);
        this.ptfssStatusLayout = _root.findViewById(com.fenbetec.mtrmobile.R.id.ptfssStatusLayout);
        this.ptfssStatusText = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.ptfssStatusText);
        this.ptfssNoticeBar = _root.findViewById(com.fenbetec.mtrmobile.R.id.ptfssNoticeBar);
        this.busyToggle = _root.findViewById(com.fenbetec.mtrmobile.R.id.busyToggle);
        this.dialogToggle = _root.findViewById(com.fenbetec.mtrmobile.R.id.dialogToggle);
        this.linkOctButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.linkOctButton);
        this.bottomView = bottomView;
        this.clInternalQrCode = clInternalQrCode;
        this.clInternalQrCodeLine = clInternalQrCodeLine;
        this.clRemainRides = clRemainRides;
        this.clRemainRidesLine = clRemainRidesLine;
        this.bottomRemarkTv = bottomRemarkTv;
        this.boardUnderstandingImage = boardUnderstandingImage;
        this.bottomDetailImage = bottomDetailImage;
        this.llPtfssContainer = llPtfssContainer;
        this.llPtfssContent = llPtfssContent;
        this.llPtfssDisableContent = llPtfssDisableContent;
        this.boardUnderstandingLayout = boardUnderstandingLayout;
        this.llRemarkImage = llRemarkImage;
        this.bottomDetailLayout = bottomDetailLayout;
        this.llRuleImage2 = llRuleImage2;
        this.qrcode = qrcode;
        this.remarks = remarks;
        this.rule = rule;
        this.tvTicketId = tvTicketId;
        this.submitBtn = submitBtn;
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.tvSalesId = tvSalesId;
        this.textView6 = textView6;
        this.textView8 = textView8;
        this.top2 = top2;
        this.top3 = top3;
        this.tvPtfssDateTime = tvPtfssDateTime;
        this.tvPtfssDisableRemark = tvPtfssDisableRemark;
        this.tvPtfssOctopusNum = tvPtfssOctopusNum;
        this.tvRemainRide = tvRemainRide;
        this.tvRemainRidesCount = tvRemainRidesCount;
        this.tvRuleTip = tvRuleTip;
    }

    public abstract void setTicketViewModel(@Nullable ZalveLorViewModel ticketViewModel);

    /** The same variable, set under the name the city-saver detail page uses. */
    public void setViewModel(@Nullable ZalveLorViewModel viewModel) {
        setTicketViewModel(viewModel);
    }

    @Nullable
    public ZalveLorViewModel getTicketViewModel() {
        return ticketViewModel;
    }

}
