/*
 * Asks whether to download updated map data and then opens PMPMapActivity with the language, NSL
 * data and VI flag passed through. Download reads the cached version-check response from shared
 * preferences, using "PMP_VI" while VI is running and "PMP" otherwise. It downloads the beacon
 * JSON first; that download's success callback chains to the search DB. Each version number is
 * saved to preferences only after its file downloads. A failure brings back the ask panel with a
 * retry button. Cancel skips both downloads. While started, the screen forwards push broadcasts to
 * the configured callback.
 */
package com.zenmeria.pmpmap.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPIndoorLocationManager;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmap.datamodel.VersionCheck.JsonDBVersionCheckDAO;
import com.zenmeria.pmpmap.widget.LocaleContextHelper;
import com.zenmeria.pmpmapsdk.R;
import com.google.gson.Gson;
import com.fensara.mapsdk.app.PMPMapActivity;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.external.PMPMapSDK;
import com.fensara.mapsdk.network.DownloadFileCompleteListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import instrumentation.ViewUtils;

public class PMPDataUpdateActivity extends Activity {

	// Views
	TextView messageView, downloadButton, cancelButton;
	LinearLayout askDialogLayout, downloadingLayout;
	ImageView iconView, loadingImage;
	/**
	 * Defaults to -1 and is only forwarded to the map.
	 */
	int langId;
	String nslData;
	/**
	 * Defaults to true when the extra is missing.
	 */
	Boolean allowViMode;
	/**
	 * Set by the download click, and reloaded from preferences by the download callbacks if it is
	 * still null.
	 */
	JsonDBVersionCheckDAO versionCheck;

	/**
	 *
	 * Binds the layout's views to fields
	 *
	 */
	private void bindViews() {

		this.askDialogLayout = (LinearLayout) this.findViewById(R.id.ll_askDialog);
		this.iconView = (ImageView) this.findViewById(R.id.iv_dl_icon);
		this.messageView = (TextView) this.findViewById(R.id.tv_msg);
		this.downloadButton = (TextView) this.findViewById(R.id.tv_download);
		this.cancelButton = (TextView) this.findViewById(R.id.tv_cancel);
		this.downloadingLayout = (LinearLayout) this.findViewById(R.id.ll_dlingDialog);
		this.loadingImage = (ImageView) this.findViewById(R.id.iv_loading);

	}

	/**
	 * Called with true only from Cancel and with false from proceedToMap. With true,
	 * AUTO_OPEN_CULTURAL_TOUR is not forwarded, so the map gets no such extra.
	 */
	private void launchMap(boolean download){
		Intent intent = new Intent(PMPDataUpdateActivity.this, PMPMapActivity.class);
		intent.putExtra("LANG_ID", this.langId);
		intent.putExtra("NSL_DATA", this.nslData);
		// The JSON version this screen received is forwarded, with -1 when absent.
		intent.putExtra("NSL_JSON_VERSION", getIntent().getIntExtra("NSL_JSON_VERSION", -1));
		intent.putExtra("ALLOW_VI_MODE", this.allowViMode);
		if (!download)
			intent.putExtra("AUTO_OPEN_CULTURAL_TOUR", this.getIntent().getBooleanExtra("AUTO_OPEN_CULTURAL_TOUR", false));
		this.startActivity(intent);
		this.finish();
		// Called after finish so the switch to the map runs with no transition animation.
		overridePendingTransition(0, 0);
	}

