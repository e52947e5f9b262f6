/*
 * Declares the view references and bound variables of the point-history binding and leaves the
 * binding work to a generated subclass. A subclass finds every view in the inflated layout and
 * hands it to the constructor, and the public final fields then expose those views directly to
 * screen code. The three protected variables hold an adapter, the raw history list and a view
 * model. Screen code changes them only through the abstract setters, whose implementation marks
 * the binding dirty so that the next rebind reads the new values.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.viewmodel.PointHistoryViewModel2;
import app.profile2.PointTrxHistoryAdapter;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class PointHistoryBindingBase extends ViewDataBinding {
  public final ImageView btnBack;

  public final LSFooterActionButton btnHowToEarnPoint;

  public final ImageView btnInfo;

  public final PtrFrameLayout frame;

  public final ImageView ivMonthFilterArrow;

  public final ImageView ivStatusFilterArrow;

  public final LinearLayout layPoint;

  public final LinearLayout layPointDetail;

  public final LinearLayout llAdsContainer;

  public final LinearLayout llFilterContainer;

  public final LinearLayout llRootLayout;

  public final RecyclerView recyclerView;

  public final ShadowLayout noRecordBottomSection;

  public final RelativeLayout rlMonthFilter;

  public final RelativeLayout rlNextPointSection;

  public final TextView tvExpirePeriod;

  public final TextView tvMonthFilter;

  public final TextView tvNextPointBalance;

  public final TextView tvNextPointExpireOn;

  public final TextView tvPointBalance;

  public final TextView tvPointExpireOn;

  public final TextView tvPointExpireOn0;

  public final TextView tvStatusFilter;

  public final TextView tvTotalPoints;

  public final TextView tvTotalPoints0;

  /**
   * Holds a PointTrxHistoryAdapter; the implementation passes it, together with pointHistory, to
   * PointTrxHistoryAdapter.bindHistory to fill recyclerView.
   */
  protected PointTrxHistoryAdapter viewState;

  /**
   * Raw history list bound into recyclerView. It is separate from the view model's filtered
   * history, which feeds the empty/error overlay instead.
   */
  protected List<LSCRMProfilePointResponse.PointTrxHistory> pointHistory;

  /**
   * Supplies filteredHistory, sources and statusFilters, each a LiveData that the implementation
   * observes, so replacing the view model moves all three observer registrations.
   */
  protected PointHistoryViewModel2 viewModel;

  /**
   * Arguments arrive in a fixed positional order that differs from the field declaration order:
   * recyclerView and noRecordBottomSection come before the rl* layouts, and llRootLayout follows
   * them. A subclass must pass views in exactly this sequence. _localFieldCount sizes the base
   * class table of observed fields.
   */
  protected PointHistoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, LSFooterActionButton btnHowToEarnPoint, ImageView btnInfo,
      PtrFrameLayout frame, ImageView ivMonthFilterArrow, ImageView ivStatusFilterArrow,
      LinearLayout layPoint, LinearLayout layPointDetail, LinearLayout llAdsContainer,
      LinearLayout llFilterContainer, RecyclerView recyclerView, ShadowLayout noRecordBottomSection,
      RelativeLayout rlMonthFilter, RelativeLayout rlNextPointSection, LinearLayout llRootLayout,
      TextView tvExpirePeriod, TextView tvMonthFilter, TextView tvNextPointBalance,
      TextView tvNextPointExpireOn, TextView tvPointBalance, TextView tvPointExpireOn,
      TextView tvPointExpireOn0, TextView tvStatusFilter, TextView tvTotalPoints,
      TextView tvTotalPoints0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnHowToEarnPoint = btnHowToEarnPoint;
    this.btnInfo = btnInfo;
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
    this.rlNextPointSection = rlNextPointSection;
    this.llRootLayout = llRootLayout;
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
  }

  /**
   * Implementations must store the value and schedule a rebind; assigning the protected field
   * directly skips the dirty bit, so the views would not refresh.
   */
  public abstract void setViewState(PointTrxHistoryAdapter viewState);

  public abstract void setPointHistory(
      List<LSCRMProfilePointResponse.PointTrxHistory> pointHistory);

  public abstract void setViewModel(PointHistoryViewModel2 viewModel);
}
