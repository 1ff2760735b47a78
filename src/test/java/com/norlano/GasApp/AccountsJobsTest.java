/*
 * Robolectric tests that drive the account, profile and settings screens through their views, as a
 * user would, against the backend that Env provides. Each test builds activities, types into
 * fields and taps views. It then lets the main looper run until a toast, a finished activity or a
 * list size appears. It checks the toast texts and what ends up in Hawk and StaticUser, often
 * re-reading the user with Env.login. setUp resets the static login state and location before each
 * test, and freshMobile gives every test unused phone numbers.
 */
package com.norlano.GasApp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.activity.*;
import com.norlano.GasApp.activity.about.AboutActivity;
import com.norlano.GasApp.activity.about.ContactUsActivity;
import com.norlano.GasApp.activity.about.UserFeedBackActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity;
import com.norlano.GasApp.activity.wallet.ExchangeCouponActivity;
import com.norlano.GasApp.bean.Invoice;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UpimInit;
import com.norlano.GasApp.bean.User;
import com.norlano.GasApp.bean.UserCar;
import com.norlano.GasApp.bean.UserMessage;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.Md5Utils;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The accounts and profile jobs, done as a user does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {
    /**
     * Seeded from the clock so separate runs pick different numbers; each freshMobile call takes
     * the next value.
     */
    private static final AtomicLong SEQ = new AtomicLong(System.nanoTime() % 50000000L);
    /**
     * The Robolectric application; intents started from any activity are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Env.backend() runs before any screen is built, and code() reads SMS codes from the same
        // object's store.
        Env.backend();
        // StaticUser is static and outlives a test, so the login state is reset; the coordinates
        // give location-based screens a fixed position.
        StaticUser.isLogin = false;
        StaticUser.staticUser = new User();
        StaticUser.myLat = 30.658528;
        StaticUser.myLng = 104.075546;
    }

    // ---- helpers ----

    private static String freshMobile() {
        // For example, a counter value of 1234567 gives 13601234567, an eleven-digit mobile.
        return "136" + String.format("%08d", SEQ.incrementAndGet());
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through creation to resumed and visible, so its views are
        // ready on return.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** The screen the app started last, built from its intent. */
    private <T extends Activity> T next(Class<T> c) {
        // Takes the next intent recorded on the application and removes it. The class check
        // catches navigation to the wrong screen before that screen is built.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return start(c, i);
    }

    private void launch() throws Exception {
        // Started with the launcher intent, as the system would start it; the wait ends once Hawk
        // holds UpimInit, with a 10 s limit.
        start(LauncherActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Env.idleUntil(() -> Hawk.get("UpimInit") != null, 10000);
    }

    /** Types into a field (Robolectric keeps the focus a tap gives on the shadow). */
    private static void type(Activity a, int id, String text) {
        EditText e = (EditText) a.findViewById(id);
        shadowOf(a).setCurrentFocus(e);
        e.setText(text);
    }

    /** A tap; the looper runs on, as ButterKnife re-enables clicks by a posted task. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the action and returns the first toast it leads to. */
    private static String toast(Runnable action) throws Exception {
        // Cleared first so an earlier toast cannot be taken as this action's.
        ShadowToast.reset();
        action.run();
        Env.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the mobile and asks for an SMS code; returns the toast. */
    private static String send(Activity a, int phone, int button, String mobile) throws Exception {
        type(a, phone, mobile);
        return toast(() -> click(a, button));
    }

    private static String code(String mobile) throws Exception {
        // The latest code the backend issued for this mobile; tests call it again after a new code
        // is sent.
        return Env.backend().store.smsCode(mobile);
    }

    /** The showing dialog that holds text. */
    private static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Closed dialogs stay in the shown list, so only one still showing counts.
            if (d.isShowing() && Env.withText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    private static void press(String button) {
        // Finds the button by its text inside the matching dialog; with no such dialog, dialog()
        // returns null and this throws.
        Env.withText(dialog(button).getWindow().getDecorView(), button).performClick();
    }

    private static void tap(AdapterView<?> list, int position) {
        // With a null view, this calls the list's item-click listener for that position, which
        // doubles as the id.
        list.performItemClick(null, position, position);
    }

    /** Long-taps a row, confirms the delete dialog and waits until the list has one row fewer. */
    private static void delete(AdapterView<?> list, int position, String confirm) throws Exception {
        // The target count is taken before the delete, as the list shrinks asynchronously.
        int rows = list.getCount() - 1;
        // The long press is simulated by calling the list's listener directly, with a null row
        // view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        press(confirm);
        Env.idleUntil(() -> list.getCount() == rows, 10000);
    }

    /** Digits on a PasswordView's own number pad. */
    private static void pad(View psdView, String digits) {
        for (char c : digits.toCharArray()) {
            // Each key is the view whose text is that digit, found inside the password view and
            // tapped.
            Env.withText(psdView, String.valueOf(c)).performClick();
        }
    }

    /** Registers a mobile through RegisterActivity (password abc123); the user is then logged in. */
    private String register(String mobile) throws Exception {
        RegisterActivity reg = start(RegisterActivity.class);
        // The toast returned by send is not needed here.
        send(reg, R.id.register_phone, R.id.register_sendvcode, mobile);
        type(reg, R.id.register_vcode, code(mobile));
        type(reg, R.id.register_psd, "abc123");
        click(reg, R.id.register_btn);
        // The register screen finishes only after the server accepts the registration.
        Env.idleUntil(reg::isFinishing, 10000);
        return mobile;
    }

    // ---- register, log in, passwords, mobile ----

    @Test
    public void registerWithAnSmsCodeThenLogInByPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The register button on the login screen opens RegisterActivity.
        click(login, R.id.register_btn);
        RegisterActivity reg = next(RegisterActivity.class);
        String mobile = freshMobile();
        assertEquals("验证码已发送，请注意查收~", send(reg, R.id.register_phone, R.id.register_sendvcode, mobile));
        // A wrong code derived from the right one: 123456 becomes 123457 and 999999 wraps to
        // 000000, so it always differs and keeps six digits.
        type(reg, R.id.register_vcode, String.format("%06d", (Integer.parseInt(code(mobile)) + 1) % 1000000));
        type(reg, R.id.register_psd, "abc123");
        assertEquals("验证码错误", toast(() -> click(reg, R.id.register_btn)));
        type(reg, R.id.register_vcode, code(mobile));
        // With the code now correct, a letters-only password is still refused.
        type(reg, R.id.register_psd, "abcdef");
        assertEquals("密码为6-16位的数字和字符串~", toast(() -> click(reg, R.id.register_btn)));
        type(reg, R.id.register_psd, "abc123");
        assertEquals("注册成功", toast(() -> click(reg, R.id.register_btn)));
        // Success closes both the register screen and the login screen beneath it, and logs the
        // user in.
        assertTrue(reg.isFinishing() && login.isFinishing() && StaticUser.isLogin);
        assertEquals(mobile, Hawk.get("username"));
        // Kept to check that a later password login returns the same account.
        String id = Hawk.get("id");

        // Only the local flag is cleared; the account on the server stays.
        StaticUser.isLogin = false;
        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.login_phone, mobile);
        // Five characters get a length toast. A six-character wrong password then gets a
        // credentials toast, and the screen stays open.
        type(again, R.id.login_psd, "abc12");
        assertEquals("请输入大于6位的密码", toast(() -> click(again, R.id.login_btn)));
        type(again, R.id.login_psd, "abc124");
        assertEquals("手机号或密码错误", toast(() -> click(again, R.id.login_btn)));
        assertFalse(again.isFinishing() || StaticUser.isLogin);
        type(again, R.id.login_psd, "abc123");
        assertEquals("登陆成功", toast(() -> click(again, R.id.login_btn)));
        assertTrue(again.isFinishing() && StaticUser.isLogin && id.equals(Hawk.get("id")));

        // Registering the same mobile again, even with a fresh valid code, is refused.
        RegisterActivity twice = start(RegisterActivity.class);
        send(twice, R.id.register_phone, R.id.register_sendvcode, mobile);
        type(twice, R.id.register_vcode, code(mobile));
        type(twice, R.id.register_psd, "abc123");
        assertEquals("该手机号已注册，请直接登录", toast(() -> click(twice, R.id.register_btn)));
    }

    @Test
    public void smsLoginOfANewMobileAsksForAPasswordFirst() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Switches the login screen to login by SMS code.
        click(login, R.id.login_fastlogin);
        String mobile = freshMobile();
        send(login, R.id.login_phone, R.id.login_sendvcode, mobile);
        type(login, R.id.login_vcode, code(mobile));
        click(login, R.id.login_btn);
        // The login request is asynchronous, so the wait is for the password screen to be started.
        Env.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        // A new mobile is not logged in until its password is set.
        assertFalse(StaticUser.isLogin);
        type(set, R.id.set_login_psd, "abc123");
        type(set, R.id.comfirm_login_psd, "abc124");
        assertEquals("两次密码不一致", toast(() -> click(set, R.id.setpsd_btn)));
        type(set, R.id.comfirm_login_psd, "abc123");
        assertEquals("设置密码成功", toast(() -> click(set, R.id.setpsd_btn)));
        assertTrue(set.isFinishing() && login.isFinishing() && StaticUser.isLogin);
        assertEquals(mobile, Hawk.get("username"));
        StaticUser.isLogin = false;
        // Logging in with the new password shows the server stored it.
        Env.login(mobile, "abc123");
        assertTrue(StaticUser.isLogin);
    }

    @Test
    public void aVoiceCodeIsOfferedOnceTheSmsCountdownEnds() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_fastlogin);
        type(login, R.id.login_phone, "13800138000");
        // Asking for a voice code before any SMS was sent only shows a hint.
        assertEquals("请先发送验证码~", toast(() -> click(login, R.id.login_unreceivefot_layout)));
        toast(() -> click(login, R.id.login_sendvcode));
        // The first SMS code, kept to show that the voice call replaces it.
        String sms = code("13800138000");
        // During the countdown, the same view answers with a wait message.
        assertEquals("正在发送验证码，请稍候~", toast(() -> click(login, R.id.login_unreceivefot_layout)));
        // Runs the main looper 31 s ahead, past the SMS countdown, so the view now offers a call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        click(login, R.id.login_unreceivefot_layout);
        // The confirmation dialog names the mobile to be called.
        assertNotNull(dialog("13800138000，请您接听！"));
        assertEquals("正在拨打您的手机号，请稍候", toast(() -> press("确定")));
        type(login, R.id.login_vcode, sms);
        // The earlier SMS code stops working once the voice code is issued; the latest one from
        // code() works.
        assertEquals("验证码错误", toast(() -> click(login, R.id.login_btn)));
        type(login, R.id.login_vcode, code("13800138000"));
        assertEquals("登陆成功", toast(() -> click(login, R.id.login_btn)));
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterAnSmsCode() throws Exception {
        String mobile = freshMobile();
        LoginActivity login = start(LoginActivity.class);
        // In password mode this same view opens the forgotten-password screen, while in SMS mode
        // it asks for a voice code.
        click(login, R.id.login_unreceivefot_layout);
        ForgetPsdActivity forget = next(ForgetPsdActivity.class);
        type(forget, R.id.fpsd_phone, mobile);
        // An unregistered mobile is refused at the send step.
        assertEquals("该手机号尚未注册", toast(() -> click(forget, R.id.fpsd_sendvcode)));

        register(mobile);
        ForgetPsdActivity again = start(ForgetPsdActivity.class);
        send(again, R.id.fpsd_phone, R.id.fpsd_sendvcode, mobile);
        type(again, R.id.fpsd_vcode, code(mobile));
        // A correct code finishes this screen and opens SetPasswordActivity.
        click(again, R.id.fpsd_btn);
        Env.idleUntil(again::isFinishing, 10000);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.set_login_psd, "xyz789");
        type(set, R.id.comfirm_login_psd, "xyz789");
        assertEquals("设置密码成功", toast(() -> click(set, R.id.setpsd_btn)));

        StaticUser.isLogin = false;
        // The replacement password now logs in.
        Env.login(mobile, "xyz789");
        assertTrue(StaticUser.isLogin);
    }

    @Test
    public void payPasswordIsSetThenChangedWithTheOldOne() throws Exception {
        String mobile = register(freshMobile());
        PayPsdManageActivity manage = start(PayPsdManageActivity.class);
        // With no pay password set, PayPsdManageActivity shows a dialog whose button opens the pad
        // screen.
        press("现在设置");
        UpdateSetPsdActivity set = next(UpdateSetPsdActivity.class);
        View psd = set.findViewById(R.id.psd_view);
        // The pad screen first asks for the password to set.
        assertNotNull(Env.withText(psd, "请设置支付密码"));
        pad(psd, "111111");
        assertEquals("两次密码输入不一致", toast(() -> click(set, R.id.psd_comfirm))); // before the second entry
        // The second entry differs in its last digit.
        pad(psd, "111112");
        assertEquals("两次密码输入不一致", toast(() -> click(set, R.id.psd_comfirm)));
        // After a mismatch only the second entry is typed again; the first 111111 is kept.
        pad(psd, "111111");
        assertEquals("设置成功", toast(() -> click(set, R.id.psd_comfirm)));
        // The offer dialog is gone once a password exists.
        assertNull(dialog("现在设置"));
        // A fresh login reloads the user: the server holds the MD5 of the digits, with usePass set
        // to 1.
        Env.login(mobile, "abc123");
        assertEquals(Md5Utils.getMD5String("111111"), StaticUser.staticUser.getPayPass());
        assertEquals(1, StaticUser.staticUser.getUsePass());

        // With a password set, the change path asks for the old password first.
        click(manage, R.id.psw_manage_updatepsw);
        UpdateSetPsdActivity change = next(UpdateSetPsdActivity.class);
        View view = change.findViewById(R.id.psd_view);
        // Six wrong digits are rejected as soon as they are typed, with no confirm tap.
        assertEquals("密码错误请重新输入", toast(() -> pad(view, "999999")));
        // Eighteen digits in one go: the old password, then the new one twice.
        pad(view, "111111222222222222");
        assertEquals("设置成功", toast(() -> click(change, R.id.psd_comfirm)));
        Env.login(mobile, "abc123");
        assertEquals(Md5Utils.getMD5String("222222"), StaticUser.staticUser.getPayPass());
    }

    @Test
    public void aForgottenPayPasswordIsResetAfterAnSmsCode() throws Exception {
        String mobile = register(freshMobile());
        PayPsdManageActivity manage = start(PayPsdManageActivity.class);
        // The dialog's button starts an UpdateSetPsdActivity that this test never builds.
        press("现在设置");
        shadowOf(app).clearNextStartedActivities(); // back without setting one
        click(manage, R.id.psw_manage_forgetpsw);
        ResetPsdActivity reset = next(ResetPsdActivity.class);
        // The reset screen fills in the logged-in user's mobile itself.
        assertEquals(mobile, text(reset, R.id.fpsd_phone));
        toast(() -> click(reset, R.id.fpsd_sendvcode));
        type(reset, R.id.fpsd_vcode, code(mobile));
        // The right code goes straight to the pad screen.
        click(reset, R.id.fpsd_btn);
        UpdateSetPsdActivity set = next(UpdateSetPsdActivity.class);
        // Twelve digits, the new password and its confirmation; this path never asks for the old
        // one.
        pad(set.findViewById(R.id.psd_view), "333333333333");
        assertEquals("设置成功", toast(() -> click(set, R.id.psd_comfirm)));
        Env.login(mobile, "abc123");
        assertEquals(Md5Utils.getMD5String("333333"), StaticUser.staticUser.getPayPass());
    }

    @Test
    public void theMobileIsChangedAfterAnSmsCodeToIt() throws Exception {
        register(freshMobile());
        // Cleared so MainActivity logs back in by itself from what registration stored.
        StaticUser.isLogin = false;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Env.idleUntil(() -> StaticUser.isLogin, 10000);
        click(main.get(), R.id.main_bottom_self);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_accout);
        ChangeAccountActivity change = next(ChangeAccountActivity.class);
        send(change, R.id.cact_phone, R.id.cact_sendvcode, "13900139000");
        type(change, R.id.cact_vcode, code("13900139000"));
        // The code is sent, yet the change is refused because another account holds that mobile.
        assertEquals("该手机号已被其他账户使用", toast(() -> click(change, R.id.cact_btn)));

        String other = freshMobile();
        type(change, R.id.cact_phone, other);
        // 31 s pass so the send button's countdown from the first send has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        toast(() -> click(change, R.id.cact_sendvcode));
        type(change, R.id.cact_vcode, code(other));
        assertEquals("修改绑定账户成功", toast(() -> click(change, R.id.cact_btn)));
        // Pausing and resuming MainActivity refreshes the user centre, which then shows the new
        // mobile masked.
        main.pause().resume();
        // Masks the middle four digits: 13612345678 becomes 136****5678.
        String hidden = other.substring(0, 3) + "****" + other.substring(7);
        assertTrue(Env.visibleTexts(main.get().getWindow().getDecorView()).contains(hidden));
        // The password is unchanged; the account is now reached by the new mobile.
        Env.login(other, "abc123");
        assertEquals(other, StaticUser.staticUser.getPhone());
    }

    // ---- profile, cars, invoices ----

    @Test
    public void profileFieldsAreSavedOnTheServer() throws Exception {
        launch(); // caches the oil types the oil picker lists
        String mobile = register(freshMobile());
        UserInfoActivity info = start(UserInfoActivity.class);
        click(info, R.id.rl_nickname);
        SetNickNameActivity nick = next(SetNickNameActivity.class);
        type(nick, R.id.et_nickname, "老司机");
        // Save is a text inside the title bar and is found by that text.
        assertEquals("修改成功", toast(() -> Env.withText(nick.findViewById(R.id.selfTitleBar), "保存").performClick()));
        click(info, R.id.rl_note);
        SetSignatureActivity sign = next(SetSignatureActivity.class);
        // The signature screen uses the same field id as the nickname screen.
        type(sign, R.id.et_nickname, "一路向西");
        assertEquals("修改成功", toast(() -> Env.withText(sign.findViewById(R.id.selfTitleBar), "保存").performClick()));
        // Waits for the profile screen to fill in before its gender text is read.
        Env.idleUntil(() -> text(info, R.id.tv_age).length() > 0, 5000);
        assertEquals("男", text(info, R.id.tv_sex)); // shown while a new user's gender is unset
        click(info, R.id.rl_job);
        SetJobTypeActivity job = next(SetJobTypeActivity.class);
        // Tapping row 2 saves the job and closes the list; the server then holds job 3.
        assertEquals("修改成功", toast(() -> tap((ListView) job.findViewById(R.id.jobtyle_lv), 2)));
        assertTrue(job.isFinishing());
        click(info, R.id.rl_age);
        // The age dialog's preset choice is saved as it is.
        assertEquals("修改成功", toast(() -> press("确定")));
        click(info, R.id.rl_sex);
        // Row 1 of the gender list, saved as gender 1.
        assertEquals("修改成功", toast(() -> tap((ListView) dialog("请选择性别").findViewById(R.id.lv_list), 1)));
        click(info, R.id.rl_oilType);
        // Row 1 of the oil list, drawn from the types launch() cached, saved as 3.
        assertEquals("修改成功", toast(() -> tap((ListView) dialog("请选择默认油号").findViewById(R.id.lv_list), 1)));

        Env.login(mobile, "abc123");
        User u = StaticUser.staticUser;
        // Stored codes: job row 2 is 3, the preset age is 1, gender row 1 is 1 and oil row 1 is 3.
        assertEquals(Arrays.asList("老司机", "一路向西", "3", "1", "1", "3"),
                Arrays.asList(u.getNickname(), u.getSignature(), u.getJob(), u.getAgeType(), u.getGender(), u.getOiltype()));
        UserInfoActivity shown = start(UserInfoActivity.class);
        // A new screen, which maps the stored codes back to labels.
        Env.idleUntil(() -> "司机".equals(text(shown, R.id.tv_job)), 5000);
        assertEquals(Arrays.asList("老司机", "一路向西", "70后", "女", "95#"), Arrays.asList(text(shown, R.id.tv_nickname),
                text(shown, R.id.tv_note), text(shown, R.id.tv_age), text(shown, R.id.tv_sex), text(shown, R.id.tv_oilType)));
    }

    @Test
    public void thePickedAvatarIsUploaded() throws Exception {
        String mobile = register(freshMobile());
        UserInfoActivity info = start(UserInfoActivity.class);
        click(info, R.id.selinfo_head_layout);
        // The picker started for a result is not run; its reply is supplied below.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        File picture = new File(app.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40×40 PNG is written to the cache as the chosen picture.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The select_result extra carries the picked paths, here just one.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // The upload is asynchronous, so the wait lasts until the user's head URL is no longer
        // empty.
        Env.idleUntil(() -> !"".equals(StaticUser.staticUser.getHeadURL()), 10000);
        String head = StaticUser.staticUser.getHeadURL();
        Env.login(mobile, "abc123");
        // The server returns a path under /upload/, and a fresh login reads back the same one.
        assertTrue(head, head.startsWith("/upload/") && head.equals(StaticUser.staticUser.getHeadURL()));
    }

    @Test
    public void carNumbersAreAddedChosenPickedAndDeleted() throws Exception {
        String mobile = register(freshMobile());
        click(start(UserInfoActivity.class), R.id.rl_carnum);
        MyCarNumActivity cars = next(MyCarNumActivity.class);
        ListView list = (ListView) cars.findViewById(R.id.mycarnum_lv);
        click(cars, R.id.mycarnum_addcar);
        // The add screen's intent is taken once and reused for every attempt.
        ShadowActivity.IntentForResult add = shadowOf(cars).getNextStartedActivityForResult();
        // Two different plates, then a repeat of the first.
        for (String plate : new String[]{"12345", "A8888", "12345"}) {
            AddCarNumActivity adding = start(AddCarNumActivity.class, add.intent);
            // Four characters are too few for a plate.
            type(adding, R.id.addcar_et, "1234");
            assertEquals("车牌号格式不对！", toast(() -> click(adding, R.id.addcarnum_commit)));
            type(adding, R.id.addcar_et, plate);
            if (plate.startsWith("A")) { // the province wheel opens on its third entry
                click(adding, R.id.tvOptions);
                press("确定");
            }
            // With two plates listed, the third attempt, a repeat of 12345, is refused and the
            // loop ends.
            if (list.getCount() == 2) {
                assertEquals("该车牌号已添加", toast(() -> click(adding, R.id.addcarnum_commit)));
                break;
            }
            assertEquals("添加车牌号成功", toast(() -> click(adding, R.id.addcarnum_commit)));
            // The add screen's result is handed back by hand, only its code, and the list reloads.
            shadowOf(cars).receiveResult(add.intent, shadowOf(adding).getResultCode(), null);
            // Expects one row more than now, for example 0 becomes 1 after the first plate.
            int rows = list.getCount() + 1;
            Env.idleUntil(() -> list.getCount() == rows, 10000);
        }
        // Tapping row 1 makes that plate the default.
        assertEquals("修改成功", toast(() -> tap(list, 1)));
        // The saved default is the full plate, prefix included, not only the typed part.
        assertEquals("沪AA8888", StaticUser.staticUser.getCarnum());

        // booking screens pick a plate with operrateType 1
        MyCarNumActivity picker = start(MyCarNumActivity.class,
                new Intent(app, MyCarNumActivity.class).putExtra("CarNum", "").putExtra("operrateType", 1));
        ListView rows = (ListView) picker.findViewById(R.id.mycarnum_lv);
        Env.idleUntil(() -> rows.getCount() == 2, 10000);
        tap(rows, 0);
        // Result code 110 with a result extra carries the pick back; row 0 holds the first plate
        // added.
        assertEquals(110, shadowOf(picker).getResultCode());
        assertEquals("粤A12345", shadowOf(picker).getResultIntent().getStringExtra("result"));

        // deleting another plate keeps the default marked; deleting the default clears it
        delete(list, 0, "删除");
        // Row 0 is now the former row 1, still marked chosen.
        assertTrue(((UserCar) list.getItemAtPosition(0)).isChoose());
        delete(list, 0, "删除");
        // Deleting the default clears the local plate, and a fresh login shows the server cleared
        // it too.
        assertEquals("", StaticUser.staticUser.getCarnum());
        Env.login(mobile, "abc123");
        assertEquals("", StaticUser.staticUser.getCarnum());
    }

    @Test
    public void invoiceTitlesAreAddedChosenPickedAndDeleted() throws Exception {
        register(freshMobile());
        click(start(UserInfoActivity.class), R.id.rl_invoice);
        MyInvoiceActivity invoices = next(MyInvoiceActivity.class);
        ListView list = (ListView) invoices.findViewById(R.id.myinvoice_listview);
        click(invoices, R.id.myinvoice_addinvoice);
        ShadowActivity.IntentForResult add = shadowOf(invoices).getNextStartedActivityForResult();
        // A company title, a personal one, then a repeat of the personal one.
        for (String title : new String[]{"某某公司", "个人", "个人"}) {
            AddInvoiceActivity adding = start(AddInvoiceActivity.class, add.intent);
            type(adding, R.id.addinvoice_et, title);
            if (list.getCount() == 2) {
                assertEquals("该发票抬头已存在", toast(() -> click(adding, R.id.addinvoice_commit)));
                break;
            }
            assertEquals("添加成功", toast(() -> click(adding, R.id.addinvoice_commit)));
            // Unlike with plates, the result intent is passed back too.
            shadowOf(invoices).receiveResult(add.intent, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
            int rows = list.getCount() + 1;
            Env.idleUntil(() -> list.getCount() == rows, 10000);
        }
        // Row 0, the company title, becomes the default.
        assertEquals("修改成功", toast(() -> tap(list, 0)));
        assertEquals("某某公司", StaticUser.staticUser.getInvoiceTitle());

        MyInvoiceActivity picker = start(MyInvoiceActivity.class,
                new Intent(app, MyInvoiceActivity.class).putExtra("Invoice", "").putExtra("operrateType", 1));
        ListView rows = (ListView) picker.findViewById(R.id.myinvoice_listview);
        Env.idleUntil(() -> rows.getCount() == 2, 10000);
        // Picking returns code 120 with the title in the resultInvoice extra.
        tap(rows, 1);
        assertEquals(120, shadowOf(picker).getResultCode());
        assertEquals("个人", shadowOf(picker).getResultIntent().getStringExtra("resultInvoice"));

        // deleting another title keeps the default marked; deleting the default clears it
        delete(list, 1, "确认");
        assertTrue(((Invoice) list.getItemAtPosition(0)).isChoose());
        delete(list, 0, "确认");
        assertEquals("", StaticUser.staticUser.getInvoiceTitle());

        // a title added where the deleted default stood can be chosen
        AddInvoiceActivity adding = start(AddInvoiceActivity.class, add.intent);
        type(adding, R.id.addinvoice_et, "个人");
        assertEquals("添加成功", toast(() -> click(adding, R.id.addinvoice_commit)));
        shadowOf(invoices).receiveResult(add.intent, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        Env.idleUntil(() -> list.getCount() == 1, 10000);
        // Tapping the only row makes it the default.
        assertEquals("修改成功", toast(() -> tap(list, 0)));
    }

    // ---- user centre, messages, friends, always-go stations, settings ----

    @Test
    public void theUserCentreAfterASilentReLogin() throws Exception {
        String mobile = register(freshMobile());
        StaticUser.isLogin = false;
        // With a blank user and no login flag, MainActivity must log in again from what Hawk
        // holds.
        StaticUser.staticUser = new User();
        MainActivity main = start(MainActivity.class);
        Env.idleUntil(() -> StaticUser.isLogin, 10000);
        assertEquals(mobile, StaticUser.staticUser.getUsername());
        click(main, R.id.main_bottom_self);
        List<String> texts = Env.visibleTexts(main.getWindow().getDecorView());
        String hidden = mobile.substring(0, 3) + "****" + mobile.substring(7);
        // The masked mobile, the message-centre entry and the text 8 must all be shown; a failure
        // message lists every text found.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(hidden, "消息中心", "8")));
        ListView entries = (ListView) main.findViewById(R.id.self_lv);
        // Activity class names relative to the activity package, in list order.
        String[] pages = {"wallet.MyWalletActivity", "AddgasOrderActivity", "company.MyCompanyAcctountActivity",
                "MyStationListActivity", "MessageActivity", "MyShareCodeActivity", "HelpCenterActivity", "SettingActivity"};
        for (int i = 0; i < pages.length; i++) {
            tap(entries, i);
            // Each tap must start the matching screen; the intent is taken off so the next tap's
            // intent is read next.
            assertEquals("com.norlano.GasApp.activity." + pages[i], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // The count is still 0 before the message screen opens.
        assertEquals(0, StaticUser.staticUser.getMessageCount());
        MessageActivity messages = start(MessageActivity.class);
        ListView rows = (ListView) messages.findViewById(R.id.swipe_target);
        Env.idleUntil(() -> rows.getCount() == 8, 10000);
        assertEquals("欢迎加入", ((UserMessage) rows.getItemAtPosition(0)).getTitle());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) messages.findViewById(R.id.swipeToLoadLayout);
        // Loading more past the eight rows only shows a toast, adds no rows and ends the loading
        // state.
        assertEquals("暂无更多消息", toast(() -> swipe.setLoadingMore(true)));
        assertEquals(8, rows.getCount());
        assertFalse(swipe.isLoadingMore());
        // a notice of a mall period opens that period
        rows.getAdapter().getView(6, null, rows).findViewById(R.id.messagelist_click).performClick();
        // Row 6 passes its period id m3-1 in the intent.
        assertEquals("m3-1", next(UpmarketCommodityActivity.class).getIntent().getStringExtra("commodityPeriodId"));
        // Tapping the head area opens the profile screen.
        main.findViewById(R.id.self_head_layout).performClick();
        next(UserInfoActivity.class);
    }

    @Test
    public void invitedFriendsAndTheShareCode() throws Exception {
        launch(); // caches the ads, among them the share rules
        register(freshMobile());
        String code = StaticUser.staticUser.getInvitationCode();
        // The inviter's id, saved before the friend's registration replaces it in Hawk.
        String inviter = Hawk.get("id");
        MyShareCodeActivity share = start(MyShareCodeActivity.class);
        assertEquals(code, text(share, R.id.share_code));
        assertEquals("分享推荐码，好友和你都得U瓶", text(share, R.id.share_code_tips));
        click(share, R.id.share_code_content);
        // The rules dialog shows the cached rule text as it is, line breaks included.
        assertNotNull(dialog("好友兑换你的推荐码即得100U瓶\n好友首次加油后你再得100U瓶\n邀请好友越多U瓶越多\n"));
        // With no messaging client installed, sharing stops at a toast.
        assertEquals("未安装微信客户端，请先下载安装", toast(() -> click(share, R.id.upin_share_wechart)));
        click(share, R.id.share_accept);
        AcceptFriendsActivity none = next(AcceptFriendsActivity.class);
        // Before any friend joins, the invited list shows its empty text.
        Env.idleUntil(() -> Env.withText(none.getWindow().getDecorView(), "暂时没有受邀请的好友") != null, 10000);

        String friend = freshMobile();
        // Registering the friend logs the friend in, replacing the inviter's session.
        register(friend);
        // the friend enters the inviter's code where the app takes codes
        ExchangeCouponActivity exchange = start(ExchangeCouponActivity.class);
        type(exchange, R.id.excoupon_code_input, code);
        click(exchange, R.id.excoupon_code_btn);
        // Success is shown as a dialog rather than a toast.
        Env.idleUntil(() -> dialog("兑换成功") != null, 10000);
        // Puts the inviter's id back so the friend list is loaded for the inviter.
        Hawk.put("id", inviter);
        AcceptFriendsActivity friends = start(AcceptFriendsActivity.class);
        ListView rows = (ListView) friends.findViewById(R.id.swipe_target);
        Env.idleUntil(() -> rows.getCount() == 1, 10000);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(friend.substring(0, 3) + "****" + friend.substring(7), ((TextView) row.findViewById(R.id.acpt_phone)).getText());
        // The friend is shown masked and in the state before any purchase.
        assertEquals("未消费", ((TextView) row.findViewById(R.id.acpt_state)).getText());
    }

    @Test
    public void alwaysGoStationsAreChosenOnTheMap() throws Exception {
        register(freshMobile());
        ActivityController<AlwaysGoActivity> controller = Robolectric.buildActivity(AlwaysGoActivity.class).setup();
        AlwaysGoActivity always = controller.get();
        TextView home = (TextView) always.findViewById(R.id.alwaysgo_home_title);
        // The home title stays hidden while no home station is set.
        Env.idleUntil(() -> home.getVisibility() == View.GONE, 10000);
        click(always, R.id.alwaysgo_home_ll);
        AlwaysGoSettingActivity setting = next(AlwaysGoSettingActivity.class);
        ListView list = (ListView) setting.findViewById(R.id.alwaysgosetting_lv);
        Env.idleUntil(() -> list.getCount() > 0, 10000);
        // Row 0 is picked; confirming adds it and closes the list.
        tap(list, 0);
        assertEquals("添加成功", toast(() -> press("确定")));
        assertTrue(setting.isFinishing());
        // Pausing and resuming reloads the chosen stations, so the title shows the station name.
        controller.pause().resume();
        Env.idleUntil(() -> home.isShown() && "春熙路加油站".equals(home.getText().toString()), 10000);
    }

    @Test
    public void feedbackIsSentAndAFailureShown() throws Exception {
        Env.login();
        click(start(SettingActivity.class), R.id.setting_userrecall);
        UserFeedBackActivity feedback = next(UserFeedBackActivity.class);
        View submit = Env.withText(feedback.findViewById(R.id.selfTitleBar), "提交");
        // Empty feedback is refused before anything is sent.
        assertEquals("反馈内容为空", toast(submit::performClick));
        type(feedback, R.id.userrecall_etcomment, "加油站太少了");
        // With the backend stopped, sending fails with a network toast and the screen stays open;
        // restart sits in finally so a failed assertion still brings the backend back.
        Env.stop();
        try {
            assertEquals("网络连接失败，请检查网络", toast(submit::performClick));
            assertFalse(feedback.isFinishing());
        } finally {
            Env.restart();
        }
        // The same text, sent again once the backend is back, succeeds and closes the screen.
        assertEquals("您的意见我们已经收到~谢谢~", toast(submit::performClick));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsUpdateTheAppClearTheCacheAndLogOut() throws Exception {
        Env.login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_bottom_self);
        SettingActivity setting = start(SettingActivity.class);
        // Clearing the cache and checking for updates each answer with a toast; no newer version
        // is known yet.
        assertEquals("成功清除缓存~", toast(() -> click(setting, R.id.ll_clearcache)));
        assertEquals("您已经是最新版本", toast(() -> click(setting, R.id.mystation_update)));
        // The property is set only around launch(), which caches the version offered, and is
        // cleared in finally so later tests do not see it.
        System.setProperty("gasapp.latestVersion", "2");
        try {
            launch(); // caches the version the server offers
        } finally {
            System.clearProperty("gasapp.latestVersion");
        }
        // Drops intents left by the launch so the install intent is the next one.
        shadowOf(app).clearNextStartedActivities();
        click(setting, R.id.mystation_update);
        // Two confirmations: one to update and one to download.
        press("更新");
        press("果断下载");
        Env.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme()); // the app's own file, lent to the installer
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded upim.apk in the cache must match the MD5 in the cached launch data.
        assertEquals(Hawk.<UpimInit>get("UpimInit").getMd5(), Md5Utils.getFileMD5String(new File(app.getCacheDir(), "upim.apk")));

        click(setting, R.id.mystation_lay);
        AboutActivity about = next(AboutActivity.class);
        click(about, R.id.about_userlicense);
        // The licence entry opens a web-page screen with the agreement URL under BaseUrl.hostName.
        assertEquals(BaseUrl.hostName + "/agreement.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        click(about, R.id.about_tel);
        ContactUsActivity contact = next(ContactUsActivity.class);
        click(contact, R.id.connectus_tel);
        press("确认"); // without the call permission it is asked for first
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity whose action ends in
        // REQUEST_PERMISSIONS.
        assertTrue(shadowOf(app).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        // The grant is delivered by hand with request code 1, and the dial intent follows.
        contact.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:4001234567", shadowOf(app).getNextStartedActivity().getDataString());

        // Logging out clears the login flag and the stored id, and closes settings.
        assertEquals("成功退出登录", toast(() -> click(setting, R.id.bt_logout)));
        assertFalse(StaticUser.isLogin);
        assertEquals("", Hawk.get("id"));
        assertTrue(setting.isFinishing());
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.main_bottom_self);
        // Once logged out, the user-centre tab opens LoginActivity.
        next(LoginActivity.class);
    }
}
