package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketPurchaseBinding binds; TicketPurchaseBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketPurchaseBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstClassAdultWrapper;

    @NonNull
    public final TextView firstClassAultTitleV;

    @NonNull
    public final TextView firstClassConcessionTitleV;

    @NonNull
    public final LinearLayout firstClassConcessionaryWrapper;

    @NonNull
    public final View firstClassLineV;

    @NonNull
    public final ImageView ivBtnMinusAdult;

    @NonNull
    public final ImageView ivBtnMinusAdultFirstClass;

    @NonNull
    public final ImageView ivBtnMinusConcessionary;

    @NonNull
    public final ImageView ivBtnMinusFirstClassConcessionary;

    @NonNull
    public final ImageView ivBtnPlusAdult;

    @NonNull
    public final ImageView ivBtnPlusAdultFirstClass;

    @NonNull
    public final ImageView ivBtnPlusConcessionary;

    @NonNull
    public final ImageView ivBtnPlusFirstClassConcessionary;

    @NonNull
    public final ImageView ivFromPoint;

    @NonNull
    public final ImageView ivToPoint;

    @NonNull
    public final TicketPurchaseTabBinding journeyPathBinding;

    @NonNull
    public final LSCollapsibleSection llAbout;

    @NonNull
    public final ShadowLayout rootLayout;

    @NonNull
    public final ImageView resetBtn;

    @NonNull
    public final FrameLayout rlFromBox;

    @NonNull
    public final FrameLayout rlToBox;

    @NonNull
    public final ShadowLayout scrollShadowV;

    @NonNull
    public final View slidePageDivider;

    @NonNull
    public final View standardClassDivider;

    @NonNull
    public final NestedScrollView sv;

    @NonNull
    public final FrameLayout svContainer;

    @NonNull
    public final LSCollapsibleSection tncCollapsibleSelection;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvAdultPrice;

    @NonNull
    public final TextView tvAdultPriceFirstClass;

    @NonNull
    public final TextView tvConcessionaryPrice;

    @NonNull
    public final TextView tvFirstClass;

    @NonNull
    public final TextView tvFirstClassConcessionaryPrice;

    @NonNull
    public final TextView adultFirstClassQuantity;

    @NonNull
    public final TextView tvFromLabel;

    @NonNull
    public final TextView tvFromText;

    @NonNull
    public final TextView adultQuantity;

    @NonNull
    public final TextView concessionaryQuantity;

    @NonNull
    public final TextView concessionaryFirstClassQuantity;

    @NonNull
    public final TextView tvStandardClass;

    @NonNull
    public final TextView tvTnC;

    @NonNull
    public final TextView tvToLabel;

    @NonNull
    public final TextView tvToText;

    @Nullable
    protected LSTicketPurchaseActivityViewModel activityViewModel;

    @Nullable
    protected LSHRTicketPurchaseViewModel hrViewModel;

    protected TicketPurchaseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout firstClassAdultWrapper
        , TextView firstClassAultTitleV
        , TextView firstClassConcessionTitleV
        , LinearLayout firstClassConcessionaryWrapper
        , View firstClassLineV
        , ImageView ivBtnMinusAdult
        , ImageView ivBtnMinusAdultFirstClass
        , ImageView ivBtnMinusConcessionary
        , ImageView ivBtnMinusFirstClassConcessionary
        , ImageView ivBtnPlusAdult
        , ImageView ivBtnPlusAdultFirstClass
        , ImageView ivBtnPlusConcessionary
        , ImageView ivBtnPlusFirstClassConcessionary
        , ImageView ivFromPoint
        , ImageView ivToPoint
        , TicketPurchaseTabBinding journeyPathBinding
        , LSCollapsibleSection llAbout
        , ShadowLayout rootLayout
        , ImageView resetBtn
        , FrameLayout rlFromBox
        , FrameLayout rlToBox
        , ShadowLayout scrollShadowV
        , View slidePageDivider
        , View standardClassDivider
        , NestedScrollView sv
        , FrameLayout svContainer
        , LSCollapsibleSection tncCollapsibleSelection
        , TextView tvAbout
        , TextView tvAdultPrice
        , TextView tvAdultPriceFirstClass
        , TextView tvConcessionaryPrice
        , TextView tvFirstClass
        , TextView tvFirstClassConcessionaryPrice
        , TextView adultFirstClassQuantity
        , TextView tvFromLabel
        , TextView tvFromText
        , TextView adultQuantity
        , TextView concessionaryQuantity
        , TextView concessionaryFirstClassQuantity
        , TextView tvStandardClass
        , TextView tvTnC
        , TextView tvToLabel
        , TextView tvToText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstClassAdultWrapper = firstClassAdultWrapper;
        this.firstClassAultTitleV = firstClassAultTitleV;
        this.firstClassConcessionTitleV = firstClassConcessionTitleV;
        this.firstClassConcessionaryWrapper = firstClassConcessionaryWrapper;
        this.firstClassLineV = firstClassLineV;
        this.ivBtnMinusAdult = ivBtnMinusAdult;
        this.ivBtnMinusAdultFirstClass = ivBtnMinusAdultFirstClass;
        this.ivBtnMinusConcessionary = ivBtnMinusConcessionary;
        this.ivBtnMinusFirstClassConcessionary = ivBtnMinusFirstClassConcessionary;
        this.ivBtnPlusAdult = ivBtnPlusAdult;
        this.ivBtnPlusAdultFirstClass = ivBtnPlusAdultFirstClass;
        this.ivBtnPlusConcessionary = ivBtnPlusConcessionary;
        this.ivBtnPlusFirstClassConcessionary = ivBtnPlusFirstClassConcessionary;
        this.ivFromPoint = ivFromPoint;
        this.ivToPoint = ivToPoint;
        this.journeyPathBinding = journeyPathBinding;
        this.llAbout = llAbout;
        this.rootLayout = rootLayout;
        this.resetBtn = resetBtn;
        this.rlFromBox = rlFromBox;
        this.rlToBox = rlToBox;
        this.scrollShadowV = scrollShadowV;
        this.slidePageDivider = slidePageDivider;
        this.standardClassDivider = standardClassDivider;
        this.sv = sv;
        this.svContainer = svContainer;
        this.tncCollapsibleSelection = tncCollapsibleSelection;
        this.tvAbout = tvAbout;
        this.tvAdultPrice = tvAdultPrice;
        this.tvAdultPriceFirstClass = tvAdultPriceFirstClass;
        this.tvConcessionaryPrice = tvConcessionaryPrice;
        this.tvFirstClass = tvFirstClass;
        this.tvFirstClassConcessionaryPrice = tvFirstClassConcessionaryPrice;
        this.adultFirstClassQuantity = adultFirstClassQuantity;
        this.tvFromLabel = tvFromLabel;
        this.tvFromText = tvFromText;
        this.adultQuantity = adultQuantity;
        this.concessionaryQuantity = concessionaryQuantity;
        this.concessionaryFirstClassQuantity = concessionaryFirstClassQuantity;
        this.tvStandardClass = tvStandardClass;
        this.tvTnC = tvTnC;
        this.tvToLabel = tvToLabel;
        this.tvToText = tvToText;
    }

    public abstract void setActivityViewModel(@Nullable LSTicketPurchaseActivityViewModel activityViewModel);

    @Nullable
    public LSTicketPurchaseActivityViewModel getActivityViewModel() {
        return activityViewModel;
    }

    public abstract void setHrViewModel(@Nullable LSHRTicketPurchaseViewModel hrViewModel);

    @Nullable
    public LSHRTicketPurchaseViewModel getHrViewModel() {
        return hrViewModel;
    }

}
