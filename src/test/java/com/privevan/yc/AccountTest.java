/*
 * Drives the account screens from end to end through the shared helpers. Each test launches the
 * app, types into the login, register or set-password pages, taps buttons, and lets settle() carry
 * requests to the server and back. It then checks the next started activity, the latest toast and
 * the session keys in MMKV. Authorization, user_id and user_dept tell a signed-in state from a
 * signed-out one. Flows that move from page to page keep one container activity and read each new
 * page from it with page().
 */
package com.privevan.yc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.privevan.yc.activity.LoginActivity;
import com.privevan.yc.activity.MainActivity;
import com.privevan.yc.utils.mmkv.MMKVUtils;

import org.junit.Test;

/**
 * Sign in, register, reset a forgotten password, log out and session expiry against the server.
 */
public class AccountTest extends AppTestBase {

    @Test
    public void signInStoresTheSessionAndOpensMain() {
        // Storing the phone before launch checks that the login page fills its phone field from
        // the stored value.
        MMKVUtils.put("user_login_phone", BOSS_PHONE);
        View login = page(openLogin());
        assertEquals(BOSS_PHONE, ((android.widget.TextView) login.findViewById(R.id.etPhone)).getText().toString());

        type(login, R.id.etPwd, BOSS_PASSWORD);
        // The agreement box must be ticked before the login is sent; signInRefusals shows the
        // toast that appears when it is not.
        click(login, R.id.ll_checkBox);
        click(login, R.id.btnLogin);
        // Without settle() the login answer never comes back, and next() would find no started
        // activity.
        settle();

        assertTrue(AppHost.next() instanceof MainActivity);
        assertFalse(MMKVUtils.getString("Authorization", "").isEmpty());
        // The boss account comes back with department 100, kept both as an int under user_laoban
        // and as a string under user_dept, and with user id 1.
        assertEquals(100, MMKVUtils.getInt("user_laoban", 0));
        assertEquals("100", MMKVUtils.getString("user_dept", ""));
        assertEquals("1", MMKVUtils.getString("user_id", ""));
    }

    @Test
    public void signInRefusals() {
        View login = page(openLogin());
        type(login, R.id.etPhone, BROKER_PHONE);
        type(login, R.id.etPwd, "short");
        // A password this short keeps the button unclickable, so the form is checked before any
        // tap is possible.
        assertFalse(login.findViewById(R.id.btnLogin).isClickable());

        // With a password of valid length the button turns clickable, but a number whose first
        // digit is 2 is refused on the device with the phone-format toast, before any request.
        type(login, R.id.etPhone, "23800000002");
        type(login, R.id.etPwd, BROKER_PASSWORD);
        assertTrue(login.findViewById(R.id.btnLogin).isClickable());
        click(login, R.id.btnLogin);
        assertEquals("请输入以1开头的手机号", toast());

        // The checks run in order: phone format, then the agreement box, then the server. Fixing
        // the phone brings up the unticked-agreement toast.
        type(login, R.id.etPhone, BROKER_PHONE);
        click(login, R.id.btnLogin);
        assertEquals("请先阅读用户协议和隐私政策并勾选", toast());

        click(login, R.id.ll_checkBox);
        // A wrong password does reach the server. The refusal comes back as a toast and leaves no
        // token stored.
        type(login, R.id.etPwd, "wrongpass1");
        click(login, R.id.btnLogin);
        settle();
        assertEquals("用户不存在或密码错误", toast());
        assertTrue(MMKVUtils.getString("Authorization", "").isEmpty());
    }

    /**
     * The register page opened from the login page, with the phone typed, a code sent to it and the
     * agreement ticked.
     */
    private static Activity registerWithCode(String phone) {
        click(page(openLogin()), R.id.tvRegister);
        // The register page opens in a new container activity. The caller keeps it because the
        // later pages of the flow appear inside it.
        Activity container = AppHost.next();
        View register = page(container);
        type(register, R.id.etMobile, phone);
        click(register, R.id.tvGetCode);
        // Lets the send-code request reach the server, so that server.smsCode(phone) has a code to
        // give.
        settle();
        click(register, R.id.ll_checkBox);
        return container;
    }

