/*
 * Holds four images and four relative-layout rows, and exposes some of the same view objects a
 * second time under button-style names. The constructor assigns each alias from the same argument
 * as its primary field. Both names therefore refer to one view object, and no second lookup takes
 * place.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FourImageRelativeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowFour;

  /**
   * The browser's navigation bar reads the same views under these names: back (also backButton),
   * forward, reload and menu buttons, and the rows around the first three.
   */
  public final ImageView btnPrevious, backButton, btnNext, btnReload, btnMenu;
  public final RelativeLayout layoutPrevious, layoutNext, layoutReload;

  /**
   * Only the eight primary views are parameters. The aliases are derived from them at the end of
   * the body.
   */
  protected FourImageRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree,
      RelativeLayout rowFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    // imageOne gets two aliases and imageFour gets btnMenu. rowFour has no alias, so code that
    // needs the fourth row must use rowFour.
    this.btnPrevious = imageOne;
    this.backButton = imageOne;
    this.btnNext = imageTwo;
    this.btnReload = imageThree;
    this.btnMenu = imageFour;
    this.layoutPrevious = rowOne;
    this.layoutNext = rowTwo;
    this.layoutReload = rowThree;
  }
}
