/*
 * Drives the app end to end against the test server: accounts are created and changed with real
 * HTTP calls, the app is signed in, and the test clicks through its screens, checking toasts,
 * dialogs and the activities that follow, then reads the user back from the server. Activity
 * results are passed by hand: startForResult takes the activity a screen asked for, gives it
 * picked image files through a system property and returns its result once it has finished, while
 * returnResult does the same for one that finishes later. QR codes are drawn with ZXing into
 * temporary PNG files so the scan screen can read them from a picked photo.
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.privevan.yc.activity.ScanActivity;
import com.privevan.yc.dialog.CellPhonePermissionDialog;
import com.privevan.yc.realname.AuthFailureResultActivity;
import com.privevan.yc.realname.AuthSuccessResultActivity;
import com.privevan.yc.realname.CollectVerifyActivity;
import com.privevan.yc.realname.FaceLivenessExpActivity;
import com.privevan.yc.realname.RealNameAuthInputActivity;
import com.privevan.yc.utils.mmkv.MMKVUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The account state at start (real-name and store prompts), joining a store by its QR code and
 * real-name verification, for users registered on the server (unverified, without a store).
 */
public class AccountStateTest extends AppTestBase {

    private static final String PASSWORD = "abcd1234";
    private static final String NAME = "王小明";
    private static final String ID_NUMBER = "110105199003071538";

    @After
    public void clearPickedFiles() {
        System.clearProperty("picture.files");
    }

