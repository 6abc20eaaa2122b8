/*
 * Robolectric test of SupportActivity's email link. mailTo builds a fresh screen, taps the email
 * link and checks that a chooser wraps a send intent addressed only to the expected address. The
 * test runs it twice: first signed in, then after the logged-in user is cleared, when a different
 * address is expected.
 */
package com.app.ui.main.navmenu.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.TestSupport;
import com.breleven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Test
    public void showsSupportEmailAndMailsItThroughAChooser() {
        TestSupport.freshServer();
        TestSupport.signIn(TestSupport.KNOWN_PHONE);
        SupportActivity a = mailTo("support@example.test");
        assertEquals("Email: support@example.test", ((TextView) a.findViewById(R.id.tv_invite)).getText().toString());
        // The mobile contact line is hidden, so email is the only contact offered.
        assertEquals(View.GONE, a.findViewById(R.id.tv_contact_mobile).getVisibility());

        // With no logged-in user, a newly built screen must mail the other address.
        a.getUserPrefs().clearLoggedInUser();
        mailTo("support@helpdesk.example");
    }

    private static SupportActivity mailTo(String address) {
        SupportActivity a = Robolectric.buildActivity(SupportActivity.class).setup().get();
        a.findViewById(R.id.tv_contact_email).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, so type and recipients are
        // read from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The message/rfc822 type limits the chooser to apps that handle email.
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[]{address}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        return a;
    }
}
