package app.core;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

import utilV2.LogUtil2;

/**
 * This class helps to scale image view to match the indicated width
 * */
@Deprecated
public class ImageScaleManager {

  /**
   * Each value is width divided by height; UNKNOWN's -1 matches no real view.
   */
  public enum AspectRatio {
    FOUR_TO_THREE(4.0 / 3.0),
    THREE_TO_TWO(3.0 / 2.0),
    SIXTEEN_TO_NINE(16.0/9.0),
    PROMOTION_DETAIL_IMAGE(1.6),
    PROMOTION_DETAIL_TITLE(800.0/155.0),
    PROMOTION_BANNER(640.0 / 296.0),
    PROMOTION_LIST_IMAGE(4.0 / 3.0),
    AD_BANNER(640.0 / 100.0),

    LARGE_CARD_VIEW_IMAGE(752 / 272.0),

    MTR_CLUB_MENU_BAR(320.0 / 58.0),

    UNKNOWN(-1);

    private double ratio;

    AspectRatio(double ratio) {
      this.ratio = ratio;
    }
    /**
     * Provide the aspect ratio value that it expected and will return my {@link AspectRatio}
     * @param ratioValue provided ratio value
     * @return matched {@link AspectRatio}, if not found, return {@link AspectRatio#UNKNOWN}
     */
    public static AspectRatio getAspectRatio(double ratioValue) {
      // Entries are checked in declaration order, so for 4:3 FOUR_TO_THREE is returned, never
      // PROMOTION_LIST_IMAGE. A match needs exact equality with the 15-place rounded value;
      // anything else gives UNKNOWN.
      for (AspectRatio aspectRatio : AspectRatio.values()) {
        if (aspectRatio.getRatioValue().doubleValue() == ratioValue) {
          return aspectRatio;
        }
      }
      // not found
      return UNKNOWN;
    }

    public double getRatio() {
      return ratio;
    }

    /**
     * Get ratio value in {@link BigDecimal}
     * @return {@link BigDecimal}
     */
    public BigDecimal getRatioValue() {
      // The exact binary value of the double is rounded to 15 decimal places, so 4/3 becomes
      // 1.333333333333333.
      return new BigDecimal(this.ratio).setScale(15, RoundingMode.HALF_UP);
    }

    /**
     * Get ratio when you purely want to scale the target imageView to fit the source imageView width
     * @return scale factor
     */
    public BigDecimal getScaleFactor() {
      // Multiplying a width by this gives the height. For SIXTEEN_TO_NINE it rounds to
      // 0.562500000000000, so 1080 px wide gives 607.5 px high.
      return new BigDecimal("1").divide(getRatioValue(), 15, RoundingMode.HALF_UP);
    }

    /**
     * Get the scale to fit different aspectRatio
     * @param other {@link AspectRatio}
     * @return scale
     */
    public BigDecimal getScaleFactorByDiffRatio(AspectRatio other) {
      // This ratio divided by the other. SIXTEEN_TO_NINE against FOUR_TO_THREE is 1.777… × 0.75,
      // about 1.333.
      return getRatioValue().multiply(other.getScaleFactor());
    }
  }

  private static final ImageScaleManager INSTANCE = new ImageScaleManager();

  private DisplayMetrics displayMetrics;

  private ImageScaleManager() {
  }

  public static ImageScaleManager getInstance() {
    return INSTANCE;
  }

  /**
   * Must run before fitViewToRatio derives a width from the screen; until then displayMetrics is
   * null.
   */
  public void loadDisplayMetrics(Context context) {
    displayMetrics = new DisplayMetrics();
    WindowManager windowManager =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    display.getMetrics(displayMetrics);
  }

