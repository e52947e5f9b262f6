/*
 * Abstract data-binding base for the carbon info screen. It holds final references to that
 * layout's buttons, guidelines, images, inner constraint layouts, scroll view and texts, to two
 * included layout bindings, and to the CarbonInfoViewModel. CarbonInfoLayoutBindingImpl fills
 * every field by passing entries of its mapped binding array to the constructor in parameter
 * order, and it implements setViewModel. In that subclass only tvBanner's visibility is driven
 * from the view model; the other public fields are there for code that holds the binding.
 */
package app.carbon.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.binding8.BaseDonutChartBinding;
import app.binding8.FrameImageBinding;
import app.carbon2.CarbonInfoViewModel;

import com.fenbetec.mtrmobile.carbonInfo.view.ObservableScrollView;

public abstract class CarbonInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetReward;

  @NonNull
  public final Button btnSeeChallenge;

  /**
   * Guidelines are ConstraintLayout positioning helpers, not drawn views. The subclass maps them
   * through view ids into slots 33, 39, 40, 42, 43, 48 and 49.
   */
  @NonNull
  public final Guideline guideBirdX;

  @NonNull
  public final Guideline guideBirdY;

  @NonNull
  public final Guideline guideBoatX;

  @NonNull
  public final Guideline guideBoatY;

  @NonNull
  public final Guideline guideFanY;

  @NonNull
  public final Guideline guideX;

  @NonNull
  public final Guideline guideY;

  /**
   * This is the binding of the included item_carbon_header layout, held in slot 3 of the subclass.
   * The subclass forwards invalidation, the lifecycle owner, pending-binding checks and each
   * execute pass to it.
   */
  @NonNull
  public final FrameImageBinding carbonHeader;

  @NonNull
  public final ImageView imgCo2;

  @NonNull
  public final ImageView ivBird;

  @NonNull
  public final ImageView ivBoat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCo1;

  @NonNull
  public final ImageView ivCo2;

  @NonNull
  public final ImageView ivCo3;

  @NonNull
  public final ImageView ivCo4;

  @NonNull
  public final ImageView ivCo5;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFan;

  @NonNull
  public final ImageView ivFan2;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivRoad;

  @NonNull
  public final ImageView ivRoad2;

  @NonNull
  public final ImageView ivRoad3;

  @NonNull
  public final ImageView ivRoad4;

  @NonNull
  public final ImageView ivRoad5;

  @NonNull
  public final ImageView ivTrain;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout5;

  /**
   * ObservableScrollView is a project class, not a framework widget; the subclass casts slot 5 to
   * this type.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  /**
   * This is the one view whose state the subclass sets from the view model: its visibility,
   * derived from the mobile and octopus update flags.
   */
  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvCampaign;

  @NonNull
  public final TextView tvDayTip;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSummaryInfo;

  @NonNull
  public final TextView tvTnc;

  /**
   * Second included binding, for item_carbon_donut_chart_view in slot 4. The subclass handles it
   * the same way as carbonHeader.
   */
  @NonNull
  public final BaseDonutChartBinding donutChart;

  /**
   * This is the view that hosts the donut chart include (slot 1). Its tag is cleared during
   * construction.
   */
  @NonNull
  public final ConstraintLayout layoutOuter;

  @NonNull
  public final ConstraintLayout viewMain;

  @NonNull
  public final View viewRoadHeader;

  @NonNull
  public final ImageView imgRoadHeaderBg;

  @NonNull
  public final View viewTemp;

  /**
   * Written by the subclass's setViewModel and read at the start of each executeBindings pass. It
   * may be null, and the subclass then treats both flags as 0.
   */
  protected CarbonInfoViewModel mViewModel;

  /**
   * The parameter order is a contract with CarbonInfoLayoutBindingImpl, which passes array slots
   * by position with a cast for each. If a parameter is reordered or inserted here without the
   * matching change there, a view of the same type silently lands in the wrong field, and one of a
   * different type fails its cast at run time.
   */
  protected CarbonInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetReward, Button btnSeeChallenge, Guideline guideBirdX, Guideline guideBirdY,
      Guideline guideBoatX, Guideline guideBoatY, Guideline guideFanY, Guideline guideX,
      Guideline guideY, FrameImageBinding carbonHeader, ImageView imgCo2, ImageView ivBird,
      ImageView ivBoat, ImageView ivClose, ImageView ivCo1, ImageView ivCo2, ImageView ivCo3,
      ImageView ivCo4, ImageView ivCo5, ImageView ivCycle, ImageView ivDot, ImageView ivDown,
      ImageView ivFan, ImageView ivFan2, ImageView ivFlag, ImageView ivOpen, ImageView ivRoad,
      ImageView ivRoad2, ImageView ivRoad3, ImageView ivRoad4, ImageView ivRoad5, ImageView ivTrain,
      ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3,
      ConstraintLayout layout4, ConstraintLayout layout5, ObservableScrollView scrollView,
      TextView tvBanner, TextView tvCampaign, TextView tvDayTip, TextView tvHeader,
      TextView tvSummaryInfo, TextView tvTnc, BaseDonutChartBinding donutChart,
      ConstraintLayout layoutOuter, ConstraintLayout viewMain, View viewRoadHeader,
      ImageView imgRoadHeaderBg, View viewTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetReward = btnGetReward;
    this.btnSeeChallenge = btnSeeChallenge;
    this.guideBirdX = guideBirdX;
    this.guideBirdY = guideBirdY;
    this.guideBoatX = guideBoatX;
    this.guideBoatY = guideBoatY;
    this.guideFanY = guideFanY;
    this.guideX = guideX;
    this.guideY = guideY;
    this.carbonHeader = carbonHeader;
    this.imgCo2 = imgCo2;
    this.ivBird = ivBird;
    this.ivBoat = ivBoat;
    this.ivClose = ivClose;
    this.ivCo1 = ivCo1;
    this.ivCo2 = ivCo2;
    this.ivCo3 = ivCo3;
    this.ivCo4 = ivCo4;
    this.ivCo5 = ivCo5;
    this.ivCycle = ivCycle;
    this.ivDot = ivDot;
    this.ivDown = ivDown;
    this.ivFan = ivFan;
    this.ivFan2 = ivFan2;
    this.ivFlag = ivFlag;
    this.ivOpen = ivOpen;
    this.ivRoad = ivRoad;
    this.ivRoad2 = ivRoad2;
    this.ivRoad3 = ivRoad3;
    this.ivRoad4 = ivRoad4;
    this.ivRoad5 = ivRoad5;
    this.ivTrain = ivTrain;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.scrollView = scrollView;
    this.tvBanner = tvBanner;
    this.tvCampaign = tvCampaign;
    this.tvDayTip = tvDayTip;
    this.tvHeader = tvHeader;
    this.tvSummaryInfo = tvSummaryInfo;
    this.tvTnc = tvTnc;
    this.donutChart = donutChart;
    this.layoutOuter = layoutOuter;
    this.viewMain = viewMain;
    this.viewRoadHeader = viewRoadHeader;
    this.imgRoadHeaderBg = imgRoadHeaderBg;
    this.viewTemp = viewTemp;
  }

  /**
   * The subclass's implementation also sets the view-model dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable CarbonInfoViewModel viewModel);
}