	/**
	 * Returns true when a download was started, and the callbacks then finish the flow. Returns
	 * false for null or any other type so the caller moves on. The URLs are read from versionCheck
	 * rather than from target, so versionCheck must already be set; target only picks which
	 * download runs.
	 */
	private boolean handleVersionUpdate(JsonDBVersionCheckDAO.Base_VC_Obj target) {

		if (target == null) return false;

		if (target instanceof JsonDBVersionCheckDAO.VC_JSONInfo) {
            PMPIndoorLocationManager.getSharedPMPManager(PMPDataUpdateActivity.this)
                    .downloadBeaconDataAndInit(PMPDataUpdateActivity.this.versionCheck.getJson_info().getJson_url(),
                            new PMPIndoorLocationManager.DLJsonCallBack() {

                                @Override
                                public void onFail() {
                                    // On failure the ask panel returns with a failure message,
                                    // icon and Retry label. Tapping it starts the whole sequence
                                    // again.
                                    PMPDataUpdateActivity.this.askDialogLayout.setVisibility(View.VISIBLE);
                                    PMPDataUpdateActivity.this.downloadingLayout.setVisibility(View.GONE);
                                    PMPDataUpdateActivity.this.messageView.setText(PMPDataUpdateActivity.this.getString(R.string.PMPMAP_DOWNLOAD_FAIL_DESC));
                                    PMPDataUpdateActivity.this.iconView.setImageResource(R.drawable.alert_icon_data_download_fail);
                                    PMPDataUpdateActivity.this.downloadButton.setText(PMPDataUpdateActivity.this.getString(R.string.PMPMAP_DOWNLOAD_RETRY_BUTTON));
                                }

                                @Override
                                public void onSuccess() {
                                    // Fallback in case the field was cleared, for example by a
                                    // recreated activity.
                                    if (PMPDataUpdateActivity.this.versionCheck == null) {
                                        String versionCheckData = PMPDataUpdateActivity.this
                                                .getSharedPreferences((PMPVIManager.checkIsRunningVI(PMPDataUpdateActivity.this)) ? "PMP_VI" : "PMP",
                                                        MODE_PRIVATE).getString(PMPServerManager.VC_RESPONSE, "");
                                        if (!TextUtils.isEmpty(versionCheckData)) {
                                            Gson gson = new Gson();
                                            PMPDataUpdateActivity.this.versionCheck = gson.fromJson(versionCheckData,
                                                    JsonDBVersionCheckDAO.class);
                                        }
                                    }

                                    if (PMPDataUpdateActivity.this.versionCheck != null) {
                                        if (PMPDataUpdateActivity.this.versionCheck.getJson_info() != null) {
                                            // Update version code
                                            PMPDataUpdateActivity.this
                                                    .getSharedPreferences((PMPVIManager.checkIsRunningVI(PMPDataUpdateActivity.this)) ? "PMP_VI" : "PMP",
                                                            MODE_PRIVATE).edit().putInt(PMPServerManager.JSON_VERSION,
                                                    PMPDataUpdateActivity.this.versionCheck.getJson_info().getJson_ver()).commit();
                                        }
                                        // Chains to the DB download. If db_info is null,
                                        // handleVersionUpdate returns false and the map opens.
                                        if (PMPDataUpdateActivity.this.handleVersionUpdate(PMPDataUpdateActivity.this.versionCheck.getDb_info())) return;
                                    }

                                    PMPDataUpdateActivity.this.proceedToMap();
                                }
                            });

			// Returns straight away; the map is opened later from a callback.
			return true;
		}

		if (target instanceof JsonDBVersionCheckDAO.VC_DBInfo) {
            PMPServerManager.getShared(PMPDataUpdateActivity.this).downloadWfSearchDB(
                    PMPDataUpdateActivity.this.versionCheck.getDb_info().getDb_url(), new DownloadFileCompleteListener() {

                        @Override
                        public void onFail() {
                            // A failed DB download only changes the button to Retry. The message
                            // and icon stay as they were.
                            PMPDataUpdateActivity.this.askDialogLayout.setVisibility(View.VISIBLE);
                            PMPDataUpdateActivity.this.downloadingLayout.setVisibility(View.GONE);
                            PMPDataUpdateActivity.this.downloadButton.setText(PMPDataUpdateActivity.this.getString(R.string.PMPMAP_DOWNLOAD_RETRY_BUTTON));
                        }

                        @Override
                        public void onSuccess() {

                            if (PMPDataUpdateActivity.this.versionCheck == null) {
                                String versionCheckData = PMPDataUpdateActivity.this
                                        .getSharedPreferences((PMPVIManager.checkIsRunningVI(PMPDataUpdateActivity.this)) ? "PMP_VI" : "PMP",
                                                MODE_PRIVATE).getString(PMPServerManager.VC_RESPONSE, "");
                                if (!TextUtils.isEmpty(versionCheckData)) {
                                    Gson gson = new Gson();
                                    PMPDataUpdateActivity.this.versionCheck = gson.fromJson(versionCheckData, JsonDBVersionCheckDAO.class);
                                }
                            }

                            if (PMPDataUpdateActivity.this.versionCheck != null) {
                                if (PMPDataUpdateActivity.this.versionCheck.getDb_info() != null) {
                                    // Update version code
                                    PMPDataUpdateActivity.this
                                            .getSharedPreferences((PMPVIManager.checkIsRunningVI(PMPDataUpdateActivity.this)) ? "PMP_VI" : "PMP",
                                                    MODE_PRIVATE).edit().putInt(PMPServerManager.DB_VERSION,
                                            PMPDataUpdateActivity.this.versionCheck.getDb_info().getDb_ver()).commit();
                                }
                            }

                            // Reached even when versionCheck could not be restored, so the map
                            // still opens.
                            PMPDataUpdateActivity.this.proceedToMap();
                        }
                    });

			return true;
		}

		return false;
	}

