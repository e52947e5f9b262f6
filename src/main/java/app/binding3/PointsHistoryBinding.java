/*
 * Declares the binding for a points history screen: an action bar, a pull-to-refresh frame around
 * a RecyclerView, point balance and expiry text views, month and status filter controls, an ads
 * container and a no-record section. A second set of final fields points at the same view objects
 * under alternate names. The constructor assigns both sets from its parameters. Three variables
 * are kept in protected fields for subclasses to set through the abstract setters: a list adapter,
 * an item list and a PointHistoryViewModel.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import app.viewmodel4.PointHistoryViewModel;
import profile.ProfilePointListAdapter;

public abstract class PointsHistoryBinding extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final LSFooterActionButton footerButton;

  /**
   * The pull-to-refresh container, also reachable as refreshLayout.
   */
  @NonNull
  public final PtrFrameLayout frame;

  @NonNull
  public final ImageView ivMonthFilterArrow;

  @NonNull
  public final ImageView ivStatusFilterArrow;

  @NonNull
  public final LinearLayout layPoint;

  @NonNull
  public final LinearLayout layPointDetail;

  @NonNull
  public final LinearLayout llAdsContainer;

  @NonNull
  public final LinearLayout llFilterContainer;

  /**
   * Receives the adapter and item list together in PointsHistoryBindingImpl.executeBindings. It
   * has no alias.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout noRecordBottomSection;

  @NonNull
  public final RelativeLayout rlMonthFilter;

  @NonNull
  public final RelativeLayout rlStatusFilter;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvExpirePeriod;

  @NonNull
  public final TextView tvMonthFilter;

  @NonNull
  public final TextView tvNextPointBalance;

  @NonNull
  public final TextView tvNextPointExpireOn;

  @NonNull
  public final TextView tvPointBalance;

  @NonNull
  public final TextView tvPointExpireOn;

  /**
   * Aliased as expireOnLabel. Its counterpart tvPointExpireOn is aliased as pointExpireText, so
   * the two are easy to mix up when editing.
   */
  @NonNull
  public final TextView tvPointExpireOn0;

  @NonNull
  public final TextView tvStatusFilter;

  @NonNull
  public final TextView tvTotalPoints;

  /**
   * Aliased as pointsLabel, while tvTotalPoints is aliased as totalPointsText.
   */
  @NonNull
  public final TextView tvTotalPoints0;

  /** The same views under the names the points history screen reads them by. */
  public final RelativeLayout statusFilterLayout;
  public final RelativeLayout monthFilterLayout;
  public final TextView monthFilterText;
  public final TextView statusFilterText;
  public final TextView pointExpireText;
  public final PtrFrameLayout refreshLayout;
  public final LinearLayout pointsLayout;
  public final LinearLayout pointDetailLayout;
  public final ShadowLayout noRecordSection;
  public final TextView expirePeriodText;
  public final LinearLayout filterContainer;
  public final TextView nextBalanceText;
  public final TextView nextExpireText;
  public final TextView pointBalanceText;
  public final TextView totalPointsText;
  public final TextView pointsLabel;
  public final TextView expireOnLabel;

  protected ProfilePointListAdapter mAdapter;

  /**
   * A raw List, so its element type is not checked here. It is passed on unchanged with the
   * adapter.
   */
  protected List mItems;

  protected PointHistoryViewModel mViewModel;

  /**
   * The subclass passes the views in exactly this parameter order. Many parameters share a type,
   * so a swapped argument still compiles but binds the wrong view. Seven views get no alias:
   * actionBar, footerButton, both filter arrows, llAdsContainer, recyclerView and rootLayout.
   */
  protected PointsHistoryBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, MTRActionBar actionBar, LSFooterActionButton footerButton,
      PtrFrameLayout frame, ImageView ivMonthFilterArrow, ImageView ivStatusFilterArrow,
      LinearLayout layPoint, LinearLayout layPointDetail, LinearLayout llAdsContainer,
      LinearLayout llFilterContainer, RecyclerView recyclerView, ShadowLayout noRecordBottomSection,
      RelativeLayout rlMonthFilter, RelativeLayout rlStatusFilter, LinearLayout rootLayout,
      TextView tvExpirePeriod, TextView tvMonthFilter, TextView tvNextPointBalance,
      TextView tvNextPointExpireOn, TextView tvPointBalance, TextView tvPointExpireOn,
      TextView tvPointExpireOn0, TextView tvStatusFilter, TextView tvTotalPoints,
      TextView tvTotalPoints0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.footerButton = footerButton;
    this.frame = frame;
    this.ivMonthFilterArrow = ivMonthFilterArrow;
    this.ivStatusFilterArrow = ivStatusFilterArrow;
    this.layPoint = layPoint;
    this.layPointDetail = layPointDetail;
    this.llAdsContainer = llAdsContainer;
    this.llFilterContainer = llFilterContainer;
    this.recyclerView = recyclerView;
    this.noRecordBottomSection = noRecordBottomSection;
    this.rlMonthFilter = rlMonthFilter;
    this.rlStatusFilter = rlStatusFilter;
    this.rootLayout = rootLayout;
    this.tvExpirePeriod = tvExpirePeriod;
    this.tvMonthFilter = tvMonthFilter;
    this.tvNextPointBalance = tvNextPointBalance;
    this.tvNextPointExpireOn = tvNextPointExpireOn;
    this.tvPointBalance = tvPointBalance;
    this.tvPointExpireOn = tvPointExpireOn;
    this.tvPointExpireOn0 = tvPointExpireOn0;
    this.tvStatusFilter = tvStatusFilter;
    this.tvTotalPoints = tvTotalPoints;
    this.tvTotalPoints0 = tvTotalPoints0;
    // Each alias is assigned from the same parameter as its primary field, so the two names always
    // refer to one view object. For example, rlStatusFilter is also statusFilterLayout. The
    // aliases carry no @NonNull annotation but are never null when the primary field is not.
    this.statusFilterLayout = rlStatusFilter;
    this.monthFilterLayout = rlMonthFilter;
    this.monthFilterText = tvMonthFilter;
    this.statusFilterText = tvStatusFilter;
    this.pointExpireText = tvPointExpireOn;
    this.refreshLayout = frame;
    this.pointsLayout = layPoint;
    this.pointDetailLayout = layPointDetail;
    this.noRecordSection = noRecordBottomSection;
    this.expirePeriodText = tvExpirePeriod;
    this.filterContainer = llFilterContainer;
    this.nextBalanceText = tvNextPointBalance;
    this.nextExpireText = tvNextPointExpireOn;
    this.pointBalanceText = tvPointBalance;
    this.totalPointsText = tvTotalPoints;
    this.pointsLabel = tvTotalPoints0;
    this.expireOnLabel = tvPointExpireOn0;
  }

  /**
   * Implementations store the value, set its dirty bit and request a rebind.
   */
  public abstract void setAdapter(@Nullable ProfilePointListAdapter adapter);

  public abstract void setItems(@Nullable List items);

  public abstract void setViewModel(@Nullable PointHistoryViewModel viewModel);
}
