/*
 * Keeps final, non-null references to every view of a screen layout that combines an action bar,
 * header and footer areas, a coordinator-hosted list and six labelled rows, plus one bindable view
 * model. The class is abstract. A subclass passes the views in through the protected constructor,
 * after which the references never change. The subclass also supplies setViewModel to push a view
 * model into the layout. Callers reach each view as a field rather than looking it up by id.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TransitDialogViewModel;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

/**
 * Extends ViewDataBinding, so the root view and rebind scheduling come from the library base
 * class. This class adds only the view fields and the view model slot.
 */
public abstract class ActionBarListBinding2 extends ViewDataBinding {
  @NonNull
  public final MTRActionBar actionBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * The single list view in this layout. Nothing in this class sets its adapter or its items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final ImageView badgeImage;

  /**
   * The six rows are separate RelativeLayout fields. The captionOne to captionSix text views
   * further down are likewise separate fields.
   */
  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final RelativeLayout rowFive;

  @NonNull
  public final RelativeLayout rowSix;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final TextView captionThree;

  @NonNull
  public final TextView captionFour;

  @NonNull
  public final TextView captionFive;

  @NonNull
  public final TextView captionSix;

  @Bindable
  protected TransitDialogViewModel viewModel;

  /**
   * The argument order must match the fields exactly. Many parameters share a type, such as the
   * ImageViews and the row RelativeLayouts, so swapping two same-typed arguments still compiles
   * but stores the wrong view in a field.
   */
  protected ActionBarListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MTRActionBar actionBar, TextView titleText, CoordinatorLayout coordinatorLayout,
      RelativeLayout footerLayout, ImageView backImage, ImageView shareImage, ImageView infoImage,
      ImageView closeImage, ImageView menuImage, ImageView searchImage, ImageView filterImage,
      ImageView helpImage, LinearLayout headerLayout, LinearLayout contentLayout,
      LinearLayout tabLayout, LinearLayout bottomLayout, LinearLayout topLayout,
      LinearLayout emptyLayout, RecyclerView recyclerView, FrameLayout frameContainer,
      LinearLayout sideLayout, ImageView badgeImage, RelativeLayout rowOne, RelativeLayout rowTwo,
      RelativeLayout rowThree, RelativeLayout rowFour, RelativeLayout rowFive,
      RelativeLayout rowSix, ShadowLayout shadowLayout, TextView labelOne, TextView labelTwo,
      ImageView iconImage, TextView captionOne, TextView captionTwo, TextView captionThree,
      TextView captionFour, TextView captionFive, TextView captionSix) {
    // Runs before any field is assigned, so the view fields are still unset while the base
    // constructor executes. _localFieldCount tells the base class how many observable local fields
    // this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.titleText = titleText;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.infoImage = infoImage;
    this.closeImage = closeImage;
    this.menuImage = menuImage;
    this.searchImage = searchImage;
    this.filterImage = filterImage;
    this.helpImage = helpImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.frameContainer = frameContainer;
    this.sideLayout = sideLayout;
    this.badgeImage = badgeImage;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.shadowLayout = shadowLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.iconImage = iconImage;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
    this.captionFive = captionFive;
    this.captionSix = captionSix;
  }

  /**
   * Abstract, so each subclass decides how the view model reaches the views. The annotation allows
   * callers to pass null.
   */
  public abstract void setViewModel(
      @Nullable TransitDialogViewModel viewModel);
}
