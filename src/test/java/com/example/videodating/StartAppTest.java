/*
 * Drives WelcomeActivity from a fresh start through the first-launch AgreementDialog. One test
 * checks that the dialog's web view holds the content the server returns for agreement id 1, that
 * agreeing opens SelectLoginTypeActivity and stores the shown flag as "1", and that a later launch
 * skips the dialog. The other test checks that declining finishes the activity without starting
 * another, and that an offline launch finishes with a network-error toast. Both tests reach the
 * dialog through launch(), which blocks until it is showing.
 */
package com.example.videodating;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.example.videodating.activity.user.login.SelectLoginTypeActivity;
import com.example.videodating.dialog.AgreementDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01: the launcher, its agreement on first launch, and the way on. Also the README's start command. */
public class StartAppTest extends AppTest {

    /**
     * Returns the dialog and hands the started activity back through the one-element array, so
     * callers get both.
     */
    private AgreementDialog launch(WelcomeActivity[] out) {
        out[0] = start(WelcomeActivity.class, new Intent());
        // The dialog is polled for rather than taken at once, so the test does not depend on it
        // being shown during start().
        waitUntil(() -> dialog() instanceof AgreementDialog && dialog().isShowing());
        return (AgreementDialog) dialog();
    }

    @Test
    public void firstLaunchShowsServerAgreementAndAgreeingGoesOn() throws Exception {
        WelcomeActivity[] welcome = new WelcomeActivity[1];
        Dialog d = launch(welcome);
        WebView web = d.findViewById(R.id.wvXieYi);
        // The agreement reaches the WebView through loadDataWithBaseURL, so the shadow's last such
        // call holds the HTML; contains() lets the page wrap the content in its own markup.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        String held = post("api/xieyi", "id=1");
        String content = new com.google.gson.JsonParser().parse(held).getAsJsonObject()
                .getAsJsonObject("data").get("content").getAsString();
        assertTrue(html, html.contains(content));
        System.out.println("Screen: " + screenText(d.getWindow().getDecorView()));

        click(d.findViewById(R.id.tvSave));
        SelectLoginTypeActivity login = follow(welcome[0], SelectLoginTypeActivity.class);
        System.out.println("Screen: " + screenText(login.getWindow().getDecorView()));
        assertEquals("1", Constans.INSTANCE.getXieYiShow());

        // the next launch goes on without the dialog
        Dialog shown = dialog();
        // The dialog captured just above is compared by identity below: if the second launch had
        // built a new dialog, dialog() would no longer return it.
        WelcomeActivity again = start(WelcomeActivity.class, new Intent());
        follow(again, SelectLoginTypeActivity.class);
        assertTrue(dialog() == shown);
    }

    @Test
    public void decliningOrNoAgreementCloses() throws Exception {
        WelcomeActivity[] welcome = new WelcomeActivity[1];
        Dialog d = launch(welcome);
        click(d.findViewById(R.id.tvFuZhi));
        assertTrue(welcome[0].isFinishing());
        // Declining must leave no pending activity start, unlike agreeing.
        assertNull(shadowOf(welcome[0]).getNextStartedActivity());
        assertFalse(d.isShowing());

        offline(true);                           // the agreement cannot be fetched
        try {
            WelcomeActivity again = start(WelcomeActivity.class, new Intent());
            waitUntil(again::isFinishing);
            assertEquals("网络连接错误", toast());
        } finally {
            offline(false);
        }
    }
}
