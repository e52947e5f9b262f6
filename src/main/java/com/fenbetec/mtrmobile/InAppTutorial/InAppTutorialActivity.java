/*
 * Shows a local tutorial HTML page in a WebView with back, forward, refresh and close controls.
 * onCreate enables JavaScript, zoom and file access, installs the nested WebViewClient and loads
 * the tutorial URL. That client updates the back/forward icons from history each time a page
 * starts or finishes. A load error swaps in a bundled error page, disables the controls, and sets
 * isPageLoadError so the click handlers ignore input. It then shows a dialog whose OK button
 * closes the activity.
 */
package com.fenbetec.mtrmobile.InAppTutorial;

import Util.LogUtil;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.Tools;

public class InAppTutorialActivity extends baseActivity{

	private static final String TAG = "PurchaseTicketActivity";
	public static final String EXT_IS_HIDE_HOME_VIEW = "EXT_IS_HIDE_HOME_VIEW";
	public static final String EXT_BACK_TO_LAST_ACTIVITY = "BACK_TO_LAST_ACTIVITY";
	
	private ImageView iv_Close;
	private ImageView iv_Back;
	private ImageView iv_Forward;
	private ImageView iv_Refresh;
	private ImageView iv_Share;
	private RelativeLayout rl_title;
	private RelativeLayout rl_Back;
	private RelativeLayout rl_Forward;
	private RelativeLayout rl_Refresh;
	private RelativeLayout rl_Share;
	
	private ProgressBar pb_Waitting;
	private TextView tv_Title_Web;
	private WebView wv_MainView;
	
	private final long RETRY_SLEEP_MS = 3000;
	// variables and instances :
	private String mMainHtml = "tutorial.html";

	private String mTitleText = null;
	
	/**
	 * Built when the instance is constructed, before onCreate runs. The file name is appended with
	 * no separator added.
	 */
	private String theURL = Tools.getTutorialFolderPath()+mMainHtml;	
	
	/**
	 * Set only in onReceivedError and never cleared, so after one error the back, forward and
	 * refresh handlers stay inert for the rest of the activity's life.
	 */
	private boolean isPageLoadError = false;
	
