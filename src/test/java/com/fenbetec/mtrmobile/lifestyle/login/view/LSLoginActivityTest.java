package com.fenbetec.mtrmobile.lifestyle.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.lifestyle.login.WebPageStandIn;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Job 34, log in: the sign-in page (the member server's stand-in) takes only the member's own password, then the
 * new device is verified with the code the member server sends by SMS, which gives the device session; the session
 * is kept and the points tab of the home screen shows the member.
 */
@RunWith(RobolectricTestRunner.class)
public class LSLoginActivityTest {

    @Test
    public void signsInWithTheMembersOwnPasswordThenVerifiesTheDevice() throws Exception {
        String email = MemberSignIn.register("Amy");
        Activity refused = MemberSignIn.submit(email, "secret1234");
        MemberSignIn.idle();
        assertTrue(WebPageStandIn.shown(refused.getWindow().getDecorView()).contains("Invalid username or password."));
        assertNull(Shadows.shadowOf(refused).peekNextStartedActivityForResult());

        Activity login = MemberSignIn.signIn(email, MemberSignIn.PASSWORD);
        assertTrue(AuthSession.getInstance().isLoggedIn());
        Intent home = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), home.getComponent().getClassName());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, home).setup().get();
        menu.findViewById(R.id.pointTab).performClick();
        MemberSignIn.idle();
        assertEquals("Amy Chan", ((TextView) menu.findViewById(R.id.tvMemberCardName)).getText().toString());
        assertEquals("200", ((TextView) menu.findViewById(R.id.tvTotalPoint)).getText().toString());
        assertTrue(com.fenbetec.mtrmobile.v3.basic.LoginStateManager.Companion.isLoggedIn());  // the member fetch after the login
    }
}
