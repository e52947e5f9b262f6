/*
 * Lists an LRStation as a name label plus a fixed grid of nine line-marker images held in three
 * containers. Rather than creating views, setUpLRIconCol collects the ImageViews once into ivPool.
 * On each bind it puts markers from P2PJP_LineInfo.getLRLineMarker into the first lines.length
 * slots and clears the rest. A null hideIconCol counts as true, which clears every slot. The
 * layout must provide at least three ImageView children in each container.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

import java.util.ArrayList;
import java.util.List;

public class LRStationCell extends RelativeLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter({"lrStation", "hideIconCol"})
    public static void setData(@NonNull LRStationCell view, @Nullable LRStation lrStation, @Nullable Boolean hideIconCol) {
        if (lrStation != null) {
            // A null or true hideIconCol hides the markers; only an explicit false shows them.
            view.setData(lrStation, hideIconCol == null || hideIconCol);
        }
    }

    // =============================================================================================
    // META

    private LRStation lrStation;
    private boolean hideIconCol = false;
    /**
     * Pool order runs container1 children 0 to 2, then container2, then container3, so slot i
     * shows lines[i].
     */
    private List<ImageView> ivPool = new ArrayList<>();
    private AutoResizeTextView tvLabel;
    private LinearLayout llContainer1;
    private LinearLayout llContainer2;
    private LinearLayout llContainer3;

    public LRStationCell(Context context) {
        super(context);
    }

    public LRStationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLabel = (AutoResizeTextView) findViewById(R.id.tvLabel);
        llContainer1 = (LinearLayout) findViewById(R.id.llContainer1);
        llContainer2 = (LinearLayout) findViewById(R.id.llContainer2);
        llContainer3 = (LinearLayout) findViewById(R.id.llContainer3);
    }

    // =============================================================================================
    // PRESENTATION

    private void setText(String text) {
        tvLabel.setText(text);
        tvLabel.requestLayout();
    }

    private void setUpLRIconCol() {
        // All three rows are shown on every bind; markers are hidden by clearing images, not by
        // hiding rows.
        llContainer1.setVisibility(VISIBLE);
        llContainer2.setVisibility(VISIBLE);
        llContainer3.setVisibility(VISIBLE);

        // The pool is filled only on the first bind, and later binds reuse the same nine views.
        if (ivPool.size() == 0) {
            ivPool.add((ImageView) llContainer1.getChildAt(0));
            ivPool.add((ImageView) llContainer1.getChildAt(1));
            ivPool.add((ImageView) llContainer1.getChildAt(2));
            ivPool.add((ImageView) llContainer2.getChildAt(0));
            ivPool.add((ImageView) llContainer2.getChildAt(1));
            ivPool.add((ImageView) llContainer2.getChildAt(2));
            ivPool.add((ImageView) llContainer3.getChildAt(0));
            ivPool.add((ImageView) llContainer3.getChildAt(1));
            ivPool.add((ImageView) llContainer3.getChildAt(2));
        }

        String[] lines = lrStation.getLines();

        int i = 0;
        for (ImageView ivLine : ivPool) {
            // For example, two lines with hideIconCol false put markers in slots 0 and 1 and clear
            // slots 2 to 8. The loop walks the pool, so any lines past the ninth are not shown.
            if (i < lines.length && !hideIconCol) {
                ivLine.setImageResource(P2PJP_LineInfo.getLRLineMarker(lines[i]));
            } else {
                // Resource id 0 clears the drawable, so a reused cell drops markers left from a
                // previous station.
                ivLine.setImageResource(0);
            }

            i++;
        }
    }

    // =============================================================================================
    // HELPERS

    public void setData(@NonNull LRStation lrStation, boolean hideIconCol) {
        this.lrStation = lrStation;
        this.hideIconCol = hideIconCol;
        setText(lrStation.getName());
        setUpLRIconCol();
        // The description is the displayed name, a space, and getLinesForVI. It is spoken even
        // when the markers are cleared.
        AccessibilityTool.setContentDescription(this, tvLabel.getText().toString() + " " + lrStation.getLinesForVI(), AccessibilityTool.DescriptionType.NORMAL, getContext());
    }
}
