/*
 * Shows the member's exclusive privilege promotions in a ListView and opens one when it is tapped.
 * initUI sets up a link line, attaches the adapter, sets the activity title, shows any cached
 * response and then requests fresh data of type "EP". A successful response is stored in cacheObj
 * and passed to the adapter through setupList. Errors end in either a kicked-by-server dialog or a
 * plain message dialog. Link spans in the text view are redrawn without an underline, in the
 * mc_btn_orange colour.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCHomeActivity;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.PromotionItemListAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberPromotionResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;

public class MCPrivilegeListFragment extends MCBaseFragment implements AdapterView.OnItemClickListener {
	private ListView lvPromoItem;
	private FragmentActivity myContext;
	private PromotionItemListAdapter promotionItemListAdapter;
	private GetMemberPromotionResponse cacheObj;
	private TextView tv;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mc_fragment_privilege, container, false);
		AccessibilityTool.setAppNameAccessibility(getActivity(),
				getString(R.string.talkback_mtrclub_member_exclusive_privileges_heading));
		initUI(view);
		return view;
	}
	
	public void initUI(View view){
		tv = (TextView) view.findViewById(R.id.tv);
		// LinkMovementMethod makes the anchor in the HTML respond to taps; without it the link is
		// drawn but cannot be clicked.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		String html = "Please <b><span style=\"color: #F25900\"><a href=\"http://www.yahoo.com\" >click here</a></span></b> to view detail.";
		tv.setText(Html.fromHtml(html));
		// This must run after setText, because it rebuilds the spans from the text already set.
		stripUnderlines(tv);
		
		promotionItemListAdapter = new PromotionItemListAdapter(getActivity());
		lvPromoItem = (ListView) view.findViewById(R.id.lv_item);
		lvPromoItem.setOnItemClickListener(this);
		lvPromoItem.setAdapter(promotionItemListAdapter);
		((MCHomeActivity) getActivity()).setTitle(R.string.mtrclub_your_exclusive_privileges);
		// The order matters: cached rows appear at once, and callAPI replaces them when the
		// request succeeds.
		loadCache();
		callAPI();
	}
	
	@Override
	public void onResume() {
		setContentDescription();
		super.onResume();
	}

	public void loadCache(){
		// cacheObj is set only by a successful request in this same instance, so a new fragment
		// skips this. Any exception from setupList is ignored.
		if (cacheObj != null){
			try {
				setupList(cacheObj);
			} catch (Exception e) {

			}
		}
	}

	public void callAPI() {

		if (!Tools.isNetworkAvailable(getActivity())) {
			// Without a network, only the no-network dialog shows; no loading indicator starts,
			// and the list keeps whatever loadCache put there.
			Tools.getOblaLioNoNetworkDialogBuilder(getActivity()).show();
		} else {
			showLoading();
			String type = "EP";

			MCAPIManager.getInstance().getMemberPromotion(type, new MCAPIManager.Callback<GetMemberPromotionResponse>() {
				@Override
				public void onSuccess(String statusCode, GetMemberPromotionResponse response) {
					// Kept so that a later initUI on this instance can show this data before the
					// next request returns.
					cacheObj = response;
					dismissLoading();
					setupList(response);

				}
				@Override
				public void onCustomError(String statusCode, GetMemberPromotionResponse response) {
					// Custom errors go through onError, passing the error message carried in the
					// response.
					onError(statusCode, response.getError_message());
				}

				@Override
				public void onError(String errCode, LangResponse errMsg) {
					dismissLoading();
					if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)){
						Tools.showKickByServerDialog(getActivity(), errMsg.getValue());
					}else{
						Tools.showDialog(getActivity(), errMsg.getValue(), getResources().getString(R.string.Button_OK), null, null, null);
					}
				}
			});
		}
	}
	
	public void setupList(GetMemberPromotionResponse response){
		promotionItemListAdapter.updateData((ArrayList) response.getEP_list());
	}
	
	public void clearList(){
		promotionItemListAdapter.clearAll();
	}
	
	private void stripUnderlines(TextView textView) {  
        Spannable s = new SpannableString(textView.getText());  
        // Each URLSpan is removed and added back as a URLSpanNoUnderline with the same URL over
        // the same start and end, so only the way it is drawn changes.
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);  
        for (URLSpan span: spans) {  
            int start = s.getSpanStart(span);  
            int end = s.getSpanEnd(span);  
            s.removeSpan(span);  
            span = new URLSpanNoUnderline(span.getURL());  
            s.setSpan(span, start, end, 0);  
        }  
        textView.setText(s);  
    }  
	
	@SuppressLint("ParcelCreator")
	private class URLSpanNoUnderline extends URLSpan {  
        public URLSpanNoUnderline(String url) {  
            super(url);  
        }  

        @Override  
        public void updateDrawState(TextPaint ds) {  
            // The base call sets the link colour and underline first; the two lines after it
            // override both.
            super.updateDrawState(ds);  
            ds.setUnderlineText(false);  
            ds.setColor(ContextCompat.getColor(getActivity(), R.color.mc_btn_orange));
        }  
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PromotionItemResponse promotionItemResponse = (PromotionItemResponse)parent.getAdapter().getItem(position);
		// The promotion's URL decides what happens. An http or https URL opens the web view, and a
		// null or empty URL opens the detail page. Any other non-empty value opens nothing.
		if(promotionItemResponse != null){
			FlurryHelper.promotionClick("Your Exclusive Privileges", promotionItemResponse.getPromotion_id(), "Privileges");
			String url = promotionItemResponse.getUrl().getValue();
			if(url != null && !url.isEmpty()){
				if(url.startsWith("http://")|| url.startsWith("https://")) {
					MCTools.openMCWebView(getActivity(),url);
				}
			}else{
				MCTools.openMCDetailPage(getActivity(), promotionItemResponse, 1002, "Your Exclusive Privileges");
			}
		}
	}

	@Override
	public void setContentDescription() {
		super.setContentDescription();
	}
}
