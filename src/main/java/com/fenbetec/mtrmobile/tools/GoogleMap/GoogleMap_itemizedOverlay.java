package com.fenbetec.mtrmobile.tools.GoogleMap;

import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Marker overlay of GoogleMapView.setPoiPostition: the items added, all drawn with one marker
 * anchored at its bottom centre.
 */
public class GoogleMap_itemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private final List<OverlayItem> overlays = new ArrayList<OverlayItem>();

	public GoogleMap_itemizedOverlay(Drawable defaultMarker) {
		super(boundCenterBottom(defaultMarker));
	}

	public void addOverlay(OverlayItem overlay) {
		overlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlays.get(i);
	}

	@Override
	public int size() {
		return overlays.size();
	}
}
