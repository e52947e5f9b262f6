/*
 * Singleton that caches the default display's metrics and resizes a view's layout params so its
 * height fits a target width-to-height ratio. setDeviceResolution must run first whenever a view's
 * layout width is negative and no target width is passed, because that path reads the cached
 * screen width. The AspectRatio constants hold width/height ratios. scaleViewToTargetRatio works
 * out the current ratio and maps it to a constant. On a mismatch it sets the height to the width
 * times the target's inverse ratio.
 */
package com.fenbetec.mtrmobile.MTRClubV2.helper;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.math.BigDecimal;

public class ImageScaleManager {

    private static final String TAG = "ImageScaleManager";
    private static final ImageScaleManager manager = new ImageScaleManager();

    public static ImageScaleManager getInstance() {
        return manager;
    }

    private ImageScaleManager() {}

    /**
     * Null until setDeviceResolution runs; each call replaces it with a new object.
     */
    private DisplayMetrics deviceResolution;

    public void setDeviceResolution(Context context){
        deviceResolution = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(deviceResolution);
    }

    public DisplayMetrics getDeviceResolution(){
        return this.deviceResolution;
    }

    /**
     * Sentinel meaning no explicit width, so the width comes from the layout params or the screen.
     */
    public static final int SIZE_NOT_SPECIFIED = -1;

    public static enum AspectRatio {
        FOUR_TO_THREE((double)4/3),
        THREE_TO_TWO((double)3/2),
        SIXTEEN_TO_NINE((double)16/9),
        PROMOTION_DETAIL_IMAGE((8.0)/5.0),
        PROMOTION_DETAIL_TITLE((160.0)/31.0),
        PROMOTION_BANNER((40.0)/18.5),
        PROMOTION_LIST_IMAGE((4.0/3)),
        AD_BANNER((32.0)/5),
        LARGE_CARD_VIEW_IMAGE((47.0)/17),
        MTR_CLUB_MENU_BAR(32.0/5.8),

        UNKNOWN(-1.0);

        private double ratio;

        private AspectRatio(double ratio) {
            this.ratio = ratio;
        }

        public double getRatio() {
            return this.ratio;
        }

        public BigDecimal getRatioValue() {
            // The double is rounded to 15 decimal places, e.g. 4/3 gives 1.333333333333333, and
            // lookups compare against this rounded value.
            return new BigDecimal(ratio).setScale(15, BigDecimal.ROUND_HALF_UP);
        }

        public BigDecimal getScaleFactor() {
            // Height per unit of width, e.g. AD_BANNER's 6.4 gives 0.156250000000000.
            return new BigDecimal("1").divide(getRatioValue(), 15, BigDecimal.ROUND_HALF_UP);
        }

        public BigDecimal getScaleFactorByDiffRatio(AspectRatio orginalRatio) {
            // Equals this ratio divided by the given one, e.g. SIXTEEN_TO_NINE against
            // FOUR_TO_THREE gives about 1.333.
            return (new BigDecimal(getRatioValue().toString())).multiply(orginalRatio.getScaleFactor());
        }

        /**
         * get from for matched {@link AspectRatio}
         * @param ratio value to match
         * @return matched {@link AspectRatio}, otherwise {@link AspectRatio}.UNKNOWN
         */
        public static AspectRatio getAspectRatio(double ratio) {
            // Uses exact double equality in declaration order, so the first constant with the
            // value wins; FOUR_TO_THREE and PROMOTION_LIST_IMAGE share 4/3, so FOUR_TO_THREE is
            // returned for it.
            for (AspectRatio aspectRatio : AspectRatio.values()) {
                if (aspectRatio.getRatioValue().doubleValue() == ratio) {
                    return aspectRatio;
                }
            }
            return AspectRatio.UNKNOWN;
        }
    }

    public Point scaleViewToTargetRatio(View view,
                                        int leftPadding, int rightPadding, AspectRatio targetRatio) {
        return scaleViewToTargetRatio(view, leftPadding, rightPadding, targetRatio, SIZE_NOT_SPECIFIED);
    }

    public Point scaleViewToTargetRatio(View view,
                                          int leftPadding, int rightPadding, AspectRatio targetRatio, int targetWidth) {

        Point viewSize = new Point();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.measure(0,0);
        // Width comes from targetWidth, else a non-negative lp.width, else the screen width less
        // paddings. Height is always lp.height, and a negative height such as MATCH_PARENT gives a
        // negative ratio that matches no constant.
        if(targetWidth != SIZE_NOT_SPECIFIED)
            viewSize.set(targetWidth, lp.height);
        else if (lp.width >= 0) {
            viewSize.set(lp.width, lp.height);
        } else {
            // E.g. a 1080-pixel-wide screen with paddings of 30 and 30 gives 1020.
            viewSize.set((deviceResolution.widthPixels - leftPadding - rightPadding), lp.height);
        }

        // If lp.height is 0, the ratio is taken as zero, which matches no AspectRatio.
        BigDecimal ratio = viewSize.y != 0 ? new BigDecimal((double)viewSize.x/viewSize.y) : BigDecimal.ZERO;
        AspectRatio aspectRatio = AspectRatio.getAspectRatio(ratio.doubleValue());

        Log.d(TAG, "View: " + view +" | Target ratio: " + targetRatio +" | Size: (" + viewSize.x + "," + viewSize.y + ") | Actual ratio: " + ratio.doubleValue());

        // Resizes whenever the measured ratio isn't exactly the target, so a view already at the
        // target ratio keeps its params.
        if (AspectRatio.UNKNOWN.equals(aspectRatio) || !targetRatio.equals(aspectRatio)) {
            // E.g. width 1020 with FOUR_TO_THREE gives 1020 × 0.75 = 765 pixels of height.
            float adjustedHeight = new BigDecimal(viewSize.x).multiply(targetRatio.getScaleFactor()).floatValue() ;
            Log.d(TAG, "viewSize.x: " + viewSize.x +" | targetRatio.getScaleFactor(): " + targetRatio.getScaleFactor());
            viewSize.set(viewSize.x, Math.round(adjustedHeight));
            // Writes into the view's own LayoutParams object in place; the returned Point holds
            // the same size.
            lp.width = viewSize.x;
            lp.height = viewSize.y;

            // Uses the unrounded float height, only to log which constant the new size maps to.
            ratio = (new BigDecimal((double)viewSize.x/adjustedHeight));
            AspectRatio adjustedAspectRatio = AspectRatio.getAspectRatio(ratio.doubleValue());
            Log.d(TAG, "Adjusted view size: (" + view.getLayoutParams().width + "," + view.getLayoutParams().height + ") | Adjusted Ratio: " + adjustedAspectRatio);
        }
        return viewSize;
    }
}
