/*
 * A NestedScrollView that draws no fading edges: both edge-strength overrides return 0, so no fade
 * appears at the top or bottom even when fading edges are enabled in the layout.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CustomScrollView extends NestedScrollView {

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context) {
		super(context);
	}
	
	@Override
	protected float getTopFadingEdgeStrength() {
		return 0;
	}
	@Override
	protected float getBottomFadingEdgeStrength() {
		return 0;
	}

}
