/*
 * Custom View that draws a vertical dashed line of rounded, full-width bars. onSizeChanged and the
 * two padding setters each call updateDashLayout, which works out the dash length and the start
 * offset. onDraw then repeats bars from that offset until it passes the view's height.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenbetec.mtrmobile.tools.MtrUtils;

public class Line extends View {
  /**
   * Replaced in initPaint by 10dp converted to pixels, so the value 10 holds only until
   * construction finishes.
   */
  private float dashUnit = 10;
  private float dashHeight = 5;
  private int paddingTop = 0;
  private int paddingBottom = 0;

  private int viewWidth = 0;
  private int viewHeight = 0;

  private float dashOffset = 0;

  private Paint paint;

  private void updateDashLayout() {
    int totalDashLength = viewHeight + paddingTop + paddingBottom;
    // Dashes are counted over the whole padded length; the padding values only feed this
    // arithmetic and do not move the drawing bounds.
    int numDashUnit = computeDivisor(totalDashLength);

    // Integer division, so the dash length is cut to whole pixels: a padded length of 36 with 5
    // dashes gives 7.
    dashHeight = totalDashLength / numDashUnit;

    // Start the first dash above the top edge so the pattern continues under the top padding. With
    // no top padding, the pattern starts at the top edge.
    if (paddingTop > 0)
      dashOffset = -1 * (paddingTop % dashHeight);
    else
      dashOffset = 0;
  }

  /**
   * Returns about the input divided by dashUnit, rounded up, then raised to the next odd number.
   * With dashUnit 10, an input of 35 steps through 2, 3 and 4 and becomes 5; 30 stops at 3; any
   * input up to 10, including zero, gives 1.
   */
  private int computeDivisor(int _input) {
    int rt = _input;
    int div = 1;

    while (rt > dashUnit) {
      ++div;
      rt -= dashUnit;
    }

    // Guarantee divisor is odd number
    if (div % 2 == 0)
      ++div;

    return div;
  }

  private void initPaint() {
    dashUnit = 10 * this.getResources().getDisplayMetrics().density;
    paint = new Paint();
    paint.setARGB(255, 197, 207, 214);
  }

  public Line(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public Line(Context context) {
    super(context);
    initPaint();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float start = dashOffset;
    // The gap between dashes is a fixed 8dp, whatever the computed dash length.
    float verticalSeperation = MtrUtils.dpToPx(8);

    while (start < viewHeight) {
      // Floor and ceil widen each bar out to whole pixel edges; the corner radii are 5 pixels, not
      // dp.
      canvas.drawRoundRect(
          0,
          (float)Math.floor(start),
          viewWidth,
          (float)Math.ceil(start + dashHeight),
          5,
          5,
          paint);
      start += (dashHeight + verticalSeperation);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    viewWidth = w;
    viewHeight = h;

    updateDashLayout();
  }

  public void setPaddingBottom(int paddingBottom) {
    this.paddingBottom = paddingBottom;
    updateDashLayout();
    invalidate();
  }

  public void setPaddingTop(int paddingTop) {
    this.paddingTop = paddingTop;
    updateDashLayout();
    invalidate();
  }
}
