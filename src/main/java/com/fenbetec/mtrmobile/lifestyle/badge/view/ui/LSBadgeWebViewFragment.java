/*
 * Hosts an LSBadgeWebView in a fragment, opens the badge Home page for the session member with the
 * reward flag set, and turns the view's callbacks into UI changes and navigation. While a page
 * loads, the web view is hidden behind a progress bar. App-scheme links go to DeepLinkHandler,
 * other pages open in a separate screen through an activity-result launcher, and a load error
 * shows a local error page plus a dialog that finishes the activity. The view's backEnabled flag
 * is cleared when such a screen is launched and set again when its result arrives, so only one of
 * these screens opens at a time.
 */
package com.fenbetec.mtrmobile.lifestyle.badge.view.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;
import app.deeplink.DeepLinkHandler;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class LSBadgeWebViewFragment extends LifeStyleBaseFragment implements LSRewardsStampAdapter.StampItemBinder.OnItemClickListener {
    private LSBadgeWebView webView;
    private ProgressBar progressBar;
    private ActivityResultLauncher resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate because result launchers must be registered
        // before the fragment is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onResultReceived(result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ls_badge_webview, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.webView = (LSBadgeWebView) view.findViewById(R.id.webview);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        // Set before openHome, so the first Home URL already carries isRewardPage=true.
        webView.setComeFromReward(true);
        webView.setBadgeWebViewListener(new LSBadgeWebView.BadgeWebViewListener() {
            @Override
            public void onLoadingStarted(WebView view) {
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFinished(WebView view) {
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean isBackEnabled() {
                // Always true, so the view's chrome client sends every non-Home page back and
                // routes it to onExternalUrlClicked.
                return true;
            }

            @Override
            public boolean onMtrUrlClicked(WebView view, String url) {
                String category = Uri.parse(url).getQueryParameter("category");
                if (category != null) {
                    String param0 = url.substring(url.indexOf(String.format("%s=", "category")) + 9);
                    Map<String, Object> param = new HashMap();
                    param.put("url", param0);
                    DeepLinkHandler.getInstance().openBadgeWeb(getActivity(), param);
                } else {
                    Uri uri = Uri.parse(url);
                    DeepLinkHandler.getInstance().handleDeepLink(getActivity(), uri);
                }
                // True for every app-scheme URL, so the WebView never tries to load it itself.
                return true;
            }

            @Override
            public void onReceivedError2(WebView view, WebResourceRequest request, WebResourceError error) {
                WebView webView = LSBadgeWebViewFragment.this.webView;
                // The bundled asset page replaces the failed content.
                JSHookAop.loadUrl(webView, "file:///android_asset/load_error_page.html");
                webView.loadUrl("file:///android_asset/load_error_page.html");
                // The dialog is shown only while the activity exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.ls_error_msg_no_network)
                            .setNeutralButton(R.string.Button_OK, (dialog, which) -> onDialogClosed(dialog, which))
                            .show();
                }
            }

            private void onDialogClosed(DialogInterface dialog, int which) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }

            @Override
            public boolean onExternalUrlClicked(WebView view, String url) {
                // This checks the view's own flag, not the listener's isBackEnabled. While a
                // launched screen is open, further URLs are swallowed without opening anything.
                if (!webView.isBackEnabled()) {
                    return true;
                }
                Map<String, Object> params = new HashMap();
                params.put("url", url);
                // The flag is cleared before launching and restored in onResultReceived.
                webView.setBackEnabled(false);
                DeepLinkHandler.getInstance().openBadgeForResult(getActivity(), LSBadgeWebViewFragment.this.resultLauncher, params);
                return true;
            }
        });
        try {
            // A null or empty member number opens the non-member Home URL, and an encoding failure
            // is only logged.
            webView.openHome(LsSessionManager.getMemberNo());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void onResultReceived(ActivityResult result) {
        // Handle The Result
        webView.setBackEnabled(true);
    }


    @Override
    public void onItemClick(StampCardCampaignEntry entry, int position) {

    }
}
