/*
 * Shows one of three bundled HTML info pages in a custom web view, chosen by the view_mode extra,
 * with a title, a home button and ad banners. onCreate reads the mode and builds the
 * WebViewClient. initView then attaches the client, sets the title and sizes the banner, and
 * loadContent posts the page load; the client and the title both depend on the mode being read
 * first. The client shows and hides the shared progress dialog around each load and intercepts
 * phone links, custom-scheme links that open native screens, the in-app browser or gated URLs, and
 * PDF links. Back walks the web history before closing.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import ads.AdBannerLoader;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import com.fenbetec.mtrmobile.ticket.TicketCustomWebView;
import com.fenbetec.mtrmobile.tools.LanguageUtils;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_MainPageActivity;

import com.fenbetec.mtrmobile.v3.utils.DeviceUtils;
import app.config.DataUpdateManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import utilV2.AccessibilityUtil;
import utilV2.AccessibilityUtil.AccessibilityRole;

import util.ViewUtils;
import webview.ViewClickBinder;

import preference.AppPreferences;

public class AirportExpressShuttleMainWebview extends baseActivity {
	// views
	private TicketCustomWebView webView;
	private TextView titleView;
	private ImageView homeButton;
	CustomWebView bannerWebView;

	// load content
	private String otherPageFile = "aesother_new.html";
	private String farePageFile = "aesfare_new.html";

	/**
	 * 1 picks the other page and 2 the fare page, and any other value gives the default page; the
	 * value also indexes the aes_info_menu title array, so it must lie within that array's bounds.
	 */
	private int viewMode = 0;

	// dialog control
	public static ProgressDialog progressDialog = null;

	/**
	 * Built in onCreate before initView, which attaches it to the web view, so that order must be
	 * kept.
	 */
	private WebViewClient webViewClient = null;

	// load content in handler
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};

	/**
	 * Decode the given encoded URL.
	 * @param inputUrl  encoded url
	 * @param charSet  character set
	 * @return original url
	 */
	private String decodeUrl(String inputUrl, String charSet) {
		// Starts as the input so that the undecoded URL is returned when the charset is not
		// supported.
		String returnUrl = inputUrl;
		try {
			returnUrl = URLDecoder.decode(inputUrl, charSet);
		} catch (UnsupportedEncodingException e) {

		}
		return returnUrl;
	}

	/**
	 * Creates the webview client that handles page loading and the app's custom links.
	 * @return  a new webview client.
	 */
	private WebViewClient createWebViewClient() {
		return new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs in order: view bindings, web view preparation, a call to the page's
				// collapseAll script function, then the progress dialog is hidden.
				ViewClickBinder.onPageFinished(this, view, url);
				ViewUtils.prepareWebView(view);
				view.loadUrl("javascript:collapseAll()");
				showProgress(false);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showProgress(true);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.indexOf("tel://") > -1){
					final String phone = url.substring(6);
					final String message = mContext.getString(R.string.Label_Call) + "?\n" + phone;
					if(!new AlertDialog.Builder(mContext).create().isShowing()){
						AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
						// Setting Dialog Message

						alertDialog.setMessage(message);
						alertDialog.setCancelable(false);
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.Label_Call), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								checkPermissionCallPhone(phone);

							}
						});
						alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						alertDialog.show();
					}
					return true;
				}
				// When offline, only bundled file pages and custom-scheme links get through; other
				// links are blocked with a no-network dialog, which is shown only while the
				// activity is not finishing.
				if (!LanguageUtils.isNetworkAvailable(mContext) && !url.startsWith("file://") && !url.startsWith("mtrmobile://")) {
					if (!isFinishing()) {
						LanguageUtils.createNoNetworkDialog(mContext).show();
					}
					return true;
				}else if(url.startsWith("mtrmobile://")){
					// Drops the 12-character scheme prefix and splits the rest on '&'; for example
					// type=jp sets type to jp, the text after the five-character type= prefix.
					String params[] = url.substring(12).split("&");
					String loadUrl = null;
					boolean promptDataUsageFlag = false;
					boolean typeActionFlag = false;
					boolean inAppFlag = false;
					String type = null;
					String ticketNum = null;
					for(String s : params){
						if(s.equals("type=redirect")){
							inAppFlag = true;
						}else if(s.equals("type=purchaseticket")){
							type = s.substring(5);
							typeActionFlag = true;
						}else if(s.equals("type=jp")){
							type = s.substring(5);
							typeActionFlag = true;
						}else if(s.startsWith("prompt=datausage")){
							promptDataUsageFlag = true;
						}else if(s.startsWith("url=")){
							// The url value runs to the end of the link, including any '&'.
							loadUrl = url.substring(url.indexOf(s) + 4);
							break;
						}else if(s.startsWith("ticket=")){
							ticketNum = s.substring(7);
						}
					}

					// Type actions open a native screen and consume the link before any url part
					// is looked at; type is non-null here because the flag is only set together
					// with it.
					if(typeActionFlag) {
						if (type.equals("purchaseticket")) {
												// With QR tickets enabled, the purchase is logged to
												// both analytics trackers and the purchase screen
												// opens with the ticket number, which is null if the
												// link had none; otherwise a disabled notice appears
												// only for links without a ticket number.
												if (DataUpdateManager.getInstance().isQRTicketEnabled()) {

						Map<String,String> map = new HashMap<String,String>();
						map.put("via", "Tourist Products");
						AnalyticsTracker.getInstance().logEvent("Ticket Purchase", map);
						utilV2.AnalyticsTracker.trackEvent("Tourist Products");
							Intent intent = new Intent(getApplicationContext(), PurchaseTicketActivity.class);
													Bundle eBundle = new Bundle();
													eBundle.putBoolean("IS_FROM_AEL", true);
													intent.putExtras(eBundle);
													intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													intent.putExtra("intent_ticket_number", ticketNum);
							startActivity(intent);
							overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
												} else {
													if(TextUtils.isEmpty(ticketNum)) {
														AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
														alertDialog.setCancelable(false);
														alertDialog.setMessage(getString(R.string.dialog_purchase_ticket_temp_disabled));
														alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Button_OK),
																new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog, int which) {
																	}
																});
														alertDialog.show();
													}
												}
						} else if (type.equals("jp")) {
												// Opens the journey planner marked as coming from
												// the main page, clearing any activities above it in
												// the task.
												Intent intent = new Intent(getApplicationContext(), P2PJP_MainPageActivity.class);
							intent.putExtra("is_from_main_page", true);
												intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(intent);
						overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
						}
						return true;
					}

						// Custom links that reach this point without an http or https url go to
						// the shared non-http handler and are consumed.
						if(loadUrl == null || !loadUrl.startsWith("http")){
							LanguageUtils.handleNonHttpLink(AirportExpressShuttleMainWebview.this);
							return true;
						}
						// With prompt=datausage the URL loads in this web view only after the user
						// presses Continue; Cancel keeps the current page.
						if(promptDataUsageFlag){
							AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
							if(!alertDialog.isShowing()){
								alertDialog = new AlertDialog.Builder(view.getContext()).create();
								alertDialog.setTitle(R.string.Label_Data_Usage);
								alertDialog.setMessage(getString(R.string.Label_Data_Usage_msg));
								alertDialog.setCancelable(false);
								final String lowerLevelLoadUrl = loadUrl;
								final String cancel = view.getContext().getString(R.string.Button_Cancel);

								alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, view.getContext().getString(R.string.Button_Continue),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												ViewUtils.prepareWebView(webView);
												webView.loadUrl(lowerLevelLoadUrl);
											}
										});
								alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancel, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								});
							}
							alertDialog.show();
							return true;
						}else {
							if (loadUrl.length() > 0) {
								// type=redirect opens the URL, decoded as UTF-8, in the separate
								// in-app browser instead of this web view.
								if(inAppFlag) {
									Intent intent = new Intent(getApplicationContext(), InAppWebBrowser.class);
									Bundle eBundle = new Bundle();
									eBundle.putString("key_webURL", decodeUrl(loadUrl, "utf-8"));
									intent.putExtras(eBundle);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}else {
									// Checked again here because the earlier offline check lets
									// custom-scheme links through.
									if (LanguageUtils.isNetworkAvailable(AirportExpressShuttleMainWebview.this)) {
										ViewUtils.prepareWebView(webView);
										webView.loadUrl(loadUrl);
									} else {
										if (!isFinishing()) {
											LanguageUtils.createNoNetworkDialog(mContext).show();
										}
									}
								}
								return true;
							}
						}
					}
				// PDF links are handed to another app through an ACTION_VIEW intent instead of
				// loading in the web view.
				if(url.endsWith(".pdf")) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    com.fenbetec.mtrmobile.tools.AppUtils.startActivityOrWarn(AirportExpressShuttleMainWebview.this, i);
                    return true;
                }
				// Any remaining link falls back to the default WebViewClient behaviour.
				return super.shouldOverrideUrlLoading(view, url);
			}
		};
	}

	private void loadContent() {
		// Posted to the handler, so the load runs as a later message on the main thread rather
		// than inside onCreate itself.
		handler.post(new Runnable() {
			public void run() {
				String suffix = "";
				String pageFile = "";

				// set suffix
				suffix = LanguageUtils.getPagePathPrefix();

				// set page file
				switch (viewMode) {
				case 1:
					pageFile = otherPageFile;
					// Each of the two info pages loads a large banner into llAdsContainer with its
					// own ad unit; the default page loads none here.
					new AdBannerLoader(AirportExpressShuttleMainWebview.this)
							.loadBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER,
									AdBannerLoader.AD_UNIT_AES_OTHER, (String) null, (String) null);
					break;
				case 2:
					// 'fare' page
					pageFile = farePageFile;
					new AdBannerLoader(AirportExpressShuttleMainWebview.this)
							.loadBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER,
									AdBannerLoader.AD_UNIT_AES_FARE, (String) null, (String) null);
					break;
				default:
					pageFile = "1";
					// 'main' page
					break;
				}

				// load data in the web view
				String url = suffix + pageFile;
				ViewUtils.prepareWebView(webView);
				webView.loadUrl(url);
			}
		});
	}

	/**
	 * Showing dismisses and re-shows the existing dialog, while hiding dismisses it and clears the
	 * field, so later show calls do nothing until the field is set again.
	 */
	private void showProgress(boolean show) {
		if (show) {
			if (progressDialog != null) {
		        progressDialog.dismiss();
				progressDialog.show();
			}
		}else{
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	private void initView() {

		webView = (TicketCustomWebView)findViewById(R.id.web_view_aes);
        titleView = (TextView)findViewById(R.id.topTitle);
        homeButton = (ImageView)findViewById(R.id.iv_Home);

        // Callers can pass EXT_IS_HIDE_HOME_VIEW to hide the home button; INVISIBLE keeps its
        // space in the layout.
        if (this.getIntent().getBooleanExtra("EXT_IS_HIDE_HOME_VIEW", false)) {
        	homeButton.setVisibility(View.INVISIBLE);
        }
        titleView.setText(this.getResources().getStringArray(R.array.aes_info_menu)[viewMode]);

        webView.setWebViewClient(webViewClient);

        // Home goes back to the lifestyle main menu, clearing activities above it, and closes this
        // screen.
        ViewUtils.setOnClickListener(homeButton, v -> {
            Intent i = new Intent(getApplicationContext(), LSMainMenuActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        });

        // load the banner
        CustomWebView cwv_Banner = (CustomWebView)findViewById(R.id.cwv_Banner);
		this.bannerWebView = cwv_Banner;

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float scaleFactor = getResources().getDisplayMetrics().density;
		// The width in dp is pixels divided by density, so 1440 px at density 4.0 gives 360 dp and
		// takes the wide banner on a phone; 1080 px at 3.0 also gives 360 dp but keeps the
		// standard banner because it is under 1440 px.
		float dpWidth = metrics.widthPixels / scaleFactor;
		if (dpWidth >= 360 && metrics.widthPixels >= 1440 && !DeviceUtils.isTablet(this)) {
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)cwv_Banner.getLayoutParams();
			if (layout != null) {
				layout.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				cwv_Banner.setLayoutParams(layout);
			}

			RelativeLayout banner = (RelativeLayout)findViewById(R.id.rl_Banner);

			RelativeLayout.LayoutParams layoutBanner = (RelativeLayout.LayoutParams)banner.getLayoutParams();
			if (layoutBanner != null) {
				layoutBanner.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
				banner.setLayoutParams(layoutBanner);
			}
			// The wide banner's background image follows the UI language, English or Chinese.
			banner.setBackgroundResource(LanguageUtils.isEnglish() ? R.drawable.mtr_banner_eng_360
					: R.drawable.mtr_banner_chi_360);
			cwv_Banner.loadBanner(mContext,
					getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
		} else {
			cwv_Banner.loadBanner(mContext,
					getResources().getInteger(R.integer.ads_zone_airport_express));
		}
	}

	/**
	 * Sets the content description of various TextViews on the screen.
	 */
	private void setUpContentDescription () {
		// Runs after initView has set the title text, so the heading description reads the title
		// on screen; the ads container is also marked as important for accessibility.
		AccessibilityUtil.setContentDescription(homeButton, getString(R.string.talkback_bffd_home_button),AccessibilityRole.NORMAL,this);
		AccessibilityUtil.setContentDescription(titleView, titleView.getText().toString(),AccessibilityRole.HEADING,this);
		AccessibilityUtil.setImportantForAccessibility(R.id.llAdsContainer, true, mContext);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// layout setting
		setContentView(R.layout.aes_main_webview);

		// receive data from intent
		Bundle mBundle = this.getIntent().getExtras();
		// With no extras viewMode stays 0, and a bundle without view_mode also gives 0, so the
		// default page is shown.
		if (mBundle != null) {
			// Must be set before initView and loadContent, which read it for the title, the page
			// file and the ad unit.
			viewMode = mBundle.getInt("view_mode");
		}

		// initialize and set webviewclient
		webViewClient = createWebViewClient();

		// initialize views
		this.initView();

		// load webview content
		this.loadContent();

		//content description
		this.setUpContentDescription();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the web view's history first and closes the screen with a slide-out
        // animation only when there is no history left; the event is consumed either way.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                    	webView.goBack();
                    }
                    else {
                    	finish();
                        overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
                    }
                    return true;
                default:
                	break;
            }
        }
        // Other keys and events that are not key-down get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
