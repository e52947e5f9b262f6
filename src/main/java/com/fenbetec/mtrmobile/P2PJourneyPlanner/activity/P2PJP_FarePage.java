/*
 * Shows the fares between two stations, for heavy rail or light rail depending on the "oType"
 * extra. onCreate reads the extras, initUI sets up the title, the terms button, the screen-reader
 * grouping and the footer ad, and initLoadData then picks a fare repository and observes its
 * loading, error and loaded states. When data arrives, setupHrView or setupLrView fills the fare
 * tables and shows the sections that have data. Each fare cell also gets a spoken description from
 * setFareAccessibilityByTable, whose passenger labels come from getFareTitle: titles supplied
 * through AppUpdateManager come first, with built-in string resources as the fallback.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Fare;
import com.cp.mtrapi.object.FareClass;
import com.cp.mtrapi.repository.HRFare;
import com.cp.mtrapi.repository.LRFare;
import com.fenbetec.mtrmobile.AdManager.FooterAD;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.CommonNewTTP.component.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.HtmlTAndCPageActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.List;

/**
 * Holds the route identifiers taken from the launch extras, plus the views that the repository
 * observers update.
 */
public class P2PJP_FarePage extends baseActivity {
    private static final String TAG = "P2PJP_FarePage";
    /**
     * fromId and toId are passed as they are to Repository.getHRFare or getLRFare to identify the
     * journey.
     */
    private String fromId;
    private String toId;
    /**
     * Compared against "HRStation" and "LRStation"; any other value loads no fares and leaves the
     * tables empty.
     */
    private String trainType;
    private FooterAD footerAD;
    private View p2pjp_fare_progress;
    private ErrorReloadOverlay p2pjp_connection_error;
    /**
     * Forwarded unchanged to HtmlTAndCPageActivity when the terms button is tapped.
     */
    private String tandcHtml;


    @Override
    protected void onStart() {
        // The tracker is set up here and released in onStop, so each start/stop cycle pairs one
        // init with one release.
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // footerAD is only created in initUI, so this check covers an activity destroyed before
        // onCreate got that far.
        if (footerAD != null) {
            footerAD.onDestroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p2pjp_activity_fare);
        // The launching Intent must carry extras, and "oType" in particular must be present,
        // because initLoadData calls equals on trainType straight away.
        Bundle bundle = this.getIntent().getExtras();
        fromId = bundle.getString("oValue");
        toId = bundle.getString("dValue");
        trainType = bundle.getString("oType");
        tandcHtml = bundle.getString("tandcHtml");
        // initUI has to run before initLoadData, because the repository observers use
        // p2pjp_fare_progress and p2pjp_connection_error, which are only assigned in initUI.
        initUI();
        initLoadData();
    }


    private void initUI() {
        TextView tv_Title = findViewById(R.id.tv_Title);
        AccessibilityTool.setContentDescription(tv_Title, getString(R.string.talkback_bus_fare_title), AccessibilityTool.DescriptionType.HEADING, this);
        Button btn_TAndC = findViewById(R.id.btn_TAndC);
        // Only the HR and LR types are logged; any other type still opens the terms page without
        // logging.
        btn_TAndC.setOnClickListener(v -> {
            if (trainType.equals("HRStation")) {
                FlurryHelper.logFlurryTNC("HR");
            }
            if (trainType.equals("LRStation")) {
                FlurryHelper.logFlurryTNC("LR");
            }

            Intent intent = new Intent(this, HtmlTAndCPageActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("tandcHtml", tandcHtml);
            intent.putExtras(bundle);

            // With CLEAR_TOP, an existing HtmlTAndCPageActivity instance in the task is brought
            // forward and the activities above it are removed, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        });
        AccessibilityTool.setContentDescription(btn_TAndC, getString(R.string.talkback_fare_detail_fare_t_and_c), AccessibilityTool.DescriptionType.NORMAL, this);
        // The three fare tables are hidden from the screen reader as groups. Each filled cell is
        // then given its own description in setFareAccessibility, so that cells are read one at a
        // time with passenger and payment context.
        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.ll_Fare_FirstClass), true);
        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.ll_Fare_NormalClass), true);
        AccessibilityTool.disableGroupAccessibility(findViewById(R.id.ll_Fare_AEL), true);

