/*
 * Loads the member's profile through MCAPIManager when the screen is created and shows it in an
 * editing fragment placed in the fl_container frame. A loading indicator covers the request;
 * errors show a dialog, and a server kick gets its own dialog. Keyboard show and hide events from
 * the base activity are forwarded to whichever MCBaseFragment currently sits in that container.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCBaseFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCEditProfileYourInfoFragment;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.HashMap;

public class MCEditProfileActivity extends MCBaseActivity {

    MCEditProfileYourInfoFragment yourInfoFragment;
    GetMemberResponse getMemberResponse;
    HashMap<String,String> dataParams;

    TextView tv_your_info;


    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_edit_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        AccessibilityTool.setAppNameAccessibility(this, getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_heading));
        initUI();
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        // Whatever fragment occupies fl_container is cast to MCBaseFragment, so every fragment
        // placed there must extend it; when none is attached, the event is dropped.
        MCBaseFragment fragment = (MCBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if(fragment!=null){
          fragment.onShowKeyboard(keyboardHeight);
        }

    }

    @Override
    protected void onHideKeyboard() {
        // Same forwarding as onShowKeyboard, with the same requirement that the container's
        // fragment extends MCBaseFragment.
        MCBaseFragment fragment = (MCBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if(fragment!=null){
          fragment.onHideKeyboard();
        }
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        // Labels the submit button, the nav bar and the mobile field for TalkBack; the mobile
        // field is looked up by id through the overload that takes this activity.
        AccessibilityTool.setContentDescription(findViewById(R.id.btn_submit), getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_submit_btn), AccessibilityTool.DescriptionType.BUTTON, mContext);

        // Nav Bar
        AccessibilityTool.setContentDescription(findViewById(R.id.ly_nav_bar), getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_heading), AccessibilityTool.DescriptionType.NORMAL, mContext);

        // mobile
        AccessibilityTool.setContentDescription(R.id.ed_mobile,getString(R.string.talkback_mtrclub_member_more_edit_personal_profile_page_enter_phone),AccessibilityTool.DescriptionType.NORMAL,this);

    }

    public void initUI(){

        setTitle(R.string.mtrclub_edit_personal_profile);

        dataParams = new HashMap<>();

        // The request starts on every creation, so a recreated activity fetches the member again.
        callGetMemberAPI();
    }

    public void callGetMemberAPI() {

        showAppCompatLoading();
        MCAPIManager.getInstance().getMember(new MCAPIManager.Callback<GetMemberResponse>() {
            @Override
            public void onSuccess(String statusCode, GetMemberResponse response) {
                dismissLoading();
                // The response is kept in a field and handed straight to the fragment.
                getMemberResponse = response;
                showYouInfoFragment(getMemberResponse);
            }

            @Override
            @TargetApi(11)
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            public void onError(String errCode, LangResponse errMsg) {
                dismissLoading();
                if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)) {
                    Tools.showKickByServerAppCompatDialog(MCEditProfileActivity.this,
                            R.style.alert_dialog,
                            errMsg.getValue());
                } else {

                    // Non-kick errors close the screen once the user taps OK, since there is no
                    // profile to edit.
                    Tools.showAppCompatDialog(MCEditProfileActivity.this,
                            R.style.alert_dialog,
                            errMsg.getValue(),
                            getResources().getString(R.string.Button_OK),
                            null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            },
                            null);

                }

            }

            @Override
            public void onCustomError(String statusCode, GetMemberResponse response) {
                // A custom error only removes the loading indicator, and no fragment is shown.
                dismissLoading();
            }

        });
    }

    public void showYouInfoFragment(GetMemberResponse response){
        // The fragment is created once and receives the user info only at that point; a later call
        // reuses it and does not pass on the new response.
        if(yourInfoFragment==null) {
            yourInfoFragment = new MCEditProfileYourInfoFragment();
            yourInfoFragment.setGetMemberResponse(response.getUserinfo());
        }
        showFragment(R.id.fl_container, yourInfoFragment, false);
    }

    protected void clearFocus() {
        // Moving focus to the root layout takes it away from whichever input field held it.
        findViewById(R.id.rootLayout).requestFocus();
    }
}
