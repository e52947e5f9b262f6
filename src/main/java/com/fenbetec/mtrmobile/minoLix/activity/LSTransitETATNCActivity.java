/*
 * Shows a titled page whose body text from the intent is rendered as HTML in a WebView; with no
 * text the activity closes right after setting the title.
 */
package com.fenbetec.mtrmobile.minoLix.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

import ui.ViewUtils;

public class LSTransitETATNCActivity extends baseActivity{

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ls_transit_eta_tnc);
		Bundle extras = getIntent().getExtras();
		this.title = extras.getString("KEY_TITLE");
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(title);
		String text = extras.getString("KEY_TEXT");
		if(TextUtils.isEmpty(text)){
			finish();
		} else {
			WebView descriptionWebView = (WebView) findViewById(R.id.webView);
			// A zero colour makes the WebView background transparent so the layout behind shows
			// through.
			descriptionWebView.setBackgroundColor(0x00000000);
			descriptionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			// 16sp is converted to pixels with the system display metrics and used as the
			// WebView's default fixed font size.
			int sizeInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics);
			descriptionWebView.getSettings().setDefaultFixedFontSize(sizeInPixel);
			// CRLF and LF line breaks become <br/> so they survive HTML rendering.
			String applyText = text.replaceAll("\\r\\n|\\n", "<br/>");
			ViewUtils.configureWebView(descriptionWebView);
			descriptionWebView.loadDataWithBaseURL(null, applyText, "text/html", "utf-8", null);
		}
	}
}
