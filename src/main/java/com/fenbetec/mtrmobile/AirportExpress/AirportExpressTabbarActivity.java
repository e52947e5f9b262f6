/*
 * Runs a tabbed screen: a container frame that swaps between two fragments, a five-button tab bar
 * and a banner ad. onCreate inflates the layout, then init finds the views, creates both fragments
 * and shows the first one, then tabFunctionInit wires the buttons; the listeners rely on the
 * fields that init sets. Two tabs replace the fragment in place and reload the banner with their
 * own ad unit, two tabs start ticket activities marked with IS_FROM_AEL, and one tab opens an
 * external app or its store page. A result code returned to onActivityResult can trigger a tab
 * again.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import Util.FlurryHelper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenmeria.authenticator.CPAuthenticator;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.AdManager.GoogleAD;
import com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus.AirportExpressShuttleNearbyV3Activity;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import com.fenbetec.mtrmobile.ticket.TicketInboxActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.Map;

public class AirportExpressTabbarActivity extends baseActivity {
    final String TAG = "AirportExpressActivity";
    public static final String IS_FROM_AEL = "IS_FROM_AEL";
    /**
     * These are compared with resultCode, not requestCode, in onActivityResult, so any activity
     * that returns 111 makes this screen open the shuttle tab.
     */
    public static final int SHOW_FRAGMENT_FREE_SHUTTLE_BUS = 111;
    public static final int SHOW_FRAGMENT_TICKET_PURCHASE = 222;
    public FragmentManager fragmentManager;
    FrameLayout fl_container;

    LinearLayout ll_aes_tab_bar;
    Button btn_home;
    Button btn_ticket_purchase;
    Button btn_retrieive_ticket;
    Button btn_free_shuttle;
    Button btn_next_train;

    /**
     * Both fragments are created once in init, and each tab switch puts the same instance back
     * into the container.
     */
    AirportExpressFragment mAirportExpressFragment;
    AirportExpressShuttleNearbyV3Activity mAirportExpressShuttleNearbyV3Activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_tabbar);
        init();
        tabFunctionInit();
    }

    private void init() {
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        ll_aes_tab_bar = (LinearLayout) findViewById(R.id.ll_aes_tab_bar);
        btn_home = (Button) ll_aes_tab_bar.findViewById(R.id.btn_bar_title_1);
        btn_ticket_purchase = (Button) ll_aes_tab_bar.findViewById(R.id.btn_bar_title_2);
        btn_retrieive_ticket = (Button) ll_aes_tab_bar.findViewById(R.id.btn_bar_title_3);
        btn_free_shuttle = (Button) ll_aes_tab_bar.findViewById(R.id.btn_bar_title_4);
        btn_next_train = (Button) ll_aes_tab_bar.findViewById(R.id.btn_bar_title_5);

        fragmentManager = getSupportFragmentManager();
        mAirportExpressFragment = new AirportExpressFragment();
        mAirportExpressShuttleNearbyV3Activity = new AirportExpressShuttleNearbyV3Activity();

        // The first fragment is shown at startup, so the container is never empty after onCreate.
        showFragment(R.id.fl_container, mAirportExpressFragment, "AirportExpressFragment");

        //Banner Ad
        GoogleAD google = new GoogleAD(this);
        google.showBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, GoogleAD.AEAboutAELDB);
    }

    private void tabFunctionInit() {
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.fl_container, mAirportExpressFragment, "AirportExpressFragment");
                //Banner Ad
                GoogleAD google = new GoogleAD(AirportExpressTabbarActivity.this);
                google.showBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, GoogleAD.AEAboutAELDB);
            }
        });

        btn_ticket_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two events are logged: a path label with no parameters, then a generic purchase
                // event with via set to AE.
                UserTracker.getInstance().trackUserAction("Airport Express > Ticket Purchase", null);

                Map<String, String> eventPara = new HashMap<String, String>();
                eventPara.put("via", "AE");
                UserTracker.getInstance().trackUserAction("Ticket Purchase", eventPara);
                FlurryHelper.logViewHomeTicketPurchase("AE");

                Intent intent = new Intent(getApplicationContext(), PurchaseTicketActivity.class);
                // With CLEAR_TOP, if PurchaseTicketActivity is already in the task, the activities
                // above it are closed and that one is reused instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean(IS_FROM_AEL, true);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        btn_retrieive_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), TicketInboxActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(IS_FROM_AEL, true);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            }
        });

        btn_free_shuttle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the same one the home tab uses, so a lookup by this tag cannot tell
                // the two fragments apart; replace still swaps out whatever the container holds.
                showFragment(R.id.fl_container, mAirportExpressShuttleNearbyV3Activity, "AirportExpressFragment");
                //Banner Ad
                GoogleAD google = new GoogleAD(AirportExpressTabbarActivity.this);
                google.showBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, GoogleAD.AEAELShuttleBusDB);
            }
        });

        btn_next_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the first entry of the external app list is used. An empty list throws
                    // IndexOutOfBoundsException, which the catch below logs, and the tap then does
                    // nothing else.
                    final AppUpdateData.ExternalAppInfo nextTrainApp = AppUpdateManager.getAppUpdateManager().getRTExternalAppInfos().get(0);
                    if (isAppAvailable(nextTrainApp.scheme)) {
                        // The launch runs inside the permission callback, so it happens only after
                        // the check reports granted; if it is denied, nothing opens.
                        checkPermissionAos6Telephone(new OnCheckPermissionResultCallback() {
                            @Override
                            public void onCheckPermissionResult(boolean isGranted) {
                                if (!isGranted) return;

                                // The scheme is passed through signMessage and the result is
                                // parsed as the intent URI. The isEng extra passes the current
                                // language choice to the other app.
                                String signMessage = CPAuthenticator.signMessage(getApplicationContext(), nextTrainApp.scheme);
                                Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse(signMessage));
                                intent.putExtra("isEng", Tools.getIsEng());
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                            }
                        });
                    } else if (!TextUtils.isEmpty(nextTrainApp.playStoreURL)) {
                        // not installed, so send user to the app store

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // This branch runs only when the app is not resolvable and a store URL
                        // exists; with neither, the tap does nothing.
                        intent.setData(Uri.parse(nextTrainApp.playStoreURL));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any failure is logged and the screen stays as it is. This includes an empty
                    // list, a null entry, or startActivity finding no handler.
                    Log.e(TAG, TAG, e);
                }
            }
        });
    }

    /**
     * The four fade animations cover enter, exit, pop-enter and pop-exit. The transaction is not
     * added to the back stack, so Back leaves the activity rather than the previous tab. commit is
     * asynchronous.
     */
    public void showFragment(int layout, Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out);
        transaction.replace(layout, fragment, tag);
        transaction.commit();
    }

    private boolean isAppAvailable(String scheme) {
        // Returns false early for a null or empty scheme, so Uri.parse never gets one.
        if (TextUtils.isEmpty(scheme))
            return false;

        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse(scheme));
        PackageManager pm = getPackageManager();
        // With flags 0, resolveActivity returns null when no installed activity handles
        // ACTION_MAIN for this URI, and that null is what marks the app as missing.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
        return resolveInfo != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SHOW_FRAGMENT_FREE_SHUTTLE_BUS) {
            // performClick runs the whole listener again, including the banner reload or the
            // tracking events, and for purchase it starts PurchaseTicketActivity again.
            btn_free_shuttle.performClick();
        } else if (resultCode == SHOW_FRAGMENT_TICKET_PURCHASE) {
            btn_ticket_purchase.performClick();
        }
    }
}
