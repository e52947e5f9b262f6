/*
 * Shows a bottom panel that slides up and lets the user share a journey result or an exit or
 * attraction result by Facebook or by email. onCreate copies every share value from the launch
 * intent's extras into fields, sets up the Facebook UiLifecycleHelper, attaches the row click
 * handlers and then plays the slide-up. Facebook sharing uses the native share dialog when it can
 * be shown, and otherwise opens a session and posts a feed dialog. Email sharing sends a
 * plain-text SEND intent, pointed at a Gmail activity when one is found. Cancel, the back key and
 * Facebook dialog completion all play the slide-down, which finishes the activity.
 */
package com.fenbetec.mtrmobile.Sharing;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.widget.FacebookDialog;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.FaceBook.FBhelper;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.Iterator;
import java.util.List;

public class SharingActivity  extends baseActivity implements Facebook.DialogListener{


	
	public static enum ShareType{byEmail,byFB};
	
	/**
	 * Keys the caller must put in the launch intent. FB_ keys fill the Facebook title and message,
	 * and EM_ keys fill the email text and subject.
	 */
	public static final String MODULE = "module";
	public static final String CAN_SHARE_FB = "canShareFB";

	public static final String FB_IS_EXIT = "fb_isExit";
	public static final String FB_FROM_STATION = "fb_fromStation";
	public static final String FB_TO_STATION = "fb_toStation";
	public static final String FB_DURATION = "fb_duration";
	
	public static final String FB_ATTRACTION_NAME = "fb_attractionName";
	public static final String FB_EXIT_USE_MSG = "fb_exit_use_msg";
	
	public static final String EM_IS_EXIT = "em_isExit";
	public static final String EM_JP_USE_MSG = "em_jp_use_msg";
	public static final String EM_EXIT_USE_MSG = "em_exit_use_msg";
	
	public static final String EM_IS_MULTIPLE = "em_is_multiple";
	public static final String EM_MULTIPLE_MSG = "em_multiple_msg";
	private String module  = "";
	private boolean canShareFB;
	private boolean fb_isExit;
	private String fb_fromStation;
	private String fb_toStation;
	private String fb_duration;
	
	private String fb_attractionName;
	private String fb_exit_use_msg;
	
	private boolean em_isExit;
	private String em_jp_use_msg;
	private String em_exit_use_msg;
	private String em_multiple_msg;
	private boolean em_isMultiple;
	
	
	private String tag= "SharingActivity";
	
	private TextView tv_cancel;
	private View ll_share_email;
	private View ll_share_fb;
	private View rootLayout;
	/**
	 * Tells which screen opened the panel. logFlurryShare uses it only to pick the analytics
	 * source name.
	 */
	private MTRConstant.StartBy startBy;
	

	private UiLifecycleHelper uiHelper;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		
		AccessibilityTool.disablieAppNameAccessibility(this);
		
		setContentView(R.layout.sharing_layout);
		
		
		
		// getSerializableExtra returns null when the extra is absent. The Undefined default
		// matters because logFlurryShare switches on this value, and a switch on a null enum
		// throws NullPointerException.
		startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
		if(startBy==null)
			startBy = MTRConstant.StartBy.Undefined;
		
		// getExtras() is called with no null check, so the intent must carry a bundle. Absent
		// string keys read as null and absent booleans as false, so Facebook sharing is disabled
		// unless CAN_SHARE_FB is set.
		module = getIntent().getExtras().getString(MODULE);
		canShareFB =getIntent().getExtras().getBoolean(CAN_SHARE_FB);
		
		fb_isExit = getIntent().getExtras().getBoolean(FB_IS_EXIT);
		fb_fromStation= getIntent().getExtras().getString(FB_FROM_STATION);
		fb_toStation= getIntent().getExtras().getString(FB_TO_STATION);
		fb_duration = getIntent().getExtras().getString(FB_DURATION);
		
