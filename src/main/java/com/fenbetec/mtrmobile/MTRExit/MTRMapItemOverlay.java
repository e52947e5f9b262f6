package com.fenbetec.mtrmobile.MTRExit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.fenbetec.mtrmobile.R;

/**
 * One landmark or station marker with a popup showing its title. A clickable marker opens the
 * landmark's detail page when its popup is tapped. The short constructor makes a plain marker tag
 * for the Google Maps screens (no map view, no popup).
 */
public class MTRMapItemOverlay extends ItemizedOverlay<OverlayItem> {

	private final boolean canClick;
	private Context ctx;
	private String stationID;
	private final String threadID;
	private View popUp;
	private MapView mapView;
	private OverlayItem item;
	private final String title;
	private final int origin;

	public MTRMapItemOverlay(boolean canClick, Context ctx, String stationID, String threadID, View popUp,
			MapView mapView, Drawable icon, GeoPoint point, String snippet, String title, int origin) {
		super(boundCenterBottom(icon));
		this.canClick = canClick;
		this.ctx = ctx;
		this.stationID = stationID;
		this.threadID = threadID;
		this.popUp = popUp;
		this.mapView = mapView;
		this.title = title;
		this.origin = origin;
		item = new OverlayItem(point, title, snippet);
		item.setMarker(boundCenterBottom(icon));
		populate();
	}

	public MTRMapItemOverlay(boolean canClick, String threadID, String snippet, int origin, String title) {
		super(null);
		this.canClick = canClick;
		this.threadID = threadID;
		this.origin = origin;
		this.title = title;
	}

	@Override
	protected OverlayItem createItem(int i) {
		return item;
	}

	@Override
	public int size() {
		return item == null ? 0 : 1;
	}

	@Override
	protected boolean onTap(int index) {
		showPopup();
		return true;
	}

	/**
	 * Shows the popup above the marker; a second tap on the popup hides it, or opens the detail
	 * page for a clickable landmark.
	 */
	public void showPopup() {
		if (mapView == null || popUp == null || item == null) {
			return;
		}
		MapView.LayoutParams p = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, item.getPoint(), 0,
				-(int) (40.0F * ctx.getResources().getDisplayMetrics().density), MapView.LayoutParams.BOTTOM_CENTER);
		mapView.removeView(popUp);
		TextView tvName = (TextView) popUp.findViewById(R.id.tv_name);
		if (tvName != null) {
			tvName.setText(title);
		}
		mapView.addView(popUp, p);
		popUp.setVisibility(View.VISIBLE);
		popUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapView.removeView(popUp);
				if (canClick) {
					Intent intent = new Intent(ctx, MTRLandmarkDetailPage.class);
					intent.putExtra(MTRLandmarkDetailPage.key_stationID, stationID);
					intent.putExtra(MTRExitLandmark.SELECTED_LANDMARK, threadID);
					intent.putExtra(MTRLandmarkDetailPage.KEY_ORIGIN, origin);
					ctx.startActivity(intent);
				}
			}
		});
	}

	public boolean isCanClick() {
		return canClick;
	}

	public int getOrigin() {
		return origin;
	}

	public String getThreadID() {
		return threadID;
	}
}