	private boolean mUploadFileOnLoad = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.inapp_web_browser);

		Bundle extras = getIntent().getExtras();

		// variables and instances : -- to find the views
		iv_Close = (ImageView) findViewById(R.id.iv_Close);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		rl_Refresh = (RelativeLayout) findViewById(R.id.rl_Refresh);
		pb_Waitting = (ProgressBar) findViewById(R.id.pb_Waitting);
		tv_Title_Web = (TextView) findViewById(R.id.tv_Title_Web);
		wv_MainView = (WebView) findViewById(R.id.wv_MainView);
		
		WebViewClient webClient;
		wv_MainView.getSettings().setJavaScriptEnabled(true);
		wv_MainView.getSettings().setSupportZoom(true);
		wv_MainView.getSettings().setBuiltInZoomControls(true);
		wv_MainView.getSettings().setLoadWithOverviewMode(true);
		wv_MainView.getSettings().setUseWideViewPort(true);
		
		wv_MainView.getSettings().setAllowFileAccess(true);
		webClient = new MTRWebViewClient();
		wv_MainView.setWebViewClient(webClient);
		// The back and forward icons are looked up after this call. The client callbacks that use
		// them arrive later on the main thread, after onCreate has returned and the fields are
		// assigned.
		wv_MainView.loadUrl(theURL);
		
		iv_Back = (ImageView) findViewById(R.id.iv_Back);
		rl_Back = (RelativeLayout)findViewById(R.id.rl_Back);
		
		rl_Back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Navigation is ignored once an error page has replaced the content.
				if(!isPageLoadError){
					if(wv_MainView.canGoBack()){
						wv_MainView.goBack();
					}
				}
			}
		});
		
		iv_Forward = (ImageView) findViewById(R.id.iv_Forward);
		rl_Forward = (RelativeLayout)findViewById(R.id.rl_Forward);
		
		rl_Forward.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if(!isPageLoadError){
					if(wv_MainView.canGoForward()){
						wv_MainView.goForward();
					}
				}
			}
		});
		
		iv_Refresh = (ImageView) findViewById(R.id.iv_Refresh);
		rl_Refresh = (RelativeLayout)findViewById(R.id.rl_Refresh);
		
		rl_Refresh.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if(!isPageLoadError){
					wv_MainView.reload();;
				}
			}
		});
		
		iv_Share = (ImageView) findViewById(R.id.iv_Share);
		rl_Share = (RelativeLayout)findViewById(R.id.rl_Share);
		
		// The share icon is hidden, and rl_Share gets no click listener.
		iv_Share.setVisibility(View.GONE);
	}

	//close btn click...
	public void onCloseClick(View view)
	{
		finish();		
	}	

	private class MTRWebViewClient extends WebViewClient {
		
		public void onPageFinished(WebView v, String url) {

			if(mUploadFileOnLoad){
				wv_MainView.loadUrl("javascript:document.getElementById('mtr_image_upload_button').click()");
			}
			// The title is applied and the progress bar hidden only when the page reports a title.
			if (v.getTitle() != null ) {
				String msg = v.getTitle();
				tv_Title_Web.setText(msg);
				pb_Waitting.setVisibility(View.GONE);
			}

			// Icons are enabled or dimmed from the WebView's current history after each load.
			iv_Back.setEnabled(v.canGoBack());
			iv_Back.setImageResource(v.canGoBack() ? R.drawable.browser_back
					: R.drawable.browser_back_dim);

			iv_Forward.setEnabled(v.canGoForward());
			iv_Forward
					.setImageResource(v.canGoForward() ? R.drawable.browser_forward
							: R.drawable.browser_forward_dim);
					
		}

		public void onPageStarted(WebView v, String url, Bitmap favicon) {

			// Same history sync as in onPageFinished; this also shows the progress bar for the new
			// load.
			iv_Back.setEnabled(v.canGoBack());
			iv_Back.setImageResource(v.canGoBack() ? R.drawable.browser_back
					: R.drawable.browser_back_dim);

			iv_Forward.setEnabled(v.canGoForward());
			iv_Forward
					.setImageResource(v.canGoForward() ? R.drawable.browser_forward
							: R.drawable.browser_forward_dim);

			pb_Waitting.setVisibility(View.VISIBLE);
		}
		
		/**
		 * Loading the URL here and returning true keeps every link inside this WebView. This
		 * overload exists only on API 21 and above.
		 */
		@RequiresApi(api = 21)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
			view.loadUrl(request.getUrl().toString());
			return true;
		}

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Replaces the failed page with a bundled asset and disables all navigation icons.
			view.loadUrl("file:///android_asset/load_error_page.html");
			iv_Back.setEnabled(false);
			iv_Forward.setEnabled(false);
			iv_Refresh.setEnabled(false);
			iv_Share.setEnabled(false);

			iv_Back.setImageResource(R.drawable.browser_back_dim);
			iv_Forward.setImageResource(R.drawable.browser_forward_dim);

			isPageLoadError = true;

			new AlertDialog.Builder(InAppTutorialActivity.this)
					.setMessage(R.string.Alert_Title_NoNetwork)
					.setNeutralButton(R.string.Button_OK,
							new DialogInterface.OnClickListener() {
								// OK closes the activity with a custom exit animation.
								public void onClick(DialogInterface dialog, int id) {
									finish();
									overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
								}
							}).show();
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			LogUtil.Debug(TAG, "onReceivedSslError had call");
			// Proceeds only when Tools.isCertValid accepts the error. Otherwise the default
			// WebViewClient handling runs, which cancels the load.
			if (Tools.isCertValid(error)) {
				handler.proceed();
			} else {
				super.onReceivedSslError(view, handler, error);
			}
		}
	}
}
