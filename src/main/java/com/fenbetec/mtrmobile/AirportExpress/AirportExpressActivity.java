package com.fenbetec.mtrmobile.AirportExpress;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.StaticTool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus.AirportExpressShuttleNearbyActivity;
import com.fenbetec.mtrmobile.airportExpressV2.AirportExpressShuttleMainWebview;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Airport Express Line activity
 *
 */
public class AirportExpressActivity extends baseActivity {

    final String TAG = "AirportExpressActivity";
    /**
     * Relative file name; init joins it onto Tools.getHtmlFolderPath() to build the address the
     * WebView loads.
     */
    final String URL = "airportexpress.html";

    WebView web_view;
    /**
     * The four menu tiles are assigned in init and read again by setUpContentDescription, so they
     * stay null until init has run.
     */
    RelativeLayout rl_free_shuttle, rl_other_services_offer, rl_ticket_types_fares, rl_ticket_purchase;

    ImageView iv_Home;

    CustomWebView cwv_Banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.airport_express_main_v2);

        // init must run before setUpContentDescription, because the latter reads the view fields
        // that init assigns; swapping the two calls would pass null views to AccessibilityTool.
        init();
        setUpContentDescription();
    }

    @Override
    protected void onStart() {
        // The shared tracker is bound to this activity here and released in onStop, so the two
        // calls must stay paired.
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that the closing transition uses these slide-out
        // animations instead of the default one.
        overridePendingTransition(R.anim.push_out_parent,
                R.anim.push_right_out);
    }

    /**
     * Initial all components in this activity
     */
    public void init() {

        iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent goHome = new Intent(getApplicationContext(), MTRMobileMenu.class);
                // CLEAR_TOP makes Android drop any activities stacked above an existing menu
                // instance instead of piling a new menu on top.
                goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);
            }
        });

        web_view = (WebView) findViewById(R.id.web_view_aes);
        // Routes link taps in this page through the handler built by initWebViewClient; JavaScript
        // is enabled next so that scripts in the local page can run.
        web_view.setWebViewClient(initWebViewClient());
        web_view.getSettings().setJavaScriptEnabled(true);
        String url = Tools.getHtmlFolderPath() + URL;
        Log.i(TAG, "url: " + url);
        web_view.loadUrl(url);

        // The tiles take their titles by index 0 to 3 from this array, so it needs at least four
        // entries; a shorter array throws ArrayIndexOutOfBoundsException below.
        String[] menuItem = getResources().getStringArray(R.array.aes_info_menu);
        rl_free_shuttle = (RelativeLayout) findViewById(R.id.rl_free_shuttle);
        ((TextView) rl_free_shuttle.findViewById(R.id.tv_icon_title)).setText(menuItem[0]);
        ((ImageView) rl_free_shuttle.findViewById(R.id.iv_icon)).setImageResource(R.drawable.aes_icon_shuttle);
        ImageView iv_aes_real_time = (ImageView) rl_free_shuttle.findViewById(R.id.iv_aes_real_time);
        // Picks the English or Chinese real-time badge by the app's language flag.
        if(Tools.getIsEng()){
            iv_aes_real_time.setImageResource(R.drawable.ael_realtime_schedule_en);
        }else{
            iv_aes_real_time.setImageResource(R.drawable.ael_realtime_schedule_cn);
        }

        // INVISIBLE rather than GONE keeps the badge's space in the tile layout when the flag is
        // off.
        if(AppUpdateManager.getAppUpdateManager().shouldEnableAES()){
            iv_aes_real_time.setVisibility(View.VISIBLE);
        }else {
            iv_aes_real_time.setVisibility(View.INVISIBLE);
        }

        rl_free_shuttle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Airport Express > Free Shuttle Bus Service", null);

                //Default shuttle information page
                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleActivity.class);

               //Nearby shuttle page when AES is enabled
                if(AppUpdateManager.getAppUpdateManager().shouldEnableAES()){
                    // The flag is read again at tap time, so it picks the destination even if it
                    // changed after init set the badge visibility; when it is true, the
                    // nearby-shuttle screen replaces the default shuttle screen.
                    intent = new Intent(getApplicationContext(), AirportExpressShuttleNearbyActivity.class);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        });

        rl_other_services_offer = (RelativeLayout) findViewById(R.id.rl_other_services_offer);
        ((TextView) rl_other_services_offer.findViewById(R.id.tv_icon_title)).setText(menuItem[1]);
        ((ImageView) rl_other_services_offer.findViewById(R.id.iv_icon))
                .setImageResource(R.drawable.aes_icon_other_service);

        rl_other_services_offer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Airport Express > Other services", null);
                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleMainWebview.class);

                Bundle bundle = new Bundle();
                // view_mode tells the shared web-view screen which content to show: 1 from this
                // tile, 2 from the fares tile.
                bundle.putInt("view_mode", 1);
                intent.putExtras(bundle);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);

            }
        });

        rl_ticket_types_fares = (RelativeLayout) findViewById(R.id.rl_ticket_types_fares);
        ((TextView) rl_ticket_types_fares.findViewById(R.id.tv_icon_title)).setText(menuItem[2]);
        ((ImageView) rl_ticket_types_fares.findViewById(R.id.iv_icon)).setImageResource(R.drawable.aes_icon_ticket_type);

        rl_ticket_types_fares.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Airport Express > Ticket types and fares", null);

                Intent intent = new Intent(getApplicationContext(), AirportExpressShuttleMainWebview.class);

                Bundle bundle = new Bundle();
                bundle.putInt("view_mode", 2);
                intent.putExtras(bundle);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        });

        rl_ticket_purchase = (RelativeLayout) findViewById(R.id.rl_ticket_purchase);
        ((TextView) rl_ticket_purchase.findViewById(R.id.tv_icon_title)).setText(menuItem[3]);
        ((ImageView) rl_ticket_purchase.findViewById(R.id.iv_icon)).setImageResource(R.drawable.aes_icon_purchase);

	// When QR tickets are off, the tile gets no click listener and is removed from the layout with
	// GONE; setUpContentDescription still labels it.
	if (AppUpdateManager.getAppUpdateManager().shouldEnableQRTicket()) {   
        rl_ticket_purchase.setOnClickListener(new View.OnClickListener() {
                
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Airport Express > Ticket Purchase", null);
                Map<String, String> params = new HashMap<String,String>();
                params.put("via","AE");
                // Besides the section-specific event above, a general Ticket Purchase event tagged
                // via=AE is sent, followed by a Flurry log with the same tag.
                UserTracker.getInstance().trackUserAction("Ticket Purchase", params);

                FlurryHelper.logViewHomeTicketPurchase("AE");
                Intent intent = new Intent(getApplicationContext(), PurchaseTicketActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        });
    } else {
        rl_ticket_purchase.setVisibility(View.GONE);
    }

        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float logicalDensity = getResources().getDisplayMetrics().density;

        // dpWidth is the screen width in density-independent pixels. A 1440 px screen at density
        // 4.0 gives 360 dp and passes both tests below. A 1080 px screen at density 3.0 also gives
        // 360 dp, but it fails the 1440 px test and gets the normal banner.
        float dpWidth = displayMetrics.widthPixels / logicalDensity;

        // Only non-tablet screens that are at least 360 dp and 1440 px wide get the wider banner.
        // The web view and its container are both widened to the same dimension, a
        // language-specific background is set and the long-size ad zone is used.
        if (dpWidth >= 360 && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            // The width is changed only when the view already has layout params.
            if (rlp != null) {
                rlp.width = (int) (getResources().getDimension(R.dimen.ad_banner_width_longer_size));
                cwv_Banner.setLayoutParams(rlp);
            }

            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
            RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (rlp2 != null) {
                rlp2.width = (int) (getResources().getDimension(R.dimen.ad_banner_width_longer_size));
                rl_Banner.setLayoutParams(rlp2);
            }

            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);

            cwv_Banner.setupAsAdBanner(mContext,
                    getResources().getInteger(R.integer.ads_zone_airport_express_long_size));
        } else {
            // All other screens keep the layout sizes and use the standard ad zone.
            cwv_Banner.setupAsAdBanner(mContext,
                    getResources().getInteger(R.integer.ads_zone_airport_express));
        }
    }


    /**
     * Labels the home button, the subtitle heading and the four tiles for screen readers, reusing
     * the tile titles from the same string array that init uses.
     */
    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(iv_Home, getString(R.string.talkback_tourist_info_home_button),
                AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.tv_subtitle, getString(R.string.Label_AE),
                AccessibilityTool.DescriptionType.HEADING, mContext);

        String[] menuItem = getResources().getStringArray(R.array.aes_info_menu);
        AccessibilityTool.setContentDescription(rl_free_shuttle, menuItem[0],
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(rl_other_services_offer, menuItem[1],
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(rl_ticket_types_fares, menuItem[2],
                AccessibilityTool.DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(rl_ticket_purchase, menuItem[3],
                AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    private WebViewClient initWebViewClient(){
        WebViewClient wvc = new WebViewClient(){
        	@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean overrideLoading = false;
                if(url.startsWith("mtrmobile://")){
                    String[] categorys = url.substring("mtrmobile://".length()).split("&",2);
                    
                    boolean isGoBrowser = false;
                    String tempURL=null;
                    // Parts that match neither form are ignored; if both parts start with url=,
                    // the second one wins.
                    for (String s : categorys) {
						if(s.equals("type=redirect")){
							isGoBrowser = true;
						}else if(s.startsWith("url=")){
							tempURL = s.substring("url=".length());
						}
					}
                    final String targetUrl = tempURL;
                    // If no non-empty url= part was found, the link is not handled here and falls
                    // through to the PDF check and the default handling below.
                    if(null!=targetUrl && targetUrl.length()>0){
                        if(isGoBrowser){
                            Intent intent = new Intent(getApplicationContext(), InAppWebBrowser.class);
                            Bundle bundle = new Bundle();
                            // Only the redirect path percent-decodes the target before handing it
                            // to InAppWebBrowser; the in-place path below loads targetUrl as
                            // given.
                            bundle.putString("key_webURL", decode(targetUrl,"utf-8"));
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else{
                            if (Tools.isNetworkAvailable(AirportExpressActivity.this)) {
                                web_view.loadUrl(targetUrl);
                            }else{
                                // Without a network, a no-connection dialog is shown instead; it
                                // is skipped while the activity is finishing, so it is not
                                // attached to a closing window.
                                if(!isFinishing())Tools.getNoNetworkDialogBuilder(mContext).show();
                            }
                        }
                        return true;
                    }                    
                }
                
                // Any URL ending in .pdf is sent to an external viewer through ACTION_VIEW, and
                // the WebView does not load it.
                if(url.endsWith(".pdf")){
                    Intent i = new Intent(Intent.ACTION_VIEW);  
                    i.setData(Uri.parse(url));  
                    startActivity(i); 
                    overrideLoading =true; 
                }else{
                    // Everything else gets WebViewClient's default decision, which lets the
                    // WebView load the page itself.
                    overrideLoading =super.shouldOverrideUrlLoading(view, url);
                }
                
                return overrideLoading; 
            }
        };
        
        return wvc;
    }
    
    /**
     * Percent-decodes the URL with the given charset, so a%2Fb+c becomes a/b c. If the charset is
     * unsupported, the input is returned unchanged.
     */
    private String decode(final String redirectUrl, final String encoding) {
        String targetUrlContent = redirectUrl;
        try {
            targetUrlContent = URLDecoder.decode(targetUrlContent, encoding);
        } catch (UnsupportedEncodingException e) {
            // keep the undecoded URL
        }
        return targetUrlContent;
    }
}
