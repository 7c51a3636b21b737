/*
 * Robolectric tests that sign in as the broker or the boss through the base class and drive the
 * home tab, then check what the views, toasts, stored key-value data and started intents show. The
 * private helpers find the list page's RecyclerView, read its card titles, open a filter popup as
 * the window's newest view, tap rows by adapter position and read the page class of the next
 * started activity. Tests that sort by distance or open the map set a location system property
 * before signing in. An @After hook clears that property after every test.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.privevan.yc.activity.ReportActivity;
import com.privevan.yc.fragment.hous.ExperManagerFragment;
import com.privevan.yc.fragment.hous.HousDetailFragment;
import com.privevan.yc.fragment.hous.VLookHousFragment;
import com.privevan.yc.fragment.profile.AuditTabFragment;
import com.privevan.yc.map.MapHomeFragment;
import com.privevan.yc.map.MapSearchFragment;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.mmkv.UserInfoUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home tab: dictionaries and regions at start, the shortcut grid, the building list with its
 * search, filters and sorting, the building map and its address search.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest extends AppTestBase {

    /**
     * System property holding the location fix as "latitude,longitude". Tests that need a fix set
     * it before signIn.
     */
    private static final String LOCATION = "amap.location";
    /**
     * The twelve building names in the list's unfiltered order. Every refresh, reset or cleared
     * search is expected to bring back exactly this order.
     */
    private static final List<String> ALL = Arrays.asList("紫薇华府", "曲江观邸", "城墙壹号", "锦绣公寓", "新城府",
            "南山别院", "学府里", "天地汇", "公园里", "书院公寓", "北城府", "渭水湾");

    /**
     * Runs after every test, failed ones too, so a fix set by one test never reaches the next.
     */
    @After
    public void clearLocation() {
        System.clearProperty(LOCATION);
    }

    private static RecyclerView list(Activity main) {
        // The list page is the child fragment tagged "0" of the top page. If it or its view isn't
        // there yet, the next line throws NullPointerException.
        Fragment listPage = topPage(main).getChildFragmentManager().findFragmentByTag("0");
        return listPage.getView().findViewById(R.id.recyclerView);
    }

    /**
     * The names on the list's cards, in order.
     */
    private static List<String> names(Activity main) {
        RecyclerView list = list(main);
        List<String> names = new ArrayList<>();
        // Reads only the laid-out children, not the adapter. The class's w360dp-h3000dp qualifier
        // makes the screen tall enough for all twelve cards to lay out, so the result is the whole
        // list.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return names;
    }

    /**
     * Taps a filter of the bar and returns its popup, on top of the window.
     */
    private static View popup(Activity main, int filterId) {
        // The filter is looked up from the decor view, so the bar is found wherever it sits in the
        // window.
        click(main.getWindow().getDecorView(), filterId);
        AppHost.idle(100);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // A popup added to the window becomes the decor view's last child. If none opened, this
        // returns whatever child is last, and later lookups on it return null.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private static void tapRow(View root, int recyclerId, int position) {
        RecyclerView recycler = root.findViewById(recyclerId);
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the
        // position must be on screen or this throws NullPointerException.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the work posted by the click run before the next tap.
        AppHost.idle(100);
    }

    /**
     * Confirms a popup and waits for the list's answer.
     */
    private static void confirm(View popup) {
        click(popup, R.id.btnConfirm);
        // Waits until the list has reloaded with the popup's choices.
        settle();
    }

    /**
     * The page class that the activity the app asked for last will open.
     */
    private static String nextPage() {
        // Each call removes one recorded start. Tests clear the queue first so the intent read
        // here comes from their own tap.
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        // Page-hosting activities carry the page class in the "xpage_page_class" extra. The result
        // is null when nothing was started.
        return intent == null ? null : intent.getStringExtra("xpage_page_class");
    }

    private static void search(Activity main, String text) {
        EditText box = main.findViewById(R.id.search_edit);
        box.setText(text);
        // Emulates the keyboard's search key; setting the text alone doesn't run the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void startStoresTheDictionariesAndTheRegionsAndShareReloadsThem() {
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);

        // These values were stored while signing in, before any tap.
        assertEquals("近地铁", UserInfoUtils.getKeyDataContetnValue("yc_building_tag", "1"));
        assertEquals("0-100", UserInfoUtils.getKeyData("yc_building_total_budget").get(0).getDictValue());
        assertEquals(3, UserInfoUtils.getKeyData("yc_company_type").size());
        assertEquals("陕西省", MMKVUtils.getString("home_choose_province", ""));

        // Blanks two stored entries. The assertions after the share tap show that both are fetched
        // again, the tags now holding four entries, even though the tap itself only shows a toast.
        MMKVUtils.put("home_choose_province", "");
        MMKVUtils.put("yc_building_tag", "");
        click(main.getWindow().getDecorView(), R.id.ivShare);
        settle();
        assertTrue(toasts().contains("敬请期待"));
        assertEquals("陕西省", MMKVUtils.getString("home_choose_province", ""));
        assertEquals(4, UserInfoUtils.getKeyData("yc_building_tag").size());
    }

    @Test
    public void shortcutsOpenTheirPagesAndManagementOnlyForTheBoss() {
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        RecyclerView grid = main.findViewById(R.id.recyclerViewTop);
        // Empties the queue so that only starts caused by the taps below are read.
        shadowOf(AppHost.app()).clearNextStartedActivities();

        // For the broker, shortcut 0 only shows a no-permission toast and starts nothing.
        // Shortcuts 1 to 4 each start one activity or page.
        tapRow(grid, R.id.recyclerViewTop, 0);
        assertEquals("暂无权限", toast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        tapRow(grid, R.id.recyclerViewTop, 1);
        assertEquals(ReportActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        tapRow(grid, R.id.recyclerViewTop, 2);
        assertEquals(MapHomeFragment.class.getName(), nextPage());
        tapRow(grid, R.id.recyclerViewTop, 3);
        assertEquals(AuditTabFragment.class.getName(), nextPage());
        tapRow(grid, R.id.recyclerViewTop, 4);
        assertEquals(VLookHousFragment.class.getName(), nextPage());

        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefresh);
        refresh.setRefreshing(true);
        // The listener is a private field of SwipeRefreshLayout, so it is read by reflection and
        // called directly, as a pull gesture would. setRefreshing(true) comes first so the test
        // can see the page turn it off after reloading.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        settle();
        assertFalse(refresh.isRefreshing());
        assertEquals(ALL, names(main));

        // Drops the broker's stored token so the boss sign-in doesn't reuse it. Only the boss's
        // shortcut 0 opens a page.
        MMKVUtils.remove("Authorization");
        Activity boss = signIn(BOSS_PHONE, BOSS_PASSWORD);
        tapRow(boss.findViewById(R.id.recyclerViewTop), R.id.recyclerViewTop, 0);
        assertEquals(ExperManagerFragment.class.getName(), nextPage());
    }

    @Test
    public void listPagesToTheEndShowsTagsAndOpensACard() {
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);

        assertEquals(ALL, names(main));
        View first = list(main).getChildAt(0);
        String card = AppHost.texts(first);
        // The first card (id "1") joins its alias, its type, district and area line, its tags and
        // its price.
        assertTrue(card, card.contains("别名：曲江紫薇") && card.contains("住宅 | 雁塔区 | 89-128㎡ 3个户型"));
        assertTrue(card, card.contains("近地铁") && card.contains("精装修") && card.contains("21000"));

        first.performClick();
        // AppHost.next returns the activity the card's click started.
        Activity detail = AppHost.next();
        assertTrue(topPage(detail) instanceof HousDetailFragment);
        assertEquals("1", topPage(detail).getArguments().getString("id"));
    }

    @Test
    public void searchBoxFindsByNameRefusesBlankAndClearingResets() {
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        // Captured once, because the same page and view stay in place across all the searches
        // below.
        View noData = topPage(main).getChildFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.llNodata);

        search(main, "华府");
        assertEquals(List.of("紫薇华府"), names(main));
        search(main, "观邸");
        assertEquals(List.of("曲江观邸"), names(main));

        // Blank input is refused with a toast, and the previous result stays on screen.
        search(main, "   ");
        assertEquals("请输入楼盘名称", toast());
        assertEquals(List.of("曲江观邸"), names(main));

        search(main, "没有这个楼盘");
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertTrue(names(main).isEmpty());

        // Emptying the box by typing, without a search action, is enough to hide the empty hint
        // and reload every building.
        type(main.getWindow().getDecorView(), R.id.search_edit, "");
        settle();
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(ALL, names(main));
    }

    @Test
    public void filterPopupsNarrowTheListAndResetWidensIt() {
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);

        View area = popup(main, R.id.llArea);
        // Choices made within one popup count together, and only confirm applies them.
        tapRow(area, R.id.recyclerViewArea, 1);
        tapRow(area, R.id.recyclerViewTreet, 1);
        confirm(area);
        assertEquals(List.of("紫薇华府", "天地汇"), names(main));
        area = popup(main, R.id.llArea);
        tapRow(area, R.id.recyclerViewCity, 1);
        confirm(area);
        // A later confirm replaces the earlier choice: one city row leaves only 渭水湾.
        assertEquals(List.of("渭水湾"), names(main));
        area = popup(main, R.id.llArea);
        click(area, R.id.tvReset);
        settle();
        assertEquals(ALL, names(main));
        area.performClick();

        View rooms = popup(main, R.id.llRoom);
        tapRow(rooms, R.id.recyclerView, 0);
        confirm(rooms);
        // The room filter applies on top of the cleared region.
        assertEquals(List.of("锦绣公寓", "天地汇", "书院公寓"), names(main));

        View price = popup(main, R.id.llPrice);
        tapRow(price, R.id.recyclerView, 0);
        confirm(price);
        // Filters stack: price row 0 narrows the three room results to two.
        assertEquals(List.of("锦绣公寓", "书院公寓"), names(main));
        price = popup(main, R.id.llPrice);
        click(price, R.id.tvUnitPrice);
        // The unit-price tab takes a typed range. 17000 to 99999 leaves one building.
        type(price, R.id.unitMin, "17000");
        type(price, R.id.unitMax, "99999");
        confirm(price);
        assertEquals(List.of("书院公寓"), names(main));
        price = popup(main, R.id.llPrice);
        click(price, R.id.tvReset);
        settle();
        // Reset in the price popup clears only the price filter. The three results of the room
        // filter come back.
        assertEquals(List.of("锦绣公寓", "天地汇", "书院公寓"), names(main));
        price.performClick();

        View more = popup(main, R.id.llMore);
        tapRow(more, R.id.recyclerViewType, 1);
        tapRow(more, R.id.recyclerViewArea, 0);
        confirm(more);
        assertEquals(List.of("锦绣公寓", "书院公寓"), names(main));
        more = popup(main, R.id.llMore);
        tapRow(more, R.id.recyclerViewType, 1);
        tapRow(more, R.id.recyclerViewArea, 0);
        tapRow(more, R.id.recyclerViewFitment, 2);
        confirm(more);
        // Tapping the same type and area rows again, together with fitment row 2, gives 天地汇, which
        // the first round had excluded. So this second round isn't simply added to the first.
        assertEquals(List.of("天地汇"), names(main));
    }

    @Test
    public void sortByPriceEitherWayAndByDistanceFromTheFix() {
        System.setProperty(LOCATION, "34.3300,108.7100");
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);

        View sort = popup(main, R.id.llSort);
        // A sort row applies as soon as it is tapped; there is no confirm step.
        tapRow(sort, R.id.recyclerView, 2);
        settle();
        assertEquals(List.of("城墙壹号", "曲江观邸", "天地汇", "公园里", "紫薇华府", "书院公寓", "新城府", "北城府",
                "锦绣公寓", "南山别院", "学府里", "渭水湾"), names(main));
        tapRow(popup(main, R.id.llSort), R.id.recyclerView, 3);
        settle();
        assertEquals(List.of("锦绣公寓", "渭水湾", "书院公寓"), names(main).subList(0, 3));
        tapRow(popup(main, R.id.llSort), R.id.recyclerView, 5);
        settle();
        // With the fix set above, row 5 starts the list with 渭水湾.
        assertEquals("渭水湾", names(main).get(0));
        tapRow(popup(main, R.id.llSort), R.id.recyclerView, 0);
        settle();
        // Row 0 brings back the unfiltered order.
        assertEquals(ALL, names(main));
    }

    @Test
    public void mapShowsRegionsThenBuildingsAndTheirCard() {
        System.setProperty(LOCATION, "34.26,108.94");
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        // Shortcut 2 opens the map page in a new activity.
        tapRow(main.findViewById(R.id.recyclerViewTop), R.id.recyclerViewTop, 2);
        Activity mapPage = AppHost.next();
        settle();
        View page = topPage(mapPage).getView();
        MapView map = page.findViewById(R.id.mapView);

        // The map starts with district markers. Clicking the first one switches to one marker per
        // building, in list order.
        assertEquals(List.of("雁塔区", "碑林区", "新城区", "长安区", "渭城区"), markers(map));
        map.getChildAt(0).performClick();
        settle();
        assertEquals(ALL, markers(map));

        // Child 2 is the third building, 城墙壹号, whose card opens id "3".
        map.getChildAt(2).performClick();
        settle();
        View card = page.findViewById(R.id.bottomView);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("城墙壹号", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("住宅 | 碑林区 | 140㎡ 1个户型", ((TextView) page.findViewById(R.id.tv_address)).getText().toString());
        card.performClick();
        Activity detail = AppHost.next();
        assertEquals("3", topPage(detail).getArguments().getString("id"));
    }

    @Test
    public void addressSearchRecentresTheMapOnThePickedTip() {
        System.setProperty(LOCATION, "34.26,108.94");
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        tapRow(main.findViewById(R.id.recyclerViewTop), R.id.recyclerViewTop, 2);
        Activity mapPage = AppHost.next();
        settle();
        MapView map = topPage(mapPage).getView().findViewById(R.id.mapView);
        // The address search opens as its own activity.
        click(topPage(mapPage).getView(), R.id.llSearch);
        Activity searchPage = AppHost.next();
        assertTrue(topPage(searchPage) instanceof MapSearchFragment);
        View search = topPage(searchPage).getView();

        type(search, R.id.etSearch, "小寨");
        // Lets the tip query finish before the check.
        AppHost.idle(100);
        assertEquals(View.GONE, search.findViewById(R.id.llNodata).getVisibility());
        // A place without tips clears the suggestions and shows no hint.
        type(search, R.id.etSearch, "没有的地方");
        AppHost.idle(100);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.llNodata).getVisibility());

        type(search, R.id.etSearch, "小寨");
        AppHost.idle(100);
        // Picking the first tip closes the search page and moves the map's camera.
        tapRow(search, R.id.recyclerView, 0);
        settle();

        assertTrue(searchPage.isFinishing());
        assertEquals(ALL, markers(map));
        // The camera is read by reflection. Zoom 13 and latitude 34.2247 come from the picked tip.
        CameraPosition camera = ReflectionHelpers.callInstanceMethod(map.getMap(), "getCameraPosition");
        assertEquals(13f, camera.zoom, 0);
        assertEquals(34.2247, camera.target.latitude, 1e-9);
    }

    /**
     * The titles of the map's markers, in the order they were added.
     */
    private static List<String> markers(MapView map) {
        List<String> titles = new ArrayList<>();
        // Reads the map's private "markers" field, so the titles follow the order in which the
        // markers were added.
        for (Marker marker : ReflectionHelpers.<List<Marker>>getField(map.getMap(), "markers")) {
            titles.add(marker.getTitle());
        }
        return titles;
    }
}