		fb_attractionName = getIntent().getExtras().getString(FB_ATTRACTION_NAME);
		fb_exit_use_msg = getIntent().getExtras().getString(FB_EXIT_USE_MSG);
		
		
		em_isExit = getIntent().getExtras().getBoolean(EM_IS_EXIT);
		em_jp_use_msg = getIntent().getExtras().getString(EM_JP_USE_MSG);
		em_exit_use_msg = getIntent().getExtras().getString(EM_EXIT_USE_MSG);
		em_isMultiple = getIntent().getExtras().getBoolean(EM_IS_MULTIPLE);
		em_multiple_msg =getIntent().getExtras().getString(EM_MULTIPLE_MSG);
		
		// The helper gets no status callback. Every lifecycle method below forwards to it so that
		// the share dialog tracked in the click handler can be matched in onActivityResult.
		uiHelper = new UiLifecycleHelper(this, null);
	    uiHelper.onCreate(savedInstanceState);
	     
		// initUI must run first, because slipUpAnimation uses rootLayout and
		// setUpContentDescription reads the views it finds.
		initUI();
		slipUpAnimation();
		
		setUpContentDescription();
	}
	
	private void setUpContentDescription(){

		AccessibilityTool.setContentDescription(tv_cancel, tv_cancel.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, this);
		// Fills the talkback template with the Facebook label, so the row announces that the
		// action leaves the app.
		AccessibilityTool.setContentDescription(ll_share_fb, String.format(getString(R.string.talkback_leave_mtr_and_open_app_not_support_vi), getString(R.string.talkback_three_panel_Share_to_Facebook)), AccessibilityTool.DescriptionType.NORMAL, this);
		AccessibilityTool.setContentDescription(ll_share_email, getString(R.string.talkback_three_panel_Send_by_email), AccessibilityTool.DescriptionType.BUTTON, this);
	}
	
	
	private void initUI(){
		
		
		tv_cancel =(TextView)findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				slipDownAnimation();
				
			}
		});
		
		ll_share_fb = findViewById(R.id.ll_share_fb);
		ll_share_fb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				logFlurryShare("Facebook");
				
				String title = "";
				String msg = "";
				
				
				// Each template is used only when all of its values are present. The exit text
				// needs the message and the attraction name, and the journey text needs the
				// duration and both stations. If any one is empty, the literal "message" is used
				// instead.
				if(fb_isExit){
					title = getString(R.string.FB_Share_Exit_Title);
					
					if(TextUtils.isEmpty(fb_exit_use_msg) ||  TextUtils.isEmpty(fb_attractionName)){
						msg  = "message";
					}else{
						msg = getString(R.string.FB_Share_Exit_Message);
						msg = msg.replace("{SubMSG}", fb_exit_use_msg);
						msg = msg.replace("{attraction name}", fb_attractionName);
					}
					
				}else{
					title = getString(R.string.FB_Share_JP_Title);
					
					if(TextUtils.isEmpty(fb_duration) ||  TextUtils.isEmpty(fb_fromStation) || TextUtils.isEmpty(fb_toStation)){
						msg  = "message";
					}else{
						msg = getString(R.string.FB_Share_JP_Message);
						// String.replace swaps every copy of a placeholder. For example, a
						// template "{from.station} to {to.station}, {duration}" with A, B and 20
						// gives "A to B, 20".
						msg = msg.replace("{duration}", fb_duration);
						msg = msg.replace("{from.station}", fb_fromStation);
						msg = msg.replace("{to.station}", fb_toStation);
					
					}
				}
				
				
				
				String pictureURL =  "https://cdn.example/fb_share/app_icon.png";
				
				
				// If the Facebook app is installed and we can present the share dialog
				if (FacebookDialog.canPresentShareDialog(getApplicationContext(), 
					FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
					// The cast requires mContext to be an Activity.
					FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder((Activity) mContext)
					.setLink(Tools.getDownLoadLink())
					.setName(title)
					.setDescription(msg)
					.setPicture(pictureURL)
					.build();
					// present() returns a pending call. Tracking it lets uiHelper route the
					// dialog's result to the callback in onActivityResult.
					uiHelper.trackPendingDialogCall(shareDialog.present());
					

				} else {
				// 開啟session
				
				
					final String nTitle  =title;
					// These are final copies so the anonymous session callback can capture them.
					final String nMsg  =msg;
					final String nPictureURL  =pictureURL;
					
					
					// Fallback path. A new session replaces any active one, and openActiveSession,
					// with login UI allowed, calls back on each state change.
					Session session = new Session.Builder(getApplicationContext()).build();
					Session.setActiveSession(session);
					
					
					Session.openActiveSession(SharingActivity.this, true, new Session.StatusCallback() {

		          		@Override
		          		public void call(Session session, SessionState state, Exception exception) {
		    					if (state == SessionState.OPENED) {
		    					    Session.OpenRequest request = 
		    					        new Session.OpenRequest(SharingActivity.this);
		    					    request.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
		    						// The feed dialog is posted only once the session reaches
		    						// OPENED. An empty string is passed as the third argument.
		    						FBhelper.publishFeedDialog(mContext, nTitle, "", nMsg, Tools.getDownLoadLink(), nPictureURL);

		    						
		    					} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
		    					    // A failed login clears the stored token, so a later tap
		    					    // starts a new login.
		    					    session.closeAndClearTokenInformation();
		    					} else if (state == SessionState.CLOSED) {
		    					    session.close();
		    					} else if (state == SessionState.OPENING) {
		    					}
		          		}
		          	});
				}
			}
		});
		
		
		// Clickable is set to false after the listener is attached because setOnClickListener
		// makes a view clickable again. The label is greyed to show the row is disabled.
		if(canShareFB==false){
			ll_share_fb.setClickable(false);
			TextView tv_share_fb = (TextView)findViewById(R.id.tv_share_fb);
			tv_share_fb.setTextColor(Color.rgb(150, 150, 150));
		

		}
		
		rootLayout = findViewById(R.id.share_rootlayout);
		
		
		ll_share_email = findViewById(R.id.ll_share_email);
		ll_share_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				logFlurryShare("Email");
				
				// This is Intent.ACTION_SEND. The multiple-result text takes precedence over the
				// exit/journey choice.
				Intent emailIntent = new Intent("android.intent.action.SEND");

				if (em_isMultiple) {
					emailIntent.putExtra("android.intent.extra.TEXT", em_multiple_msg);
					emailIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.EM_Share_Multiple_Title));
				} else {
					emailIntent.putExtra("android.intent.extra.TEXT", em_isExit ? em_exit_use_msg : em_jp_use_msg);
					emailIntent.putExtra("android.intent.extra.SUBJECT", getString(em_isExit ? R.string.EM_Share_Exit_Title : R.string.EM_Share_JP_Title));
				}
				
				emailIntent.setType("text/plain");

				// Lists every activity that can handle the text intent. If none matches Gmail, the
				// intent stays implicit and the system chooses the handler.
				List<ResolveInfo> activities = getPackageManager().queryIntentActivities(emailIntent, 0);
				ResolveInfo gmailActivity = null;
				Iterator<ResolveInfo> activityIterator = activities.iterator();
				
				// prefer the last Gmail activity found, if any
				while (true) {
					// When the list is used up, the intent is sent and this panel finishes without
					// playing the slide-down. An empty list reaches this branch on the first pass.
					if (!activityIterator.hasNext()) {
						if (gmailActivity != null) {
							emailIntent.setClassName(gmailActivity.activityInfo.packageName, gmailActivity.activityInfo.name);
						}
						startActivity(emailIntent);
						finish();
						break;
					}
					ResolveInfo candidate = activityIterator.next();
					// Matches a package ending in ".gm" (for example com.google.android.gm) or an
					// activity name containing "gmail". Each later match overwrites an earlier
					// one.
					if (candidate.activityInfo.packageName.endsWith(".gm") || candidate.activityInfo.name.toLowerCase().contains("gmail")) {
						gmailActivity = candidate;
					}
				}
			}
		});
		
		
	}


	
	/**
	 * Offsets are fractions of the view's own height, so 1 means one full height below its place
	 * and 0 means at rest. Fill-after keeps the view at the end position. Both callers replace the
	 * 500 ms duration with 300 ms.
	 */
	public static TranslateAnimation getUpDownSlip(float start, float end) {
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
		localTranslateAnimation.setFillEnabled(true);
		localTranslateAnimation.setFillAfter(true);
		localTranslateAnimation.setDuration(500L);
		return localTranslateAnimation;
	}
	
	
	
	private void  slipUpAnimation(){
		
		 // Slides from one height below up into place.
		 Animation ani=getUpDownSlip(1f, 0);
		 ani.setDuration(300);
		 // Stops any running slide so the new one starts from its own start value.
		 rootLayout.clearAnimation();
		 rootLayout.startAnimation(ani);
		
	}
	
	private void  slipDownAnimation(){
		
		 Animation ani=getUpDownSlip(0, 1);
		 ani.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Finishes only after the panel has slid out. overridePendingTransition(0,0)
				// removes the window's exit animation, so only the slide is seen.
				finish();
				overridePendingTransition(0,0);
			}
		});
		 ani.setDuration(300);
		 rootLayout.clearAnimation();
		 rootLayout.startAnimation(ani);
		
		
		 
	}
	
	
	
	@Override
	protected void onStart() {
		
		// The tracker is started here and released in onStop.
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed;

		switch (keyCode) {
		// Back plays the slide-down instead of finishing at once, and returning true consumes the
		// key.
		case KeyEvent.KEYCODE_BACK:
			slipDownAnimation();
			processed = true;
			break;
		default:
			processed = super.onKeyDown(keyCode, event);
			break;
		}
		return processed;
		
	}



	@Override
	public void onComplete(Bundle values) {
		
		
		// Called through Facebook.DialogListener when a dialog completes. Error and cancel leave
		// the panel open.
		slipDownAnimation();
		
	}



	@Override
	public void onFacebookError(FacebookError e) {
		
		
	}



	@Override
	public void onError(DialogError e) {
		
		
	}
	@Override
	public void onCancel() {
		
		
	}
	
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Saves the helper's state so a tracked dialog call survives the activity being recreated.
	    uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		UserTracker.getInstance().releaseTracker(this);
		 super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		uiHelper.onDestroy();
	}



	@Override
	protected void onResume() {
		super.onResume();

		uiHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		uiHelper.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

	    // The helper passes results for tracked dialog calls to this callback, which only logs
	    // them.
	    uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
	        @Override
	        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	            Log.e("Activity", String.format("Error: %s", error.toString()));
	        }

	        @Override
	        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	            Log.i("Activity", "Success!");
	        }
	    });
	}
	

	
	/**
	 * Maps startBy to an analytics source name and logs it with the share channel. Undefined and
	 * any value not listed log nothing.
	 */
	public void logFlurryShare(String shareType) {
		
		String sourceName = "";
		switch(startBy) {
		
		case JP_Result:

			sourceName = "JP Result";
			FlurryHelper.logShare(sourceName, shareType);
			break;
		case Exit_Detail:
			sourceName = "Exit Info";
			FlurryHelper.logShare(sourceName, shareType);
			break;
		case Attraction:
			sourceName = "Tourist Info";
			FlurryHelper.logShare(sourceName, shareType);
			break;
		case Mall_Detail:
			sourceName =  "Station Malls";
			FlurryHelper.logShare(sourceName, shareType);
			break;
		case LR_Result:
			sourceName = "LR Result";
			FlurryHelper.logShare(sourceName, shareType);
			break;
		case Undefined:
		default:
			// 沒有 start by,  不紀錄
		}
		

		
	}



}
