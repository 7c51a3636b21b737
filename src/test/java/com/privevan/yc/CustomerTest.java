/*
 * Checks the customers tab and the customer detail against a test API server that every test
 * restarts empty. Data is created up front by direct API calls (enter adds a customer with a
 * demand, report files a broker report) before the app signs in. Tests go from the main activity's
 * customers fragment to a detail activity, whose tabs are selected through its ViewPager before
 * their lists are read. Lists their pager left unsized are laid out at a fixed size. Device inputs
 * Robolectric lacks, such as location, picked pictures and recorded sound, come through system
 * properties, shadows and reflection. The properties are cleared after every test so nothing leaks
 * into the next.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.fragment.TradingRecordHaveDataFragment;
import com.privevan.yc.fragment.bean.ChatBean;
import com.privevan.yc.fragment.hous.VLookHousFragment;
import com.privevan.yc.fragment.news.FollowRecordsListFragment;
import com.privevan.yc.fragment.news.PassengerDetailFragment;
import com.privevan.yc.fragment.news.ReportedListFragment;
import com.privevan.yc.fragment.news.TimesheetsListFragment;
import com.privevan.yc.fragment.news.WriteFollowUpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The customers tab: the list with its filters, calls, a customer's detail and tabs, follow-ups
 * with voice notes, viewings and deals.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class CustomerTest extends AppTestBase {

    /**
     * Each test starts on an empty store, served on the port the app was given.
     */
    @Before
    public void freshServer() throws IOException {
        // The old port is kept because the app was set up with it: stopping and starting on the
        // same port gives an empty store without changing where the app connects.
        int port = server.port();
        server.stop();
        server = ApiServer.start(port);
    }

    @After
    public void clearDevice() {
        // The location and picked-files properties are set by single tests; clearing them keeps
        // tests independent.
        System.clearProperty("amap.location");
        System.clearProperty("picture.files");
    }

    private static void enter(String phone, String password, String name, String mobile, int will) throws IOException {
        // The JSON is built by concatenation, so names and numbers must not contain quotes; will
        // is sent as a string.
        call(phone, password, "POST", "v1/customer/customer_demand", "{\"customerInfo\":{\"name\":\"" + name
                + "\",\"phone\":\"" + mobile + "\",\"gender\":0,\"will\":\"" + will + "\"},\"customerDemand\":"
                + "[{\"purpose\":\"自住\",\"totalBudget\":\"100-200\",\"cityName\":\"陕西省西安市\",\"buildingName\":\"紫薇华府\"}]}");
    }

    /**
     * The broker reports a new customer to the project at the target company, as ReportFragment does.
     */
    private static void report(String name, String mobile, int buildingId, int targetCompanyId) throws IOException {
        // Both ids go into the JSON as strings, and the arrival time is a fixed value.
        call(BROKER_PHONE, BROKER_PASSWORD, "POST", "v1/customer/report/customer_report", "{\"buildReportList\":[{\"arriveTime\":"
                + "\"2030-01-01 10:00:00\",\"buildingId\":\"" + buildingId + "\",\"targetCompanyId\":\"" + targetCompanyId
                + "\"}],\"customerList\":[{\"name\":\"" + name + "\",\"phone\":\"" + mobile + "\",\"gender\":1,\"id\":\"\"}]}");
    }

    private static Activity customersTab(String phone, String password) {
        Activity main = signIn(phone, password);
        // The bottom bar's customer button switches main to the customers tab, and settle lets the
        // first list load.
        click(main.getWindow().getDecorView(), R.id.llCustome);
        settle();
        return main;
    }

    /**
     * The customers tab's page (the home tab has views with the same ids).
     */
    private static View tab(Activity main) {
        // Tag "1" picks the customers fragment among main's tab fragments.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    private static List<String> column(View root, int recyclerId, int textId) {
        // Only the rows laid out are read, so the result is the visible rows, not the adapter's
        // full count.
        RecyclerView list = laidOut(root.findViewById(recyclerId));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * The list laid out on a screen's size when its page left it none (the detail's pager sizes
     * itself to its page, which does not measure under Robolectric).
     */
    private static RecyclerView laidOut(RecyclerView list) {
        // A list that already has a height is left as its parent laid it out; a zero height means
        // no row has been bound yet.
        if (list.getHeight() == 0) {
            // Measures and lays the list out alone at exactly 1080 by 3000 px, so its adapter
            // binds the rows that fit.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 3000);
        }
        return list;
    }

    private static String listTexts(Fragment page) {
        // The text of every laid-out row of the page's main list, joined in order.
        return AppHost.texts(laidOut(page.getView().findViewById(R.id.recyclerView)));
    }

    private static View row(View root, int position) {
        RecyclerView list = laidOut(root.findViewById(R.id.recyclerView));
        // Null for a position that did not fit, so callers use rows near the top.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void search(View root, String text) {
        EditText box = root.findViewById(R.id.etSearch);
        box.setText(text);
        // Fires the search action as the keyboard would, after the text is set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * Opens a filter of the bar and taps one of its choices.
     */
    private static void filter(Activity main, int barId, String choice) {
        click(tab(main), barId);
        AppHost.idle(100);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The choices are searched in the decor view's last child, where the opened popup is
        // expected, and tapText must report a hit or the test fails.
        assertTrue(tapText(decor.getChildAt(decor.getChildCount() - 1), choice));
        settle();
    }

    @Test
    public void myCustomersAreFilteredSortedAndPagedAndCalled() throws IOException {
        // Eleven customers whose will cycles through i % 3 + 1: 客户1 gets 2, 客户2 gets 3, 客户3 gets
        // 1, so will 3 falls on 2, 5, 8 and 11.
        for (int i = 1; i <= 11; i++) {
            enter(BROKER_PHONE, BROKER_PASSWORD, "客户" + i, "1390000" + String.format("%04d", i), i % 3 + 1);
        }
        // A masked number, used at the end to check that calling refuses it.
        enter(BROKER_PHONE, BROKER_PASSWORD, "隐号", "138****5678", 1);
        // A follow-up on customer 4 makes it the most recently followed.
        call(BROKER_PHONE, BROKER_PASSWORD, "POST", "v1/customer/follow/customer_follow", "{\"customerId\":\"4\",\"type\":\"2\",\"note\":\"回访\"}");
        Activity main = customersTab(BROKER_PHONE, BROKER_PASSWORD);
        View list = tab(main);
        // The llMore filter is hidden for a broker and shown to the boss in the next test.
        assertEquals(View.GONE, tab(main).findViewById(R.id.llMore).getVisibility());
        // Newest first, ten per page, so 客户1 and 客户2 wait for the next page.
        assertEquals(List.of("隐号", "客户11", "客户10", "客户9", "客户8", "客户7", "客户6", "客户5", "客户4", "客户3"),
                column(list, R.id.recyclerView, R.id.tvName));
        ((SmartRefreshLayout) list.findViewById(R.id.smartRefre)).onNestedScroll(list.findViewById(R.id.recyclerView), 0, 0, 0, 10, ViewCompat.TYPE_TOUCH, new int[2]);
        settle();
        // Loading more appends the last two, making twelve.
        assertEquals(12, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // A query of one space is rejected with a toast.
        search(list, " ");
        assertEquals("请输入客户姓名、手机号", toast());
        // A search on the digits 0011 matches only the number ending 0011.
        search(list, "0011");
        assertEquals(List.of("客户11"), column(list, R.id.recyclerView, R.id.tvName));
        // An empty query resets the search, so the filters below work on every customer.
        search(list, "");
        filter(main, R.id.llYiXiang, "三星");
        // 三星 keeps the four will-3 customers, newest first.
        assertEquals(List.of("客户11", "客户8", "客户5", "客户2"), column(list, R.id.recyclerView, R.id.tvName));
        filter(main, R.id.llYiXiang, "不限");
        // Sorting by last follow-up puts the customer followed above first.
        filter(main, R.id.llSort, "最近跟进时间排序");
        assertEquals("客户4", column(list, R.id.recyclerView, R.id.tvName).get(0));
        filter(main, R.id.llSort, "意愿高低排序");
        // Sorting by will puts the will-3 customers first, newest first among them, then 客户10,
        // whose will is 2.
        assertEquals(List.of("客户11", "客户8", "客户5", "客户2", "客户10"), column(list, R.id.recyclerView, R.id.tvName).subList(0, 5));
        // No customer has a deal, so 已成交 shows the empty view and 未成交 hides it again.
        filter(main, R.id.llStatus, "已成交");
        assertEquals(View.VISIBLE, tab(main).findViewById(R.id.llNoData).getVisibility());
        filter(main, R.id.llStatus, "未成交");
        assertEquals(View.GONE, tab(main).findViewById(R.id.llNoData).getVisibility());

        // With the sort reset to none, the newest customer leads the list.
        filter(main, R.id.llSort, "不限");
        enter(BROKER_PHONE, BROKER_PASSWORD, "新客", "13911112222", 2);
        // The customer_add event makes the tab reload its list.
        EventBus.getDefault().post("customer_add");
        settle();
        assertEquals("新客", column(list, R.id.recyclerView, R.id.tvName).get(0));

        // Calls: a masked number is refused, a full one is dialled.
        row(list, 1).findViewById(R.id.tvCall).performClick();
        // Row 1 is the masked entry, now second behind the customer just added.
        assertEquals("电话号码不完整！", toast());
        // Row 0 is the new customer with a full number, so the tap starts ACTION_DIAL with that
        // number.
        row(list, 0).findViewById(R.id.tvCall).performClick();
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911112222", dial.getDataString());
    }

    @Test
    public void theBossFiltersTheCompanysCustomersByBrokerAndSeesTheirWorkLogOnly() throws IOException {
        // One customer per user; the boss sees both, newest first.
        enter(BROKER_PHONE, BROKER_PASSWORD, "经纪客", "13900000001", 1);
        enter(BOSS_PHONE, BOSS_PASSWORD, "老板客", "13900000002", 1);
        Activity main = customersTab(BOSS_PHONE, BOSS_PASSWORD);
        View list = tab(main);
        assertEquals(List.of("老板客", "经纪客"), column(list, R.id.recyclerView, R.id.tvName));
        // Choosing the broker in llMore narrows the list to that broker's customer and puts the
        // broker's name in the bar's fourth label.
        filter(main, R.id.llMore, "李经纪");
        assertEquals(List.of("经纪客"), column(list, R.id.recyclerView, R.id.tvName));
        assertEquals("李经纪", ((TextView) tab(main).findViewById(R.id.tvFour)).getText().toString());

        // The boss writes a follow-up on the broker's customer.
        row(tab(main), 0).findViewById(R.id.tvWrite).performClick();
        // The write link opens the follow-up form in a new activity.
        View form = topPage(AppHost.next()).getView();
        type(form, R.id.writefollow_edit, "老板回访");
        click(form, R.id.writefollow_check_btn);
        settle();
        assertEquals("提交成功！", toast());

        // The boss sees only the work log of a broker's customer.
        View otherPage = topPage(detail(main)).getView();
        // For a broker's customer the boss gets no edit button and no bottom actions, and the tab
        // strip offers only 作业记录.
        assertEquals(View.GONE, otherPage.findViewById(R.id.tvEdit).getVisibility());
        assertEquals(View.GONE, otherPage.findViewById(R.id.llBottom).getVisibility());
        assertEquals("作业记录\n", AppHost.texts(otherPage.findViewById(R.id.customTab)));
    }

    /**
     * Opens the detail of the customer on the list's first row.
     */
    private static Activity detail(Activity main) {
        // Clicking the row itself, not one of its links, opens the detail activity.
        row(tab(main), 0).performClick();
        Activity detail = AppHost.next();
        settle();
        return detail;
    }

    /**
     * Shows the detail's tab of the type (the pager lays out only the page it shows) and returns it.
     */
    private static <T extends Fragment> T tab(Activity detail, Class<T> type) {
        // The detail uses the older ViewPager with a FragmentPagerAdapter, so each index is
        // checked by asking the adapter for that item's type.
        androidx.viewpager.widget.ViewPager pager = topPage(detail).getView().findViewById(R.id.customViewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (type.isInstance(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i))) {
                // Every matching index is selected; with one page per type, that page is shown and
                // the pager adds its fragment.
                pager.setCurrentItem(i);
                AppHost.idle(100);
            }
        }
        // The fragment the pager added is found among the top page's child fragments; null when no
        // page of that type exists.
        for (Fragment page : topPage(detail).getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        return null;
    }

    @Test
    public void theDetailShowsItsOwnerEveryTabAndTheEditedCustomer() throws IOException {
        // This report stays 报备审核中, and while it does, the look link on its row is hidden.
        report("赵六", "13700001111", 3, 200);
        Activity main = customersTab(BROKER_PHONE, BROKER_PASSWORD);
        Activity detail = detail(main);
        View page = topPage(detail).getView();
        assertEquals("赵六", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // The first customer in an empty store gets the id KY000001.
        assertEquals("KY000001", ((TextView) page.findViewById(R.id.tvCustomerID)).getText().toString());
        // 暂无 until the customer is edited.
        assertEquals("暂无", ((TextView) page.findViewById(R.id.tvWeiHuTime)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvEdit).getVisibility());
        assertEquals("顾客需求\n报备记录\n跟进记录\n作业记录\n", AppHost.texts(page.findViewById(R.id.customTab)));
        View reports = tab(detail, ReportedListFragment.class).getView();
        assertEquals(List.of("城墙壹号"), column(reports, R.id.recyclerView, R.id.reprolist_title));
        assertEquals(List.of("报备审核中"), column(reports, R.id.recyclerView, R.id.reprolist_state));
        assertEquals(View.GONE, row(reports, 0).findViewById(R.id.tv_look).getVisibility());
        // The work log starts with the project, then shows the report's state and the broker who
        // filed it.
        String log = listTexts(tab(detail, TimesheetsListFragment.class));
        assertTrue(log, log.startsWith("城墙壹号\n") && log.contains("报备审核中") && log.contains("李经纪"));

        // The detail's call button starts an intent with the customer's full number.
        click(page, R.id.tvCallPhone);
        assertEquals("tel:13700001111", shadowOf(AppHost.app()).getNextStartedActivity().getDataString());

        // The owner edits the customer: the form comes filled in, and the detail shows the change.
        click(page, R.id.tvEdit);
        // The edit form replaces the detail's top fragment in the same activity, with the name
        // filled in from the customer.
        View form = topPage(detail).getView();
        assertTrue(topPage(detail) instanceof VLookHousFragment);
        assertEquals("赵六", ((TextView) form.findViewById(R.id.etName)).getText().toString());
        type(form, R.id.etName, "赵六六");
        click(form, R.id.btCommit);
        settle();
        assertEquals("修改成功", toast());
        // After saving, the detail fragment is back on top, showing the new name and a maintenance
        // time in place of 暂无.
        assertTrue(topPage(detail) instanceof PassengerDetailFragment);
        assertEquals("赵六六", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertFalse("暂无".equals(((TextView) page.findViewById(R.id.tvWeiHuTime)).getText().toString()));

    }

    /**
     * Holds the talk button for the time, then lets go.
     */
    private static void hold(View form, long millis) {
        View button = form.findViewById(R.id.writefollow_IBM);
        // Down and up carry the same down time, so they form one press; idling between them lets
        // the press last millis.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHost.idle(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idle(100);
    }

    @Test
    public void aFollowUpRecordsUpToThreeVoiceNotesAndIsListedWithThem() throws IOException {
        report("钱七", "13700002222", 2, 100);
        Activity main = customersTab(BROKER_PHONE, BROKER_PASSWORD);
        row(tab(main), 0).findViewById(R.id.tvWrite).performClick();
        // Opened before any audio permission is granted, the form refuses to record and shows the
        // settings toast.
        Activity refused = AppHost.next();
        hold(topPage(refused).getView(), 100);
        assertEquals("请前往设置选项开启权限！", toast());

        // Robolectric's recorder writes no sound: the player is told each clip lasts 2 s, and the
        // test writes the clips' bytes where the page keeps them, as the recorder would have.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // Every data source is reported as 2000 ms long, matching the 2 s holds below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity detail = detail(main);
        click(topPage(detail).getView(), R.id.sbXieGenJin);
        WriteFollowUpFragment writing = (WriteFollowUpFragment) topPage(detail);
        View form = writing.getView();
        // Four holds, but only three notes are kept: the form takes no fourth.
        for (int i = 0; i < 4; i++) {
            hold(form, 2000);
        }
        RecyclerView voices = form.findViewById(R.id.voice_recycler);
        assertEquals(3, voices.getAdapter().getItemCount());
        // The clips are read from the form's private fileList by reflection, the same list the
        // delete below shrinks.
        List<ChatBean> clips = ReflectionHelpers.getField(writing, "fileList");
        for (ChatBean clip : clips) {
            Files.write(clip.getFile().toPath(), ("clip " + clip.getFile().getName()).getBytes());
        }
        // Deleting the first note removes it from fileList too, so kept below holds the contents
        // of the two left.
        voices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        AppHost.idle(100);
        assertEquals(2, voices.getAdapter().getItemCount());
        List<String> kept = new ArrayList<>();
        for (ChatBean clip : clips) {
            kept.add("clip " + clip.getFile().getName());
        }
        assertEquals(2, kept.size());

        // Chooses the phone type, which the record then shows before its note.
        tapText(form, "电话");
        type(form, R.id.writefollow_edit, "想看三居");
        click(form, R.id.writefollow_check_btn);
        settle();
        assertEquals("提交成功！", toast());
        assertTrue(topPage(detail) instanceof PassengerDetailFragment);
        String follows = listTexts(tab(detail, FollowRecordsListFragment.class));
        // The newest record comes first, with its type and note two spaces apart.
        assertTrue(follows, follows.startsWith("电话  想看三居\n"));
        // The listed record carries both notes left after the delete.
        assertEquals(2, ((RecyclerView) laidOut(tab(detail, FollowRecordsListFragment.class).getView().findViewById(R.id.recyclerView))
                .getChildAt(0).findViewById(R.id.voice_recycler)).getAdapter().getItemCount());

        String listed = call(BROKER_PHONE, BROKER_PASSWORD, "GET", "v1/customer/follow/1?pageNum=1&pageSize=10", null);
        // Keeps the first url value in the JSON; (?s) lets .* cross newlines, and if no url is
        // present the whole response is left unchanged.
        String url = listed.replaceAll("(?s).*?\"url\":\"([^\"]*)\".*", "$1");
        // Fetching that url must return the bytes of one of the kept clips, so the upload carried
        // the file content.
        assertTrue(kept.contains(call(BROKER_PHONE, BROKER_PASSWORD, "GET", url, null)));
    }

    private static String picture() throws IOException {
        // Each pick is a new temporary .jpg of three bytes.
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    /**
     * Starts the picker the page asked for with the files picked, and hands its result back.
     */
    private static void pick(Activity caller, int count) throws IOException {
        List<String> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            files.add(picture());
        }
        // The picker activity started next gets the paths through this property, comma-separated.
        System.setProperty("picture.files", String.join(",", files));
        // The page's request intent is kept so the result goes back against that request.
        Intent request = shadowOf(caller).peekNextStartedActivityForResult().intent;
        ShadowActivity picked = shadowOf(AppHost.next());
        // The picker's own result code and data go back to the caller, as when an activity
        // finishes with a result.
        shadowOf(caller).receiveResult(request, picked.getResultCode(), picked.getResultIntent());
        settle();
    }

    @Test
    public void aViewingNeedsTheLocationThreePhotosAndTheProjectNearby() throws IOException {
        // This report is 报备有效, so the look link shows and the record link does not.
        report("孙八", "13700003333", 1, 100);
        Activity main = customersTab(BROKER_PHONE, BROKER_PASSWORD);
        Activity detail = detail(main);
        View reports = tab(detail, ReportedListFragment.class).getView();
        assertEquals(List.of("报备有效"), column(reports, R.id.recyclerView, R.id.reprolist_state));
        assertEquals(View.GONE, row(reports, 0).findViewById(R.id.tv_record).getVisibility());
        row(reports, 0).findViewById(R.id.tv_look).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED for the one permission asked.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        AppHost.idle(100);
        assertEquals("定位带看需要您手机的位置权限", toast());

        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fix close to the project's position, read as latitude,longitude.
        System.setProperty("amap.location", "34.224,108.945");
        row(reports, 0).findViewById(R.id.tv_look).performClick();
        Activity viewing = AppHost.next();
        View form = topPage(viewing).getView();
        assertTrue(AppHost.texts(form).contains("紫薇华府\n"));
        click(form, R.id.positionsee_btn);
        assertEquals("请上传3张带看凭证", toast());
        ((RecyclerView) form.findViewById(R.id.recyclerViewPhoto)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Three picks fill the three required photos.
        pick(viewing, 3);
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.recyclerViewPhoto)).getAdapter().getItemCount());
        type(form, R.id.acty_positionsee_edit, "客户满意");
        click(form, R.id.positionsee_btn);
        settle();
        assertEquals("带看成功", toast());
        // The report list already held shows the new state without being reopened.
        assertEquals(List.of("带看有效"), column(reports, R.id.recyclerView, R.id.reprolist_state));
        assertEquals(View.VISIBLE, row(reports, 0).findViewById(R.id.tv_record).getVisibility());
        // The work log loads with the detail.
        String log = listTexts(tab(detail(main), TimesheetsListFragment.class));
        assertTrue(log, log.contains("带看有效") && log.contains("客户满意"));

        // A second look needs no photos but must still be made at the project.
        System.setProperty("amap.location", "34.30,108.945");
        // Shows the report tab of the first detail again before its row is read.
        tab(detail, ReportedListFragment.class);
        row(reports, 0).findViewById(R.id.tv_look).performClick();
        Activity again = AppHost.next();
        click(topPage(again).getView(), R.id.positionsee_btn);
        settle();
        // This fix is farther north, so the page refuses the second look even without photos.
        assertEquals("不在紫薇华府附近，不能定位带看", toast());
    }

    /**
     * Drags the wheel of the dialog on top down the list by the items and confirms.
     */
    private static void choose(int items) {
        // The wheel is in the latest dialog; each swipe should move it one item, and the 1 s idle
        // lets the fling end before the next.
        View dialog = AppHost.dialog().getWindow().getDecorView();
        WheelView wheel = dialog.findViewById(R.id.wheelView);
        for (int i = 0; i < items; i++) {
            swipeUp(wheel);
            AppHost.idle(1000);
        }
        click(dialog, R.id.tvSure);
    }

    @Test
    public void aDealChecksItsFieldsAndIsShownReadOnlyFromTheWorkLog() throws IOException {
        report("周九", "13700004444", 1, 100);
        // An inspection posted for report BB000002 with three pictures, so the record link is
        // available when the detail opens.
        call(BROKER_PHONE, BROKER_PASSWORD, "POST", "v1/inspect", "{\"isRepeat\":0,\"id\":\"BB000002\",\"latitude\":34.223,"
                + "\"longitude\":108.944,\"inspectPictures\":[\"oss/a.jpg\",\"oss/b.jpg\",\"oss/c.jpg\"]}");
        Activity main = customersTab(BROKER_PHONE, BROKER_PASSWORD);
        Activity detail = detail(main);
        View reports = tab(detail, ReportedListFragment.class).getView();
        // The record link opens the deal form in a new activity.
        row(reports, 0).findViewById(R.id.tv_record).performClick();
        Activity recording = AppHost.next();
        settle();
        View form = topPage(recording).getView();
        assertEquals("KY000001", ((TextView) form.findViewById(R.id.tradreceord_id)).getText().toString());
        click(form, R.id.tradreceord_btn);
        // The checks run in field order and stop at the first failing field's toast.
        assertEquals("请输入证件号码", toast());
        type(form, R.id.tradreceord_cardNum, "110105199003071530");
        click(form, R.id.tradreceord_btn);
        assertEquals("证件号码填写不合法", toast());
        // Differs from the rejected number only in its last character.
        type(form, R.id.tradreceord_cardNum, "110105199003071538");
        click(form, R.id.tradreceord_btn);
        assertEquals("请选择楼栋", toast());
        click(form, R.id.tradreceord_element);
        // The unit picker needs a building chosen first.
        assertEquals("请先选择楼栋", toast());

        // The project's buildings (GET /v1/building/info/{buildingId}): the second has three units.
        click(form, R.id.tradreceord_building);
        // One step down picks the second building, and one step in the unit picker picks unit 2.
        choose(1);
        click(form, R.id.tradreceord_element);
        choose(1);
        assertEquals("2号楼 2单元", ((TextView) form.findViewById(R.id.tradreceord_building)).getText() + " "
                + ((TextView) form.findViewById(R.id.tradreceord_element)).getText());
        type(form, R.id.tradreceord_roomno, "1501");
        // A lone dot is not accepted as an area.
        type(form, R.id.tradreceord_area, ".");
        click(form, R.id.tradreceord_btn);
        assertEquals("建筑面积填写不合法", toast());
        type(form, R.id.tradreceord_area, "89.5");
        type(form, R.id.tradreceord_money, "1800000");
        click(form, R.id.etRgTime);
        // The date dialog is confirmed with the date it opens on.
        tapText(AppHost.dialog().getWindow().getDecorView(), "确定");
        click(form, R.id.tradreceord_btn);
        assertEquals("请至少上传一张认购书", toast());
        // Each of the four picture grids gets one picture through its first cell.
        for (int grid : new int[]{R.id.recylerViewRenGou, R.id.recylerViewKeHu, R.id.recylerViewJiaoKuan, R.id.recylerViewDaiKan}) {
            ((RecyclerView) form.findViewById(grid)).findViewHolderForAdapterPosition(0).itemView.performClick();
            pick(recording, 1);
        }
        click(form, R.id.tradreceord_btn);
        settle();
        assertEquals("录入成功！", toast());
        // The report list already held shows the deal without being reopened.
        assertEquals(List.of("已成交"), column(reports, R.id.recyclerView, R.id.reprolist_state));
        detail = detail(main);
        TimesheetsListFragment log = tab(detail, TimesheetsListFragment.class);
        // A fresh detail reloads the work log; the deal is the first row of the first entry's
        // inner list.
        RecyclerView works = laidOut(log.getView().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.item_timeshee_recycler);
        View dealt = works.getChildAt(0);
        assertTrue(AppHost.texts(dealt).contains("已成交"));
        // The detail link opens the deal read-only in the same activity.
        dealt.findViewById(R.id.tv_detail).performClick();
        settle();
        assertTrue(topPage(detail) instanceof TradingRecordHaveDataFragment);
        String shown = AppHost.texts(topPage(detail).getView());
        assertTrue(shown, shown.contains("110105199003071538") && shown.contains("2号楼") && shown.contains("2单元") && shown.contains("1800000"));
        // Only the one subscription picture uploaded is shown.
        assertEquals(1, ((RecyclerView) topPage(detail).getView().findViewById(R.id.recylerViewRenGou)).getAdapter().getItemCount());
    }
}
