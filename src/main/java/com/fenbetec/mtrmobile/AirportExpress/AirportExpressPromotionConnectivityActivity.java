package com.fenbetec.mtrmobile.AirportExpress;

import Util.FlurryHelper;
import Util.StaticTool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AdManager.CustomWebView;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.ticket.TicketCustomWebView;
import com.fenbetec.mtrmobile.tools.ImageDownloadManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AirportExpressPromotionConnectivityActivity extends baseActivity {

	/**
	 * Log tag for the SSL error messages.
	 */
	private final static String TAG = "ConnectivityActivity";
	
	private CustomWebView cwv_Banner;
	private ImageView btnHome;
	private TextView topTitle;
    /**
     * File name appended to Tools.getHtmlFolderPath() to form the page URL loaded at start.
     */
    private String mMainHtml = "aes_connectivity.html";
    private WebViewClient mWebViewClient = null;
    private TicketCustomWebView mWebView;
    /**
     * Created on the main thread, so runnables posted to it run on the UI thread after the current
     * callback returns.
     */
    private Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		
    		@SuppressWarnings("unused")
    		int what = msg.what;
    	}
    };
    
    /**
     * Static, so one dialog reference is shared by every instance of this activity.
     */
    public static ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_promotion_connectivity);
        
        // initWeb runs before init, yet its posted load runs only after onCreate returns, by which
        // time init has assigned mWebView and attached mWebViewClient.
        initWeb();
        init();
    }

    private void init() {
    	mWebView = (TicketCustomWebView) findViewById(R.id.web_view);
        mWebView.setWebViewClient(mWebViewClient);
    	
        topTitle = (TextView)findViewById(R.id.topTitle);
        
        btnHome = (ImageView) findViewById(R.id.iv_menu);
        btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent loading = new Intent(getApplicationContext(), MTRMobileMenu.class);
				// CLEAR_TOP brings an existing menu activity to the front and removes the
				// activities above it, then this one finishes too.
				loading.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(loading);
				
				finish();
			}
		});
        
        // cwv_Banner stays null in FAM mode, which is why onDestroy checks it before releasing.
        if(AppConfig.ENABLE_FAM_MODE == false){
        	
        	cwv_Banner = (CustomWebView)findViewById(R.id.cwv_Banner);
			//on 360 dp screen size device
			//show the ad with longer size
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float logicalDensity = getResources().getDisplayMetrics().density;
			// Screen width in dp, despite the name: 1440 px at density 4.0 gives 360 dp, which
			// passes both tests, while 1080 px fails the pixel test even at 360 dp.
			float dpHeight = metrics.widthPixels / logicalDensity;
			if(dpHeight>= 360 && metrics.widthPixels >=1440 && !StaticTool.checkIsTablet(this)) {
				//set banner layout with longer size
				RelativeLayout.LayoutParams params_banner = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
				// Both layout-param casts assume the parent types in the layout file, and the
				// width change is skipped if no params are set yet.
				if(params_banner!=null){
					params_banner.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
					cwv_Banner.setLayoutParams(params_banner);
				}
				RelativeLayout rl_Banner = (RelativeLayout)findViewById(R.id.rl_Banner);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rl_Banner.getLayoutParams();
				if (params!=null) {
					params.width = (int)getResources().getDimension(R.dimen.ad_banner_width_longer_size);
					rl_Banner.setLayoutParams(params);
				}
				//show mtr banner
				rl_Banner.setBackgroundResource(Tools.getIsEng()?R.drawable.mtr_banner_eng_360:R.drawable.mtr_banner_chi_360);
				//setup banner ad with longer size to the banner with longer size(instance of CustomWebView is cwv_Banner)
				cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_ticket_purchase_long_size));
			} else {
				//setup banner ad to the banner(instance of CustomWebView is cwv_Banner)
				cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_ticket_purchase));
			}
        	
        }
        
    }
    
    private void initWeb() {
        // The client must exist before init attaches it to the web view.
        mWebViewClient = initWebViewClient();
        mHandler.post(new Runnable() {
            public void run() {
            	String url_path = Tools.getHtmlFolderPath() + mMainHtml;
                mWebView.loadUrl(url_path);
            }
        });
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	try {
    		UserTracker.getInstance().initTracker(this);
    	} catch (Exception e) {
    		Log.e("Flurry", "flurry on session start error:" + e.getMessage());
    	}
    }
    
    @Override
    protected void onStop() {
    	try {
    		// Tracker errors are logged rather than thrown, so stopping the activity is never
    		// blocked, and super.onStop runs last.
    		UserTracker.getInstance().endTracker(this);
    	} catch (Exception e) {
    		Log.e("Flurry", "Flurry on End Session Error:"+ e.getMessage());
    	}
    	
    	super.onStop();
    }
    
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		if(cwv_Banner != null){
			// The banner is stopped before it is destroyed, and the field is cleared so a repeat
			// call does nothing.
			cwv_Banner.stopBanner();
			cwv_Banner.destroyBanner();
			cwv_Banner = null;
		}
	}


    @Override
    public void finish() {
    	super.finish();
    	// Every close, including the home button and the shuttle-bus link, uses this slide-out
    	// animation.
    	overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }
    
  //通过html地址，加载网页
  	private void loadUrl(){
  		mHandler.post(new Runnable() {
  			public void run() {
  				String url_path = Tools.getHtmlFolderPath() + mMainHtml;
  				mWebView.loadUrl(url_path);
  			}
  		});
  	}
  	
  	/**
  	 * Posts the load of the given URL unchanged, with no network or scheme check.
  	 */
  	private void loadUrl(final String sp_url){
  		mHandler.post(new Runnable() {
  			public void run() {
  				mWebView.loadUrl(sp_url);
  			}
  		});
  	}
  	
  //处理webView每个加载事件
	private WebViewClient initWebViewClient() {
		return new WebViewClient() {
			// 加载开始
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
				
				Log.d(TAG, "onReceivedSslError had call");
				// Only production checks the certificate, and the decision rests only on
				// Tools.isCertValid; the two hosts are only logged. Other environments always
				// proceed.
				if(AppConfig.ENVI == AppConfig.Envi.MTR_PRODUCTION){
					String allowDomain = (Uri.parse(AppUpdateManager.getAppUpdateManager().getQRTicketPurchase())).getHost();
					String curDomain = (Uri.parse(view.getUrl())).getHost();
					Log.d(TAG, "allowDomain="+allowDomain+" curDomain="+curDomain);
					
					boolean isValidCert = Tools.isCertValid(error);
					
					if(isValidCert){
						handler.proceed();
					}else{
						handler.cancel();
					}
				}else{
					handler.proceed();
				}
			}

			// 点击webView中的链接触发事件
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Returns result code 111 to the caller and closes instead of loading the link.
				if(url.startsWith("mtrmobile://FreeShuttleBus")){
					setResult(111);
					finish();
					return true;
				}
				
				String linkTel = "tel://";
				if (url.indexOf(linkTel) > -1) {
					final String phoneNo = url
							.substring(linkTel.length());
					String message = mContext.getString(R.string.Label_Call)
							+ "?\n" + phoneNo;

					if (!new AlertDialog.Builder(mContext).create()
							.isShowing()) {
						AlertDialog alert = new AlertDialog.Builder(mContext)
								.create();
						alert.setMessage(message);
						alert.setCancelable(false);
						alert.setButton(AlertDialog.BUTTON_POSITIVE,
								getString(R.string.Label_Call),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										checkPermissionCallPhone(phoneNo);
									}
								});
						alert.setButton(AlertDialog.BUTTON_NEGATIVE,
								getString(R.string.Button_Cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										// do nothing
									}
								});
						alert.show();
					}
					return true;
				}else{
					if (!Tools.isNetworkAvailable(mContext) && !url.startsWith("file://")) {
						if (!isFinishing()) {
							Tools.getNoNetworkDialogBuilder(mContext).show();
						}
						return true;
					} else {
						if (url.startsWith("mtrmobile://")) {
							String[] param_arr = url.substring("mtrmobile://".length()).split("&");;
							boolean isRedirect = false, isDataUsageTip = false;
							String encodeUrl = null;
							for (String param : param_arr) {
								if (param.equals("type=redirect")) {
									isRedirect = true;
								} else if (param.startsWith("prompt=datausage")) {
									isDataUsageTip = true;
								} else if(param.startsWith("url=")){
									encodeUrl = decode(param.substring(4), "utf-8");
								}
							}

							// A missing url parameter or any scheme other than https ends with the
							// general error dialog, so only https targets go further.
							if(encodeUrl == null || !encodeUrl.startsWith("https://")){
								Tools.showGeneralErrorDialog(AirportExpressPromotionConnectivityActivity.this);
								return true;
							}

							// With the data-usage prompt, Continue loads the target in this web
							// view even when type=redirect was also given.
							if (isDataUsageTip) {
								AlertDialog alert = new AlertDialog.Builder(view.getContext()).create();
								if (!alert.isShowing()) {
									alert = new AlertDialog.Builder(view.getContext()).create();
									alert.setTitle(R.string.Label_Data_Usage);
									alert.setMessage(getString(R.string.Label_Data_Usage_msg));
									alert.setCancelable(false);

									final String mUrl = encodeUrl;
									alert.setButton(AlertDialog.BUTTON_POSITIVE, view.getContext()
											.getString(R.string.Button_Continue),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													mWebView.loadUrl(mUrl);
												}
											});
									alert.setButton(AlertDialog.BUTTON_NEGATIVE, view.getContext()
											.getString(R.string.Button_Cancel),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
												}
											});
								}
								alert.show();
								return true;
							}
							if (encodeUrl != null && encodeUrl.length() > 0) {
								if (isRedirect) {
									// type=redirect hands the URL to whatever app handles
									// ACTION_VIEW instead of this web view.
									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(encodeUrl));
									startActivity(i);
								}else {
									if(Tools.isNetworkAvailable(AirportExpressPromotionConnectivityActivity.this)){
										// Taps whose URL contains "appAccess.do" are logged as
										// online ticket purchases before loading.
										if (encodeUrl.contains("appAccess.do")){
											FlurryHelper.logClickBuyTicketOnline();
										}
										mWebView.loadUrl(encodeUrl);
									}else{
										if (!isFinishing()) {
											Tools.getNoNetworkDialogBuilder(mContext).show();
										}
									}
								}
								return true;
							}
						}
					}
					
					System.out.println("URL " + url);
					// PDFs go to an external viewer; returning super's result for other links
					// leaves loading to the web view.
					if(url.endsWith(".pdf")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);  
				        intent.setData(Uri.parse(url));  
				        startActivity(intent);
				        
				        return true;
					} else {
						return super.shouldOverrideUrlLoading(view, url);	
					}
				}
			}
		};
	}

	
	private void showProgressDialog(boolean isShow){
        // -1 matches none of the creating types, so this only re-shows an existing dialog or hides
        // it.
        showProgressDialog(isShow,-1);
    }

    /**
     * Type 1 creates a cancellable horizontal progress bar, type 3 a non-cancellable one, and type
     * 2 never creates one. With a dialog already open, any type dismisses and shows it again.
     */
    private void showProgressDialog(boolean isShow,int type){
        if(isShow){
            if(mProgressDialog != null || type != 2){
                if(mProgressDialog == null && type == 1) {

                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setMessage(getResources().getString(R.string.Loading));
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setProgressNumberFormat("");
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.show();
                }else if(mProgressDialog == null && type == 3) {

                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setMessage(getResources().getString(R.string.Loading));
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                }else{
                    if (mProgressDialog != null) {

                        mProgressDialog.dismiss();
                        mProgressDialog.show();
                    }
                }
            }
        }else{
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;

                // Hiding also resets the shared ImageDownloadManager.downloadedCount to 0, but
                // only when a dialog was open.
                ImageDownloadManager.downloadedCount = 0;
            }
        }

    }

	/**
	 * URLDecoder turns "%2F" into "/" and "+" into a space; an unsupported charset returns the
	 * input unchanged.
	 */
	private String decode(String url, String charset){
		String revUrl = url;
		try {
			revUrl = URLDecoder.decode(url, charset);
		} catch (UnsupportedEncodingException e) {
			// fall back to the undecoded url
		}
		
		return revUrl;
	}
}