  /**
   * Fit size for the image view to fit the aspect ratio
   * If no object width is given, the layout width is used, or the screen width minus both paddings
   * when the layout width is MATCH_PARENT too.
   *
   * @param view the view to apply
   * @param sidePadding padding subtracted from the screen width when computing the object width
   * @param topBottomPadding further padding subtracted from the screen width when computing the object width
   * @param ratio the aspect ratio
   * @param objectWidthDp the object width, or MATCH_PARENT to derive it
   *
   * @return expected object width and height that will be fit to fit the targetRatio
   */
  public Point fitViewToRatio(View view, int sidePadding, int topBottomPadding, AspectRatio ratio,
      int objectWidthDp) {
    // Preconditions: the view has layout params, and their height is nonzero. With a zero height,
    // x/y is infinite or NaN, and the BigDecimal constructor throws NumberFormatException.
    Point viewSize = new Point();

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

    // measure the view with unspecified specs
    view.measure(0, 0);

    int objectWidth = objectWidthDp;

    // Only MATCH_PARENT triggers the fallback. Any other value is used as the width directly.
    if (objectWidthDp == ViewGroup.LayoutParams.MATCH_PARENT) {
      objectWidth = layoutParams.width;
      if (objectWidth == ViewGroup.LayoutParams.MATCH_PARENT) { // also check XML parameter value
        //from layout param, we get the display dimension
        objectWidth = displayMetrics.widthPixels - sidePadding - topBottomPadding;
      } // else: // there is definite number, then we use that number
    }

    //set initial width and height of the view
    viewSize.set(objectWidth, layoutParams.height);

    // get the original aspect ratio
    BigDecimal originalRatioBigDecimal =
        new BigDecimal(((double) viewSize.x) / viewSize.y);
    AspectRatio originalRatio = AspectRatio.getAspectRatio(originalRatioBigDecimal.doubleValue());
    LogUtil2.logErrorMessage(ImageScaleManager.class.getSimpleName(),
        "View: " + view + " | Target ratio: " + ratio + " | Size: (" + viewSize.x + "," + viewSize.y
            + ") | Actual ratio: " + originalRatioBigDecimal.doubleValue());

    // scale to fit the indicated ratio
    // if the current ratio equals to target ratio -> there is no need to scale the view.
    if (AspectRatio.UNKNOWN.equals(originalRatio) || !ratio.equals(originalRatio)) {
      // Height is width × 1/ratio, rounded to the nearest pixel. For example, 1080 × 0.5625 =
      // 607.5 rounds to 608. Scaling is skipped only when the current ratio already equals the
      // target exactly.
      float viewHeightScale =
          new BigDecimal(viewSize.x).multiply(ratio.getScaleFactor()).floatValue();
      LogUtil2.logErrorMessage(ImageScaleManager.class.getSimpleName(),
          "viewSize.x: " + viewSize.x + " | targetRatio.getScaleFactor(): " + ratio.getScaleFactor());
      viewSize.set(viewSize.x, Math.round(viewHeightScale));
      // Changes the view's own layout params in place; the returned Point carries the same size.
      layoutParams.width = viewSize.x;
      layoutParams.height = viewSize.y;

      // verify if the ratio is calculated correctly
      BigDecimal testRatioBigDecimal =
          new BigDecimal(((double) viewSize.x) / viewHeightScale);
      // Computed from the unrounded height and used only for logging.
      AspectRatio testRatio = AspectRatio.getAspectRatio(testRatioBigDecimal.doubleValue());

      LogUtil2.logErrorMessage(ImageScaleManager.class.getSimpleName(),
          "Adjusted view size: (" + view.getLayoutParams().width + "," + view.getLayoutParams().height + ") | Adjusted Ratio: "
              + testRatio);
    }
    // When no scaling happened, y is the unchanged layout height and the layout params are
    // untouched.
    return viewSize;
  }

  /**
   * Refer to {@link #fitViewToRatio(View, int, int, AspectRatio, int)}
   *
   * Screen width will be applied to the view
   *
   * @param view the view to apply
   * @param sidePadding padding subtracted from the screen width when computing the object width
   * @param topBottomPadding further padding subtracted from the screen width when computing the object width
   * @param ratio the aspect ratio
   * @return actual size of the view
   */
  public Point fitViewToRatioDefault(View view, int sidePadding, int topBottomPadding, AspectRatio ratio) {
    return fitViewToRatio(view, sidePadding, topBottomPadding, ratio, ViewGroup.LayoutParams.MATCH_PARENT);
  }
}
