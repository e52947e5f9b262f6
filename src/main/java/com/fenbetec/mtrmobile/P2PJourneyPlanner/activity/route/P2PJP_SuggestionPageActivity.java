/*
 * Shows the suggested routes in the view model's route response as a list of tappable cells, with
 * a count header, a footer remark, ads, and home and share buttons. setupParam must run before
 * initUI and render, since both read the view model it creates from the launching intent's extras.
 * render adds one cell per route. Tapping a cell opens the complete-route screen in the non-MTR
 * case; otherwise it returns the cell's index to the caller and finishes. Sharing builds its
 * message by replacing placeholders in string resources with station names, the first route's
 * duration and a route link.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.AdManager.GoogleAD;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_SuggestedRoute_RouteCell;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

@SuppressLint("InflateParams")
public class P2PJP_SuggestionPageActivity extends P2PJP_Route_BaseActivity {

    /**
     * Extra key holding the chosen route's index, used both in the returned result and in the
     * intent that opens the complete-route screen.
     */
    public static final String TAG_CURRENT_ROUTE = "current_route";
    public static final int REQUEST_CODE = 19237;
    /**
     * This field hides the inherited Activity.RESULT_OK (-1), so a caller must compare the result
     * code against this class's constant, not the framework one.
     */
    public static final int RESULT_OK = 12312;
    private static final String TAG = "SuggestionPage";

    private P2PJP_SuggestionPageViewModel viewModel;
    private LinearLayout listContainer;

    @Override
    public P2PJP_SuggestionPageViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    void setupParam() {
        // ViewModelProviders returns the same view model instance for this activity across
        // configuration changes, and init runs on it again each time.
        this.viewModel = ViewModelProviders.of(this).get(P2PJP_SuggestionPageViewModel.class);

        // The launching intent must carry extras, because init reads from the bundle without a
        // null check.
        Bundle bundle = getIntent().getExtras();
        viewModel.init(bundle);
    }

    @Override
    void initUI() {
        setContentView(R.layout.p2pjp_activity_route_suggest);

        // Pop-up AD
        new GoogleAD(this).showFullScreenBanner(GoogleAD.TTPC4PopUp);

        new GoogleAD(this).showBanner((ViewGroup) findViewById(R.id.rl_cell_ads), AdSize.MEDIUM_RECTANGLE,GoogleAD.TTPC4CA);
        new GoogleAD(this).showBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER,GoogleAD.TTPC4DB);

        iv_AddBookmark = findViewById(R.id.iv_AddBookmark);
        // The bookmark button is hidden here, yet setupRenderVI still gives it a spoken
        // description.
        iv_AddBookmark.setVisibility(View.GONE);
        listContainer = findViewById(R.id.llListContainer);

        findViewById(R.id.iv_Home).setOnClickListener(view -> {
            Intent intent = new Intent(this, MTRMobileMenu.class);
            intent.putExtra("key_reset_center_view", true);
            // If the menu is already in the back stack, CLEAR_TOP finishes every activity above it
            // instead of stacking a new menu.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        findViewById(R.id.iv_Share).setOnClickListener(view -> {
            if (Tools.isNetworkAvailable(getApplicationContext())) {
                Intent intent = new Intent(this, SharingActivity.class);
                intent.putExtra("canShareFB", true);
                intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_Result);

                // The shared duration comes from the first route only, so routes must hold at
                // least one entry or get(0) throws.
                String successTime = viewModel.getRouteResponse().routes.get(0).getTime();
                String from_station = viewModel.oLabel;
                String to_station = viewModel.dLabel;
                // Only MTR-station endpoints are wrapped in the name_station format; other place
                // types keep their raw label.
                if (viewModel.isOriginTypeMTRStation())
                    from_station = String.format(getResources().getString(R.string.name_station), from_station);

                if (viewModel.isDestinationTypeMTRStation())
                    to_station = String.format(getResources().getString(R.string.name_station), to_station);

                String emSubMSG = getString(R.string.EM_Share_JP_SubMSG);
                // Each placeholder is replaced literally; the finished sub-message is then
                // inserted at {SubMSG} in the full share message.
                emSubMSG = emSubMSG.replace("{from.station}",from_station);
                emSubMSG = emSubMSG.replace("{to.station}",    to_station);
                emSubMSG = emSubMSG.replace("{duration}", successTime);
                emSubMSG = emSubMSG.replace("{SuggestedRouteLink}",
                        Tools.getSuggestedRoute(viewModel.oType, viewModel.oLabel, viewModel.oValue,
                                viewModel.dType, viewModel.dLabel, viewModel.dValue));
                String jpUseMsg = getString(R.string.EM_Share_JP_Message)
                        .replace("{SubMSG}", emSubMSG)
                        .replace("{download.landing}", Tools.getShareCustomerServicesDownLoadLink());

                intent.putExtra("fb_isExit", false);
                intent.putExtra("fb_fromStation", from_station);
                intent.putExtra("fb_toStation", to_station);
                intent.putExtra("fb_duration", successTime);
                intent.putExtra("fb_suggested_route_link",
                        Tools.getSuggestedRoute(viewModel.oType, viewModel.oLabel, viewModel.oValue,
                                viewModel.dType, viewModel.dLabel, viewModel.dValue));

                // Exit and attraction fields are sent empty because this share describes a journey
                // result, not an exit.
                intent.putExtra("fb_attractionName", "");
                intent.putExtra("fb_exit_use_msg", "");

                intent.putExtra("em_isExit", false);
                intent.putExtra("em_jp_use_msg", jpUseMsg);
                intent.putExtra("em_exit_use_msg", "");

                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                // The isFinishing check keeps the dialog from being shown on an activity that is
                // already closing.
                if (!isFinishing())
                    Tools.getNoNetworkDialogBuilder(mContext).show();
            }
        });
    }

    @Override
    void render() {

        // The non-MTR remark view is changed only when a remark is present; otherwise it keeps the
        // visibility set in the layout.
        if(viewModel.getRouteResponse().remarkNonMTR!=null){
            TextView tvNonMTRRemark = findViewById(R.id.tvNonMTRRemark);;
            tvNonMTRRemark.setText(viewModel.getRouteResponse().remarkNonMTR);
            tvNonMTRRemark.setVisibility(View.VISIBLE);
        }
        p2pjp_route_meta_cell.hideEstimatedTimeInHeader();
        View headerCell = LayoutInflater.from(this).inflate(R.layout.p2pjp_view_route_suggest_list_header, null);
        TextView tvHeader = headerCell.findViewById(R.id.total_result);

        // The route count fills the format string; for example, three routes put 3 into
        // p2pjp_route_total_count.
        tvHeader.setText(String.format(getResources().getString(R.string.p2pjp_route_total_count), viewModel.getRouteResponse().routes.size()));

        LinearLayout headerViewHolder = findViewById(R.id.p2pjp_ll_header);
        headerViewHolder.addView(headerCell);

        for (int i = 0; i < viewModel.getRouteResponse().routes.size(); i++) {
            P2PJP_SuggestedRoute_RouteCell routeCell = new P2PJP_SuggestedRoute_RouteCell(this);
            routeCell.setRoute(viewModel.getRouteResponse().routes.get(i));
            // The tag stores the cell's position, so the listener knows which route was tapped;
            // for example, the third cell carries 2 and sends index 2.
            routeCell.setTag(i);

            routeCell.setOnClickListener(view -> {
                // In the non-MTR case, the full bundle and the route index go forward to a new
                // screen. Otherwise, the index goes back to the caller and this page closes.
                if(viewModel.startByNonMTRCase){
                    Intent intent = new Intent(this, P2PJP_Route_CompleteActivity.class);
                    intent.putExtras(viewModel.getBundle());
                    intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.P2PJP_ROUTE_NON_MTR_CASE);
                    intent.putExtra(TAG_CURRENT_ROUTE, ((Integer) view.getTag()).intValue());
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra(TAG_CURRENT_ROUTE, ((Integer) view.getTag()).intValue());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                // Tracking runs in both branches, even after finish(), because finish() does not
                // stop the listener from running.
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Selected Another Route",null);
            });

            this.listContainer.addView(routeCell);
        }

        // The footer is added after the loop so it sits below the last route cell.
        add_FooterCell();
        setupRenderVI();
    }

    @SuppressLint("NewApi")
    private void add_FooterCell() {
        LayoutInflater li = getLayoutInflater();
        // Inflating with listContainer as the root attaches the layout and returns the container,
        // so the remark is searched for inside the whole list.
        View viewItem = li.inflate(R.layout.p2pjp_view_route_suggest_remark, listContainer);
        TextView remark = viewItem.findViewById(R.id.remark);

        if (viewModel.getRouteResponse().remark == null || viewModel.getRouteResponse().remark.isEmpty()) {
            remark.setVisibility(View.GONE);
        } else {
            CharSequence remarkText;
            // The two-argument fromHtml exists only from API 24 (N); older devices fall back to
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remarkText = Html.fromHtml(viewModel.getRouteResponse().remark, Html.FROM_HTML_MODE_LEGACY);
            }else {
                remarkText = Html.fromHtml(viewModel.getRouteResponse().remark);
            }
            remark.setText(remarkText);
        }
    }

    private void setupRenderVI() {
        View vAddBookmark = findViewById(R.id.iv_AddBookmark);
        // Each button's description joins its label and the button word with one space.
        AccessibilityTool.setContentDescription(
                vAddBookmark,
                String.format("%s %s",
                        getString(R.string.talkback_search_jp_add_bookmark_btn_add),
                        getString(R.string.VI_button)),
                AccessibilityTool.DescriptionType.NORMAL,
                mContext,
                AccessibilityTool.SpecialFormatCase.OR);


        View vHome = findViewById(R.id.iv_Home);
        AccessibilityTool.setContentDescription(
                vHome,
                String.format("%s %s",
                        getString(R.string.talkback_bffd_home_button),
                        getString(R.string.VI_button)),
                AccessibilityTool.DescriptionType.NORMAL,
                mContext);

        View vShare = findViewById(R.id.iv_Share);
        AccessibilityTool.setContentDescription(
                vShare,
                String.format("%s %s",
                        getString(R.string.talkback_three_panel_share_button),
                        getString(R.string.VI_button)),
                AccessibilityTool.DescriptionType.NORMAL,
                mContext);

        // Station names get the same MTR-station formatting as in sharing, so what is spoken
        // matches what is shared.
        String fromStation = getViewModel().oLabel;
        String toStation = getViewModel().dLabel;
        if(getViewModel().isOriginTypeMTRStation()) {
            fromStation = String.format(getString(R.string.name_station), getViewModel().oLabel);
        }
        if(getViewModel().isDestinationTypeMTRStation()) {
            toStation = String.format(getString(R.string.name_station), getViewModel().dLabel);
        }

        // The header's description reads origin, destination and route count, then a closing
        // phrase, as one string set on the header container.
        String desc = "";
        desc += String.format(getString(R.string.talkback_jp_result_From_poi), fromStation);
        desc += String.format(getString(R.string.talkback_jp_result_To_poi), toStation);
        desc += String.format(getString(R.string.talkback_jp_result_suggest_result_poi), getViewModel().getRouteResponse().routes.size() + "");
        desc += getString(R.string.p2pjp_talkback_other_methods_follow);

        View header = findViewById(R.id.p2pjp_ll_header);
        AccessibilityTool.setContentDescription(header, desc, AccessibilityTool.DescriptionType.NORMAL, mContext);

    }
}