        p2pjp_fare_progress = findViewById(R.id.p2pjp_fare_progress);
        p2pjp_connection_error = findViewById(R.id.p2pjp_connection_error);

        // Reuses an existing footer instance if there is one, and attaches it to the window's
        // decor view.
        if (footerAD == null)
            footerAD = new FooterAD();
        footerAD.onCreateView(this, this.getWindow().getDecorView());
    }


    /**
     * Only one branch runs for a given trainType. Each branch observes with this activity as
     * lifecycle owner, so callbacks arrive only while the activity is active and stop on destroy.
     */
    private void initLoadData() {
        if (trainType.equals("HRStation")) {
            HRFare repo = Repository.getHRFare(fromId, toId);

            // The first request passes true and the retry passes false; what the flag changes is
            // decided inside the repository.
            repo.load(true);

            repo.isLoading.observe(this, isLoading -> {
                // A null value counts as not loading, so the spinner is hidden until true is
                // emitted.
                p2pjp_fare_progress.setVisibility(isLoading != null && isLoading ? View.VISIBLE : View.GONE);
            });

            repo.isError.observe(this, isError -> {
                // The emitted value itself is not checked; the overlay gets whatever exception the
                // repository currently holds each time isError emits.
                p2pjp_connection_error.setException(repo.getException());
            });


            repo.isLoaded.observe(this, isLoaded -> {
                if (isLoaded != null && isLoaded) {
                    // Only the first route's fares are shown, so the response is expected to
                    // contain at least one route.
                    var fareClass = repo.getRoutesResponse().routes.get(0).fares;
                    setupHrView(fareClass);
                }
            });
            // Tapping the error overlay asks the same repository to load again. The same observers
            // then handle the new result, so nothing is registered twice.
            p2pjp_connection_error.setOnClickListener(v -> {
                repo.load(false);
            });
        }

        // The light-rail flow mirrors the heavy-rail one, except that its response carries a
        // single FareClass rather than a route list.
        if (trainType.equals("LRStation")) {
            LRFare repo = Repository.getLRFare(fromId, toId);

            repo.load(true);

            repo.isLoading.observe(this, isLoading -> {
                p2pjp_fare_progress.setVisibility(isLoading != null && isLoading ? View.VISIBLE : View.GONE);
            });

            repo.isError.observe(this, isError -> {
                p2pjp_connection_error.setException(repo.getException());
            });


            repo.isLoaded.observe(this, isLoaded -> {
                if (isLoaded != null && isLoaded) {
                    // The FareClass is passed on even when null; setupLrView then keeps the table
                    // hidden.
                    setupLrView(repo.getRoutesResponse().fares);
                }
            });
            p2pjp_connection_error.setOnClickListener(v -> {
                repo.load(false);
            });
        }

    }


    /**
     * Each of the three sections (AEL, standard, first class) is filled and made visible only when
     * its FareClass is non-null, so an absent class keeps its layout state. Cell text must be set
     * before setFareAccessibilityByTable runs, because the description is built from that text.
     */
    private void setupHrView(Fare fareClass){
        ((TextView) findViewById(R.id.p2pjp_fare_standard_title)).setText(getString(R.string.Label_Fare_MTR));

        FareClass AELFare = fareClass.getAEL();
        FareClass standardClassFare = fareClass.getStandardClass();
        FareClass firstClassFare = fareClass.getFirstClass();

        // The AEL table has only two rows, Adult and Child. The Child row shows the generic
        // concession fares, not the SP_CHILD ones.
        if (AELFare != null) {

            findViewById(R.id.ll_Fare_AEL).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.tv_AE_Adult_Title)).setText(getFareTitle("ADULT"));
            ((TextView) findViewById(R.id.tv_AE_Adult_Oct_Text)).setText(AELFare.getOctopusAdult());
            ((TextView) findViewById(R.id.tv_AE_Adult_SRT_Text)).setText(AELFare.getSjAdult());

            ((TextView) findViewById(R.id.tv_AE_NonAdult_Title)).setText(getFareTitle("CHILD"));
            ((TextView) findViewById(R.id.tv_AE_NonAdult_Oct_Text)).setText(AELFare.getOctopusConcession());
            ((TextView) findViewById(R.id.tv_AE_NonAdult_SRT_Text)).setText(AELFare.getSjConcession());

            // This comes after the setText calls above, so an empty fare is turned into "-" here
            // and then announced as not available.
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_AE_Adult_Oct_Text), FareClass.PeopleType.Adult, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_AE_Adult_SRT_Text), FareClass.PeopleType.Adult, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_AE_NonAdult_Oct_Text), FareClass.PeopleType.Child, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_AE_NonAdult_SRT_Text), FareClass.PeopleType.Child, FareClass.PaymentType.SingleRideTicket);
        }

        // The standard table has five rows: Adult, SP child, SP elderly, SP PWD and Student. Every
        // row has an Octopus column and a single-journey column, taken from the matching FareClass
        // getters.
        if (standardClassFare != null) {

            findViewById(R.id.ll_Fare_NormalClass).setVisibility(View.VISIBLE);


            ((TextView) findViewById(R.id.tv_MTR_Adult_Text)).setText(getFareTitle("ADULT"));
            ((TextView) findViewById(R.id.tv_MTR_Adult_Oct_Text)).setText(standardClassFare.getOctopusAdult());
            ((TextView) findViewById(R.id.tv_MTR_Adult_SRT_Text)).setText(standardClassFare.getSjAdult());

            ((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Text)).setText(getFareTitle("SP_CHILD"));
            ((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text)).setText(standardClassFare.getOctopusConcessionChild());
            ((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text)).setText(standardClassFare.getSjConcessionChild());

            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Text)).setText(getFareTitle("SP_ELDERLY"));
            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text)).setText(standardClassFare.getOctopusConcessionElderly());
            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text)).setText(standardClassFare.getSjConcessionElderly());

            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Text)).setText(getFareTitle("SP_PWD"));
            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text)).setText(standardClassFare.getOctopusConcessionPwd());
            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text)).setText(standardClassFare.getSjConcessionPwd());


            ((TextView) findViewById(R.id.tv_MTR_Student_Text)).setText(getFareTitle("STUD"));
            ((TextView) findViewById(R.id.tv_MTR_Student_Oct_Text)).setText(standardClassFare.getOctopusStudent());
            ((TextView) findViewById(R.id.tv_MTR_Student_SRT_Text)).setText(standardClassFare.getSjStudent());

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Adult_Oct_Text), FareClass.PeopleType.Adult, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Adult_SRT_Text), FareClass.PeopleType.Adult, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text), FareClass.PeopleType.SP_Child, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text), FareClass.PeopleType.SP_Child, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text), FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text), FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text), FareClass.PeopleType.SP_PWD, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text), FareClass.PeopleType.SP_PWD, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Student_Oct_Text), FareClass.PeopleType.Student, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Student_SRT_Text), FareClass.PeopleType.Student, FareClass.PaymentType.SingleRideTicket);
        }

        // First class repeats the standard table's five rows, using its own view ids and the
        // firstClassFare values.
        if (firstClassFare != null) {

            findViewById(R.id.ll_Fare_FirstClass).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.tv_MTR_First_Adult_Text)).setText(getFareTitle("ADULT"));
            ((TextView) findViewById(R.id.tv_MTR_First_Adult_Oct_Text)).setText(firstClassFare.getOctopusAdult());
            ((TextView) findViewById(R.id.tv_MTR_First_Adult_SRT_Text)).setText(firstClassFare.getSjAdult());

            ((TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_Text)).setText(getFareTitle("SP_CHILD"));
            ((TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_Oct_Text)).setText(firstClassFare.getOctopusConcessionChild());
            ((TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_SRT_Text)).setText(firstClassFare.getSjConcessionChild());

            ((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_Text)).setText(getFareTitle("SP_ELDERLY"));
            ((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_Oct_Text)).setText(firstClassFare.getOctopusConcessionElderly());
            ((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_SRT_Text)).setText(firstClassFare.getSjConcessionElderly());


            ((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_Text)).setText(getFareTitle("SP_PWD"));
            ((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_Oct_Text)).setText(firstClassFare.getOctopusConcessionPwd());
            ((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_SRT_Text)).setText(firstClassFare.getSjConcessionPwd());

            ((TextView) findViewById(R.id.tv_MTR_First_Student_Text)).setText(getFareTitle("STUD"));
            ((TextView) findViewById(R.id.tv_MTR_First_Student_Oct_Text)).setText(firstClassFare.getOctopusStudent());
            ((TextView) findViewById(R.id.tv_MTR_First_Student_SRT_Text)).setText(firstClassFare.getSjStudent());

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Adult_Oct_Text), FareClass.PeopleType.Adult, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Adult_SRT_Text), FareClass.PeopleType.Adult, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_Oct_Text), FareClass.PeopleType.SP_Child, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Non_SP_Use_SRT_Text), FareClass.PeopleType.SP_Child, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_Oct_Text), FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_First_SRT_Text), FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_Oct_Text), FareClass.PeopleType.SP_PWD, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Sp_Use_Second_SRT_Text), FareClass.PeopleType.SP_PWD, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Student_Oct_Text), FareClass.PeopleType.Student, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_First_Student_SRT_Text), FareClass.PeopleType.Student, FareClass.PaymentType.SingleRideTicket);
        }

        // The remark is shown only on the heavy-rail page. Its spoken description copies whatever
        // text the layout gives it.
        TextView tst_Remark = findViewById(R.id.p2pjp_fare_tst_remark);
        tst_Remark.setVisibility(View.VISIBLE);
        AccessibilityTool.setContentDescription(tst_Remark, tst_Remark.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, this);
    }

    /**
     * Light rail reuses the standard-class table ids with a light-rail heading and hides the class
     * title row. If fc is null, the heading still changes but the table stays hidden.
     */
    private void setupLrView(FareClass fc) {
        ((TextView) findViewById(R.id.p2pjp_fare_standard_title)).setText(getString(R.string.lrl_fare_light_rail));

        // Hidden because light rail has a single fare class, so a class sub-heading would add
        // nothing.
        findViewById(R.id.standardClassTitleLayout).setVisibility(View.GONE);

        if (fc != null) {
            findViewById(R.id.ll_Fare_NormalClass).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.tv_MTR_Adult_Text)).setText(getFareTitle("ADULT"));
            ((TextView) findViewById(R.id.tv_MTR_Adult_Oct_Text)).setText(fc.getOctopusAdult());
            ((TextView) findViewById(R.id.tv_MTR_Adult_SRT_Text)).setText(fc.getSjAdult());

            ((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Text)).setText(getFareTitle("SP_CHILD"));
            ((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text)).setText(fc.getOctopusConcessionChild());
            ((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text)).setText(fc.getSjConcessionChild());

            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Text)).setText(getFareTitle("SP_ELDERLY"));
            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text)).setText(fc.getOctopusConcessionElderly());
            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text)).setText(fc.getSjConcessionElderly());

            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Text)).setText(getFareTitle("SP_PWD"));
            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text)).setText(fc.getOctopusConcessionPwd());
            ((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text)).setText(fc.getSjConcessionPwd());

            ((TextView) findViewById(R.id.tv_MTR_Student_Text)).setText(getFareTitle("STUD"));
            ((TextView) findViewById(R.id.tv_MTR_Student_Oct_Text)).setText(fc.getOctopusStudent());
            ((TextView) findViewById(R.id.tv_MTR_Student_SRT_Text)).setText(fc.getSjStudent());

            // These are the same accessibility calls as the heavy-rail standard table, made after
            // the cell texts are set so that empty fares become "-".
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Adult_Oct_Text), FareClass.PeopleType.Adult, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Adult_SRT_Text), FareClass.PeopleType.Adult, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_Oct_Text), FareClass.PeopleType.SP_Child, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Non_SP_Use_SRT_Text), FareClass.PeopleType.SP_Child, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_Oct_Text), FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Sp_Use_First_SRT_Text), FareClass.PeopleType.SP_Elderly, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_Oct_Text), FareClass.PeopleType.SP_PWD, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Sp_Use_Second_SRT_Text), FareClass.PeopleType.SP_PWD, FareClass.PaymentType.SingleRideTicket);

            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Student_Oct_Text), FareClass.PeopleType.Student, FareClass.PaymentType.Octopus);
            setFareAccessibilityByTable((TextView) findViewById(R.id.tv_MTR_Student_SRT_Text), FareClass.PeopleType.Student, FareClass.PaymentType.SingleRideTicket);
        }
    }


    /**
     * Builds the phrase "<passenger> <payment> <fare>" and applies it to a fare cell. For example,
     * an Adult Octopus cell showing "12.5" becomes the Adult title, the Octopus label and "12.5",
     * formatted into talkback_fare_dollars. A cell showing "-" instead uses the not-available
     * phrase.
     */
    private void setFareAccessibilityByTable(TextView tv, FareClass.PeopleType peopleType, FareClass.PaymentType paymentType) {
        String pay_text = "";
        // A payment type other than these two leaves pay_text empty, which gives a double space in
        // the phrase.
        if (paymentType == FareClass.PaymentType.Octopus) {
            pay_text = getString(R.string.Label_Octopus);
        } else if (paymentType == FareClass.PaymentType.SingleRideTicket) {
            pay_text = getString(R.string.Label_Single_Ride_Ticket);
        }

        String people_text = "";
        // Each PeopleType maps to the same fare-title ID used for the row label, so the spoken
        // passenger name matches the text shown. A value not listed leaves people_text empty.
        switch (peopleType) {
            case Adult:
                people_text = getFareTitle("ADULT");
                break;
            case SP_Child:
                people_text = getFareTitle("SP_CHILD");
                break;
            case SP_Elderly:
                people_text = getFareTitle("SP_ELDERLY");
                break;
            case SP_PWD:
                people_text = getFareTitle("SP_PWD");
                break;
            case Student:
                people_text = getFareTitle("STUD");
                break;
            case Child:
                people_text = getFareTitle("CHILD");
                break;
            case Concessionary:
                people_text = getFareTitle("CONCESS");
                break;
        }


        // If a NullPointerException occurs, it is logged and the cell is left without a
        // description.
        try {
            // A null or empty fare is replaced by "-", so the cell shows a placeholder and the
            // check below treats it as unavailable.
            if (tv.getText() == null || tv.getText().length() < 1) {
                tv.setText("-");
            }

            if (tv.getText().toString().equals("-")) {
                setFareAccessibility(tv, people_text + " " + pay_text + " " + getString(R.string.talkback_fare_not_available));

            } else {
                String desc = people_text + " " + pay_text + " " + tv.getText().toString();
                // talkback_fare_dollars is used as a format pattern that takes desc as its single
                // argument.
                setFareAccessibility(tv, String.format(getString(R.string.talkback_fare_dollars), desc));
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "LRLFarePage", e);
        }
    }


    /**
     * Undoes the group-level screen-reader setting for this one view, then gives it the composed
     * description. It is called with false here, where initUI passes true for the enclosing
     * groups.
     */
    private void setFareAccessibility(View v, String content) {


        AccessibilityTool.disableAccessibility(v, false);
        AccessibilityTool.setContentDescription(v, content, AccessibilityTool.DescriptionType.NORMAL, this);
    }

    /**
     * Resolves a passenger label by ID. The list from AppUpdateManager is searched first, and the
     * first entry whose fareTitleId matches wins, in English or Chinese according to
     * Tools.getIsEng. Otherwise a built-in string is used. For example, "SP_PWD" with no matching
     * entry returns Label_SP_PWD, and an unknown ID returns "".
     */
    private String getFareTitle(String ID) {
        var user_fare_title_sets = AppUpdateManager.getAppUpdateManager().getFareTitle();
        // A null list skips straight to the built-in labels, so the page still has labels without
        // update data.
        if (user_fare_title_sets != null) {

            for (AppUpdateData.FareTitle ftt : (List<AppUpdateData.FareTitle>) user_fare_title_sets) {
                if (ftt.fareTitleId.equals(ID)) {
                    return Tools.getIsEng() ? ftt.englishName : ftt.chineseName;
                }
            }
        }

        if (ID.equals("ADULT")) {
            return getString(R.string.Label_Adult);
        } else if (ID.equals("CHILD")) {
            return getString(R.string.Label_Children);
        } else if (ID.equals("CONCESS")) {
            return getString(R.string.Label_Concessionary);
        } else if (ID.equals("SP_CHILD")) {
            return getString(R.string.Label_SP_Child);
        } else if (ID.equals("SP_ELDERLY")) {
            return getString(R.string.Label_SP_Elderly);
        } else if (ID.equals("SP_PWD")) {
            return getString(R.string.Label_SP_PWD);
        } else if (ID.equals("STUD")) {
            return getString(R.string.Label_Student);
        }

        // Reached only for an ID outside the seven handled here. The result is an empty label,
        // which also leaves a gap in the spoken description.
        return "";
    }
}
