/*
 * Draws a row of dot images in a LinearLayout, one per page of a ViewPager, and highlights the dot
 * for the selected page. The constructor only stores its inputs. buildDots adds the dots with the
 * first one selected and registers a page change listener that calls updateSelection.
 * updateSelection redraws every dot from the two drawable resources.
 */
package app.pager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator {
    ViewPager pager;
    LinearLayout container;
    /**
     * The number of dots; a value of 1 makes buildDots do nothing.
     */
    int count;
    Context context;
    int selectedDrawableRes;
    int unselectedDrawableRes;

    List<ImageView> dots;

    public PageIndicator(Context context,
                         LinearLayout container,
                         int numberOfDots,
                         int selectedDrawableRes,
                         int unselectedDrawableRes,
                         ViewPager pager) {
        this.container = container;
        this.count = numberOfDots;
        this.context = context;
        this.selectedDrawableRes = selectedDrawableRes;
        this.unselectedDrawableRes = unselectedDrawableRes;
        this.pager = pager;
    }

    public void buildDots() {
        // A single page shows no indicator, leaves dots unset and installs no listener.
        if (count == 1) {
            return;
        }

        dots = new ArrayList<>();
        LinearLayout container = this.container;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this.context);
            if (i == 0) {
                imageView.setImageDrawable(context.getResources().getDrawable(this.selectedDrawableRes));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(this.unselectedDrawableRes));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Each dot after the first gets a left margin of 10 scaled to pixels to space it from
            // the previous one; the first sits flush.
            if (i != 0) {
                params.setMargins(AppUtils.scaleIntToPixels(10),
                        0, 0, 0);
            }

            container.addView(imageView, params);
            dots.add(imageView);
        }

        // setOnPageChangeListener replaces any listener already set on the pager this way.
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requires buildDots to have created count dots. For a count of 3 and position 1, only the
     * middle dot gets the selected drawable; a position outside 0 to count-1 leaves every dot
     * unselected.
     */
    public void updateSelection(int position) {
        Resources resources = context.getResources();
        for (int i = 0; i < count; i++) {
            Drawable drawable = resources.getDrawable(i == position ? selectedDrawableRes : unselectedDrawableRes);
            dots.get(i).setImageDrawable(drawable);
        }
    }
}
