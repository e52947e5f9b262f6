package com.fenbetec.mtrmobile.JourneyPlanner.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetec.mtrmobile.tools.Tools;

/**
 * The system map of the station lists (exits, shops, malls, facilities, barrier-free): a tapped
 * station goes to the screen's callback. The page reports taps as "station://id.x.y" and asks
 * for a scroll with "position://x.y"; a screen that sets its own WebViewClient routes these
 * through handleStationSelect and handlePositionChange.
 */
public class SystemMapWebViewAdv extends SystemMapWebView {

    public interface SystemMapWebCallBack {
        void IntentActivity(String stationId);
    }

    /** Set by the screens while a finger is on the map. */
    public boolean isTouchingOnMap;
    private SystemMapWebCallBack systemMapWebCallBack;

    public SystemMapWebViewAdv(Context context) {
        super(context);
    }

    public SystemMapWebViewAdv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemMapWebViewAdv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSystemMapWebCallBack(SystemMapWebCallBack systemMapWebCallBack) {
        this.systemMapWebCallBack = systemMapWebCallBack;
    }

    /** Turns on script and zoom and loads the system map page. */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupSystemMapView() {
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("station://")) {
                    handleStationSelect(url);
                } else if (url.startsWith("position://")) {
                    handlePositionChange(url);
                }
                return true;
            }
        });
        loadUrl(Tools.getSystemMapPath());
    }

    /** "station://id.x.y": the station id goes to the callback; other forms are ignored. */
    public void handleStationSelect(String url) {
        String[] parts = url.substring("station://".length()).split("\\.");
        if (parts.length == 3 && systemMapWebCallBack != null) {
            final String stationId = parts[0];
            post(() -> systemMapWebCallBack.IntentActivity(stationId));
        }
    }

    /** "position://x.y" in page units: the map scrolls so that this point is in the middle. */
    public void handlePositionChange(String url) {
        String[] parts = url.substring("position://".length()).split("\\.");
        if (parts.length == 2) {
            final int posX = Integer.parseInt(parts[0]);
            final int posY = Integer.parseInt(parts[1]);
            post(() -> {
                float scale = getScale();
                int scrollX = Math.max(0, (int) (posX * scale) - getWidth() / 2);
                int scrollY = Math.max(0, (int) (posY * scale) - getHeight() / 2);
                scrollTo(scrollX, scrollY);
            });
        }
    }

    /** Asks the page for the map positions of these stations; it answers with "showpopup://id.x.y". */
    public void getPositionbyStation(String[] stationIds) {
        if (stationIds == null) return;
        loadUrl("javascript:getPositionbyStation('" + TextUtils.join(",", stationIds) + "')");
    }

    /** Station taps on the page are turned off (the map only shows positions). */
    public void disableStationClick() {
        loadUrl("javascript:disableStationClick()");
    }

    /** Clears the page's station selection (the page's reset(), as the planner's map calls it). */
    public void reset() {
        loadUrl("javascript:reset()");
    }

    /** The zoom controls stay off while the map moves. */
    public void hideSystemMapControls() {
        getSettings().setDisplayZoomControls(false);
    }
}
