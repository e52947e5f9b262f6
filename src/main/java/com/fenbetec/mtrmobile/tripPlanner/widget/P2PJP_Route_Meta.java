/*
 * Shows a route result header: the shortest travel time with its spoken description, and a paged
 * banner with dot indicators that auto-scrolls when it has more than one page. initView runs from
 * both constructors and wires up the pager, the tabs and the touch handling. The three page-header
 * methods fill in the time for their route types, and setTrafficNewAdapter fills or hides the
 * banner. The time view shows "-" until a header method sets it.
 */
package com.fenbetec.mtrmobile.tripPlanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.ObmeRo;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.Locale;

import config.AppConfig;
import utilV2.CustomAutoScrollViewPager;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;
import utilV2.AccessibilityUtils.AnnounceJoin;

public class P2PJP_Route_Meta extends LinearLayout {
    private View rootView;

    public CustomAutoScrollViewPager viewPager;

    public P2PJP_Route_Meta(Context context) {
        super(context);
        initView();
    }

    public P2PJP_Route_Meta(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void setupVI(String time) {
        // Spoken description of the shortest travel time
        String prefix = getContext().getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins);
        // time must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise. The flag asks for non-Chinese minute wording whenever
        // the locale is not Chinese. Example: "12" becomes 12 minutes plus a trailing space.
        String timeStr = AccessibilityUtils.formatMinutes(Integer.valueOf(time), !AppUtils.isChineseLocale()) + " ";
        String contentDescription = String.format(prefix, timeStr);
        AccessibilityUtils.setAccessibilityDescription(rootView.findViewById(R.id.tv_STT_Value),
                contentDescription,
                AccessibilityRole.NORMAL, getContext(),
                AnnounceJoin.OR);
    }

    /**
     * 初始化整個介面內容。
     */
    public void initView() {

        // Inflating with this as the root attaches the layout and returns this view, so rootView
        // and this resolve the same IDs.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.p2pjp_view_route_base_meta, this);
        setOrientation(VERTICAL);

        ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setText("-");

        // The layout preview shows a sample time of 60 with the time row visible.
        if (isInEditMode()) {
            ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setText(String.format(Locale.US, "%d", 60));
            rootView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);
        }
        viewPager = findViewById(R.id.vp_OblaLioBanner);
        TabLayout tabLayout = findViewById(R.id.tabDots);
        // The dot tabs track the pager's pages and refresh when its adapter changes.
        tabLayout.setupWithViewPager(viewPager, true);


        // Stops the parent from taking over touches on the banner, so horizontal swipes stay with
        // the pager.
        viewPager.setOnTouchListener((v, event) -> P2PJP_Route_Meta.blockParentIntercept(v, event));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Repeats the request on every scroll step, so the parent stays blocked while a
                // page is moving.
                viewPager.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Keeps the parent from intercepting touches on the banner pager.
     */
    private static boolean blockParentIntercept(View v, MotionEvent event) {
        // Returns false so the pager still receives and handles the touch itself.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Resets the value to the " - " placeholder and shows the time row.
     */
    public void showEstimatedTime() {
        rootView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setText(" - ");
    }

    public void hideEstimatedTime() {
        rootView.findViewById(R.id.estimatedTime).setVisibility(View.GONE);
    }

    public void setRouteDetailCompletePageHeader(CompleteRoutesResponse.Route routeObj) {

        // A two-leg route that starts with a WALK leg leaves the header untouched, including its
        // visibility.
        if (routeObj.path.length == 2 && routeObj.path[0].routeType.equals("WALK")) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setText(routeObj.getTime());

        rootView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);

        setupVI(routeObj.getTime());
    }

    public void setRouteHRPageHeader(CyraNia routeObj) {
        rootView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);


        // A message with banner "2" hides the label and shows the placeholder, and no spoken
        // description is set for this case.
        if (routeObj.getMessages() != null && routeObj.getMessages().size() > 0 && routeObj.getMessages().stream().anyMatch(x -> "2".equals(x.getBanner()))) {
            rootView.findViewById(R.id.tv_STT_part1).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setText(" - ");

        } else {
            // A non-empty routeStatus gets the same placeholder treatment. Only a route without
            // such messages or statuses shows its time.
            if (routeObj.routeStatus != null && routeObj.routeStatus.size() > 0) {
                ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setText(" - ");
                rootView.findViewById(R.id.tv_STT_part1).setVisibility(View.GONE);

            } else {
                ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setText(routeObj.getTime());
                rootView.findViewById(R.id.tv_STT_part1).setVisibility(View.VISIBLE);
                setupVI(routeObj.getTime());

            }

        }
        // Checked last, so the config flag hides the label whichever branch ran above.
        if (AppConfig.hideTravelTimeLabel) {
            rootView.findViewById(R.id.tv_STT_part1).setVisibility(View.GONE);

        }
    }

    public void setRouteLRPageHeader(ObmeRo routeObj) {
        rootView.findViewById(R.id.estimatedTime).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tv_STT_Value)).setText(routeObj.time);
        setupVI(routeObj.time);
    }

    public void setTrafficNewAdapter(PagerAdapter adapter) {
        // A null or empty adapter hides the banner. One page is shown without auto-scroll, and two
        // or more pages auto-scroll.
        if (adapter != null && adapter.getCount() > 0) {
            rootView.findViewById(R.id.rl_OblaLioBanner).setVisibility(View.VISIBLE);
            viewPager.setAdapter(adapter);
            if (adapter.getCount() <= 1) {
                viewPager.stopAutoScroll();
            } else {
                viewPager.startAutoScroll();
            }
        } else {
            rootView.findViewById(R.id.rl_OblaLioBanner).setVisibility(View.GONE);
        }
    }
}
