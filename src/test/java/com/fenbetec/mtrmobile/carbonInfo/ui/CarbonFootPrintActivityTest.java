package com.fenbetec.mtrmobile.carbonInfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.carbon.CarbonUtils;
import app.network.request.QueryParamsRequest;
import app.carbon3.CarbonRewardAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.carbonInfo.SignedInMember;
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonMonth;
import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonQueryResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.result.CarbonResultLiveData;
import com.fenbetec.mtrmobile.carbonInfo.network.result.ResponseLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity;

import com.android.volley.NetworkResponse;
import http.HttpResponse;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Carbon footprint: a signed-in member's trips (recorded by the carbon stand-in) give the carbon saved this
 * month; the challenge's landing page (as the carbon_footprint link opens it) leads to the footprint page showing it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarbonFootPrintActivityTest {
    private static final String CARBON = "proxy001.api.example/carbon-api/v1/api/";

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void theFootprintShowsTheCarbonSavedByTheMembersTrips() throws Exception {
        // the screen the link's handler runs on (the sign-in's answers are delivered on the current screen)
        Activity caller = Robolectric.buildActivity(baseActivity.class).setup().get();
        // a guest: the landing page without a session-expired sign-out; its Start sends the guest to join
        CarbonUtils.openCarbon(caller);
        CarbonInfoActivity guest = Robolectric.buildActivity(CarbonInfoActivity.class, Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        idle();
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals("com.fenbetec.mtrmobile.ForceLogout", sent.getAction());
        }
        guest.findViewById(R.id.btn_start_game).performClick();
        assertEquals(LSRegistrationJoinNowActivity.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        String token = SignedInMember.signIn();
        SignedInMember.call(CARBON + "trip", "{\"from\": \"1\", \"to\": \"6\"}", token);
        SignedInMember.call(CARBON + "trip", "{\"from\": \"6\", \"to\": \"3\"}", token);
        assertTrue(SignedInMember.call(CARBON + "trip", "{\"from\": \"6\", \"to\": \"6\"}", token).contains("No such trip."));
        JSONObject month = new JSONObject(SignedInMember.call(CARBON + "query", null, token)).getJSONObject("current-month");

        CarbonUtils.openCarbon(caller);
        Intent landing = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(CarbonInfoActivity.class.getName(), landing.getComponent().getClassName());
        CarbonInfoActivity info = Robolectric.buildActivity(CarbonInfoActivity.class, landing).setup().get();
        idle();
        info.findViewById(R.id.btn_start_game).performClick();
        Intent footprint = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(CarbonFootPrintActivity.class.getName(), footprint.getComponent().getClassName());
        CarbonFootPrintActivity page = Robolectric.buildActivity(CarbonFootPrintActivity.class, footprint).setup().get();
        for (int i = 0; i < 10 && !String.valueOf(month.getDouble("carbon-emission-kg-saved")).equals(page.binding.donutChart.tvEmission.getText().toString()); i++) idle();  // the carbon server's answer
        assertTrue(month.getDouble("carbon-emission-kg-saved") > 0);
        assertEquals(String.valueOf(month.getDouble("carbon-emission-kg-saved")), page.binding.donutChart.tvEmission.getText().toString());
    }

    @Test
    public void aRewardCardLeftByAMonthWithNothingToCollectOffersCollectForTheNextMonth() {
        // the reward list reuses its cards: October has nothing to collect, November's reward is available
        Activity rewards = Robolectric.buildActivity(baseActivity.class).setup().get();
        CarbonMonth october = new CarbonMonth();
        october.setMonth(202610);
        CarbonMonth november = new CarbonMonth();
        november.setMonth(202611);
        november.setIscollectavailable(true);
        CarbonRewardAdapter adapter = new CarbonRewardAdapter(rewards);
        adapter.setItems(Arrays.asList(october, november));
        CarbonRewardAdapter.ViewHolder card = adapter.onCreateViewHolder(new FrameLayout(rewards), 0);
        adapter.onBindViewHolder(card, 0);
        assertEquals(View.GONE, card.getCollectView().getVisibility());
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.getCollectView().getVisibility());
        assertEquals(rewards.getString(R.string.carbon_collect), card.getCollectView().getText().toString());
    }

    @Test
    public void anErrorBodyWithANullMessageEndsTheCarbonRequestInAnError() {
        HttpResponse body = new HttpResponse(new NetworkResponse(500, "{\"statusCode\": 500, \"message\": null}".getBytes(), new HashMap<>(), false));
        QueryParamsRequest missing = new QueryParamsRequest();
        missing.setMethod("missing");  // no such method: its own answer is an error too
        ResponseLiveData<CarbonQueryResponse> query = ResponseLiveData.create(missing, CarbonQueryResponse.class);
        ResponseLiveData.dispatchResult(query, CarbonQueryResponse.class, null, Resource2.errorWithData(body, new Exception()));
        CarbonResultLiveData query4 = CarbonResultLiveData.create(missing, CarbonQueryResponse.class);
        CarbonResultLiveData.notifyChanged(query4, CarbonQueryResponse.class, null, Resource2.errorWithData(body, new Exception()));
        ShadowLooper.idleMainLooper();
        assertEquals(Resource2.Status.ERROR, query.getValue().status);
        assertEquals(Resource2.Status.ERROR, query4.getValue().status);
    }
}
