/*
 * Shared base for the app tests. A server is started for each test class on a free port, and its
 * URL is handed to the app through a system property before any activity launches. openLogin and
 * signIn launch the app, click and type act on views by id, and settle gives network answers time
 * to come back. page and topPage read the visible fragment of a container activity, and toast and
 * toasts read what was shown. token and call reach the server directly over HTTP, to set up or
 * check server state alongside the UI.
 */
package com.privevan.yc;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privevan.yc.utils.ClickUtil;
import com.privevan.yc.utils.mmkv.MMKVUtils;
import com.privevan.yc.utils.sdkinit.XBasicLibInit;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.ApiServer;

/**
 * The app under Robolectric against the API server stand-in, started in-process on loopback for
 * each test class; the app's base URL points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Accounts the server accepts from the start, used with their passwords both for UI sign-in
     * and for direct calls.
     */
    protected static final String BOSS_PHONE = "13800000001";
    protected static final String BOSS_PASSWORD = "laoban123";
    protected static final String BROKER_PHONE = "13800000002";
    protected static final String BROKER_PASSWORD = "jingji123";

    /**
     * Shared by every test in a class. AuditTest replaces it before each test with a new server on
     * the same port, so the URL the app was given stays valid.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port. url() then gives the address, which must be
        // set before the app launches and reads its base URL.
        server = ApiServer.start(0);
        System.setProperty(XBasicLibInit.KEY_BASE_URL, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(XBasicLibInit.KEY_BASE_URL);
    }

    /**
     * The sandbox keeps the app's static state from test to test while its clock starts over: the
     * fast-click guard would refuse the next test's first taps.
     */
    @Before
    public void resetClickGuard() {
        ReflectionHelpers.setStaticField(ClickUtil.class, "sLastClickTime", 0L);
    }

    /**
     * A token the server gives for the account, asked for directly.
     */
    protected static String token(String phone, String password) throws IOException {
        // The JSON is built by joining strings, so the phone and password must contain no quotes
        // or backslashes.
        String json = "{\"username\":\"" + phone + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(server.url() + "v1/login")
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Expects an answer shaped {"data":{"token":...}}. A refused login with no data object
            // throws here instead of returning null.
            return body.getAsJsonObject("data").get("token").getAsString();
        }
    }

    /**
     * The answer's body to a request that the account sends the server directly, with the JSON
     * body when one is given.
     */
    protected static String call(String phone, String password, String method, String path, String json) throws IOException {
        // Each call signs in again for a fresh token, so it needs no session from the UI and
        // leaves the app's stored token untouched.
        Request.Builder request = new Request.Builder().url(server.url() + path)
                .header("Authorization", "Bearer " + token(phone, password));
        if (json != null) {
            request.method(method, RequestBody.create(MediaType.get("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Taps the first shown view whose text is the text (or the row around it that takes the tap).
     */
    protected static boolean tapText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clicked = view;
            // Climbs from the matching label to the nearest ancestor that is clickable or has a
            // listener, since rows often take the tap instead of their text. If none does, the top
            // of the tree is tapped.
            while (!clicked.hasOnClickListeners() && !clicked.isClickable() && clicked.getParent() instanceof View) {
                clicked = (View) clicked.getParent();
            }
            clicked.performClick();
            AppHost.idle(100);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lets the app's requests reach the server and their answers come back to the main thread.
     */
    protected static void settle() {
        // Twenty rounds alternate 100 ms of looper time with 50 ms of real sleep, about one real
        // second and two looper seconds in all. Network threads get real time to answer, and the
        // callbacks they post are then run on the main thread.
        for (int i = 0; i < 20; i++) {
            AppHost.idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last drain runs callbacks posted during the final sleep.
        AppHost.idle(0);
    }

    /**
     * The view of the page on top of a page container activity.
     */
    protected static View page(Activity activity) {
        // Throws when no fragment is visible, because topPage then returns null.
        return topPage(activity).getView();
    }

    /**
     * Taps a home shortcut of MainActivity and starts the activity it asks for.
     */
    protected static Activity shortcut(Activity main, int position) {
        RecyclerView grid = main.findViewById(R.id.recyclerViewTop);
        // The grid must already be laid out, since an item that is not bound has no view holder
        // and this fails.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle(100);
        Activity page = AppHost.next();
        // Lets the first requests of the new page be answered before the caller reads it.
        settle();
        return page;
    }

    /**
     * The page on top of a page container activity.
     */
    protected static Fragment topPage(Activity activity) {
        List<Fragment> pages = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Walks back from the fragment added last, so the newest visible page wins over pages kept
        // beneath it.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).isVisible()) {
                return pages.get(i);
            }
        }
        return null;
    }

    protected static void click(View root, int id) {
        // performClick calls the listener whether or not the view is clickable, which is why
        // signInRefusals checks isClickable itself.
        root.findViewById(id).performClick();
        AppHost.idle(0);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        AppHost.idle(0);
    }

    /**
     * The login page of a later launch (consent given, no token).
     */
    protected static Activity openLogin() {
        // With consent marked as given and no token, the first activity hands over to the login
        // page, which next() builds.
        MMKVUtils.put("firstUser", true);
        AppHost.launch();
        return AppHost.next();
    }

    /**
     * Signs in through the login page of a later launch and returns MainActivity once its start
     * requests have been answered.
     */
    protected static Activity signIn(String phone, String password) {
        View login = topPage(openLogin()).getView();
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, password);
        click(login, R.id.ll_checkBox);
        click(login, R.id.btnLogin);
        // The first settle lets the login answer start MainActivity. The second lets
        // MainActivity's own start requests be answered before the caller looks at it.
        settle();
        Activity main = AppHost.next();
        settle();
        return main;
    }

    /**
     * Drags the wheel up, as a finger would, so it settles on a later item.
     */
    protected static void swipeUp(WheelView wheel) {
        long now = SystemClock.uptimeMillis();
        // A 50-pixel upward drag from y 300 to y 250, with down, move and up all at one time
        // stamp. The caller idles the looper so the wheel finishes settling.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 300, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 250, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 250, 0));
    }

    /**
     * The text of the latest toast.
     */
    protected static String toast() {
        List<String> toasts = toasts();
        // Null when no toast has been shown. Toasts from earlier steps of the test stay in the
        // list, so the newest is taken.
        return toasts.isEmpty() ? null : toasts.get(toasts.size() - 1);
    }

    /**
     * The texts of the toasts shown, whether made with a text or with a view of their own.
     */
    protected static List<String> toasts() {
        // Drains the looper first, so toasts posted by callbacks that just ran are counted.
        AppHost.idle(0);
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(AppHost.app()).getShownToasts()) {
            // A toast with its own view has its text read from the view tree and trimmed of the
            // trailing newline. A plain toast keeps its text in the shadow's private text field,
            // read here by reflection.
            texts.add(toast.getView() != null ? AppHost.texts(toast.getView()).trim() : ReflectionHelpers.<String>getField(shadowOf(toast), "text"));
        }
        return texts;
    }
}
