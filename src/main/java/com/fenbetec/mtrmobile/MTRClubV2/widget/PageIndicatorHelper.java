/*
 * Builds a row of dot images, one per pager page, and keeps them in step with the pager. addDots
 * creates the dots with the first one highlighted, adds them to the container, and registers a
 * page-change listener that calls selectDot. selectDot reads the list that only addDots creates,
 * so addDots has to run first.
 */
package com.fenbetec.mtrmobile.MTRClubV2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorHelper {

    LinearLayout ll_dot_container;
    Context context;
    int numOfPage;
    List<ImageView> dots;
    int drawable_on;
    int drawable_off;
    ViewPager pager;

    public PageIndicatorHelper(Context context, LinearLayout ll_dot_container, int numOfPage, int drawable_on, int drawable_off, ViewPager pager) {

        this.ll_dot_container = ll_dot_container;
        this.numOfPage = numOfPage;

        this.context = context;
        this.drawable_on=drawable_on;
        this.drawable_off=drawable_off;
        this.pager = pager;

    }

    public void addDots() {

        // A single page gets no dots and no listener. A count of zero still creates an empty list
        // and registers the listener.
        if (numOfPage == 1 ) return;

       dots = new ArrayList<>();
        LinearLayout dotsLayout = ll_dot_container;

        for (int i = 0; i < numOfPage; i++) {
            ImageView dot = new ImageView(context);

            if (i == 0) {
                dot.setImageDrawable(context.getResources().getDrawable(drawable_on));
            } else {
                dot.setImageDrawable(context.getResources().getDrawable(drawable_off));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Each dot after the first has a 10dp left margin, which spaces the dots evenly with
            // no gap before the first one.
            if (i != 0) {
                params.setMargins(Tools.dpToPx(10), 0, 0, 0);
            }
            dotsLayout.addView(dot, params);

            dots.add(dot);

        }


        // setOnPageChangeListener replaces any listener set on the pager in the same way, so only
        // one such listener stays active.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    public void selectDot(int idx) {
        Resources res = context.getResources();
        // Sets every dot, so exactly one shows as on. An index outside 0 to numOfPage-1 leaves all
        // dots off.
        for (int i = 0; i < numOfPage; i++) {
            int drawableId = (i == idx) ? (drawable_on) : (drawable_off);
            Drawable drawable = res.getDrawable(drawableId);
            dots.get(i).setImageDrawable(drawable);
        }
    }
}