	/**
	 * Handling all the listeners here
	 */
	private void setupListeners() {

		ViewUtils.setOnClickListener(this.downloadButton, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, Object> dimens = new HashMap<>();
				// The same analytics event as Cancel, told apart by "Is_Download".
				dimens.put("Is_Download", "Yes");
				PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Data Download", dimens);

				PMPDataUpdateActivity.this.askDialogLayout.setVisibility(View.GONE);
				PMPDataUpdateActivity.this.downloadingLayout.setVisibility(View.VISIBLE);
				// The animation drawable is set as the background before it is started, so the
				// cast to AnimationDrawable holds.
				PMPDataUpdateActivity.this.loadingImage.setBackgroundResource(R.drawable.downloading_anim);
				((AnimationDrawable) PMPDataUpdateActivity.this.loadingImage.getBackground()).start();

				String versionCheckData = PMPDataUpdateActivity.this
						.getSharedPreferences((PMPVIManager.checkIsRunningVI(PMPDataUpdateActivity.this)) ? "PMP_VI" : "PMP",
								Context.MODE_PRIVATE).getString(PMPServerManager.VC_RESPONSE, "");

				// With no cached response, nothing follows and the downloading panel stays
				// visible.
				if (!TextUtils.isEmpty(versionCheckData)) {
					Gson gson = new Gson();
					PMPDataUpdateActivity.this.versionCheck = gson.fromJson(versionCheckData, JsonDBVersionCheckDAO.class);

					if (PMPDataUpdateActivity.this.versionCheck != null) {

						// The JSON update is tried first. If it starts, the DB update runs from
						// its callback, so the two downloads never overlap.
						if (PMPDataUpdateActivity.this.handleVersionUpdate(PMPDataUpdateActivity.this.versionCheck.getJson_info()))
							return;

						// Reached only when there is no JSON update to run.
						if (PMPDataUpdateActivity.this.handleVersionUpdate(PMPDataUpdateActivity.this.versionCheck.getDb_info())) return;

					}

					PMPDataUpdateActivity.this.proceedToMap();
				}
			}
		});

		ViewUtils.setOnClickListener(this.cancelButton, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, Object> dimens = new HashMap<>();
				dimens.put("Is_Download", "No");
				PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Data Download", dimens);

				// Opens the map without downloading and without the cultural-tour extra.
				PMPDataUpdateActivity.this.launchMap(true);
			}
		});
	}

	private void proceedToMap() {

		// Launch map
		this.launchMap(false);
	}

	@Override
    protected void attachBaseContext(Context newBase) {
		// The locale is English or Traditional Chinese (Taiwan), chosen from the stored language
		// setting.
		super.attachBaseContext(LocaleContextHelper.wrap(newBase, (PMPMapConfig.getIsEng(newBase) ?  Locale.ENGLISH : new Locale("zh", "TW"))));
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ViewUtils.onActivityTouchEvent(this, ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while a download is showing. Otherwise it opens the map just as
		// finishing would.
		if (!(this.downloadingLayout.getVisibility() == View.VISIBLE)) this.proceedToMap();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		ViewUtils.onActivityConfigurationChanged(this, newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ViewUtils.onActivityCreate(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews looks up the views.
		this.setContentView(R.layout.pmp_activity_data_update);
		this.langId = this.getIntent().getIntExtra("LANG_ID", -1);
		this.nslData = this.getIntent().getStringExtra("NSL_DATA");
		this.allowViMode = this.getIntent().getBooleanExtra("ALLOW_VI_MODE", true);

		// Bind views
		this.bindViews();

		// Setup listeners
		this.setupListeners();
	}

	@Override
	protected void onDestroy() {
		ViewUtils.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ViewUtils.onActivityPause(this);
		super.onPause();
	}

	@Override
	protected void onRestart() {
		ViewUtils.onActivityRestart(this);
		super.onRestart();
	}

	@Override
	protected void onResume() {
		ViewUtils.onActivityResume(this);
		super.onResume();
	}

	@Override
	protected void onStart() {
		ViewUtils.onActivityStart(this);
		super.onStart();
		// Registered in onStart and removed in onStop, so pushes are forwarded only while the
		// screen is visible.
		this.registerReceiver(this.pushReceiver, new IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"));
	}

	@Override
	protected void onStop() {
		ViewUtils.onActivityStop(this);
		super.onStop();
		this.unregisterReceiver(this.pushReceiver);
	}

	private BroadcastReceiver pushReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// With no callback configured, the broadcast is dropped.
			if (PMPMapConfig.getPmpPushReceiverCallback() != null) {
				PMPMapConfig.getPmpPushReceiverCallback().onReceive(PMPDataUpdateActivity.this, context, intent);
			}
		}
	};
}
