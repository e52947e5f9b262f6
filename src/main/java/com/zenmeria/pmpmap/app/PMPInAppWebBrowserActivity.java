/*
 * Shows the URL passed as "key_web_URL" in a WebView with a header showing the page title, back
 * and forward buttons, and a button that hands the URL to an external viewer. Nothing loads when
 * the URL is empty.
 */
package com.zenmeria.pmpmap.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmapsdk.R;

import instrumentation.ViewUtils;

public class PMPInAppWebBrowserActivity extends BaseActivity {

	// WEBVIEW
	private WebView webView;

	// Views
	private ImageButton closeButton;
	private TextView headerText;
	private String url;
	private RelativeLayout backLayout,forwardLayout,shareLayout,externalLayout;

	/**
	 * The header is cleared when each page starts and set to the page title when it finishes, if
	 * the title is not null.
	 */
	private class PageWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			ViewUtils.onPageFinished(this, view, url);

			if (view.getTitle() != null) {
				String title = view.getTitle();
				PMPInAppWebBrowserActivity.this.headerText.setText(title);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			PMPInAppWebBrowserActivity.this.headerText.setText("");
		}

	}

	/**
	 * 
	 * Looks up the views and sets up the web view
	 * 
	 */
	private void initViews() {

		// Header Bar
		this.closeButton = (ImageButton) this.findViewById(R.id.btn_close);

		this.headerText = (TextView) this.findViewById(R.id.tv_header);

		this.webView = (WebView) this.findViewById(R.id.wv_MainView);
		this.webView.setWebViewClient(new PageWebViewClient());

		WebSettings settings = this.webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// File URLs may load, but they cannot read other file URLs or reach other origins.
		settings.setAllowFileAccess(true);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);

		// Navigation
		backLayout = (RelativeLayout)findViewById(R.id.rl_Back);
		forwardLayout = (RelativeLayout)findViewById(R.id.rl_Forward);
		shareLayout = (RelativeLayout)findViewById(R.id.rl_Share);
		externalLayout = (RelativeLayout)findViewById(R.id.rl_External);
	}

	/**
	 * Handling all the listeners here
	 */
	private void setupListeners() {

		ViewUtils.setOnClickListener(this.closeButton, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ViewUtils.setOnClickListener(backLayout, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back and forward do nothing when there is no history in that direction.
				if(webView.canGoBack()){
					webView.goBack();
				}
			}
		});

		ViewUtils.setOnClickListener(forwardLayout, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(webView.canGoForward()){
					webView.goForward();
				}
			}
		});

		ViewUtils.setOnClickListener(externalLayout, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the URL first requested, not the page the user has since navigated to.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}
		});

		ViewUtils.setOnClickListener(shareLayout, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing to do
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pmp_activity_inapp_web_browser);

		// Initialize views
		this.initViews();

		// Setup listeners
		this.setupListeners();

		// Read after the listeners are set; the external handler reads the field only when tapped.
		this.url = this.getIntent().getStringExtra("key_web_URL");

		// Load url
		if (!TextUtils.isEmpty(this.url)) {
			ViewUtils.onLoadUrl(this.webView);
			this.webView.loadUrl(this.url);
		}
	}
}
