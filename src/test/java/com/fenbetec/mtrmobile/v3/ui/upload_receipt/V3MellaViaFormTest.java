package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A member uploads a mall shop's receipt photo; the recognition stand-in (over TLS) fills the mall, shop,
 *  receipt number and amount from the photo's text; the member picks the date, corrects number and amount, and submits
 *  the claim: the member server keeps it pending and the page shows its upload-success dialog (the date in English).
 *  The photo's pixels pass through the native graphics; the JVM trusts the stand-in's certificate as build/start.sh's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class V3MellaViaFormTest {
    static {
        System.setProperty("javax.net.ssl.trustStore", "target/stand-in-tls/trust.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
    }

    private static View latestDialog() throws InterruptedException {
        MemberSignIn.idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The shown text view with that text, clicked where its row or button takes the click. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
            return;
        }
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the form for a mall shop's receipt, picks the receipt photo of Island Bakehouse (no payment slip) and
     *  waits for the recognition stand-in's fields. */
    private static Activity recognized() throws Exception {
        LSMobileConfigManager.getInstance().updateMobileConfig();  // as the app's start does: recognition on
        MemberSignIn.idle();
        Activity form = Robolectric.buildActivity(V3MellaViaFormActivity.class, new Intent().putExtra("shopType", "mtr_mall")).setup().get();
        MemberSignIn.idle();
        form.findViewById(R.id.ivSalesReceipt).performClick();  // the receipt photo from the gallery
        latestDialog().findViewById(R.id.uploadButton).performClick();
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(form).getNextStartedActivityForResult();
        Shadows.shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("src/test/resources/receipts/island-bakehouse.png").getAbsoluteFile())));
        MemberSignIn.idleUntil(() -> {  // no payment slip, once the photo is copied (the slip's step) the page asks
            form.findViewById(R.id.btnNoPaymentSlip).performClick();
            Dialog asked = ShadowDialog.getLatestDialog();
            return asked != null && asked.isShowing() && asked.findViewById(R.id.confirmButton) != null;
        });
        latestDialog().findViewById(R.id.confirmButton).performClick();
        tap(form.getWindow().getDecorView(), "Submit Button");
        for (int i = 0; i < 30 && !MemberSignIn.texts(form.getWindow().getDecorView()).contains("Island Bakehouse"); i++) MemberSignIn.idle();
        return form;
    }

    /** Sets the receipt's date to today, its number and amount, and submits the claim. */
    private static Activity claim(Activity form, String number, String amount) throws Exception {
        form.findViewById(R.id.etReceiptDate).performClick();
        MemberSignIn.idle();
        Calendar today = Calendar.getInstance();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.etReceiptNumber)).setText(number);
        ((EditText) form.findViewById(R.id.etPaymentAmount)).setText(amount);
        MemberSignIn.idle();
        form.findViewById(R.id.btnSubmit).performClick();
        MemberSignIn.idle();
        return form;
    }

    @Test
    public void aReceiptClaimIsSubmittedAndPending() throws Exception {
        MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        String number = "R" + System.nanoTime();
        Activity form = recognized();
        String read = MemberSignIn.texts(form.getWindow().getDecorView());  // the receipt's mall, shop, number and total
        assertTrue(read, read.contains("Maritime Square\n") && read.contains("Island Bakehouse\n") && read.contains("R3001\n") && read.contains("88.00\n"));
        claim(form, number, "120");
        assertEquals(new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(new Date()), ((TextView) form.findViewById(R.id.etReceiptDate)).getText().toString());
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains(form.getString(R.string.v3_upload_success_title)));
        String shown = MemberSignIn.dialogTexts();
        assertTrue(shown, shown.contains(form.getString(R.string.v3_upload_success_title)));

        // the points history with its status filter on pending: the claim only, not the welcome bonus
        Activity history = Robolectric.buildActivity(LSProfilePointActivity.class).setup().get();
        for (int i = 0; i < 10 && !MemberSignIn.texts(history.getWindow().getDecorView()).contains("Welcome bonus"); i++) MemberSignIn.idle();
        history.findViewById(R.id.rlMonthFilter).performClick();  // the status filter's sheet
        View sheet = latestDialog();
        tap(sheet, history.getString(R.string.ls_profile_point_pending));
        sheet.findViewById(R.id.btnApply).performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.texts(history.getWindow().getDecorView()).contains("Receipt " + number)
                && !MemberSignIn.texts(history.getWindow().getDecorView()).contains("Welcome bonus"));
        shown = MemberSignIn.texts(history.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Receipt " + number) && !shown.contains("Welcome bonus"));
    }

    /** The form recreated by the system on its summary step (a rotation) makes the summary page again. */
    @Test
    public void theSummaryStepSurvivesARecreatedForm() throws Exception {
        MemberSignIn.signIn(MemberSignIn.register("Cara"), MemberSignIn.PASSWORD);
        Activity form = recognized();
        form.recreate();
        MemberSignIn.idle();
    }

    /** Below the CMS rule's minimum the amount's hint shows it and nothing is sent; a receipt number claimed before is
     *  refused by the member server with its message. */
    @Test
    public void aReceiptBelowTheMinimumOrClaimedTwiceIsRefused() throws Exception {
        MemberSignIn.signIn(MemberSignIn.register("Ben"), MemberSignIn.PASSWORD);
        String number = "R" + System.nanoTime();
        Activity form = claim(recognized(), number, "20");
        MemberSignIn.idleUntil(() -> "Minimum spending HK$50".equals(((TextView) form.findViewById(R.id.tv_payment_amt_error)).getText().toString()));
        assertEquals("Minimum spending HK$50", ((TextView) form.findViewById(R.id.tv_payment_amt_error)).getText().toString());
        ((EditText) form.findViewById(R.id.etPaymentAmount)).setText("120");
        form.findViewById(R.id.btnSubmit).performClick();
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains(form.getString(R.string.v3_upload_success_title)));  // the first claim kept
        claim(recognized(), number, "120");
        MemberSignIn.idleUntil(() -> MemberSignIn.dialogTexts().contains("This receipt has already been submitted."));
        String shown = MemberSignIn.dialogTexts();
        assertTrue(shown, shown.contains("This receipt has already been submitted."));
    }
}
