package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.earn_point.counter_earn.LSCounterEarnDialog;
import com.fenbetec.mtrmobile.lifestyle.earn_point.stamp_card_earn.LSStampEarnDialog;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn;
import com.fenbetec.mtrmobile.lifestyle.login.view.LSLoginActivity;
import com.fenbetec.mtrmobile.lifestyle.membership.password.view.ui.LSChangePasswordActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The member's own pages, each with a member signed in on the member server (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {

    private String email;

    @Before
    public void signIn() throws Exception {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");  // the phone's id, sent at sign-in
        email = MemberSignIn.register("Amy");
        MemberSignIn.signIn(email, MemberSignIn.PASSWORD);
    }

    /** Taps the view showing that text, or the first of its parents that takes a tap. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void changePasswordFromPersonalSettingsAfterTheOldOneIsChecked() throws Exception {
        Activity profile = personalSettings();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest != null && latest.isShowing() && MemberSignIn.texts(latest.getWindow().getDecorView())
                .contains(profile.getString(R.string.mtrclub_error_msg_response_invalid)));
        profile.findViewById(R.id.ll_change_pw).performClick();
        Activity login = Robolectric.buildActivity(LSLoginActivity.class, Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        MemberSignIn.idle();
        View page = login.getWindow().getDecorView();
        WebPageStandIn.type(page, "email", email);
        WebPageStandIn.type(page, "password", "wrong1234");
        WebPageStandIn.tap(page, "next");
        MemberSignIn.idle();
        assertTrue(WebPageStandIn.shown(page).contains("Invalid username or password."));
        WebPageStandIn.type(page, "password", MemberSignIn.PASSWORD);
        WebPageStandIn.tap(page, "next");
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            MemberSignIn.idle();
            next = Shadows.shadowOf(login).getNextStartedActivity();
        }
        assertEquals(LSChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity change = Robolectric.buildActivity(LSChangePasswordActivity.class, next).setup().get();
        ((TextInputLayout) change.findViewById(R.id.til_Password)).getEditText().setText("Newpass99");
        ((TextInputLayout) change.findViewById(R.id.til_Confirm_Password)).getEditText().setText("Newpass99");
        ViewGroup form = change.findViewById(R.id.rootLayout1);
        ((LSFooterActionButton) form.getChildAt(form.getChildCount() - 1)).getBtnButton().performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains(change.getString(R.string.v3_pro_change_password_update_success)));
        String shown = MemberSignIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(change.getString(R.string.v3_pro_change_password_update_success)));
        Activity old = MemberSignIn.submit(email, MemberSignIn.PASSWORD);  // the old password no longer signs in
        MemberSignIn.idle();
        assertTrue(WebPageStandIn.shown(old.getWindow().getDecorView()).contains("Invalid username or password."));
    }

    @Test
    public void promotionCodeAddsItsPointsAndAnUnknownCodeGetsItsMessage() throws Exception {
        Activity page = Robolectric.buildActivity(LSProfilePromotionCodeActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.promotionCodeInput)).setText("NOSUCH1");
        ((com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) page.findViewById(R.id.footer)).getBtnButton().performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains("The promotion code is invalid."));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(MemberSignIn.texts(refused.getWindow().getDecorView()).contains("The promotion code is invalid."));
        refused.dismiss();

        ((EditText) page.findViewById(R.id.promotionCodeInput)).setText("WELCOME50");
        ((com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) page.findViewById(R.id.footer)).getBtnButton().performClick();
        Intent earned = null;
        for (int i = 0; i < 20 && earned == null; i++) {
            MemberSignIn.idle();
            earned = Shadows.shadowOf(page).getNextStartedActivity();
        }
        assertEquals(LSCounterEarnDialog.class.getName(), earned.getComponent().getClassName());
        assertEquals("50", earned.getStringExtra("KEY_POINTS_EARNED"));
        Activity dialog = Robolectric.buildActivity(LSCounterEarnDialog.class, earned).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().endsWith(" 50"));  // its title's points
        dialog.findViewById(R.id.btn_view).performClick();  // its view button: the points page
        assertEquals(LSProfilePointActivity.class.getName(), Shadows.shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());

        ((EditText) page.findViewById(R.id.promotionCodeInput)).setText("STAMPDAY");  // a stamp: its dialog's card opens
        ((com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) page.findViewById(R.id.footer)).getBtnButton().performClick();
        Intent stamp = null;
        for (int i = 0; i < 20 && stamp == null; i++) {
            MemberSignIn.idle();
            stamp = Shadows.shadowOf(page).getNextStartedActivity();
        }
        assertEquals(LSStampEarnDialog.class.getName(), stamp.getComponent().getClassName());
        assertEquals("Mall stamp card", stamp.getStringExtra("KEY_STAMP_NAME"));  // the stamp's card, which the dialog's card opens
        assertEquals("SCP001", stamp.getStringExtra("KEY_STAMP_PROGRAM_ID"));
        Robolectric.buildActivity(LSStampEarnDialog.class, stamp).setup();  // its card binding (RewardsCardBinding) and views
    }

    @Test
    public void inboxListsTheWelcomeMessageAndOpensIt() throws Exception {
        Activity inbox = Robolectric.buildActivity(LSProfileInboxActivity.class).setup().get();
        MemberSignIn.idleUntil(() -> MemberSignIn.texts(inbox.getWindow().getDecorView()).contains("Welcome"));
        tap(inbox.getWindow().getDecorView(), "Welcome");
        Intent detail = Shadows.shadowOf(inbox).getNextStartedActivity();
        assertEquals(LSProfileInboxDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity message = Robolectric.buildActivity(LSProfileInboxDetailActivity.class, detail).setup().get();
        MemberSignIn.idleUntil(() -> MemberSignIn.texts(message.getWindow().getDecorView()).contains("Dear Amy Chan, your member number is M"));
        assertTrue(MemberSignIn.texts(message.getWindow().getDecorView()).contains("Dear Amy Chan, your member number is M"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")  // a phone's screen, with room below the balance
    public void pointHistoryListsTheMembersRecords() throws Exception {
        Activity page = Robolectric.buildActivity(LSProfilePromotionCodeActivity.class).setup().get();  // a newer record
        ((EditText) page.findViewById(R.id.promotionCodeInput)).setText("SPRING88");
        ((LSFooterActionButton) page.findViewById(R.id.footer)).getBtnButton().performClick();
        for (int i = 0; i < 20 && Shadows.shadowOf(page).getNextStartedActivity() == null; i++) MemberSignIn.idle();
        Activity history = Robolectric.buildActivity(LSProfilePointActivity.class).setup().get();
        String shown = "";
        for (int i = 0; i < 10 && !shown.contains("Welcome bonus"); i++) {
            MemberSignIn.idle();
            shown = MemberSignIn.texts(history.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("Promotion code SPRING88\n+88\n") && shown.contains("Welcome bonus\n+200\n"));
    }

    @Test
    public void inviteFriendsSharesTheMembersReferralCode() throws Exception {
        Robolectric.buildActivity(MenuActivity.class).setup();  // the points tab's page, which loads the member
        MemberSignIn.idle();
        Activity profile = Robolectric.buildActivity(LSProfilePageActivity.class, app.deeplink.DeepLinkHandler.screenIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), android.net.Uri.parse("mtrmobile://profile"))).setup().get();
        MemberSignIn.idle();
        assertTrue(profile.findViewById(R.id.invite_friend_button).isShown());  // a member's, shown once the session is in
        profile.findViewById(R.id.invite_friend_button).performClick();
        LSProfileInviteFriendsActivity invite = Robolectric.buildActivity(LSProfileInviteFriendsActivity.class,
                Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        MemberSignIn.idle();
        invite.findViewById(R.id.btnSend).performClick();
        Intent share = Shadows.shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*mtrmobile://mgm/\\?code=R[0-9A-F]{6}\n.*"));
    }

    static Activity personalSettings() throws Exception {
        Robolectric.buildActivity(MenuActivity.class).setup();  // loads the member header the settings page reads
        MemberSignIn.idle();
        Activity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
        settings.findViewById(R.id.personalSettingsButton).performClick();
        Activity profile = Robolectric.buildActivity(LSEditProfileActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        MemberSignIn.idle();
        return profile;
    }

    @Test
    public void editProfileShowsTheMembersProfileAndKeepsTheSecondName() throws Exception {
        Activity profile = personalSettings();
        profile.findViewById(R.id.ll_edit_profile).performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.texts(profile.findViewById(R.id.flForm)).contains(email));
        String shown = MemberSignIn.texts(profile.findViewById(R.id.flForm));
        assertTrue(shown, shown.contains(email) && shown.contains("Amy"));
        assertTrue(profile.findViewById(R.id.et_2nd_Person_First_Name).isShown());
        ((EditText) profile.findViewById(R.id.et_2nd_Person_First_Name)).setText("Tai Man");  // the fields a user types into
        ((EditText) profile.findViewById(R.id.et_2nd_Person_Last_Name)).setText("Chan");
        MemberSignIn.idle();
        ViewGroup form = profile.findViewById(R.id.rootLayout1);
        ((LSFooterActionButton) form.getChildAt(form.getChildCount() - 1)).getBtnButton().performClick();
        MemberSignIn.idle();
        Activity again = personalSettings();
        again.findViewById(R.id.ll_edit_profile).performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.texts(again.findViewById(R.id.flForm)).contains(email));
        assertEquals("Tai Man", ((EditText) again.findViewById(R.id.et_2nd_Person_First_Name)).getText().toString());
    }

    @Test
    public void editProfileChecksTheLanguageTheMemberJoinedWith() throws Exception {
        Activity profile = personalSettings();
        profile.findViewById(R.id.ll_edit_profile).performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.texts(profile.findViewById(R.id.flForm)).contains(email));
        ViewGroup language = profile.findViewById(R.id.rg_Language);  // Traditional Chinese, then English
        assertFalse(((android.widget.RadioButton) language.getChildAt(0)).isChecked());
        assertTrue(((android.widget.RadioButton) language.getChildAt(1)).isChecked());  // registered with "EN"
    }

    @Test
    public void anAreaCodePickedBeforeTheStoredMobileArrivesLeavesTheFormUnchanged() throws Exception {
        app.viewmodel4.ProfileMobileViewModel form = new app.viewmodel4.ProfileMobileViewModel();  // its profile still on the way
        form.formValidator.observeForever(valid -> { });
        form.countryCodeInput.setValue("853");  // as the area code select sets it
        assertFalse(form.formValidator.getValue());
    }

    @Test
    public void aNewMobileNumberIsSavedAfterItsSmsCodeAndShownAgain() throws Exception {
        Activity profile = personalSettings();
        profile.findViewById(R.id.ll_edit_mobile).performClick();
        MemberSignIn.idle();
        String mobile = String.valueOf(60000000 + System.nanoTime() % 9999999);
        ((EditText) profile.findViewById(R.id.mobileEdit)).setText(mobile);
        MemberSignIn.idle();
        firstFooter(profile.findViewById(R.id.flForm)).getBtnButton().performClick();
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            MemberSignIn.idle();
            next = Shadows.shadowOf(profile).getNextStartedActivity();
        }
        Activity verify = Robolectric.buildActivity(com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.LSMobileVerificationActivity.class, next).setup().get();
        String code = MemberSignIn.lastSms(mobile).split("-")[1];  // the code goes to the new number
        app.verification.CodeVerifyBaseBinding form = org.robolectric.util.ReflectionHelpers.getField(verify, "binding");
        EditText[] digits = {form.firstInput, form.secondInput, form.thirdInput, form.fourthInput};
        for (int i = 0; i < 4; i++) digits[i].setText(code.substring(i, i + 1));
        MemberSignIn.idle();
        form.footerButton.getBtnButton().performClick();
        for (int i = 0; i < 20 && !verify.isFinishing(); i++) MemberSignIn.idle();
        Activity again = personalSettings();
        again.findViewById(R.id.ll_edit_mobile).performClick();
        MemberSignIn.idle();
        assertEquals(mobile.substring(0, 4) + "****", ((EditText) again.findViewById(R.id.mobileEdit)).getText().toString());
    }

    private static LSFooterActionButton firstFooter(View view) {
        if (view instanceof LSFooterActionButton) return (LSFooterActionButton) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LSFooterActionButton found = firstFooter(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void octopusCardLinksAfterItsCheckDigitIsRight() throws Exception {
        Activity profile = personalSettings();
        profile.findViewById(R.id.ll_edit_octopus).performClick();
        Activity octopus = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity.class,
                Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        MemberSignIn.idle();
        String card = String.valueOf(10000000 + System.nanoTime() % 89999999);  // a card no other member linked
        int digit = 0;
        while (!com.fenbetec.mtrmobile.tools.MtrUtils.isValidLuhn(card, String.valueOf(digit))) digit++;
        ((EditText) octopus.findViewById(R.id.et_OctopusNumber)).setText(card);
        ((EditText) octopus.findViewById(R.id.et_OctopusCheckDigital)).setText(String.valueOf((digit + 1) % 10));
        firstFooter(octopus.findViewById(R.id.frameContainer)).getBtnButton().performClick();
        MemberSignIn.idle();
        String shown = MemberSignIn.texts(octopus.findViewById(R.id.frameContainer));
        assertTrue(shown, shown.contains(octopus.getString(R.string.v3_pro_octopus_format_msg)));
        ((EditText) octopus.findViewById(R.id.et_OctopusCheckDigital)).setText(String.valueOf(digit));
        firstFooter(octopus.findViewById(R.id.frameContainer)).getBtnButton().performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains(octopus.getString(R.string.v3_pro_linkup_octopus_success)));
        shown = MemberSignIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(octopus.getString(R.string.v3_pro_linkup_octopus_success)));
    }

    @Test
    public void theOctopusShortcutOpensTheCardPageWithNoErrorDialog() throws Exception {
        Intent shortcut = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LSEditProfileActivity.class)
                .putExtra(LSEditProfileActivity.EXTRA_SHOW_OCTOPUS, true);  // as the ticket pages open it
        Activity page = Robolectric.buildActivity(LSEditProfileActivity.class, shortcut).setup().get();
        assertEquals(com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity.class.getName(),
                Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {  // no invalid-response error over the closing page
            String shown = MemberSignIn.texts(dialog.getWindow().getDecorView());
            assertFalse(shown, shown.contains(page.getString(R.string.mtrclub_error_msg_response_invalid)));
        }
    }

    @Test
    public void earnHubShopTabShowsTheMembersQrCode() throws Exception {
        Robolectric.buildActivity(MenuActivity.class).setup();  // loads the member header
        MemberSignIn.idle();
        Activity earn = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity.class).setup().get();
        MemberSignIn.idle();
        ((androidx.viewpager.widget.ViewPager) earn.findViewById(R.id.viewPager)).setCurrentItem(1);
        MemberSignIn.idle();
        tap(earn.getWindow().getDecorView(), "Member QR code");
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains("Amy Chan"));
        String shown = MemberSignIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Amy Chan") && shown.matches("(?s).*\\nM\\d{8}\\n.*"));
    }

    @Test
    public void closingTheMembersQrCodeHandsBrightnessBackToTheSystem() throws Exception {
        Robolectric.buildActivity(MenuActivity.class).setup();  // loads the member header
        MemberSignIn.idle();
        Activity earn = Robolectric.buildActivity(com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity.class).setup().get();
        MemberSignIn.idle();
        ((androidx.viewpager.widget.ViewPager) earn.findViewById(R.id.viewPager)).setCurrentItem(1);
        MemberSignIn.idle();
        tap(earn.getWindow().getDecorView(), "Member QR code");
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains("Amy Chan"));
        ShadowDialog.getLatestDialog().findViewById(R.id.closeButton).performClick();
        MemberSignIn.idle();
        assertEquals(android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                earn.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void accountCancellationAfterTheSmsCodeEndsTheMembership() throws Exception {
        Activity profile = personalSettings();
        profile.findViewById(R.id.ll_account_cancellation).performClick();
        Activity page = Robolectric.buildActivity(LSAccountCancellationActivity.class, Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        MemberSignIn.idle();
        page.findViewById(R.id.agree_check).performClick();
        page.findViewById(R.id.confirm_button).performClick();
        MemberSignIn.idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.Button_Confirm_2));
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            MemberSignIn.idle();
            next = Shadows.shadowOf(page).getNextStartedActivity();
        }
        Activity verify = Robolectric.buildActivity(com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.LSMobileVerificationActivity.class, next).setup().get();
        String code = MemberSignIn.lastSms(email.substring(1, email.indexOf('@'))).split("-")[1];
        app.verification.CodeVerifyBaseBinding form = org.robolectric.util.ReflectionHelpers.getField(verify, "binding");
        EditText[] digits = {form.firstInput, form.secondInput, form.thirdInput, form.fourthInput};
        for (int i = 0; i < 4; i++) digits[i].setText(code.substring(i, i + 1));
        MemberSignIn.idle();
        form.footerButton.getBtnButton().performClick();
        for (int i = 0; i < 20 && !verify.isFinishing(); i++) MemberSignIn.idle();
        assertTrue(verify.isFinishing());
        Activity login = MemberSignIn.submit(email, MemberSignIn.PASSWORD);  // the member is gone
        MemberSignIn.idle();
        assertTrue(WebPageStandIn.shown(login.getWindow().getDecorView()).contains("Invalid username or password."));
    }
}
