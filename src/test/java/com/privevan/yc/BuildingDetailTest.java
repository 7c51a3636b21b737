/*
 * Drives a building's detail page end to end under Robolectric. Each test signs in, opens the
 * first card of the home list and checks what the page shows, reading views by id or by the joined
 * text of a view tree. A new activity is taken from AppHost.next() and settled before it is read.
 * Intents that leave the app are read from the application shadow instead. Permission flows answer
 * the last recorded request with refusals, then grant through the shadow and tap again. The
 * 3000dp-high screen lets long pages lay out every row, which findViewHolderForAdapterPosition and
 * the text dumps rely on.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privevan.yc.activity.ReportActivity;
import com.privevan.yc.activity.WebViewActivity;
import com.privevan.yc.fragment.BuildInfoListFragment;
import com.privevan.yc.fragment.OnePhotoFragment;
import com.privevan.yc.fragment.hous.HousDetailFragment;
import com.privevan.yc.fragment.hous.PhotoViewPagerFragment;
import com.privevan.yc.fragment.hous.RecentNewsFragment;
import com.privevan.yc.fragment.hous.VideoFragment;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A building's detail page and the pages it opens: news, floor plans, building info, photos and
 * video, collecting, calling, navigating and reporting.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class BuildingDetailTest extends AppTestBase {

    /**
     * Signs in and opens the detail page of the list's first building (紫薇华府).
     */
    private static Activity openDetail(String phone, String password) {
        return openCard(signIn(phone, password));
    }

    private static Activity openCard(Activity main) {
        // The home list lives in the child fragment tagged "0" of the top page, and child 0 is the
        // first visible row, so this opens whichever building the server lists first.
        RecyclerView list = topPage(main).getChildFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        // The click starts a new activity, which AppHost.next() hands back; settle runs before
        // returning so callers read the page after its pending work.
        Activity detail = AppHost.next();
        settle();
        return detail;
    }

    private static String text(View root, int id) {
        // The cast is unchecked, so the id must name a TextView (or subclass) inside root; an id
        // missing from root fails with a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tapRow(RecyclerView recycler, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen; the 100 ms idle lets the click's posted work run.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle(100);
    }

    /**
     * Taps the page at the position of a ViewPager2 (made current first).
     */
    private static void tapPage(ViewPager2 pager, int position) {
        // Jumps without animation so the page is current at once.
        pager.setCurrentItem(position, false);
        AppHost.idle(100);
        // A ViewPager2 holds its pages in an inner RecyclerView as child 0, so the page at the
        // position is tapped like a list row.
        tapRow((RecyclerView) pager.getChildAt(0), position);
    }

    private static List<String> tabs(TabLayout tabLayout) {
        List<String> tabs = new ArrayList<>();
        // Collects the tab titles in order; a tab with no text would throw here.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabs.add(tabLayout.getTabAt(i).getText().toString());
        }
        return tabs;
    }

    private static Intent nextIntent() {
        // Removes and returns the oldest started intent not yet read from the application shadow,
        // so each call consumes one; null when none is left.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /**
     * Answers the permission request the activity made last with a refusal.
     */
    private static void refusePermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, all refused, so the array matches the request's
        // length.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Delivers the refusal straight to the activity with the request's own code, as the system
        // would after its dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppHost.idle(100);
    }

    @Test
    public void detailShowsTheBuildingNewsFloorsPlansSurroundingsAndNearby() {
        Activity detail = openDetail(BROKER_PHONE, BROKER_PASSWORD);
        View page = page(detail);
        // The joined text of the whole page serves both for the contains checks and as their
        // failure message.
        String texts = AppHost.texts(page);

        assertEquals("别名：曲江紫薇", text(page, R.id.detailNickname));
        assertEquals("21000元/㎡", text(page, R.id.detail_averageprice));
        assertEquals("190万/套", text(page, R.id.detail_totalprice));
        assertEquals("2/3居室", text(page, R.id.detail_housetype));
        assertEquals("住宅", text(page, R.id.detail_use));
        assertEquals("报备保护期：30天;超过保护期未带看则报备无效", text(page, R.id.tv_bbtime));
        // Contains checks on the dump also fix order: the texts must appear adjacent, not merely
        // somewhere on the page.
        assertTrue(texts, texts.contains("紫薇华府交房消息\n2025-11-10\n紫薇华府加推消息\n2025-10-10\n紫薇华府优惠消息\n户型信息"));
        assertEquals("户型信息(3)", text(page, R.id.tvHuXingNum));
        assertTrue(texts, texts.contains("2室(1)\n3室(2)\nA户型\n187.0万/套\n建面89.0㎡  朝向南北"));
        assertEquals("楼栋信息（2）", text(page, R.id.tvLouDongInfo));
        assertTrue(texts, texts.contains("2号楼\n3个单元\n有\n208户"));
        assertEquals("公交(3)", text(page, R.id.tvBus));
        assertEquals("银行(3)", text(page, R.id.tvAtm));
        assertTrue(texts, texts.contains("南门(公交站)\n3341米\n钟楼(公交站)"));
        assertTrue(texts, texts.contains("天地汇\n24000元/㎡\n锦绣公寓\n16000元/㎡\n公园里"));

        // Switching the surroundings tab replaces the bus stops with a metro stop in the same
        // list.
        click(page, R.id.tvMoter);
        AppHost.idle(100);
        assertTrue(AppHost.texts(page).contains("小寨(地铁站)"));

        RecyclerView plans = page.findViewById(R.id.recyclerViewRoomTitle);
        // Row 0 of the bedroom titles is 2室 and row 1 is 3室, so plans B and C replace plan A in
        // the list below.
        tapRow(plans, 1);
        assertTrue(AppHost.texts(page).contains("B户型\n248.0万/套\n建面118.0㎡  朝向朝南\nC户型"));

        // Nearby row 0 opens another detail activity, whose own page must carry that building's
        // name.
        tapRow(page.findViewById(R.id.recyclerViewNearby), 0);
        Activity nearby = AppHost.next();
        settle();
        assertEquals("天地汇", text(page(nearby), R.id.detailName));
    }

    @Test
    public void collectTogglesTheCollectionOfEachUser() {
        // One main activity is kept so each openCard opens a fresh detail, whose collect label
        // then shows what the server stored.
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        TextView collect = page(openCard(main)).findViewById(R.id.tvCollect);
        assertEquals("收　藏", collect.getText().toString());
        collect.performClick();
        settle();
        assertEquals("已收藏", collect.getText().toString());

        // Reopening shows the stored state, not just the view's own toggle.
        collect = page(openCard(main)).findViewById(R.id.tvCollect);
        assertEquals("已收藏", collect.getText().toString());
        collect.performClick();
        settle();
        assertEquals("收　藏", collect.getText().toString());

        // Leaves the broker with a collection before the user changes.
        collect = page(openCard(main)).findViewById(R.id.tvCollect);
        assertEquals("收　藏", collect.getText().toString());
        collect.performClick();
        settle();

        MMKVUtils.remove("Authorization");
        assertEquals("收　藏", text(page(openDetail(BOSS_PHONE, BOSS_PASSWORD)), R.id.tvCollect));
    }

    @Test
    public void newsListPagesRefreshesAndOpensAnItem() {
        Activity detail = openDetail(BROKER_PHONE, BROKER_PASSWORD);
        // Row 1 is the second news item; it opens a WebViewActivity whose title and body come from
        // that item.
        tapRow(page(detail).findViewById(R.id.recyclerViewDynamic), 1);
        Activity item = AppHost.next();
        assertTrue(item instanceof WebViewActivity);
        settle();
        assertEquals("紫薇华府加推消息", text(item.getWindow().getDecorView(), R.id.web_title));
        assertEquals("紫薇华府加推：详见售楼处。", text(item.getWindow().getDecorView(), R.id.tvHtml).trim());

        // The see-all link opens a new activity whose top fragment is the news list.
        click(page(detail), R.id.tvLookAll);
        Activity newsPage = AppHost.next();
        assertTrue(topPage(newsPage) instanceof RecentNewsFragment);
        settle();
        RecyclerView news = page(newsPage).findViewById(R.id.fragm_recennews_recycler);
        // The first page holds ten items.
        assertEquals(10, news.getAdapter().getItemCount());
        SmartRefreshLayout refresh = page(newsPage).findViewById(R.id.refreshLayout);
        // A nested scroll of 50 px past the end makes the refresh layout load the next page,
        // giving 12 items.
        refresh.onNestedScroll(news, 0, 0, 0, 50, 0, new int[2]);
        settle();
        assertEquals(12, news.getAdapter().getItemCount());
        // A refresh reloads from the first page, so the count drops back to 10.
        refresh.autoRefresh();
        settle();
        assertEquals(10, news.getAdapter().getItemCount());

        // Position 9 is the last row of the first page, and the click goes to its card view rather
        // than the row itself.
        news.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.recnew_cardview).performClick();
        item = AppHost.next();
        settle();
        assertEquals("紫薇华府认筹消息", text(item.getWindow().getDecorView(), R.id.web_title));
    }

    @Test
    public void floorPlansHaveATabPerBedroomCountAndOpenTheirPicture() {
        Activity detail = openDetail(BROKER_PHONE, BROKER_PASSWORD);
        click(page(detail), R.id.tvLookHouse);
        Activity plans = AppHost.next();
        settle();
        View page = page(plans);

        // An all tab comes first, then one tab per bedroom count, each titled with its number of
        // plans.
        assertEquals(List.of("全部(3)", "二室(1)", "三室(2)"), tabs(page.findViewById(R.id.tabLayout)));
        String all = AppHost.texts(page);
        assertTrue(all, all.contains("A户型\n建面89.0㎡  朝向南北\n187.0万/套\nB户型"));
        ViewPager2 pager = page.findViewById(R.id.viewPagerFragment);
        // Page 2 is the three-room tab.
        pager.setCurrentItem(2, false);
        settle();
        String three = AppHost.texts(page);
        assertTrue(three, three.contains("B户型\n建面118.0㎡  朝向朝南\n248.0万/套\nC户型"));

        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is
        // the position, so "f2" is the three-room page.
        RecyclerView rooms = topPage(plans).getChildFragmentManager().findFragmentByTag("f2").getView().findViewById(R.id.recyclerView);
        // Only the image view opens the picture; row 1 of the three-room list is plan C, and its
        // picture path arrives as the url argument.
        rooms.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
        Activity photo = AppHost.next();
        assertTrue(topPage(photo) instanceof OnePhotoFragment);
        assertEquals("rooms/1-c.jpg", topPage(photo).getArguments().getString("url"));
    }

    @Test
    public void buildingInfoHasATabPerFloorItsPresalePictureAndPhotos() {
        Activity detail = openDetail(BROKER_PHONE, BROKER_PASSWORD);
        // The building info replaces the detail's top fragment in the same activity, so no new
        // activity is taken.
        click(page(detail), R.id.tvLouDongLook);
        settle();
        assertTrue(topPage(detail) instanceof BuildInfoListFragment);
        View page = page(detail);
        assertEquals(List.of("1号楼", "2号楼"), tabs(page.findViewById(R.id.tabLayout)));
        assertEquals("2024-05-01", text(page, R.id.tvOpenTime));
        assertEquals("18层", text(page, R.id.tvFloorNum));
        assertEquals("136户", text(page, R.id.tvHouseNum));
        assertEquals("预售证号：西安预售2024-0101", text(page, R.id.tvSaleNo));
        String texts = AppHost.texts(page);
        assertTrue(texts, texts.contains("A户型\n建面89㎡  朝向南北\n187万/套\nB户型"));

        // The presale picture opens in a new activity, with its path as the url argument.
        click(page, R.id.tvLookSale);
        Activity sale = AppHost.next();
        assertEquals("presale/1-1.jpg", topPage(sale).getArguments().getString("url"));

        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        // Tab 1 shows the second building in the fragment tagged f1; it has no presale number, so
        // its presale link is INVISIBLE, hidden but still holding its space.
        View second = topPage(detail).getChildFragmentManager().findFragmentByTag("f1").getView();
        assertEquals("预售证号：无", text(second, R.id.tvSaleNo));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tvLookSale).getVisibility());

        // Tapping photo 2 of the strip opens the photo viewer in place, its title counting from 1
        // as 3/3.
        tapPage(page.findViewById(R.id.viewPager2), 2);
        assertTrue(topPage(detail) instanceof PhotoViewPagerFragment);
        assertEquals("3/3", text(page(detail), R.id.tvTitle));
    }

    @Test
    public void bannerPhotosOpenTheViewerAndTheVideoPlaysOnceStorageIsGranted() {
        Activity detail = openDetail(BROKER_PHONE, BROKER_PASSWORD);
        View page = page(detail);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llMagic).getVisibility());

        // Banner page 0 is the video, so once the photo tab is chosen, page 2 is the second photo
        // and the viewer opens at 2/3.
        click(page, R.id.tvPhoto);
        tapPage(page.findViewById(R.id.viewPager2), 2);
        View viewer = page(detail);
        assertEquals("2/3", text(viewer, R.id.tvTitle));
        ViewPager2 photos = viewer.findViewById(R.id.viewPager);
        // Moving the viewer to its last page updates the title to 3/3.
        photos.setCurrentItem(2, false);
        AppHost.idle(100);
        assertEquals("3/3", text(viewer, R.id.tvTitle));
        ((RecyclerView) photos.getChildAt(0)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivResultPhoto).performClick();
        AppHost.idle(100);
        // Tapping a photo in the viewer returns to the detail fragment in the same activity.
        assertTrue(topPage(detail) instanceof HousDetailFragment);

        // Page 0 is the video, which asks for storage first; a refusal shows the toast.
        tapPage(page.findViewById(R.id.viewPager2), 0);
        refusePermissions(detail);
        assertEquals("播放视频需要您手机的读写权限", toast());

        // Once granted through the shadow, the next tap goes past the request and opens the player
        // in a new activity.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapPage(page.findViewById(R.id.viewPager2), 0);
        Activity video = AppHost.next();
        assertTrue(topPage(video) instanceof VideoFragment);
        settle();
        View player = page(video);
        // The blank layer is gone once the player is shown.
        assertEquals(View.GONE, player.findViewById(R.id.reBlank).getVisibility());
        // The video path must be a file in a folder named 77 under the app's external files dir,
        // and its length of 140 bytes shows the whole download was written.
        File file = new File(shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        assertEquals(new File(video.getExternalFilesDir(null), "77"), file.getParentFile());
        assertEquals(140, file.length());
    }

    @Test
    public void callNavigateAndReport() {
        Activity detail = openDetail(BROKER_PHONE, BROKER_PASSWORD);
        View page = page(detail);
        // Drops activities started while the page opened, so nextIntent returns only those started
        // by the taps below.
        shadowOf(AppHost.app()).clearNextStartedActivities();

        // Without the call permission the tap asks for it, and the refusal gives a toast.
        click(page, R.id.tvCallPhone);
        refusePermissions(detail);
        assertEquals("打电话需要您手机的电话权限", toast());
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(page, R.id.tvCallPhone);
        // With the permission granted, the tap starts ACTION_CALL with the sales number directly.
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:029-88000001", call.getDataString());

        // With no map package installed, a toast is shown.
        click(page, R.id.tvNagivation);
        assertEquals("您的手机暂未安装地图相关客户端", toast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing the first map package into the shadow package manager makes navigation start
        // its direction URI with the sales office's coordinates and name.
        shadowOf(AppHost.app().getPackageManager()).installPackage(baidu);
        click(page, R.id.tvNagivation);
        assertEquals("baidumap://map/direction?destination=latlng:34.223,108.944|name:紫薇华府售楼处&mode=driving", nextIntent().getDataString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // With both packages installed, the intent is the second package's route URI; only its
        // prefix is checked.
        shadowOf(AppHost.app().getPackageManager()).installPackage(amap);
        click(page, R.id.tvNagivation);
        assertTrue(nextIntent().getDataString().startsWith("amapuri://route/plan/?dlat=34.223&dlon=108.944&dname=紫薇华府售楼处"));

        // The report button starts ReportActivity, passing the building's id and project name as
        // string extras.
        click(page, R.id.sbBaobei);
        Intent report = nextIntent();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("buildingId"));
        assertEquals("紫薇华府", report.getStringExtra("projectName"));
    }
}
