// Stand-in for the Google Maps v1 add-on (not served here): plain views, no map tiles.
package com.google.android.maps;

import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final List<Item> items = new ArrayList<>();

    public ItemizedOverlay(Drawable defaultMarker) {}
    protected abstract Item createItem(int i);
    public abstract int size();

    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) items.add(createItem(i));
    }

    public final Item getItem(int position) { return items.get(position); }
    protected boolean onTap(int index) { return false; }

    @Override public boolean onTap(GeoPoint p, MapView mapView) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).getPoint().equals(p)) return onTap(i);
        return false;
    }

    protected static Drawable boundCenterBottom(Drawable d) {
        if (d != null) d.setBounds(-d.getIntrinsicWidth() / 2, -d.getIntrinsicHeight(), d.getIntrinsicWidth() - d.getIntrinsicWidth() / 2, 0);
        return d;
    }
}