    private static JsonObject call(Request.Builder request) throws IOException {
        // A new client per call; the response is closed by try-with-resources once its body is
        // read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A reply whose code is not 200 fails the test with the whole body as the message.
            assertEquals(body.toString(), 200, body.get("code").getAsInt());
            return body;
        }
    }

    private static Request.Builder post(String path, RequestBody body) {
        // Paths have no leading slash and are appended straight to server.url().
        return new Request.Builder().url(server.url() + path).post(body);
    }

    /**
     * Registers the phone on the server as the app's register page does.
     */
    private static void register(String phone) throws IOException {
        // The steps must run in this order: request a code, check it with the code the server
        // holds for the phone, then register. The JSON body is joined from strings, so phone and
        // password must hold no quotes.
        call(post("v1/send_msg_code", new FormBody.Builder().add("phoneNumber", phone).build()));
        call(post("v1/check/code", new FormBody.Builder().add("phoneNumber", phone).add("code", server.smsCode(phone)).build()));
        call(post("v1/register", RequestBody.create(MediaType.get("application/json"),
                "{\"phone\":\"" + phone + "\",\"password\":\"" + PASSWORD + "\",\"confirmPassword\":\"" + PASSWORD + "\"}")));
    }

    /**
     * Registers the phone and verifies its real name on the server: a user without a store.
     */
    private static void registerVerified(String phone) throws IOException {
        register(phone);
        // Sent with a bearer token got by signing in with the fresh credentials.
        call(post("v1/real/person/verify", new FormBody.Builder().add("name", NAME).add("idCard", ID_NUMBER).build())
                .header("Authorization", "Bearer " + token(phone, PASSWORD)));
    }

    private static JsonObject user(String phone, String password, String userId) throws IOException {
        // Uses a token for the given account and returns only the data object, from which the
        // tests read proveStatus and the store.
        return call(new Request.Builder().url(server.url() + "v1/user/" + userId)
                .header("Authorization", "Bearer " + token(phone, password))).getAsJsonObject("data");
    }

    /**
     * A PNG file of a QR code holding the text.
     */
    private static String qrImage(String text) throws IOException, WriterException {
        // 240 by 240 pixels, one black or white pixel per matrix cell.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    private static String png(BufferedImage image) throws IOException {
        File file = File.createTempFile("picked", ".png");
        // Deleted when the test JVM exits, not after each test.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /**
     * Starts the activity that the caller asked for a result from (the picker when files are
     * given: it picks them) and returns it; when it has finished, its result goes back to the caller.
     */
    private static Activity startForResult(Activity caller, String... pickedFiles) {
        if (pickedFiles.length > 0) {
            // Joined with commas for the picker; a call without files leaves any earlier value in
            // place.
            System.setProperty("picture.files", String.join(",", pickedFiles));
        }
        // Peeked before the new activity is taken so its result can be matched to this request;
        // peeking does not consume it.
        Intent request = shadowOf(caller).peekNextStartedActivityForResult().intent;
        Activity started = AppHost.next();
        // An activity that finished at once, such as a picker given files, has its result returned
        // now; one still open, such as the scan screen, is returned later with returnResult.
        if (started.isFinishing()) {
            returnResult(caller, request, started);
        }
        return started;
    }

    private static void returnResult(Activity caller, Intent request, Activity started) {
        ShadowActivity finished = shadowOf(started);
        // Delivers the finished activity's result code and data as the answer to that request,
        // then settles so the work it triggers has run before the test goes on.
        shadowOf(caller).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
        settle();
    }

    private static DialogFragment prompt(Activity main) {
        // The assertions require the prompt to be showing and not cancelable, so the user cannot
        // dismiss it without acting.
        DialogFragment prompt = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("LDialog");
        assertTrue(prompt.getDialog().isShowing());
        assertFalse(prompt.isCancelable());
        return prompt;
    }

    private static String promptText(Activity main) {
        return AppHost.texts(prompt(main).getDialog().getWindow().getDecorView());
    }

    @Test
    public void anUnverifiedUserIsAskedForRealNameVerification() throws IOException {
        register("13900001201");
        // An unverified user is prompted for real-name verification on sign-in, and the nickname
        // stored then is the phone number.
        Activity main = signIn("13900001201", PASSWORD);

        assertEquals("13900001201", MMKVUtils.getString("nickName", ""));
        assertTrue(promptText(main).contains("实名认证"));
        click(prompt(main).getDialog().getWindow().getDecorView(), R.id.tvAuth);
        assertTrue(AppHost.next() instanceof RealNameAuthInputActivity);
    }

    @Test
    public void joinAStoreFromTheHomeTabsScanIcon() throws Exception {
        // Camera permission is granted beforehand, so the scan icon opens the scan screen without
        // a request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = signIn(BROKER_PHONE, BROKER_PASSWORD);
        // The broker account is signed in with no prompt.
        assertNull(AppHost.dialog());

        click(main.getWindow().getDecorView(), R.id.search_ewm);
        // Taken before startForResult because the scan screen stays open and its result is
        // returned by hand below.
        Intent scanRequest = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity scan = startForResult(main);
        click(scan.getWindow().getDecorView(), R.id.llPhoto);
        // The app accepts this QR text as a store code: the scan screen finishes, and the toast
        // and the store read back from the server confirm the join.
        startForResult(scan, qrImage("YCSTORE-{\"companyId\":\"102\"}"));
        assertTrue(scan.isFinishing());
        returnResult(main, scanRequest, scan);

        assertEquals("您已成功加入门店！", toast());
        assertEquals("安家地产海淀门店", user(BROKER_PHONE, BROKER_PASSWORD, "2").getAsJsonObject("dept").get("deptName").getAsString());
    }

    @Test
    public void aStorelessUserScansOnlyTheCodesOfTheStores() throws Exception {
        registerVerified("13900001202");
        Activity main = signIn("13900001202", PASSWORD);
        // A verified user without a store is prompted to join one instead.
        assertTrue(promptText(main).contains("加入门店"));

        click(prompt(main).getDialog().getWindow().getDecorView(), R.id.tvAuth);
        // Tapping the prompt asks for the camera; the test answers the request itself as granted,
        // with request code 100.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scanRequest = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity scan = startForResult(main);
        assertTrue(scan instanceof ScanActivity);

        click(scan.getWindow().getDecorView(), R.id.llPhoto);
        // An all-black image holds no code: the screen shows a parse-failure toast and stays open.
        startForResult(scan, png(new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)));
        assertEquals("解析失败", toast());
        assertFalse(scan.isFinishing());

        click(scan.getWindow().getDecorView(), R.id.llPhoto);
        // A QR code holding a web URL is decoded but rejected, and this time the scan screen
        // finishes, so its result is returned by hand.
        startForResult(scan, qrImage("https://example.com/store/102"));
        assertEquals("非平台二维码，解析失败", toast());
        assertTrue(scan.isFinishing());
        returnResult(main, scanRequest, scan);

        // Still without a store, the user is prompted again; denying the camera now gives a toast
        // and no scan.
        assertTrue(promptText(main).contains("加入门店"));
        click(prompt(main).getDialog().getWindow().getDecorView(), R.id.tvAuth);
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("二维码扫描功能需使用手机摄像头功能，请前往手机设置-润居-权限设置开启", toast());
    }

    @Test
    public void realNameVerificationMarksTheUserVerified() throws Exception {
        register("13900001203");
        // Storage permissions are granted so the ID photo is picked without a request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = signIn("13900001203", PASSWORD);
        click(prompt(main).getDialog().getWindow().getDecorView(), R.id.tvAuth);
        Activity input = AppHost.next();
        View form = input.getWindow().getDecorView();

        type(form, R.id.etName, NAME);
        type(form, R.id.etCardNum, ID_NUMBER);
        click(form, R.id.ivCardPhoto);
        // The picker returns a generated PNG as the ID photo; its content is not checked.
        startForResult(input, qrImage("身份证头像照"));
        click(form, R.id.sbButton);
        // Peeked so the name and ID number passed to the liveness screen can be copied below.
        Intent face = shadowOf(AppHost.app()).peekNextStartedActivity();
        Activity liveness = AppHost.next();
        assertTrue(liveness instanceof FaceLivenessExpActivity);
        // The liveness screen finishes at once, and its toast must contain refused.
        assertTrue(liveness.isFinishing());
        assertTrue(toast().contains("refused"));

        // Behind the face SDK's licence check: liveness passed.
        Robolectric.buildActivity(CollectVerifyActivity.class, new Intent(AppHost.app(), CollectVerifyActivity.class)
                .putExtra("username", face.getStringExtra("name")).putExtra("idNumber", face.getStringExtra("cardnum"))).setup();
        // The extras the form sent as name and cardnum go on as username and idNumber; after
        // settling, the success screen follows and the server reports proveStatus 1.
        settle();
        Activity success = AppHost.next();
        assertTrue(success instanceof AuthSuccessResultActivity);
        assertEquals("1", user("13900001203", PASSWORD, MMKVUtils.getString("user_id", "")).get("proveStatus").getAsString());

        click(success.getWindow().getDecorView(), R.id.sbButton);
        settle();
        // Confirming on the success screen closes the input form too, and main then shows the
        // store prompt.
        assertTrue(input.isFinishing());
        assertTrue(promptText(main).contains("加入门店"));
    }

    @Test
    public void realNameInputChecksAndRefusals() throws IOException {
        register("13900001204");
        Activity main = signIn("13900001204", PASSWORD);
        click(prompt(main).getDialog().getWindow().getDecorView(), R.id.tvAuth);
        Activity input = AppHost.next();
        View form = input.getWindow().getDecorView();

        // Checks run in a fixed order and stop at the first failure: empty name, empty ID number,
        // invalid name, invalid ID number, missing photo. With a Latin name and an ID number
        // differing only in its last digit, the name error comes first.
        click(form, R.id.sbButton);
        assertEquals("姓名不能为空", toast());
        type(form, R.id.etName, "Wang");
        click(form, R.id.sbButton);
        assertEquals("身份证不能为空", toast());
        type(form, R.id.etCardNum, "110105199003071539");
        click(form, R.id.sbButton);
        assertEquals("姓名填写不合法", toast());
        type(form, R.id.etName, NAME);
        click(form, R.id.sbButton);
        assertEquals("身份证号填写不合法", toast());
        type(form, R.id.etCardNum, ID_NUMBER);
        click(form, R.id.sbButton);
        assertEquals("请上传您的身份证头像照", toast());

        click(form, R.id.ivCardPhoto);
        ShadowActivity.PermissionsRequest asked = shadowOf(input).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is denied under the app's own request code, and idling lets
        // the permission dialog appear under tag 1.
        input.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        AppHost.idle(0);
        assertTrue(((FragmentActivity) input).getSupportFragmentManager().findFragmentByTag("1") instanceof CellPhonePermissionDialog);

        // A different name with the same ID number fails: the failure screen opens and the server
        // leaves proveStatus at 0.
        Robolectric.buildActivity(CollectVerifyActivity.class, new Intent(AppHost.app(), CollectVerifyActivity.class)
                .putExtra("username", "李静").putExtra("idNumber", ID_NUMBER)).setup();
        settle();
        assertTrue(AppHost.next() instanceof AuthFailureResultActivity);
        assertEquals("0", user("13900001204", PASSWORD, MMKVUtils.getString("user_id", "")).get("proveStatus").getAsString());
    }
}
