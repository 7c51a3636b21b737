/*
 * Checks the boss's audit screen against reports the broker makes through direct server calls.
 * Each test seeds reports with call(), signs the boss in and opens the audit shortcut. It then
 * reads the pending and reviewed tabs row by row, opens details, approves or refuses, and sees the
 * broker's side change. A new server before each test keeps one test's reports out of the next.
 * The tall screen qualifier gives the lists room to lay out every row the tests read.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privevan.yc.fragment.hous.PhotoViewPagerFragment;
import com.privevan.yc.fragment.news.ReportedListFragment;
import com.privevan.yc.fragment.profile.AuditDetailFragment;
import com.privevan.yc.fragment.profile.AuditListFragment;
import com.privevan.yc.utils.mmkv.MMKVUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The boss reviewing what the brokers of the company's stores submitted, with the filter.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class AuditTest extends AppTestBase {

    /**
     * Filled by String.format: the two %s slots take the customer's name and phone, while the
     * building and target company stay fixed.
     */
    private static final String REPORT = "{\"buildReportList\":[{\"arriveTime\":\"2030-01-01 10:00:00\",\"buildingId\":\"1\","
            + "\"targetCompanyId\":\"200\"}],\"customerList\":[{\"name\":\"%s\",\"phone\":\"%s\",\"gender\":0,\"id\":\"\"}]}";

    @Before
    public void freshServer() throws IOException {
        // Restarting on the same port keeps the app's base URL valid while each test begins with a
        // new server.
        int port = server.port();
        server.stop();
        server = ApiServer.start(port);
    }

    /**
     * Reports as the broker over HTTP and returns the raw answer body for the caller to search.
     */
    private static String reportAsBroker(String name, String phone) throws IOException {
        return call(BROKER_PHONE, BROKER_PASSWORD, "POST", "v1/customer/report/customer_report", String.format(REPORT, name, phone));
    }

    /**
     * The list of the tab (0 pending, 1 reviewed) of the audit page.
     */
    private static View tab(View audit, int position) {
        ViewPager pager = audit.findViewById(R.id.audittab_viewpager);
        // The tab's fragment is fetched through the adapter, so the reviewed tab can be read
        // without switching the pager to it.
        return ((AuditListFragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static List<String> rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row reads as the title and state joined by a space. Every position must be laid
            // out, or its view holder is null.
            rows.add(((TextView) row.findViewById(R.id.audit_title)).getText() + " " + ((TextView) row.findViewById(R.id.audit_state)).getText());
        }
        return rows;
    }

    private static View open(Activity activity, View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The tap goes to the row's audit_item view, and the detail opens as a new page in the
        // same container.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.audit_item).performClick();
        settle();
        assertTrue(topPage(activity) instanceof AuditDetailFragment);
        return page(activity);
    }

    private static String photoTitle(Activity activity) {
        assertTrue(topPage(activity) instanceof PhotoViewPagerFragment);
        String title = ((TextView) page(activity).findViewById(R.id.tvTitle)).getText().toString();
        // Going back closes the photo viewer, so the caller is left on the page that opened it.
        activity.onBackPressed();
        AppHost.idle(100);
        return title;
    }

    private static void pickToday(View popup, int id) {
        click(popup, id);
        // button1 is the dialog's positive button, so confirming the picker unchanged takes the
        // date it opens on.
        click(AppHost.dialog().getWindow().getDecorView(), android.R.id.button1);
    }

    private static Activity bossAudit() {
        // Removing the token sends the launch to the login page even after an earlier sign-in in
        // the same test. Shortcut 3 of the home grid opens the audit page.
        MMKVUtils.remove("Authorization");
        return shortcut(signIn(BOSS_PHONE, BOSS_PASSWORD), 3);
    }

    @Test
    public void bossApprovesWithProofAndRefusesAndTheListsReload() throws IOException {
        reportAsBroker("甲", "13600000001");
        reportAsBroker("乙", "13600000002");
        Activity activity = bossAudit();
        View audit = page(activity);
        // The report made last heads the pending list, so the first report is at position 1. The
        // reviewed tab shows its empty view.
        assertEquals(List.of("乙 报备审核中", "甲 报备审核中"), rows(tab(audit, 0)));
        assertEquals(View.VISIBLE, tab(audit, 1).findViewById(R.id.tvNoData).getVisibility());

        View detail = open(activity, tab(audit, 0), 1);
        // The detail's visible texts are matched in order, one per line. The message prints them
        // all if the check fails.
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("甲\n报备审核中\n13600000001\n报备人\n李经纪\n报备楼盘\n紫薇华府"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_examine).getVisibility());
        File proof = File.createTempFile("proof", ".png");
        proof.deleteOnExit();
        Files.write(proof.toPath(), new byte[]{1, 2, 3});
        // picture.files names the written file and is set before the upload tap starts the picker
        // activity.
        System.setProperty("picture.files", proof.getPath());
        click(detail, R.id.audit_upload_btn);
        // Results are not passed back between activities here. The request intent is peeked, the
        // picker is built with next(), and its result code and intent are fed back to the audit
        // activity with receiveResult.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        ShadowActivity picker = shadowOf(AppHost.next());
        shadowOf(activity).receiveResult(request, picker.getResultCode(), picker.getResultIntent());
        settle();
        assertEquals("上传图片", ((TextView) detail.findViewById(R.id.tvDaikanPz)).getText().toString());
        RecyclerView uploaded = detail.findViewById(R.id.recyclerViewDaiKanPinZheng);
        // Tapping the uploaded picture opens the viewer, whose title is then read as 1 of 1.
        uploaded.getChildAt(0).performClick();
        settle();
        assertEquals("1/1", photoTitle(activity));

        // topPage is read again because photoTitle's back press returned to the detail. Approving
        // closes the detail and lands on the audit page with the reviewed tab selected and both
        // lists reloaded.
        click(topPage(activity).getView(), R.id.audit_adopt_btn);
        settle();
        assertTrue(topPage(activity).getView() == audit);
        assertEquals(1, ((ViewPager) audit.findViewById(R.id.audittab_viewpager)).getCurrentItem());
        assertEquals(List.of("乙 报备审核中"), rows(tab(audit, 0)));
        assertEquals(List.of("甲 报备有效"), rows(tab(audit, 1)));

        View done = open(activity, tab(audit, 1), 0);
        // A reviewed item hides the decision buttons, and its proof photo opens the same viewer.
        assertEquals(View.GONE, done.findViewById(R.id.ll_examine).getVisibility());
        click(done, R.id.ivBaobeiPhoto);
        settle();
        assertEquals("1/1", photoTitle(activity));
        // photoTitle has already gone back once, to the detail. This back press leaves the detail
        // for the audit page.
        activity.onBackPressed();
        AppHost.idle(100);

        // Refusing the last pending item empties that tab and puts the item on top of the reviewed
        // list.
        click(open(activity, tab(audit, 0), 0), R.id.audit_refuse_btn);
        settle();
        assertEquals(View.VISIBLE, tab(audit, 0).findViewById(R.id.tvNoData).getVisibility());
        assertEquals(List.of("乙 报备无效", "甲 报备有效"), rows(tab(audit, 1)));

        // The broker's reports carry the decisions: only the refused customer may be reported to
        // the project again.
        assertTrue(reportAsBroker("甲", "13600000001").contains("客户甲已在紫薇华府的报备有效期内"));
        // A code of 200 in the answer means the server accepted a new report for the refused
        // customer.
        assertTrue(reportAsBroker("乙", "13600000002").contains("\"code\":200"));
    }

    @Test
    public void filterNeedsBothDatesAndNarrowsToTheStore() throws IOException {
        reportAsBroker("甲", "13600000001");
        Activity activity = bossAudit();
        View audit = page(activity);
        click(audit, R.id.ivChoose);
        // The filter's views are looked up from the activity's window once ivChoose has opened it.
        View popup = activity.getWindow().getDecorView();
        click(popup, R.id.tvSure);
        // Confirming first asks for the start date and then the end date, each with its own toast,
        // before any request is sent.
        assertEquals("请选择开始时间", toast());
        pickToday(popup, R.id.tvStartTime);
        click(popup, R.id.tvSure);
        assertEquals("请选择结束时间", toast());
        pickToday(popup, R.id.tvEndTime);

        click(popup, R.id.tvRange);
        // The store list for the range comes from the server, hence settle(). Confirming the wheel
        // untouched takes its first store.
        settle();
        click(AppHost.dialog().getWindow().getDecorView(), R.id.tvSure);
        assertEquals("安家地产朝阳门店", ((TextView) popup.findViewById(R.id.tvRange)).getText().toString());
        click(popup, R.id.tvSure);
        settle();
        // The seeded report still shows once filtered to the first store.
        assertEquals(List.of("甲 报备审核中"), rows(tab(audit, 0)));

        click(audit, R.id.ivChoose);
        click(popup, R.id.tvRange);
        settle();
        View wheels = AppHost.dialog().getWindow().getDecorView();
        swipeUp(wheels.findViewById(R.id.wheelView));
        // A second of looper time lets the dragged wheel settle on the next store before it is
        // confirmed.
        AppHost.idle(1000);
        click(wheels, R.id.tvSure);
        assertEquals("安家地产海淀门店", ((TextView) popup.findViewById(R.id.tvRange)).getText().toString());
        click(popup, R.id.tvSure);
        settle();
        // Filtered to the second store, the pending tab shows its empty view.
        assertEquals(View.VISIBLE, tab(audit, 0).findViewById(R.id.tvNoData).getVisibility());

        // Reopened, the wheel starts at the first store, and confirming it unscrolled takes that store.
        click(audit, R.id.ivChoose);
        click(popup, R.id.tvRange);
        settle();
        click(AppHost.dialog().getWindow().getDecorView(), R.id.tvSure);
        assertEquals("安家地产朝阳门店", ((TextView) popup.findViewById(R.id.tvRange)).getText().toString());
    }

    /**
     * The boss opens the pending item on top, decides with the button and gets the reviewed list.
     */
    private static List<String> decide(int button) {
        // Signs the boss in again on each call, so decisions can follow broker calls made between
        // them.
        Activity activity = bossAudit();
        View audit = page(activity);
        click(open(activity, tab(audit, 0), 0), button);
        settle();
        return rows(tab(audit, 1));
    }

    /**
     * The state of the broker's report on the first customer's 报备记录 tab.
     */
    private static String brokersReportState() {
        // Drops the token so that the sign-in goes through the login page as the broker.
        MMKVUtils.remove("Authorization");
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        click(main.getWindow().getDecorView(), R.id.llCustome);
        settle();
        // llCustome switches MainActivity to the customer tab, whose fragment is found by the tag
        // "1". Its first row opens the customer detail as a new activity.
        View customers = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("1").getView();
        ((RecyclerView) customers.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppHost.next();
        settle();
        ((ViewPager) page(detail).findViewById(R.id.customViewPager)).setCurrentItem(1);
        AppHost.idle(100);
        for (Fragment tab : topPage(detail).getChildFragmentManager().getFragments()) {
            if (tab instanceof ReportedListFragment) {
                RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
                // The list is measured and laid out by hand at 1080 by 3000 pixels, so that its
                // first row exists to be read.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 3000);
                return ((TextView) list.getChildAt(0).findViewById(R.id.reprolist_state)).getText().toString();
            }
        }
        // Null when no report-record tab is among the detail page's child fragments.
        return null;
    }

    @Test
    public void decisionsOnViewingsAndDealsReachTheBrokersReport() throws IOException {
        reportAsBroker("丙", "13600000003");
        assertEquals(List.of("丙 报备有效"), decide(R.id.audit_adopt_btn));
        // Once the report is approved, the broker records a viewing with three pictures, which
        // gives the boss a new pending item.
        call(BROKER_PHONE, BROKER_PASSWORD, "POST", "v1/inspect", "{\"isRepeat\":0,\"id\":\"BB000002\",\"latitude\":34.223,\"longitude\":108.944,"
                + "\"inspectPictures\":[\"oss/a.jpg\",\"oss/b.jpg\",\"oss/c.jpg\"]}");
        // Reviewed rows stack newest first, each decision adding another row for the same
        // customer.
        assertEquals(List.of("丙 带看有效", "丙 报备有效"), decide(R.id.audit_adopt_btn));
        // After the broker records a deal, the broker's report shows it under review until the
        // boss refuses it, which changes that state.
        call(BROKER_PHONE, BROKER_PASSWORD, "POST", "v1/deal/save", "{\"idCard\":\"110105199003071538\",\"buildingInfoId\":\"11\",\"buildingInfoName\":\"1号楼\","
                + "\"cell\":\"1单元\",\"workLogId\":\"BB000002\",\"dealSourceList\":[{\"category\":1,\"type\":1,\"url\":\"oss/s.jpg\"}]}");
        assertEquals("成交审核中", brokersReportState());
        assertEquals(List.of("丙 录成交失败", "丙 带看有效", "丙 报备有效"), decide(R.id.audit_refuse_btn));
        assertEquals("录成交失败", brokersReportState());
    }
}
