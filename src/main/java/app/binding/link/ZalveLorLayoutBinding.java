/*
 * Declares the abstract data-binding base for a layout with an app bar, scrolling content, a
 * recycler list, quota texts and a footer button. The constructor stores the view references the
 * subclass passes in. The two abstract setters leave storing the ui state and view model, and any
 * rebinding, to that subclass.
 */
package app.binding.link;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ti.ZalveLorAdapter;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.view.widget.FitContentRecyclerView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel2;

public abstract class ZalveLorLayoutBinding extends ViewDataBinding {
    /**
     * Bound variables kept protected so subclass setters can store them; this class itself never
     * reads them.
     */
    protected ZalveLorAdapter uiState;
    protected ZalveLorViewModel2 viewModel;
    public final LSAppBar appBar;
    public final ShadowLayout bottomBtnSection;
    public final ShadowLayout btnViewRecord;
    public final ImageView ivGiftImage;
    public final LinearLayout llScrollContent;
    public final ShadowLayout lsAddMore;
    public final FitContentRecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final ScrollView scrollView;
    public final LSFooterActionButton footerButton;
    public final TextView tvDescription;
    public final TextView tvPageQuotaRemarks;
    public final TextView tvQuotaLimit;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields. Each view
     * argument is stored unchanged in the public final field of the same name, so callers reach
     * views directly through the binding.
     */
    protected ZalveLorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, ShadowLayout bottomBtnSection, ShadowLayout btnViewRecord, ImageView ivGiftImage, LinearLayout llScrollContent, ShadowLayout lsAddMore, FitContentRecyclerView recyclerView, RelativeLayout rootLayout, ScrollView scrollView, LSFooterActionButton footerButton, TextView tvDescription, TextView tvPageQuotaRemarks, TextView tvQuotaLimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomBtnSection = bottomBtnSection;
        this.btnViewRecord = btnViewRecord;
        this.ivGiftImage = ivGiftImage;
        this.llScrollContent = llScrollContent;
        this.lsAddMore = lsAddMore;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.footerButton = footerButton;
        this.tvDescription = tvDescription;
        this.tvPageQuotaRemarks = tvPageQuotaRemarks;
        this.tvQuotaLimit = tvQuotaLimit;
    }

    /**
     * Both setters are abstract; this base class has no rebind logic of its own.
     */
    public abstract void setUiState(ZalveLorAdapter uiState);

    public abstract void setViewModel(ZalveLorViewModel2 viewModel);
}
