/*
 * Declares the views of a station info screen as public final fields. These are a nested toolbar
 * binding, a back button, an ad banner and its container, the map container and map web view, a
 * recycler list, an expandable list, and the name, address and remark texts. A concrete subclass
 * supplies each one to the constructor by position and implements setViewModel.
 */
package app.databinding.station;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.lorveLiaV2.LorveLiaViewModel;
import com.fenbetec.mtrmobile.tools.controls.SystemMapWebViewAdv;

/**
 * Views of the station info screen with an included toolbar binding. The view model is a
 * LorveLiaViewModel, set only through setViewModel.
 */
public abstract class StationInfoBinding extends ViewDataBinding {
  /**
   * Nested binding of the included toolbar. It has its own btnBack, separate from this class's
   * btnBack field.
   */
  public final ToolbarBinding toolbarBinding;

  public final ImageButton btnBack;

  public final CustomWebView cwvBanner;

  public final LinearLayout layoutAds;

  public final RelativeLayout appBar;

  public final RelativeLayout mapContainer;

  public final LinearLayout layoutContent;

  public final RecyclerView recyclerView;

  public final SystemMapWebViewAdv mapWebView;

  public final TextView textName;

  public final TextView textAddress;

  public final TextView textRemark;

  public final ExpandableListView expandableList;

  /**
   * Written only by the subclass's setViewModel.
   */
  protected LorveLiaViewModel viewModel;

  /**
   * Thirteen views are assigned in parameter order, so the subclass must pass them in exactly this
   * sequence.
   */
  protected StationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbarBinding, ImageButton btnBack, CustomWebView cwvBanner,
      LinearLayout layoutAds, RelativeLayout appBar, RelativeLayout mapContainer,
      LinearLayout layoutContent, RecyclerView recyclerView, SystemMapWebViewAdv mapWebView,
      TextView textName, TextView textAddress, TextView textRemark,
      ExpandableListView expandableList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.btnBack = btnBack;
    this.cwvBanner = cwvBanner;
    this.layoutAds = layoutAds;
    this.appBar = appBar;
    this.mapContainer = mapContainer;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.mapWebView = mapWebView;
    this.textName = textName;
    this.textAddress = textAddress;
    this.textRemark = textRemark;
    this.expandableList = expandableList;
  }

  public abstract void setViewModel(LorveLiaViewModel viewModel);
}
