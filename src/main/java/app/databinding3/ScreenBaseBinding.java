/*
 * Holds the views of a screen bound to PointsProfileViewModel, each in a public final field so
 * code using the binding can reach the view directly. These are an LSAppBar, two buttons, four
 * frames, two images, thirteen linear layouts and seventeen text views. A subclass finds the views
 * in the inflated layout and passes them to the constructor once, and the fields never change
 * afterwards. No setter for the model is declared here, so writing viewModel is left to a
 * subclass.
 */
package app.databinding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.viewmodel4.PointsProfileViewModel;

public abstract class ScreenBaseBinding extends ViewDataBinding {

  /**
   * Protected and non-final: nothing in this class writes it, so it stays null until a subclass
   * assigns it.
   */
  protected PointsProfileViewModel viewModel;

  public final LSAppBar appBar;

  public final Button buttonPrimary;

  public final Button buttonSecondary;

  public final FrameLayout frameOne;

  public final FrameLayout frameTwo;

  public final FrameLayout frameThree;

  public final FrameLayout frameFour;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final LinearLayout layoutFive;

  public final LinearLayout layoutSix;

  public final LinearLayout layoutSeven;

  public final LinearLayout layoutEight;

  public final LinearLayout layoutNine;

  public final LinearLayout layoutTen;

  public final LinearLayout layoutEleven;

  public final LinearLayout layoutTwelve;

  public final LinearLayout layoutThirteen;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  public final TextView textTwelve;

  public final TextView textThirteen;

  public final TextView textFourteen;

  public final TextView textFifteen;

  public final TextView textSixteen;

  public final TextView textSeventeen;

  /**
   * After the three base arguments come 39 views in the same order as the field declarations. Many
   * share a type, thirteen LinearLayouts and seventeen TextViews, so swapping two arguments still
   * compiles but points a field at the wrong view.
   */
  protected ScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, Button buttonPrimary, Button buttonSecondary, FrameLayout frameOne,
      FrameLayout frameTwo, FrameLayout frameThree, FrameLayout frameFour, ImageView imageOne,
      ImageView imageTwo, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, LinearLayout layoutFive, LinearLayout layoutSix,
      LinearLayout layoutSeven, LinearLayout layoutEight, LinearLayout layoutNine,
      LinearLayout layoutTen, LinearLayout layoutEleven, LinearLayout layoutTwelve,
      LinearLayout layoutThirteen, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight, TextView textNine, TextView textTen, TextView textEleven,
      TextView textTwelve, TextView textThirteen, TextView textFourteen, TextView textFifteen,
      TextView textSixteen, TextView textSeventeen) {
    // _localFieldCount tells ViewDataBinding how many observed-field slots to allocate; it must
    // cover every slot a subclass later registers.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain reference copies, and no argument is checked, so a null passed here stays
    // null in its public field.
    this.appBar = appBar;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.layoutEight = layoutEight;
    this.layoutNine = layoutNine;
    this.layoutTen = layoutTen;
    this.layoutEleven = layoutEleven;
    this.layoutTwelve = layoutTwelve;
    this.layoutThirteen = layoutThirteen;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
  }
}
