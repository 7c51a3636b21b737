/*
 * Drives the app's start from the launch screen along four paths: a first launch where the consent
 * dialog is accepted or cancelled, and later launches with or without a stored Authorization
 * token. Each test writes its MMKV values before AppHost.launch(), so they are in place when the
 * start screen picks where to go. The outcome is read from the activity AppHost reports as started
 * next and the page topPage finds on it. firstUser is the consent flag: the first two tests check
 * that it is written or left unset.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.privevan.yc.activity.GuildActivity;
import com.privevan.yc.activity.LoginActivity;
import com.privevan.yc.activity.MainActivity;
import com.privevan.yc.fragment.hous.HouseSourceFragment;
import com.privevan.yc.fragment.other.LoginFragment;
import com.privevan.yc.utils.mmkv.MMKVUtils;

import org.junit.Test;

/**
 * The start: the consent dialog on first launch, then login or the home tab by the stored token.
 */
public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchAgreeingOpensTheGuideAndRemembersConsent() {
        Activity splash = AppHost.launch();
        Dialog dialog = AppHost.dialog();
        assertNotNull(dialog);
        // The dialog is recognised by the privacy policy title among its texts, not by its class.
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("《隐私保护政策》"));

        click(dialog.getWindow().getDecorView(), R.id.tvSure);

        assertTrue(splash.isFinishing());
        assertTrue(AppHost.next() instanceof GuildActivity);
        // The read defaults to false, so an unset key fails this check just as a stored false
        // would.
        assertTrue(MMKVUtils.getBoolean("firstUser", false));
    }

    @Test
    public void firstLaunchCancellingClosesWithoutConsent() {
        Activity splash = AppHost.launch();

        click(AppHost.dialog().getWindow().getDecorView(), R.id.tvCancel);

        assertTrue(splash.isFinishing());
        // No activity is started at all, so cancelling opens neither the guide nor login.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        assertFalse(MMKVUtils.getBoolean("firstUser", false));
    }

    @Test
    public void laterLaunchWithoutTokenOpensLogin() {
        // Consent is marked as already given, so no dialog is shown; with no Authorization stored,
        // the start goes to login.
        MMKVUtils.put("firstUser", true);
        AppHost.launch();

        Activity login = AppHost.next();

        assertTrue(login instanceof LoginActivity);
        assertTrue(topPage(login) instanceof LoginFragment);
    }

    @Test
    public void laterLaunchWithTokenOpensTheHomeTab() throws Exception {
        MMKVUtils.put("firstUser", true);
        // The broker account's token is stored under Authorization before launch, which makes this
        // the logged-in path.
        MMKVUtils.put("Authorization", token(BROKER_PHONE, BROKER_PASSWORD));
        AppHost.launch();

        Activity main = AppHost.next();
        settle();

        assertTrue(main instanceof MainActivity);
        // The class is compared exactly rather than with instanceof, so a subclass of
        // HouseSourceFragment would fail.
        assertEquals(HouseSourceFragment.class, topPage(main).getClass());
    }
}