    @Test
    public void registerThenSignedIn() {
        String phone = "13900000003";
        Activity container = registerWithCode(phone);
        View register = page(container);
        // Chooses a code that is sure to differ from the one sent: if the real code is 000000 it
        // types 111111, otherwise 000000. The first submit therefore always gets the wrong-code
        // toast.
        type(register, R.id.etCode, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(register, R.id.btn_register);
        settle();
        assertEquals("验证码错误", toast());

        type(register, R.id.etCode, server.smsCode(phone));
        click(register, R.id.btn_register);
        settle();
        // With the right code, the same container moves on to the set-password page, which has to
        // be read again with page().
        View setPwd = page(container);
        // A password of letters only is refused first, then a valid password with an unmatched
        // repeat. Both checks run on the device, so no settle() is needed between them.
        type(setPwd, R.id.etPwd, "abcdefgh");
        type(setPwd, R.id.etAgainPwd, "abcdefgh");
        click(setPwd, R.id.btnConfirm);
        assertEquals("密码必须同时包含数字和字母", toast());
        type(setPwd, R.id.etPwd, "abcd1234");
        click(setPwd, R.id.btnConfirm);
        assertEquals("两次输入的密码不一致", toast());

        type(setPwd, R.id.etAgainPwd, "abcd1234");
        click(setPwd, R.id.btnConfirm);
        settle();

        // A successful sign-up starts MainActivity, finishes the register container, and stores
        // the phone and a token as a sign-in would.
        assertTrue(AppHost.next() instanceof MainActivity);
        assertTrue(container.isFinishing());
        assertEquals(phone, MMKVUtils.getString("user_login_phone", ""));
        assertFalse(MMKVUtils.getString("Authorization", "").isEmpty());
    }

    @Test
    public void registeringAnExistingPhoneIsRefused() {
        Activity container = registerWithCode(BOSS_PHONE);
        View register = page(container);
        type(register, R.id.etCode, server.smsCode(BOSS_PHONE));
        click(register, R.id.btn_register);
        settle();
        View setPwd = page(container);
        type(setPwd, R.id.etPwd, "abcd1234");
        type(setPwd, R.id.etAgainPwd, "abcd1234");
        click(setPwd, R.id.btnConfirm);
        // An existing phone gets through the code step and is refused only when the password is
        // confirmed, with no token stored.
        settle();

        assertEquals("该手机号已注册", toast());
        assertTrue(MMKVUtils.getString("Authorization", "").isEmpty());
    }

    @Test
    public void resetAForgottenPassword() {
        Activity loginActivity = openLogin();
        View login = page(loginActivity);
        // The phone typed on the login page is the one the forgot-password flow sends its code to.
        type(login, R.id.etPhone, BROKER_PHONE);
        click(login, R.id.tvForgetPassword);
        settle();
        Activity container = AppHost.next();
        View forget = page(container);

        // The activation-code view is a group whose second child is its text field. Setting the
        // code there, then settling, moves to the set-password page without any button tap.
        android.widget.EditText input = (android.widget.EditText) ((android.view.ViewGroup) forget.findViewById(R.id.activationCode)).getChildAt(1);
        input.setText(server.smsCode(BROKER_PHONE));
        settle();
        View setPwd = page(container);
        type(setPwd, R.id.etPwd, "newpass99");
        type(setPwd, R.id.etAgainPwd, "newpass99");
        click(setPwd, R.id.btnConfirm);
        settle();
        // Success finishes the container, leaving the first login page, still held in login, ready
        // to sign in again.
        assertEquals("设置成功", toast());
        assertTrue(container.isFinishing());

        click(login, R.id.ll_checkBox);
        // The old password is now refused and the new one opens MainActivity, which shows the
        // server changed it.
        type(login, R.id.etPwd, BROKER_PASSWORD);
        click(login, R.id.btnLogin);
        settle();
        assertEquals("用户不存在或密码错误", toast());
        type(login, R.id.etPwd, "newpass99");
        click(login, R.id.btnLogin);
        settle();
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    @Test
    public void logOutClearsTheSession() {
        Activity main = signIn(BOSS_PHONE, BOSS_PASSWORD);
        // Views are looked up from MainActivity's window. llMine switches to the profile tab, and
        // the confirmation asked for after my_login_out is found in the same window.
        click(main.getWindow().getDecorView(), R.id.llMine);
        settle();

        click(main.getWindow().getDecorView(), R.id.my_login_out);
        click(main.getWindow().getDecorView(), R.id.tvConfim);

        assertTrue(AppHost.next() instanceof LoginActivity);
        // Logging out removes the keys outright (containsKey is false) rather than leaving them
        // empty.
        assertFalse(MMKVUtils.containsKey("Authorization"));
        assertFalse(MMKVUtils.containsKey("user_id"));
        assertFalse(MMKVUtils.containsKey("user_dept"));
    }

    @Test
    public void anUnknownTokenEndsTheSession() {
        // firstUser marks consent as given. A stored token with a user id makes the launch go
        // straight to MainActivity, whose start requests carry a token the server does not know.
        MMKVUtils.put("firstUser", true);
        MMKVUtils.put("Authorization", "a-token-the-server-never-gave");
        MMKVUtils.put("user_id", "1");
        AppHost.launch();
        assertTrue(AppHost.next() instanceof MainActivity);
        settle();

        // The refusal shows the expired-session toast, clears the keys and starts the login page.
        // toasts() is searched rather than toast(), because other toasts may come after it.
        assertTrue(toasts().contains("登录已失效，请重新登录"));
        assertFalse(MMKVUtils.containsKey("Authorization"));
        assertFalse(MMKVUtils.containsKey("user_id"));
        assertTrue(AppHost.next() instanceof LoginActivity);
    }
}
