/*
 * Robolectric tests that sign in, open the messages tab or its notice list, and check the rows,
 * the empty state and the started intents. messagesTab switches the bottom bar and returns the
 * first child page of the fragment tagged "2". noticeList taps its notice entry and returns the
 * NoticeListFragment's view from the new container activity. Pushes are simulated by sending the
 * notification-opened broadcast straight to the app. The permission test sets the shadow
 * NotificationManager before signing in and resumes the activity by hand.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.privevan.yc.activity.PassengerDetailActivity;
import com.privevan.yc.fragment.news.NoticeListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/**
 * The messages tab, the notice list, opening a push notification and the notification permission
 * prompt, against the server's messages (the broker has 11 in the app, the boss none).
 */
public class MessagesTest extends AppTestBase {

    /**
     * The messages tab's one page (通知) of the signed-in MainActivity.
     */
    private static View messagesTab(Activity main) {
        click(main.getWindow().getDecorView(), R.id.llMsg);
        settle();
        // The tab's own page is the first child fragment of the fragment tagged "2".
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2")
                .getChildFragmentManager().getFragments().get(0).getView();
    }

    private static View noticeList(Activity main) {
        click(messagesTab(main), R.id.ll_dynamicNo);
        // The notice list opens in a new container activity, which AppHost.next returns.
        Activity container = AppHost.next();
        settle();
        assertTrue(topPage(container) instanceof NoticeListFragment);
        return topPage(container).getView();
    }

    private static void assertOpensCustomer(String id) {
        // Removes one recorded start. If nothing was started, the next line throws
        // NullPointerException.
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(PassengerDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    @Test
    public void messagesTabShowsTheNewestMessage() {
        View tab = messagesTab(signIn(BROKER_PHONE, BROKER_PASSWORD));

        TextView newest = tab.findViewById(R.id.tvTitle);
        assertEquals(View.VISIBLE, newest.getVisibility());
        assertEquals("客户刘女士已成交，佣金已确认。", newest.getText().toString());
        click(tab, R.id.llHouse);
        assertEquals("敬请期待", toast());
    }

    @Test
    public void noticeListPagesNewestFirstAndOpensTheCustomer() {
        View list = noticeList(signIn(BROKER_PHONE, BROKER_PASSWORD));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, list.findViewById(R.id.empty_layout).getVisibility());
        // The first page holds 10 of the broker's 11 messages.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("成交通知\n2026-03-11\n客户刘女士已成交，佣金已确认。查看详情>>\n", AppHost.texts(rows.getChildAt(0)));

        // Starting a nested scroll first makes the scroll reach the refresh layout as a drag
        // would. Scrolling past the end then loads the 11th message.
        rows.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        rows.scrollBy(0, 100000);
        settle();
        assertEquals(11, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertEquals(10, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        AppHost.idle(0);
        rows.getChildAt(0).performClick();
        // After the refresh the newest row is first again, and it opens customer "8".
        assertOpensCustomer("8");
    }

    @Test
    public void withoutMessagesTheTabHidesThePreviewAndTheListIsEmpty() {
        Activity main = signIn(BOSS_PHONE, BOSS_PASSWORD);
        // The boss has no messages, so the preview line stays hidden.
        assertEquals(View.GONE, messagesTab(main).findViewById(R.id.tvTitle).getVisibility());

        View list = noticeList(main);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_layout).getVisibility());
        assertEquals("暂无消息", ((TextView) list.findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void openingAPushNotificationOpensItsCustomer() {
        signIn(BROKER_PHONE, BROKER_PASSWORD);
        shadowOf(AppHost.app()).clearNextStartedActivities();

        // A payload without businessId starts nothing.
        push("{\"data\":{}}");
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        push("{\"data\":{\"businessId\":\"7\"}}");
        assertOpensCustomer("7");
    }

    private static void push(String extras) {
        // setPackage limits the broadcast to this app's own receivers.
        AppHost.app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(AppHost.app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras));
        AppHost.idle(0);
    }

    @Test
    public void notificationPromptStaysUntilThePermissionIsOn() {
        NotificationManager notifications = AppHost.app().getSystemService(NotificationManager.class);
        // Turned off before sign-in so the prompt appears at start.
        shadowOf(notifications).setNotificationsEnabled(false);
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);

        // The prompt is the dialog fragment tagged "1". It can't be cancelled, so it goes away
        // only through the permission.
        DialogFragment prompt = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(prompt.getDialog().isShowing());
        assertFalse(prompt.isCancelable());
        click(prompt.getDialog().getWindow().getDecorView(), R.id.tvSure);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(AppHost.app()).getNextStartedActivity().getAction());

        // Resuming while notifications are still off keeps the prompt. After they are turned on,
        // the next resume dismisses it and getDialog returns null.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.idle(0);
        assertTrue(prompt.getDialog().isShowing());
        shadowOf(notifications).setNotificationsEnabled(true);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.idle(0);
        assertNull(prompt.getDialog());
    }
}
