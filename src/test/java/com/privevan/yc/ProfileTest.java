/*
 * Exercises the profile tab under Robolectric with native graphics, and checks what each page
 * shows and which activities or intents it starts. The helpers chain together: profile signs in
 * and switches to the tab, open taps a view and reads the page of the activity AppHost reports
 * next, and text reads a TextView by id. Each test walks from page to page through the views these
 * helpers return. The store QR test builds the banner's pages through its adapter and decodes the
 * code image with ZXing, which relies on the pixels that native graphics mode draws. One test
 * holds every network answer behind a latch so that it can recreate activities while requests are
 * pending.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.privevan.yc.activity.UserAgreementWebViewActivity;
import com.xuexiang.xhttp2.XHttpSDK;

import java.io.InterruptedIOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The profile tab: the user's summary, company management, store QR codes, the service call and
 * About, against the server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {

    /**
     * Signs in and opens the profile tab.
     */
    private static View profile(String phone, String password) {
        // The tab button is looked up from the window's decor view, which holds the whole
        // activity, so it is found wherever it sits in the layout.
        Activity main = signIn(phone, password);
        click(main.getWindow().getDecorView(), R.id.llMine);
        settle();
        // Returns the view of the page on top of the main activity after the switch, which is the
        // page the tests read.
        return topPage(main).getView();
    }

    /**
     * Taps the view and returns the page of the activity the app opened for it, once loaded.
     */
    private static View open(View root, int id) {
        click(root, id);
        // The activity that the tap started is taken first, then settled, so its page has loaded
        // before its view is returned.
        Activity activity = AppHost.next();
        settle();
        return topPage(activity).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each page of the banner, bound by its adapter.
     */
    private static View[] bannerPages(View qrPage) {
        // The pages are made through the adapter rather than read from the recycler's children, so
        // every page exists whatever the banner has laid out.
        RecyclerView recycler = (RecyclerView) ((ViewGroup) qrPage.findViewById(R.id.bl_rcode)).getChildAt(0);
        // The unchecked cast lets createViewHolder and bindViewHolder take a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) recycler.getAdapter();
        View[] pages = new View[adapter.getItemCount()];
        for (int i = 0; i < pages.length; i++) {
            // Each position gets a fresh holder of its own view type, bound at that position, so
            // pages[i] shows item i. With two stores the array holds two pages.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            pages[i] = holder.itemView;
        }
        return pages;
    }

    private static String decode(Bitmap bitmap) throws NotFoundException {
        // Copies the ARGB pixels row by row, using the width as the stride. RGBLuminanceSource
        // turns them into luminance, HybridBinarizer thresholds the result, and MultiFormatReader
        // throws NotFoundException when it finds no code.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void profileShowsTheUserAndReloads() {
        View profile = profile(BOSS_PHONE, BOSS_PASSWORD);
        assertEquals("王老板", text(profile, R.id.riv_head_name));
        assertEquals(BOSS_PHONE, text(profile, R.id.tv_head_phone));
        assertEquals("已认证", text(profile, R.id.tv_qualification_audit_status));

        ((TextView) profile.findViewById(R.id.riv_head_name)).setText("");
        EventBus.getDefault().post("user_info_refresh");
        settle();
        assertEquals("王老板", text(profile, R.id.riv_head_name));
    }

    @Test
    public void bossSeesTheCompanyItsStoresAndTheirStaff() {
        View profile = profile(BOSS_PHONE, BOSS_PASSWORD);
        // Both the company page and the store list are opened from this one management page.
        View management = open(profile, R.id.my_company_management);

        View company = open(management, R.id.ll_company);
        assertEquals("北京安家房地产经纪有限公司", text(company, R.id.compinfo_name));
        assertEquals("91110105MA01ABCD2X", text(company, R.id.compinfo_code));
        assertEquals("北京市朝阳区建国路88号", text(company, R.id.compinfo_address));
        assertEquals("2018-06-01", text(company, R.id.compinfo_date));
        assertEquals("王安家", text(company, R.id.compinfo_referee));
        assertEquals("北京", text(company, R.id.compinfo_city));

        View stores = open(management, R.id.ll_store);
        RecyclerView list = stores.findViewById(R.id.fragm_recennews_recycler);
        // Two children means both stores of the boss's company were laid out. AppHost.texts gives
        // a card's texts each followed by a newline, as the expected strings show.
        assertEquals(2, list.getChildCount());
        assertEquals("安家地产朝阳门店\n营业中\n北京市朝阳区朝阳门外大街6号\n在职经纪人：1位\n", AppHost.texts(list.getChildAt(0)));
        assertEquals("安家地产海淀门店\n停业\n北京市海淀区中关村大街27号\n在职经纪人：0位\n", AppHost.texts(list.getChildAt(1)));

        // The store is opened by tapping the card view inside the first row.
        View store = open(list.getChildAt(0), R.id.comstore_cardview);
        assertEquals("安家地产朝阳门店", text(store, R.id.comstore_detail_title));
        assertEquals("营业中", text(store, R.id.comstore_detail_tag));
        assertEquals("北京市朝阳区朝阳门外大街6号", text(store, R.id.comstore_detail_address));
        RecyclerView staff = store.findViewById(R.id.comstore_detail_recycler);
        assertEquals(1, staff.getChildCount());
        assertEquals("李经纪", text(staff.getChildAt(0), R.id.comstore_name));
        // The call button is expected to start ACTION_DIAL, which needs no permission, with the
        // broker's number as a tel: URI.
        click(staff.getChildAt(0), R.id.im_call);
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + BROKER_PHONE, dial.getDataString());
    }

    @Test
    public void storeQrCodesCarryEachStore() throws NotFoundException {
        View profile = profile(BOSS_PHONE, BOSS_PASSWORD);
        View[] pages = bannerPages(open(profile, R.id.my_store_qrcode));
        assertEquals(2, pages.length);
        assertEquals("安家地产朝阳门店", text(pages[0], R.id.tv_store_name));
        assertEquals("安家地产海淀门店", text(pages[1], R.id.tv_store_name));
        // Decoding reads the QR image itself rather than any text on the page, so a code drawn
        // with other content fails here.
        Bitmap code = ((BitmapDrawable) ((ImageView) pages[1].findViewById(R.id.iv_store_rq_code)).getDrawable()).getBitmap();
        assertEquals("YCSTORE-{\"appFrom\":\"android\",\"companyId\":\"102\"}", decode(code));
    }

    @Test
    public void aBossWithoutStoresSeesNoData() {
        // A boss account that has no stores and is not verified.
        View profile = profile("13800000020", "laoban200");
        assertEquals("未认证", text(profile, R.id.tv_qualification_audit_status));
        View[] pages = bannerPages(open(profile, R.id.my_store_qrcode));
        // With no stores the adapter still yields one placeholder page: its name says there is no
        // data and its QR image is GONE.
        assertEquals(1, pages.length);
        assertEquals("暂无数据", text(pages[0], R.id.tv_store_name));
        assertEquals(View.GONE, pages[0].findViewById(R.id.iv_store_rq_code).getVisibility());
    }

    @Test
    public void aBrokerInNoCompanySeesTheirProfile() {
        // This broker belongs to no company, so the user answer carries no dept. The tab must
        // still show the name and raise no toast.
        View profile = profile("13800000031", "jingji310");
        assertEquals("周经纪", text(profile, R.id.riv_head_name));
        assertEquals(List.of(), toasts());
    }

    @Test
    public void companyDetailsNotGivenYetShowEmpty() {
        View management = open(profile("13800000030", "laoban300"), R.id.my_company_management);
        assertEquals("", text(open(management, R.id.ll_company), R.id.compinfo_name));
        RecyclerView list = open(management, R.id.ll_store).findViewById(R.id.fragm_recennews_recycler);
        // Fields the store lacks drop out of the card's text, leaving only the status and the
        // broker count, each followed by a newline.
        assertEquals("停业\n在职经纪人：0位\n", AppHost.texts(list.getChildAt(0)));
        View store = open(list.getChildAt(0), R.id.comstore_cardview);
        assertEquals("新设地产一店", text(store, R.id.comstore_detail_title));
        assertEquals("", text(store, R.id.comstore_detail_address));
        assertEquals(List.of(), toasts());
    }

    /**
     * Holds every answer until the latch is counted down.
     */
    private static CountDownLatch holdAnswers() {
        // A count of one means a single countDown releases every held request at once.
        CountDownLatch answers = new CountDownLatch(1);
        // Each request's thread blocks on the latch. An interrupt becomes InterruptedIOException,
        // because the interceptor may only throw IOException.
        XHttpSDK.addInterceptor(chain -> {
            try {
                answers.await();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            // Once released, each request goes on unchanged.
            return chain.proceed(chain.request());
        });
        return answers;
    }

    @Test
    public void turningThePhoneBeforeTheAnswersComeShowsNoError() {
        Activity main = signIn(BOSS_PHONE, BOSS_PASSWORD);
        click(main.getWindow().getDecorView(), R.id.llMine);
        settle();
        View management = open(topPage(main).getView(), R.id.my_company_management);

        // Answers are held only from here on, so the sign-in and the management page load
        // normally.
        CountDownLatch answers = holdAnswers();
        click(management, R.id.ll_company);
        // While answers are held, the company page is recreated, the profile is asked to reload
        // and the main activity is recreated. Every pending answer then lands on activities that
        // have already been destroyed.
        AppHost.next().recreate();
        EventBus.getDefault().post("user_info_refresh");
        main.recreate();
        // Releasing the answers and settling delivers them. No toast means none of the late
        // answers was shown as an error.
        answers.countDown();
        settle();
        assertEquals(List.of(), toasts());
    }

    @Test
    public void onlyTheBossManagesTheCompanyAndItsCodes() {
        View profile = profile(BROKER_PHONE, BROKER_PASSWORD);
        // Clearing the started activities makes the assertNull below test only these two taps.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        click(profile, R.id.my_company_management);
        assertEquals("暂无权限", toast());
        click(profile, R.id.my_store_qrcode);
        assertEquals("暂无权限", toast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void serviceCallAndAbout() {
        // The permission is granted before the tap because ACTION_CALL, unlike ACTION_DIAL, needs
        // CALL_PHONE.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        View profile = profile(BROKER_PHONE, BROKER_PASSWORD);
        click(profile, R.id.my_customer_service);
        Intent call = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02000000000", call.getDataString());

        View about = open(profile, R.id.tvAbout);
        assertEquals("版本：1.0.0", text(about, R.id.tvVersion));
        click(about, R.id.reUser);
        // The agreement activity is taken from AppHost, and the URL its WebView last loaded is
        // read through the Robolectric shadow.
        Activity agreement = AppHost.next();
        assertTrue(agreement instanceof UserAgreementWebViewActivity);
        assertEquals("http://qa.admin.example/#/agreement-user", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        click(about, R.id.rePrivacy);
        assertEquals("http://qa.admin.example/#/agreement-privacy", shadowOf((WebView) AppHost.next().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
