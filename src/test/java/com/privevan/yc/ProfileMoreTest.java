/*
 * Drives the profile tab's personal info page and the collection list through the running app
 * against the test server. The tall screen qualifier keeps every list row attached, so rows can be
 * read by index. Each test signs in with profile(), opens a page with open() and then reads views
 * or the server's own answers. body() and collect() call the server directly with the user's
 * bearer token, to set up or check state outside the UI. The picked-file system property is shared
 * with the avatar picker and is cleared after every test.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.privevan.yc.fragment.hous.HousDetailFragment;
import com.privevan.yc.utils.mmkv.UserInfoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The profile tab's personal info with the avatar change, and the user's collection, against the
 * server.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class ProfileMoreTest extends AppTestBase {

    @After
    public void clearPickedFiles() {
        // Cleared after each test so that a file picked in one test cannot be returned by a picker
        // in a later one.
        System.clearProperty("picture.files");
    }

    /**
     * Signs in, opens the profile tab and returns its page.
     */
    private static View profile(String phone, String password) {
        Activity main = signIn(phone, password);
        click(main.getWindow().getDecorView(), R.id.llMine);
        settle();
        return topPage(main).getView();
    }

    private static Activity open(View root, int id) {
        click(root, id);
        // AppHost.next() yields the activity the tap started, and settle() lets its page load
        // before the caller reads it.
        Activity activity = AppHost.next();
        settle();
        return activity;
    }

    private static String hint(View root, int id) {
        return ((EditText) root.findViewById(id)).getHint().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String body(Request.Builder request, String phone, String password) throws IOException {
        // token(phone, password) supplies the bearer token, so the request acts as that account.
        request.header("Authorization", "Bearer " + token(phone, password));
        // try-with-resources closes the response once its body has been read as a string.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    private static void collect(long buildingId) throws IOException {
        // Collects as the broker, one building per call. The collection test expects the most
        // recently collected building to be listed first.
        body(new Request.Builder().url(server.url() + "v1/collect/building")
                .post(new FormBody.Builder().add("buildingId", String.valueOf(buildingId)).build()), BROKER_PHONE, BROKER_PASSWORD);
    }

    @Test
    public void personalInfoChangesTheAvatarOnceStorageIsGranted() throws IOException {
        View profile = profile(BOSS_PHONE, BOSS_PASSWORD);
        Activity settings = open(profile, R.id.rl_bg);
        View page = topPage(settings).getView();
        assertEquals("老板", hint(page, R.id.menu_job));
        assertEquals(BOSS_PHONE, hint(page, R.id.menu_phone));
        assertEquals("安家地产", hint(page, R.id.menu_company));
        assertEquals("王老板", hint(page, R.id.menu_name));

        click(page, R.id.ic_personal_avatar);
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        // Every requested permission is answered as denied, one result per requested name. This
        // path must end in the read-write permission toast.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        AppHost.idle(100);
        assertEquals("选择照片需要您手机的读写权限", toast());

        // With both storage permissions granted, the second tap starts the picker for a result
        // instead of taking the denial path.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page, R.id.ic_personal_avatar);
        File picked = File.createTempFile("avatar", ".png");
        picked.deleteOnExit();
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Set before AppHost.next() brings up the picker activity. That activity's result code and
        // intent are then handed back to settings as its activity result.
        System.setProperty("picture.files", picked.getPath());
        Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        ShadowActivity picker = shadowOf(AppHost.next());
        shadowOf(settings).receiveResult(request, picker.getResultCode(), picker.getResultIntent());
        settle();

        assertEquals("头像更新成功", toast());
        String avatar = UserInfoUtils.getUserInfo().getAvatar();
        // The stored avatar is a path under oss/ that ends with the temp file's name. For example,
        // a temp file avatar123.png gives a path ending in avatar123.png.
        assertTrue(avatar, avatar.startsWith("oss/") && avatar.endsWith(picked.getName()));
        // Reads the user back from the server to show the new path was saved there, not only in
        // the local user info.
        String user = body(new Request.Builder().url(server.url() + "v1/user/1"), BOSS_PHONE, BOSS_PASSWORD);
        assertEquals(avatar, JsonParser.parseString(user).getAsJsonObject().getAsJsonObject("data").get("avatar").getAsString());
        // Glide keeps its target on the view under this tag. The target's model field is what the
        // header image was loaded from: the CDN prefix joined to the stored path.
        Object shown = profile.findViewById(R.id.riv_head_pic).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals("http://cdn.oss.example/" + avatar, ReflectionHelpers.getField(shown, "model"));
    }

    @Test
    public void collectionPagesOpensAndUncollects() throws IOException {
        // 渭水湾 (12) has no floor plans.
        for (long id = 1; id <= 12; id++) {
            collect(id);
        }
        Activity activity = open(profile(BROKER_PHONE, BROKER_PASSWORD), R.id.my_collection);
        View page = topPage(activity).getView();
        RecyclerView list = page.findViewById(R.id.fragm_recennews_recycler);
        assertEquals(View.GONE, page.findViewById(R.id.empty_layout).getVisibility());
        // Twelve buildings are collected, but the first load shows only ten. The last one
        // collected, id 12, comes first.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("渭水湾", text(list.getChildAt(0), R.id.tv_title));

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // An unconsumed vertical scroll of 50 past the list's end makes the refresh layout load
        // the next page, bringing the total to twelve.
        refresh.onNestedScroll(list, 0, 0, 0, 50, 0, new int[2]);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // Index 11 is the first building collected, so its detail page opens with id "1".
        View last = list.getChildAt(11);
        assertEquals("紫薇华府\n别名：曲江紫薇\n住宅 | 雁塔区 | 2-3居 89-128建面\n近地铁\n精装修\n21000\n 元/㎡\n删除\n", AppHost.texts(last));

        click(last, R.id.card_view);
        Activity detail = AppHost.next();
        assertTrue(topPage(detail) instanceof HousDetailFragment);
        assertEquals("1", topPage(detail).getArguments().getString("id"));

        click(list.getChildAt(0), R.id.btnDelete);
        settle();
        assertEquals("取消成功", toast());
        // Removing the first row leaves eleven collected, and the list again shows ten. It now
        // starts with the building collected just before the removed one.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("北城府", text(list.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void anEmptyCollectionShowsItsEmptyView() {
        // This account has collected nothing, so the list is empty and the empty view is shown
        // with its message.
        View page = topPage(open(profile("13800000020", "laoban200"), R.id.my_collection)).getView();
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.fragm_recennews_recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_layout).getVisibility());
        assertEquals("暂无收藏哦", text(page, R.id.empty_text));
    }
}
