/*
 * Drives the customer report form, its project, target and customer pickers, the new-customer form
 * and the business statistics pages against a test server restarted empty before each test. Report
 * pages are reached through shortcut() on the main activity. page() reads the page now on top, so
 * once a picker closes, the same report view is used again. Helpers read rows from attached
 * RecyclerView children, which the tall screen keeps laid out, and drive dialogs found through
 * dialogView(), including the wheel time picker. State the UI is not testing, such as earlier
 * reports, is posted straight to the server with call().
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevan.yc.activity.MainActivity;
import com.privevan.yc.fragment.hous.BandLookManagerFragment;
import com.privevan.yc.fragment.hous.BatchSucceedFragment;
import com.privevan.yc.fragment.hous.CustomerManagerFragment;
import com.privevan.yc.fragment.hous.LkClassCheckListFragment;
import com.privevan.yc.fragment.news.ProsengerMenuFragment;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * Reporting customers to a project with its pickers, entering a customer, and the business
 * statistics.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class ReportTest extends AppTestBase {

    /**
     * Each test starts on an empty store, served on the port the app was given.
     */
    @Before
    public void freshServer() throws IOException {
        // The port is read before stopping, because the new server must listen where the app
        // already sends its requests.
        int port = server.port();
        server.stop();
        server = ApiServer.start(port);
    }

    private static void tapRow(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Only holders already laid out are found; a row that is not laid out gives null here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static List<String> rows(View root, int recyclerId, int textId) {
        RecyclerView list = root.findViewById(recyclerId);
        List<String> texts = new ArrayList<>();
        // getChildCount counts only attached rows, so the result lists what is laid out, in screen
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void search(View root, String text) {
        EditText box = root.findViewById(R.id.etSearch);
        box.setText(text);
        // Sends the search action as the field's editor action, the way a keyboard's search key
        // would, which starts the page's search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static View dialogView() {
        // The last shown dialog's window root, so texts and ids inside the dialog can be found.
        return AppHost.dialog().getWindow().getDecorView();
    }

    /**
     * Depth first, so wheels are collected in layout order, and a WheelView's own children are not
     * searched.
     */
    private static void wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Opens the arrival time picker and confirms it, a day later when asked.
     */
    private static void pickTime(View report, boolean later) {
        click(report, R.id.reSelectTime);
        if (later) {
            List<WheelView> found = new ArrayList<>();
            wheels(dialogView(), found);
            // The third wheel in layout order is the one swiped up.
            swipeUp(found.get(2));
        }
        // Confirming without a swipe keeps the picker's initial time, which the final check later
        // refuses as not in the future.
        tapText(dialogView(), "确定");
    }

    /**
     * Picks an arrival time a day later, 紫薇华府 as the project and 安家地产 as the target.
     */
    private static void chooseTimeProjectAndTarget(Activity activity, View report) {
        pickTime(report, true);
        click(report, R.id.reSelectProject);
        settle();
        // Each picker opens as a new page of the same activity, so page(activity) returns the
        // picker until a row is tapped.
        tapRow(page(activity), 0);
        click(report, R.id.reReportObject);
        settle();
        tapRow(page(activity), 1);
    }

    /**
     * Taps submit; a check's toast shows at once (the requests' answers need settle()).
     */
    private static String submit(View report) {
        click(report, R.id.btnSubmit);
        return toast();
    }

    @Test
    public void reportChecksEachFieldInTurnThenReportsEveryCustomerWithItsPickers() {
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        Activity activity = shortcut(main, 1);
        View report = page(activity);

        // A back key press asks whether to leave the report. Cancelling keeps the form, and
        // everything below runs on it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.idle(100);
        assertTrue(AppHost.texts(activity.getWindow().getDecorView()).contains("是否退出报备？"));
        tapText(activity.getWindow().getDecorView(), "取消");

        // Submit checks one field at a time in this order: time, project, target, name, phone,
        // gender, the added rows, then whether the time is in the future. Each toast names the
        // first check that still fails.
        assertEquals("请选择到场时间", submit(report));
        pickTime(report, false);
        assertEquals("请选择项目名称", submit(report));
        // The target picker refuses to open before a project is chosen.
        click(report, R.id.reReportObject);
        assertEquals("请先选择项目名称", toast());

        click(report, R.id.reSelectProject);
        settle();
        View projects = page(activity);
        // All twelve projects are listed before any search.
        assertEquals(12, rows(projects, R.id.recyclerView, R.id.projectname_name).size());
        // A blank search is refused with a toast instead of being run.
        search(projects, " ");
        assertEquals("请输入项目名称", toast());
        search(projects, "紫薇");
        assertEquals(List.of("紫薇华府"), rows(projects, R.id.recyclerView, R.id.projectname_name));
        tapRow(projects, 0);
        assertEquals("紫薇华府", ((TextView) report.findViewById(R.id.tvProject)).getText().toString());
        assertEquals("请选择报备对象", submit(report));

        click(report, R.id.reReportObject);
        settle();
        View targets = page(activity);
        assertEquals(List.of("新开地产", "安家地产"), rows(targets, R.id.recyclerView, R.id.projectname_name));
        tapRow(targets, 1);
        assertEquals("安家地产", ((TextView) report.findViewById(R.id.tvObject)).getText().toString());
        // Choosing the target also fills a notice built from the target's name and its report
        // rule.
        assertEquals("安家地产：报备即有效，首次带看请上传3张凭证", ((TextView) report.findViewById(R.id.tvReportNotice)).getText().toString());
        // Reopened to show the current choice is marked: row 1 is drawn in 0xFF51CA77 and the
        // other row in 0xFF363636.
        click(report, R.id.reReportObject);
        settle();
        RecyclerView marked = page(activity).findViewById(R.id.recyclerView);
        assertEquals(0xFF51CA77, ((TextView) marked.getChildAt(1).findViewById(R.id.projectname_name)).getCurrentTextColor());
        assertEquals(0xFF363636, ((TextView) marked.getChildAt(0).findViewById(R.id.projectname_name)).getCurrentTextColor());
        // Back closes the picker page and returns to the form.
        activity.onBackPressed();
        AppHost.idle(100);

        assertEquals("客户姓名不能为空", submit(report));
        type(report, R.id.tvCustomerName, "张三");
        assertEquals("客户手机号不能为空", submit(report));
        // 23812345678 has eleven digits but starts with 2, and 1381234567 starts with 1 but has
        // ten digits, so each one fails exactly one phone check.
        type(report, R.id.tvCustomerMobile, "23812345678");
        assertEquals("请输入以1开头的手机号", submit(report));
        type(report, R.id.tvCustomerMobile, "1381234567");
        assertEquals("请输入11位手机号", submit(report));
        type(report, R.id.tvCustomerMobile, "13812345678");
        assertEquals("客户性别不能为空", submit(report));
        // Confirming the gender picker without moving it takes its first item.
        click(report, R.id.reSex);
        tapText(dialogView(), "确定");
        assertEquals("男", ((TextView) report.findViewById(R.id.tvSex)).getText().toString());

        LinearLayout rows = report.findViewById(R.id.llContainer);
        // Four added rows plus the form's own customer make five. The fifth tap is refused with
        // the limit toast, and the row count stays at four.
        for (int i = 0; i < 4; i++) {
            click(report, R.id.tvAdd);
        }
        click(report, R.id.tvAdd);
        assertEquals("最多可添加5条客源信息", toast());
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(0).findViewById(R.id.tvDelete).performClick();
            ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle(100);
        }
        View extra = rows.getChildAt(0);
        // The remaining added row is checked the same way as the form's own customer, once the
        // form's own fields pass.
        assertEquals("客户姓名不能为空", submit(report));
        type(extra, R.id.tvCustomerName, "李四");
        assertEquals("客户手机号不能为空", submit(report));
        type(extra, R.id.tvCustomerMobile, "1391234567");
        assertEquals("请输入11位手机号", submit(report));
        type(extra, R.id.tvCustomerMobile, "13912345678");

        // Every other field is valid now, so only the time picked earlier without moving the wheel
        // is refused.
        assertEquals("选择的到场时间请为当前时间之后", submit(report));
        pickTime(report, true);
        type(report, R.id.etBeizhu, "周末到访");
        // The server's answer needs settle(). The success page is started through an intent whose
        // xpage_page_class extra names its fragment, and the form activity finishes.
        submit(report);
        settle();
        Intent succeeded = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(BatchSucceedFragment.class.getName(), succeeded.getStringExtra("xpage_page_class"));
        assertTrue(activity.isFinishing());

        // Both are the broker's customers now: the picker of a new report lists them.
        Activity again = shortcut(main, 1);
        click(page(again), R.id.reReportWay);
        settle();
        View picker = page(again);
        assertTrue(topPage(again) instanceof LkClassCheckListFragment);
        assertEquals(List.of("张三", "李四"), rows(picker, R.id.recyclerView, R.id.tvTitle));
        tapText(again.getWindow().getDecorView(), "确定");
        assertEquals("请选择一个客源", toast());
        // A search reloads the list, and the row chosen before it is chosen no longer.
        tapRow(picker, 1);
        search(picker, "139");
        assertEquals(List.of("李四"), rows(picker, R.id.recyclerView, R.id.tvTitle));
        tapText(again.getWindow().getDecorView(), "确定");
        assertEquals("请选择一个客源", toast());
        tapRow(picker, 0);
        tapText(again.getWindow().getDecorView(), "确定");
        View second = page(again);
        assertEquals("李四", ((TextView) second.findViewById(R.id.tvCustomerName)).getText().toString());
        // Choosing a customer in the new report fills its name and phone from the stored customer.
        assertEquals("13912345678", ((TextView) second.findViewById(R.id.tvCustomerMobile)).getText().toString());

        // Reporting her to the same project again is refused while her report is valid.
        chooseTimeProjectAndTarget(again, second);
        submit(second);
        settle();
        assertEquals("客户李四已在紫薇华府的报备有效期内", toast());
    }

    @Test
    public void pickersShowTheirEmptyPages() {
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        Activity activity = shortcut(main, 1);
        View report = page(activity);
        click(report, R.id.reSelectProject);
        settle();
        search(page(activity), "没有这个楼盘");
        // A search with no match shows the no-data layout instead of rows.
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.llNodata).getVisibility());
        search(page(activity), "渭水湾");
        tapRow(page(activity), 0);
        click(report, R.id.reReportObject);
        settle();
        // After this project is chosen, its target list comes back empty, so the target picker
        // shows its empty layout.
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.empty_layout).getVisibility());
    }

    /**
     * Clicks the row of the recycler with the id inside the view.
     */
    private static void tapRow(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Unlike the two-argument tapRow, this takes the recycler id and idles 100 ms instead of
        // calling settle(). The customer-form test uses it on the city, area and street lists
        // inside dialogs.
        AppHost.idle(100);
    }

    /**
     * Opens a field's picker (past the fast-click guard) and confirms its first item.
     */
    private static void pickFirst(View root, int id) {
        AppHost.idle(600);
        click(root, id);
        tapText(dialogView(), "确定");
    }

    @Test
    public void enteringACustomerChecksItsFieldsAndStoresItWithItsDemand() throws IOException {
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        // Shortcut 4 opens the new-customer form, whose commit checks name, gender and then the
        // phone.
        Activity activity = shortcut(main, 4);
        View form = page(activity);

        click(form, R.id.btCommit);
        assertEquals("请输入姓名", toast());
        type(form, R.id.etName, "王五");
        click(form, R.id.btCommit);
        assertEquals("请选择性别", toast());
        // The first gender item, which the server later shows stored as gender 0.
        pickFirst(form, R.id.etSex);
        click(form, R.id.btCommit);
        assertEquals("请输入手机号", toast());
        type(form, R.id.etPhone, "1381234567");
        click(form, R.id.btCommit);
        assertEquals("请输入11位手机号", toast());
        type(form, R.id.etPhone, "23812345678");
        click(form, R.id.btCommit);
        assertEquals("请输入以1开头的手机号", toast());
        // Typed one digit at a time with masking on, the number keeps its first three and last four.
        type(form, R.id.etPhone, "");
        CompoundButton mask = form.findViewById(R.id.switchBtn);
        mask.setChecked(true);
        // Text is committed through the view's input connection, as a keyboard would; each
        // commitText adds one digit at the cursor.
        InputConnection input = form.findViewById(R.id.etPhone).onCreateInputConnection(new EditorInfo());
        for (char digit : "13812345678".toCharArray()) {
            input.commitText(String.valueOf(digit), 1);
        }
        // The eleven digits show as the first three, four stars and the last four.
        assertEquals("138****5678", ((TextView) form.findViewById(R.id.etPhone)).getText().toString());
        // Masking is off before the final number is typed, which is why the stored customer has
        // hiddenPhone false.
        mask.setChecked(false);
        type(form, R.id.etPhone, "13712345678");
        ViewGroup stars = form.findViewById(R.id.ratingBar);
        assertEquals(3, stars.getChildCount());
        // Tapping the third of three stars sets the intention to 3, which is stored as "will":"3".
        stars.getChildAt(2).performClick();
        pickFirst(form, R.id.etHouse);

        click(form, R.id.btAdd);
        // The add button reveals the demand section through its view stub.
        assertEquals(View.VISIBLE, form.findViewById(R.id.addnew_viewstub).getVisibility());
        pickFirst(form, R.id.etBuyHouse);
        AppHost.idle(600);
        click(form, R.id.etShangQuan);
        // The area picker will not open until a city is chosen.
        assertEquals("请先选择城市", toast());
        AppHost.idle(600);
        click(form, R.id.etCity);
        // The first city row is confirmed with tvSure. The area picker then takes its first area
        // and first street, and the fields show province plus city and district plus street.
        tapRow(dialogView(), R.id.recyclerViewCity, 0);
        click(dialogView(), R.id.tvSure);
        AppHost.idle(600);
        click(form, R.id.etShangQuan);
        tapRow(dialogView(), R.id.recyclerViewArea, 0);
        tapRow(dialogView(), R.id.recyclerViewStreet, 0);
        click(dialogView(), R.id.tvSure);
        assertEquals("陕西省西安市", ((TextView) form.findViewById(R.id.etCity)).getText().toString());
        assertEquals("雁塔区小寨路街道", ((TextView) form.findViewById(R.id.etShangQuan)).getText().toString());
        click(form, R.id.etYiXiangLouPan);
        settle();
        // Row 1 of the building picker becomes the intended building.
        tapRow(page(activity), 1);
        assertEquals("曲江观邸", ((TextView) form.findViewById(R.id.etYiXiangLouPan)).getText().toString());

        click(form, R.id.btCommit);
        settle();
        assertEquals("添加成功", toast());
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The app starts MainActivity with an intent. That intent is passed by reflection to the
        // running main activity's onNewIntent, which then shows the ProsengerMenuFragment tab
        // under tag "1".
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, next));
        settle();
        assertTrue(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("1") instanceof ProsengerMenuFragment);
        assertTrue(topPage(main) instanceof ProsengerMenuFragment);

        String self = call(BROKER_PHONE, BROKER_PASSWORD, "GET", "v1/customer/self", null);
        // The server's copy confirms what the form sent: the name, the last phone typed, the first
        // gender, no hidden phone and the three-star intention.
        assertTrue(self, self.contains("\"name\":\"王五\",\"phone\":\"13712345678\",\"gender\":0,\"hiddenPhone\":false,\"will\":\"3\""));
    }

    private static List<String> statRows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's texts are trimmed and joined with | instead of line breaks. For example,
            // a store name, a count of 2 and two percentages become name|2|0%|0%.
            rows.add(AppHost.texts(list.getChildAt(i)).trim().replace("\n", "|"));
        }
        return rows;
    }

    /**
     * The broker reports 甲 and 乙 to 曲江观邸 directly.
     */
    private static void reportJiaAndYi() throws IOException {
        // Both customers go into one report with empty ids, to one building and one target. The
        // later customer picker lists them as the broker's customers.
        call(BROKER_PHONE, BROKER_PASSWORD, "POST", "v1/customer/report/customer_report", "{\"buildReportList\":[{\"arriveTime\":\"2030-01-01 10:00:00\","
                + "\"buildingId\":\"2\",\"targetCompanyId\":\"100\"}],\"customerList\":[{\"name\":\"甲\",\"phone\":\"13600000001\","
                + "\"gender\":0,\"id\":\"\"},{\"name\":\"乙\",\"phone\":\"13600000002\",\"gender\":1,\"id\":\"\"}]}");
    }

    @Test
    public void aCustomerChosenForAnAddedRowLeavesTheFormsCustomerAsChosen() throws IOException {
        reportJiaAndYi();
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        Activity activity = shortcut(main, 1);
        View report = page(activity);
        chooseTimeProjectAndTarget(activity, report);
        click(report, R.id.reReportWay);
        settle();
        // Row 0 of the customer picker is taken for the form's own customer.
        tapRow(page(activity), 0);
        tapText(activity.getWindow().getDecorView(), "确定");
        click(report, R.id.tvAdd);
        // The added row opens its own customer picker, where row 1 is chosen, so each stored
        // customer is used once.
        click(((LinearLayout) report.findViewById(R.id.llContainer)).getChildAt(0), R.id.reChooseWay);
        settle();
        tapRow(page(activity), 1);
        tapText(activity.getWindow().getDecorView(), "确定");
        submit(report);
        settle();

        // Both were reported as the customers they are: no new customer was made for either.
        Activity again = shortcut(main, 1);
        click(page(again), R.id.reReportWay);
        settle();
        assertEquals(List.of("甲", "乙"), rows(page(again), R.id.recyclerView, R.id.tvTitle));
    }

    @Test
    public void statisticsCountTheReportsOfTheCompanyByStoreAndBrokerInTheRange() throws IOException {
        reportJiaAndYi();
        Activity main = signIn(BOSS_PHONE, BOSS_PASSWORD);
        // Shortcut 0 opens the manager page that links to both statistics pages.
        Activity manager = shortcut(main, 0);
        click(page(manager), R.id.expmana_kymanager);
        Activity customers = AppHost.next();
        settle();
        View stats = page(customers);
        assertTrue(topPage(customers) instanceof CustomerManagerFragment);
        // One row per store: the name, the report count and two percentages. The two reports fall
        // to the first store, where the reporting broker works.
        assertEquals(List.of("安家地产朝阳门店|2|0%|0%", "安家地产海淀门店|0|0%|0%"), statRows(stats));
        click(stats, R.id.tvRange);
        // tvTwo switches the range so that rows are counted per broker instead of per store.
        click(dialogView(), R.id.tvTwo);
        settle();
        assertEquals(List.of("李经纪|2|0%|0%"), statRows(stats));

        click(stats, R.id.tvEndTime);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) AppHost.dialog();
        // Today minus one day. Calendar.MONTH is zero-based, as updateDate expects, so the fields
        // pass over unchanged.
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH), yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        // Both reports were made during this test, after the new end date of yesterday, so the
        // broker's count drops to 0.
        assertEquals(List.of("李经纪|0|0%|0%"), statRows(stats));

        click(page(manager), R.id.expmana_management);
        Activity looks = AppHost.next();
        settle();
        View look = page(looks);
        assertTrue(topPage(looks) instanceof BandLookManagerFragment);
        assertEquals("0", ((TextView) look.findViewById(R.id.tvNum)).getText().toString());
        assertEquals("持平", ((TextView) look.findViewById(R.id.tvOri)).getText().toString());
        // The look-management page shows a count of 0, a change marked as level, and both stores
        // with zero counts.
        assertEquals(List.of("安家地产朝阳门店|0|0|0%", "安家地产海淀门店|0|0|0%"), statRows(look));
    }
}
