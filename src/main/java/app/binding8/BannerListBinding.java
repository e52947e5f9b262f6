/*
 * Holds references to the views of a list screen as public final fields: a toolbar, a search box,
 * a banner message, a RecyclerView and many plain layouts, labels and dividers. A subclass passes
 * every view to the constructor by position, and the constructor stores each one in its matching
 * field. Nothing here reads or changes the views after that. A protected FacilitiesViewModel slot
 * sits beside the views.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.BannerMessageView;
import app.databinding.ActionBarBinding;

/**
 * Binds the views used with a FacilitiesViewModel. This class declares no setter for that variable.
 */
public abstract class BannerListBinding extends ViewDataBinding {
    /**
     * Only subclasses can assign this; nothing in this class reads or writes it.
     */
    protected FacilitiesViewModel viewModel;
    public final ImageView icon;
    public final SearchBox searchBox;
    public final LinearLayout layoutA;
    public final View divider2;
    public final LinearLayout layoutH;
    public final TextView label2;
    /**
     * A nested binding for an included toolbar layout, not a plain view, so the toolbar's own
     * views are reached through it.
     */
    public final ActionBarBinding toolbar;
    public final BannerMessageView bannerMessage;
    public final TextView label3;
    public final FrameLayout bannerContainer;
    public final View divider3;
    public final RelativeLayout layoutB;
    public final RelativeLayout layoutE;
    public final RecyclerView recyclerView;
    public final RelativeLayout layoutF;
    public final TextView label1;
    public final LinearLayout layoutG;
    public final View divider1;
    public final RelativeLayout layoutD;
    public final LinearLayout layoutC;

  /**
   * The views arrive by position, in an order unlike the fields. Four LinearLayouts, four
   * RelativeLayouts, three Views and three TextViews share types, so swapping two arguments of one
   * type still compiles but binds the wrong view.
   */
  protected BannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ActionBarBinding toolbar, FrameLayout bannerContainer, BannerMessageView bannerMessage,
        ImageView icon, View divider1, View divider2, View divider3, LinearLayout layoutA,
        RelativeLayout layoutB, SearchBox searchBox, LinearLayout layoutC, RelativeLayout layoutD,
        RecyclerView recyclerView, RelativeLayout layoutE, RelativeLayout layoutF,
        LinearLayout layoutG, LinearLayout layoutH, TextView label1, TextView label2,
        TextView label3) {
    // Java requires the base constructor to run first, before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.bannerContainer = bannerContainer;
    this.bannerMessage = bannerMessage;
    this.icon = icon;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.searchBox = searchBox;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.recyclerView = recyclerView;
    this.layoutE = layoutE;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
    this.layoutH = layoutH;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }
}
