/*
 * Shows one promotion's image and HTML description, fetched by the promotion id and type passed in
 * as fragment arguments. newInstance stores the two values in the argument bundle. initUI reads
 * them back, binds the views and sets the title. It then redraws any response kept from an earlier
 * load before asking for fresh details. A successful request stores the response in cacheObj and
 * renders it through setupUI, while failures are shown in a dialog.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCHomeActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

public class MCDummyBPSFragment extends MCBaseFragment {

    /**
     * Bundle keys written by newInstance and read back in initUI.
     */
    static String PROMOTION_ID = "promotion_id";
    static String PROMOTION_TYPE = "promotion_type";

    String promotionId, promotionType;

    ImageView iv_img;
    TextView tv_content;

    /**
     * Last successful response, null until the first onSuccess. It lives on the fragment instance,
     * so when the view is rebuilt on the same instance, loadCache can fill it at once while the
     * new request runs.
     */
    PromotionDetailResponse cacheObj;

    /**
     * Storing the values in the arguments bundle rather than in fields lets them survive the
     * framework recreating the fragment.
     */
    public static MCDummyBPSFragment newInstance(String promotionId, String promotionType) {
        MCDummyBPSFragment f = new MCDummyBPSFragment();
        Bundle args = new Bundle();
        args.putString(PROMOTION_ID, promotionId);
        args.putString(PROMOTION_TYPE, promotionType);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mc_fragment_bps, container, false);
        initUI(view);
        return view;
    }

    public void initUI(View view) {

        // getArguments is only non-null when the fragment was built through newInstance; any other
        // construction fails here.
        promotionId = getArguments().getString(PROMOTION_ID);
        promotionType = getArguments().getString(PROMOTION_TYPE);

        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        ((MCHomeActivity) getActivity()).setTitle(R.string.mtrclub_bonus_points_scheme);

        // Cache first, then network, so earlier content is visible under the loading indicator
        // until the new reply replaces it.
        loadCache();
        callAPI();
    }

    public void loadCache() {
        // Does nothing on the first creation. Exceptions from setupUI on a cached object are
        // swallowed so that callAPI still runs.
        if (cacheObj!=null) {
            try {
                setupUI(cacheObj);
            } catch (Exception e) {

            }
        }
    }

    public void callAPI() {
        // Without a network only a dialog appears; no loading indicator is shown and cacheObj
        // keeps its old value.
        if (!Tools.isNetworkAvailable(getActivity())) {
            Tools.getOblaLioNoNetworkDialogBuilder(getActivity()).show();
        } else {
            showLoading();
            MCAPIManager.getInstance().getPromotionDetails(promotionId, promotionType, new MCAPIManager.Callback<PromotionDetailResponse>() {
                @Override
                public void onSuccess(String statusCode, PromotionDetailResponse response) {
                    // Cached before rendering, so a later view rebuild reuses this reply.
                    cacheObj = response;
                    dismissLoading();
                    setupUI(response);
                }

                @Override
                public void onError(String errCode, LangResponse errMsg) {
                    dismissLoading();
                    if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)) {
                        Tools.showKickByServerDialog(getActivity(), errMsg.getValue());
                    } else {
                        Tools.showDialog(getActivity(), errMsg.getValue(), getResources().getString(R.string.Button_OK), null, null, null);
                    }
                }

                @Override
                public void onCustomError(String statusCode, PromotionDetailResponse response) {
                    // Routes the response's own error message through onError, so custom errors
                    // get the same kick check and dialogs.
                    onError(statusCode, response.getError_message());
                }
            });
        }
    }

    public void setupUI(PromotionDetailResponse promotionDetailResponse) {
        ImageLoader imageLoader = MCAPIManager.getInstance().getImageLoader();

        // Volley's ImageLoader can call onResponse once with a null bitmap before the image
        // arrives and again when it loads. The null check below skips that first call.
        imageLoader.get(promotionDetailResponse.getPromotion_image(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    iv_img.setImageBitmap(response.getBitmap());
                }
            }
        });
        // The description text is parsed as HTML before display.
        tv_content.setText(Html.fromHtml(promotionDetailResponse.getPromotion_description().getValue()));
    }
}
