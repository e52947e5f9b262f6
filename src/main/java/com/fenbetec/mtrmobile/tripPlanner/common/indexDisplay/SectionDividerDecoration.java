package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.StationExit;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.attraction.model.LineInfo;
import app.attraction.model.SignageGroup;
import ui.StationOrPoiWrapper;

/**
 * Draws dividers between sections of the index list.
 */
public class SectionDividerDecoration extends RecyclerView.ItemDecoration {

	private final Paint dividerPaint = new Paint();
	/**
	 * Stays -1 unless set. At -1, dividers start at leftInset and span the child's width.
	 * Otherwise they start at this offset and span the parent's width.
	 */
	private int sectionOffset = -1; // pixels from left side
	private final int leftInset = AppUtils.scaleIntToPixels(16);
	private final int dividerHeight = AppUtils.dpToPixels(0.5f);

	public SectionDividerDecoration() {
		dividerPaint.setColor(0xFFD4D3D7);
	}

	/**
	 * The LineInfo checks come before the null check, so a LineInfo that is last in the list (b
	 * null) still ends a section. Two station-like items in a row are each given their own
	 * divider.
	 */
	private boolean isSectionBoundary(Object a, Object b) {
		if (a instanceof LineInfo) return true; // line followed by any object
		if ((a instanceof StationOrPoiWrapper || a instanceof MTRMall || a instanceof SignageGroup || a instanceof StationExit) && b instanceof LineInfo) return true; // station followed by line
		if (a == null || b == null) return false;
		if (a instanceof StationOrPoiWrapper || a instanceof MTRMall || a instanceof GooglePlacePrediction || a instanceof SignageGroup || a instanceof StationExit) return b instanceof StationOrPoiWrapper || b instanceof MTRMall || b instanceof GooglePlacePrediction || b instanceof SignageGroup || b instanceof StationExit; // station sections should not be grouped
		return false;
	}

	/**
	 * Decides indentation only. A selected LineInfo, or any item just before a LineInfo, gets a
	 * full-width divider from 0. Everything else is indented.
	 */
	private boolean isFirstInSection(Object a, Object b) {
		if (a instanceof LineInfo) {
			LineInfo lineInfo = (LineInfo) a;
			// if line is not selected, then it's like a single-item section header
			return !lineInfo.selected;
		}
		return !(b instanceof LineInfo);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Start from zero so only section boundaries reserve space.
		outRect.set(0, 0, 0, 0);
		if (!(parent.getAdapter() instanceof IndexAdapter)) return; // adapter not of expected type, do nothing

		IndexAdapter adapter = (IndexAdapter) parent.getAdapter();
		try {
			int position = parent.getChildAdapterPosition(view);
			// -1 is RecyclerView.NO_POSITION, e.g. a view being removed.
			if (position == -1) return;

			Object a = adapter.getObjForPosition(position);
			Object b = null;
			// Looking past the last item throws; b stays null to mean "no next item".
			try {
				b = adapter.getObjForPosition(position + 1);
			} catch (IndexOutOfBoundsException e) {
				// no next item
			}

			if (isSectionBoundary(a, b)) {
				// Reserves exactly dividerHeight under the item, the gap onDraw fills from
				// child.getBottom().
				outRect.set(0, 0, 0, dividerHeight);
			}
		} catch (IndexOutOfBoundsException e) {
			// position no longer in the adapter; no divider
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (parent.getLayoutManager() == null) return;
		if (!(parent.getAdapter() instanceof IndexAdapter)) return; // adapter not of expected type, do nothing

		IndexAdapter adapter = (IndexAdapter) parent.getAdapter();

		c.save();
		final int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = parent.getChildAt(i);

			// The divider occupies the gap reserved in getItemOffsets, directly below the child.
			int top = child.getBottom(),
			bottom = top + dividerHeight;

			try {
				int position = parent.getChildAdapterPosition(child);
				if (position == -1) continue;

				Object a = adapter.getObjForPosition(position);
				Object b = null;
				try {
					b = adapter.getObjForPosition(position + 1);
				} catch (IndexOutOfBoundsException e) {
					// no next item
				}

				if (isSectionBoundary(a, b)) {
					// With sectionOffset at -1, an indented divider runs from leftInset to
					// child.getWidth(). A full one runs from 0.
					float left = isFirstInSection(a, b) ? (sectionOffset < 0 ? leftInset : sectionOffset) : 0;
					float right = sectionOffset < 0 ? child.getWidth() : parent.getWidth();
					c.drawRect(left, top, right, bottom, dividerPaint);
				}
			} catch (IndexOutOfBoundsException e) {
				// position no longer in the adapter; no divider
			}
		}
		c.restore();
	}
}
