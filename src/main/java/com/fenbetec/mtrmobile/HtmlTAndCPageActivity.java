/*
 * Shows terms and conditions HTML, passed in the intent extra "tandcHtml", inside a WebView when
 * the network is available. Otherwise it hides the WebView and shows an error overlay holding a
 * NoConnectionError. onCreate picks the branch, and setUpContentDescription sets the title and
 * loads the HTML only on the online path.
 */
package com.fenbetec.mtrmobile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.NoConnectionError;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Date;

public class HtmlTAndCPageActivity extends baseActivity {

    private MTRActionBar actionBar;
    private WebView webView;

    private void setUpContentDescription() {
        actionBar = (MTRActionBar) findViewById(R.id.actionBar);
        String html = getIntent().getExtras().getString("tandcHtml");

        actionBar.setTitle(getString(R.string.v3_conditions_title));
        webView = (WebView) findViewById(R.id.webview);
        String mimeType = "text/html";
        Date date = new Date();
        String stringDate = date.toString();
        String encoding = "UTF-8";

        JSHookAop.loadDataWithBaseURL(webView, "x-data://base", html, mimeType, encoding, null);
        webView.loadDataWithBaseURL("x-data://base", html, mimeType, encoding, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_t_and_c_page);

        // Connectivity is checked once, at creation; nothing here switches from the error overlay
        // back to the page if the network returns later.
        if (MtrUtils.isNetworkAvailable(getApplicationContext())) {
            findViewById(R.id.webview).setVisibility(View.VISIBLE);
            findViewById(R.id.p2pjp_connection_error).setVisibility(View.GONE);
            setUpContentDescription();
        } else {
            findViewById(R.id.webview).setVisibility(View.GONE);
            findViewById(R.id.p2pjp_connection_error).setVisibility(View.VISIBLE);
            ((ErrorReloadOverlay) findViewById(R.id.p2pjp_connection_error)).setException(new NoConnectionError());
        }
    }

}
