/*
 * Drives the refuelling, booking, scan and shop screens end to end under Robolectric, checking
 * both the screens and what the backend then reports. setUp fixes the location and caches the oil
 * types. Helpers then build each flow from smaller steps: newUser registers and logs in, order
 * fills the refuel form, next pops started Intents in order, and payList, cardPay and password pay
 * on the confirm screen. Each test opens the next screen from the Intent the previous one started.
 * Amounts are checked against the confirm dialog, the pay screen and the backend's order, company,
 * points and stock records.
 */
package com.norlano.GasApp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.boshenggasstationapp.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norlano.GasApp.activity.AddGasActivity;
import com.norlano.GasApp.activity.AddgasOrderActivity;
import com.norlano.GasApp.activity.BuyGoodsActivity;
import com.norlano.GasApp.activity.CommentActivity;
import com.norlano.GasApp.activity.GoodsCartActivity;
import com.norlano.GasApp.activity.LoginActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.activity.NoilOrderActivity;
import com.norlano.GasApp.activity.OrderComfirmActivity;
import com.norlano.GasApp.activity.QRCaptureActivity;
import com.norlano.GasApp.activity.SetOilGunActivity;
import com.norlano.GasApp.activity.VipAppointmentActivity;
import com.norlano.GasApp.activity.company.BanlancePayActivity;
import com.norlano.GasApp.activity.paybind.PayCardActivity;
import com.norlano.GasApp.activity.paybind.PayInputCardNumActivity;
import com.norlano.GasApp.api.AuthService;
import com.norlano.GasApp.api.BaseAppService;
import com.norlano.GasApp.api.CompanyService;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.api.DiscountService;
import com.norlano.GasApp.api.NonoilService;
import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.bean.BaseModel;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UserConsume;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.view.wheelview.WheelView;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The refuelling orders and the station shop, run as the user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {
    /**
     * Robolectric's application, whose shadow records every Activity start that next() and opens()
     * read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counter behind newUser's phone numbers; each call increments it first, so numbers stay
     * distinct while it holds its value.
     */
    private static int users;

    /**
     * Runs before each test so every test starts at the same location with empty money and pay-way
     * fields, a prepared backend and the cached lists the screens read at start-up.
     */
    @Before
    public void setUp() throws Exception {
        // what the location client and the launcher hand on to these screens
        StaticUser.myLat = 30.658528;
        StaticUser.myLng = 104.075546;
        // Cleared so a value left by an earlier test cannot change how a screen prices or routes a
        // payment.
        StaticUser.myMoney = "";
        StaticUser.buyWay = "";
        Env.backend();
        // Caches the oil type list from the client-info call under the key the screens read; the
        // call also goes through call(), so setUp fails unless the backend answers code 200.
        Hawk.put("oilTypeList", call(api(BaseAppService.class).getAndriodClientInfo("", 1, new HashMap<>())).getOilTypeList());
        // Stores the QR feature switch as "1" under the key the app reads.
        Hawk.put("functionSwcith_QRCode", "1");
    }

    private static <S> S api(Class<S> c) {
        return BaseApi.getRetrofit(c);
    }

    /**
     * Runs the main looper until the condition holds, within a 10000 ms limit handed to
     * Env.idleUntil.
     */
    private static void until(BooleanSupplier c) throws Exception {
        Env.idleUntil(c, 10000);
    }

    /**
     * Blocks for the first emitted response and fails the test, with the server message as the
     * failure text, unless its code is 200; only then is the payload returned.
     */
    private static <T> T call(Observable<BaseModel<T>> o) {
        BaseModel<T> m = o.toBlocking().first();
        assertEquals(m.getMsg(), 200, m.getCode());
        return m.getData();
    }

    /** A new user (password abc123, pay password 123456) holding what the exchange codes give, logged in. */
    private String newUser(String... codes) throws Exception {
        // Pads the counter to seven digits after a four-digit prefix, giving an eleven-digit
        // mobile number; the third user gets prefix + 0000003.
        String mobile = String.format("1366%07d", ++users);
        // The SMS request comes before registration; the empty string passed there and to
        // appRegist stands as given.
        call(api(AuthService.class).getSms(mobile, "", 1));
        // Registers with the lower-case MD5 of abc123 as the password, the form Env.login is then
        // handed the plain text for.
        String id = call(api(AuthService.class).appRegist(mobile, "", 0, "", Map.of("password", Md5Utils.getMD5String("abc123").toLowerCase())))
                .getUser().getId();
        // Sets the pay password to the MD5 of 123456, which password("123456") later types on the
        // pay sheet.
        call(api(UserService.class).updateUserPayPass(id, 1, 0, Md5Utils.getMD5String("123456")));
        for (String code : codes) {
            // Each code is redeemed as an invite code and credits the account with what it grants;
            // a code that fails stops the test through call().
            call(api(UserService.class).updateUserInviteCode(id, code));
        }
        return Env.login(mobile, "abc123");
    }

    /**
     * Searches the first 50 refuel orders of the logged-in user (read from Hawk "id") for this
     * consume id; null means absent from that page, which tests treat as cancelled.
     */
    private UserConsume order(String id) {
        for (UserConsume c : call(api(ConsumeService.class).findAddGasOrder(Hawk.get("id"), 0, 50, 1)).getPm().getData()) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Waits until a start is recorded, then removes it, so each call consumes exactly one started
     * Intent in start order; a stray earlier start would be returned instead of the expected one.
     */
    private Intent next() throws Exception {
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Consumes the next started Intent and reads the order summary it carries under "SetOilGun".
     */
    private SetOilGun gun() throws Exception {
        return (SetOilGun) next().getSerializableExtra("SetOilGun");
    }

    /**
     * Consumes the next start and asserts its target class by name, so a start of a different
     * screen fails here.
     */
    private Intent opens(Class<?> c) throws Exception {
        Intent i = next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * setup() carries the Activity through create, start and resume and makes it visible, so its
     * views are laid out and its start-up requests have been issued.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** A click as a user makes it (ButterKnife debounces clicks until the looper runs). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the view that shows this text. */
    private static void tap(View v, String text) {
        tap(find(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()) && x.hasOnClickListeners()));
    }

    /**
     * Depth-first search: children are tried before the view itself, so the deepest matching view
     * in child order wins; returns null when nothing matches.
     */
    private static View find(View v, Predicate<View> p) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) {
                return f;
            }
        }
        // A leaf, or a group none of whose children matched, is tested last.
        return p.test(v) ? v : null;
    }

    /**
     * Decor view of the most recently shown dialog; every dialog helper acts on that one, so a
     * newer dialog hides an older one.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for a dialog that shows this text. */
    private static void waitDialog(String text) throws Exception {
        // Requires the latest dialog to be showing, not merely created, and to display the text,
        // before the 10000 ms limit.
        Env.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Env.visibleTexts(dialog()).contains(text), 10000);
    }

    private static void waitToast(String text) throws Exception {
        // Compares only with the most recent toast, so an earlier toast with the same text does
        // not satisfy a later wait only if another toast came in between.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }


    /** AddGasActivity as the refuel button opens it, loaded with the nearest station. */
    private AddGasActivity addGas() throws Exception {
        AddGasActivity add = start(AddGasActivity.class, new Intent());
        until(() -> text(add, R.id.tv_youqiang).length() > 0);
        return add;
    }

    /** Picks a car number on MyCarNumActivity from the screen's car row. */
    private void car(Activity a, int row) throws Exception {
        // The row starts the car-number screen; next() consumes that start before the result is
        // delivered.
        tap(a, row);
        // Delivers request code 110 with plate 川A12345 in "result", the plate the order list later
        // shows.
        shadowOf(a).receiveResult(next(), 110, new Intent().putExtra("result", "川A12345"));
    }

    /** Commits the order form and confirms the order dialog. */
    private static void confirm(Activity a, int commit) {
        // Commit opens the order confirmation dialog; its confirm button is tapped in the same
        // synchronous step.
        tap(a, commit);
        tap(dialog().findViewById(R.id.voucherbuy_commit));
    }

    /** Orders an amount (its preset's id) at the nearest station. */
    private AddGasActivity order(int amount) throws Exception {
        // Waits for the nearest station, sets the plate, taps the preset and confirms; the started
        // pay Intent stays queued for the caller.
        AddGasActivity add = addGas();
        car(add, R.id.addgas_rl_setcarnum);
        tap(add.findViewById(amount));
        confirm(add, R.id.addgas_commit);
        return add;
    }

    /** A new order of 100 at the nearest station, left unpaid; its consume id. */
    private String unpaidOrder() throws Exception {
        // Leaves the confirm screen's Intent unstarted; only its consume id is taken, so the order
        // stays unpaid.
        order(R.id.addgas_set100);
        return next().getStringExtra("userConsume.id");
    }

    /** The order list as SelfFragment opens it; taps 待付款 on a row (newest first) and returns the confirm screen's Intent. */
    private Intent payAgain(int position) throws Exception {
        // Opens the list directly, as SelfFragment does, and waits until the row at the given
        // position exists.
        AddgasOrderActivity orders = start(AddgasOrderActivity.class, new Intent());
        ListView lv = (ListView) orders.findViewById(R.id.swipe_target);
        until(() -> lv.getAdapter().getCount() > position);
        View row = lv.getAdapter().getView(position, null, lv);
        // A fresh order's countdown reads 14 or 15 minutes and two-digit seconds; an older or
        // expired order fails this match.
        assertTrue(text(row, R.id.item_occount_time).matches("1[45]分\\d\\d秒"));
        // The status button of an unpaid row starts the confirm screen again, whose Intent is
        // returned.
        tap(row.findViewById(R.id.item_occount_comment));
        return next();
    }

    /** OrderComfirmActivity with its pay list loaded and expanded. */
    private static ListView payList(OrderComfirmActivity pay) throws Exception {
        // Waits for the pay methods to load, then taps "more" when it is visible so positions
        // beyond the first ones can be chosen.
        ListView lv = (ListView) pay.findViewById(R.id.pay_lv);
        until(() -> lv.getAdapter().getCount() > 0);
        if (pay.findViewById(R.id.pay_more).getVisibility() == View.VISIBLE) {
            tap(pay, R.id.pay_more);
        }
        return lv;
    }

    private static void choose(ListView lv, int position) {
        // Clicks by position with no row view; whatever the list's item listener does with the
        // position selects the method.
        lv.performItemClick(null, position, 0);
    }

    private static void bindCard(String id) throws Exception {
        // Binds a card for the user and receives the pay order id of the binding.
        String po = call(api(PayCardService.class).bindCard(Map.of("userId", id, "cardNum", "6222020000001234",
                "cardHolderName", "张三", "cardHolderId", "510104199001011234", "phoneNo", "13512345678"))).getUserPayOrderId();
        // Completes the binding with the bank code the backend store holds for that pay order id.
        call(api(PayCardService.class).userBindPurchase(Map.of("userId", id, "userPayOrderId", po, "validCode", Env.backend().store.bankCode(po))));
    }

    /** Chooses the bound card (listed after WeChat and Alipay) and pays; returns the card screen once the SMS code is sent. */
    private PayCardActivity cardPay(OrderComfirmActivity pay) throws Exception {
        // Position 2 is the bound card, after WeChat at 0 and Alipay at 1.
        choose(payList(pay), 2);
        tap(pay, R.id.buy_commit);
        // The card screen is started from the Intent the confirm screen issued and waits for the
        // code-sent toast before returning.
        PayCardActivity card = start(PayCardActivity.class, next());
        waitToast("验证码已发送");
        return card;
    }

    /** Enters the SMS code: the bank's one (null) or another. */
    private static void smsCode(PayCardActivity card, String other) throws Exception {
        // Reads the screen's private payOrderID so the code matches the pay order this screen is
        // paying.
        String code = Env.backend().store.bankCode(ReflectionHelpers.getField(card, "payOrderID"));
        ((TextView) card.findViewById(R.id.card_pay_code)).setText(other == null ? code : code.equals(other) ? "999999" : other);
        tap(card, R.id.card_pay_btn);
    }

    private int points(String id) {
        // Points are read from the user's base info; the card test compares them before and after
        // paying.
        return call(api(UserService.class).findUserBaseInfo(id)).getUser().getIntegral();
    }

    /** Types a pay password on the sheet that is showing. */
    private static void password(String digits) {
        // Each digit is a tap on the showing sheet's key labelled with that digit; the sheet acts
        // once all six are in.
        for (char c : digits.toCharArray()) {
            tap(dialog(), "" + c);
        }
    }

    /**
     * Shows that the refuel button first requires login, then opens the form near a station, and
     * far from one offers the nearest booking.
     */
    @Test
    public void refuelButtonOpensAddGasNearAStationElseTheNearestBooking() throws Exception {
        StaticUser.isLogin = false;
        MainActivity main = start(MainActivity.class, new Intent());
        // Not logged in, the button starts the login screen instead of the form.
        tap(main, R.id.main_addgas);
        opens(LoginActivity.class);

        Env.login();
        tap(main, R.id.main_addgas);
        opens(AddGasActivity.class);

        // by the airport no station that takes online payment is within 500 m
        StaticUser.myLat = 30.578;
        StaticUser.myLng = 103.959;
        tap(main, R.id.main_addgas);
        // With no payable station near, a dialog names the nearest station and leads to the
        // scanner.
        waitDialog("更多油站");
        assertEquals("天府大道加油站", text(dialog(), R.id.main_vip_stationname));
        tap(dialog().findViewById(R.id.main_vip_vipbtn));
        opens(QRCaptureActivity.class);
        // AddGasActivity opened there from elsewhere (the station page, the map)
        AddGasActivity add = start(AddGasActivity.class, new Intent());
        // Committing the form with no station loaded only shows a toast.
        tap(add, R.id.addgas_commit);
        assertEquals("附近无合作加油站，请到站使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefuelIsPricedFromTheStationsOilPriceAndBackCancelsIt() throws Exception {
        // Checks the price shown for each oil type and the discount that results, then shows that
        // backing out of the pay screen deletes the order.
        newUser();
        AddGasActivity add = addGas();
        assertEquals("春熙路加油站", text(add, R.id.tv_youzhan));
        assertEquals("92# 7.52元/升", text(add, R.id.vip_jiang_origin));
        tap(add, R.id.addgas_youhao);
        ((ListView) dialog().findViewById(R.id.lv_list)).performItemClick(null, 1, 0);
        assertEquals("95#", text(add, R.id.tv_youhao));
        assertEquals("3", text(add, R.id.tv_youqiang));
        assertEquals("95# 8.03元/升", text(add, R.id.vip_jiang_origin));
        assertEquals("降价0.20元/升", text(add, R.id.vip_jiang_minus));
        // Committing before a plate is chosen only shows a toast.
        tap(add, R.id.addgas_commit);
        assertEquals("请添加车牌号", ShadowToast.getTextOfLatestToast());
        car(add, R.id.addgas_rl_setcarnum);

        // the amount keyboard
        add.findViewById(R.id.addgas_price).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View kb = add.findViewById(R.id.keyboard_view);
        assertEquals(View.VISIBLE, kb.getVisibility());
        // The keyboard's listener is taken by reflection so keys can be fed without touch
        // coordinates.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(kb, "getOnKeyboardActionListener");
        for (int k : new int[]{'0', 57425, '5'}) {
            keys.onKey(k, null);
        }
        confirm(add, R.id.addgas_commit);
        // The amount typed by these three keys is rejected with a toast.
        waitToast("请输入加油金额");
        // Three deletes clear the field before 200 is typed.
        for (int k : new int[]{Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, '2', '0', '0'}) {
            keys.onKey(k, null);
        }
        // Back first hides the keyboard; the screen stays open.
        add.onBackPressed();
        assertEquals(View.GONE, kb.getVisibility());
        assertFalse(add.isFinishing());

        confirm(add, R.id.addgas_commit);
        Intent i = next();
        SetOilGun gun = (SetOilGun) i.getSerializableExtra("SetOilGun");
        // 200 / 8.03 = 24.906 litres, times 0.20 = 4.98 saved.
        assertEquals(200, gun.getConsumeMoney(), 0);
        assertEquals(4.98, gun.getStationSave(), 0.001);
        OrderComfirmActivity pay = start(OrderComfirmActivity.class, i);
        // 200 − 4.98 = 195.02 left to pay.
        assertEquals("195.02元", text(pay, R.id.buy_realmoney));
        // Status 0 is the unpaid state, set as soon as the order is confirmed.
        assertEquals(0, order(gun.getConsumeId()).getOrderStatus());
        pay.onBackPressed();
        until(pay::isFinishing);
        // Backing out of the pay screen cancels the order, so the list no longer has it.
        assertNull(order(gun.getConsumeId()));
    }

    @Test
    public void anOrderIsPaidAgainFromTheListByABoundCardWithTheBanksSmsCode() throws Exception {
        // Pays an older unpaid order from the list by bound card, first with a wrong SMS code and
        // then with the bank's code.
        String id = newUser();
        bindCard(id);
        int before = points(id);
        String consumeId = unpaidOrder();
        // A second order makes the first one row 1, since the list is newest first.
        unpaidOrder();
        Intent i = payAgain(1);
        assertEquals(consumeId, i.getStringExtra("userConsume.id"));
        // The remaining time is over 14 minutes (840000 ms) for an order made moments ago.
        assertTrue(i.getLongExtra("leftTime", 0) > 14 * 60000);
        OrderComfirmActivity pay = start(OrderComfirmActivity.class, i);
        // 100 / 7.52 × 0.20 = 2.66 saved, so 97.34 to pay.
        assertEquals("97.34元", text(pay, R.id.buy_realmoney));
        PayCardActivity card = cardPay(pay);
        smsCode(card, "111111");
        waitToast("短信验证码错误");
        smsCode(card, null);
        waitToast("支付成功");
        // After the bank's code the order is paid (status 1) with pay type 3.
        assertEquals(1, order(consumeId).getOrderStatus());
        assertEquals(3, order(consumeId).getPayType());
        // Paying 97.34 adds 97 points.
        assertEquals(before + 97, points(id));
        opens(CommentActivity.class);
        // what the comment screen reads when it is opened without an order id
        assertEquals(consumeId, Hawk.<SetOilGun>get("bean").getConsumeId());
    }

    /**
     * Shows that the WeChat and Alipay choices leave the order unpaid and that the pay screen's
     * cancel button removes it.
     */
    @Test
    public void weChatAndAlipayLeaveAnOrderUnpaidThatTheListCancels() throws Exception {
        newUser();
        String consumeId = unpaidOrder();
        OrderComfirmActivity pay = start(OrderComfirmActivity.class, payAgain(0));
        ListView lv = payList(pay);
        // With nothing chosen, paying starts the WeChat path and its waiting toast.
        tap(pay, R.id.buy_commit);
        waitToast("正在调用微信支付，请稍候");
        choose(lv, 1);
        tap(pay, R.id.buy_commit);
        // Alipay at position 1 ends in a failure toast.
        waitToast("支付失败");
        assertEquals(0, order(consumeId).getOrderStatus());
        tap(pay.getWindow().getDecorView(), "取消订单");
        waitToast("取消订单成功");
        assertNull(order(consumeId));
    }

    @Test
    public void aCompanyMemberPaysFromTheCompanyAccount() throws Exception {
        // The default login is a company member with a monthly limit, asked on every refuel
        // whether to pay from the company account.
        String id = Env.login();
        double before = call(api(CompanyService.class).companyInfo(id)).getMap().getRemainMoney();
        AddGasActivity add = order(R.id.addgas_set100);
        waitDialog("是否使用企业账户支付本次加油？");
        // Declining gives the ordinary pay Intent, whose summary shows the usual 2.66 saving on
        // 100.
        tap(dialog().findViewById(R.id.company_cancle));
        assertEquals(2.66, gun().getStationSave(), 0.001);
        // over the company's monthly limit of 2000
        ((TextView) add.findViewById(R.id.addgas_price)).setText("2200");
        confirm(add, R.id.addgas_commit);
        waitDialog("是否使用企业账户支付本次加油？");
        tap(dialog().findViewById(R.id.company_commit));
        BanlancePayActivity big = start(BanlancePayActivity.class, next());
        // The over-limit balance screen is paid with the right password and still refused.
        tap(big, R.id.blan_pay);
        password("123456");
        waitToast("超出本月企业加油限额");

        tap(add, R.id.addgas_set100);
        confirm(add, R.id.addgas_commit);
        waitDialog("是否使用企业账户支付本次加油？");
        tap(dialog().findViewById(R.id.company_commit));
        Intent i = next();
        BanlancePayActivity pay = start(BanlancePayActivity.class, i);
        // The company account pays 95.00 for 100.
        assertEquals("95.00元", text(pay, R.id.blan_real_pay));
        tap(pay, R.id.blan_pay);
        // One wrong digit shows the wrong-password toast; the sheet stays open for the next try.
        password("123450");
        assertEquals("密码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        password("123456");
        opens(CommentActivity.class);
        // The company balance falls by exactly 95, and pay type 5 marks a company payment.
        assertEquals(before - 95, call(api(CompanyService.class).companyInfo(id)).getMap().getRemainMoney(), 0.001);
        assertEquals(5, order(i.getStringExtra("userConsume.id")).getPayType());
    }

    @Test
    public void vouchersAndACouponPayAfterThePayPasswordAndTooFewVouchersOfferToPayDirectly() throws Exception {
        // Holds what both codes grant: a discount of 10 and group-buy vouchers.
        String id = newUser("YOUHUI10", "TUANGOU100");
        AddGasActivity add = order(R.id.addgas_set300);
        // For 300 the vouchers do not suffice, and paying directly keeps the 10 discount but
        // selects no vouchers.
        waitDialog("没有足够的团购券");
        tap(dialog(), "直接支付");
        SetOilGun direct = gun();
        assertEquals(10, direct.getVoucherDiscountSave(), 0);
        assertEquals("", direct.getSelectVoucherIds());

        tap(add, R.id.addgas_set100);
        confirm(add, R.id.addgas_commit);
        Intent i = next();
        OrderComfirmActivity pay = start(OrderComfirmActivity.class, i);
        // For 100 the vouchers cover the rest, so the button asks for 0.00.
        assertEquals("立即支付0.00元 (团购券支付86.01元)", text(pay, R.id.buy_commit));
        tap(pay, R.id.buy_commit);
        password("123456");
        waitToast("支付成功");
        assertEquals(1, order(i.getStringExtra("userConsume.id")).getOrderStatus());
        // The coupon was spent on this order, so the user's coupon list is empty.
        assertEquals(0, call(api(DiscountService.class).coupons(id, "1", 20, 1)).getData().size());
    }

    @Test
    public void aVipBookingAtTheNearestStationIsPaidByVoucherAndWaitsInTheOrders() throws Exception {
        // Books at the station found by location, pays by voucher and finds the booking in the
        // order list through its type filter.
        newUser("TUANGOU100");
        // An ordinary unpaid order sits beside the booking, so the list first shows 2 rows.
        unpaidOrder();
        // VoucherBuyActivity opens the booking with an empty Bundle (no station)
        VipAppointmentActivity vip = start(VipAppointmentActivity.class, new Intent().putExtras(new Bundle()));
        until(() -> text(vip, R.id.vip_name).equals("春熙路加油站"));
        assertEquals("92#", text(vip, R.id.vip_oiltype));
        tap(vip, R.id.vip_commit);
        assertEquals("请添加车牌号", ShadowToast.getTextOfLatestToast());
        car(vip, R.id.vip_rl_setcarnum);
        tap(vip, R.id.vip_set100);
        confirm(vip, R.id.vip_commit);
        OrderComfirmActivity pay = start(OrderComfirmActivity.class, next());
        tap(pay, R.id.buy_commit);
        password("123456");
        // Paying opens the order list, which is started from that Intent to see its rows.
        AddgasOrderActivity orders = start(AddgasOrderActivity.class, opens(AddgasOrderActivity.class));
        ListView lv = (ListView) orders.findViewById(R.id.swipe_target);
        until(() -> lv.getAdapter().getCount() == 2);
        tap(orders, R.id.addgasdiary_type_layout);
        ((WheelView) find(dialog(), x -> x instanceof WheelView)).setCurrentItem(1);
        tap(dialog().findViewById(R.id.pop_wheel_sure));
        assertEquals("VIP预约", text(orders, R.id.addgasdiary_type_tv));
        until(() -> lv.getAdapter().getCount() == 1);
        ((SwipeToLoadLayout) orders.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more finds no further page, shows a toast and keeps the single row.
        waitToast("已无更多订单记录");
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("待加油(VIP)", text(row, R.id.item_occount_comment));
        assertEquals("川A12345", text(row, R.id.viechle_card_typenum));
    }

    @Test
    public void aScannedStationCodeOpensOneTapRefuellingAtItsGun() throws Exception {
        newUser("TUANGOU100");
        QRCaptureActivity qr = start(QRCaptureActivity.class, new Intent());
        // A scan whose text the app does not accept only shows a toast and keeps the scanner open.
        qr.onScanQRCodeSuccess("http://example.com/p/5101000002");
        assertEquals("请扫描油品加油二维码", ShadowToast.getTextOfLatestToast());
        // the back camera's preview shows the station's code: an NV21 frame, its luminance plane first
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(qr, "mQRCodeView"), "camera");
        // The frame is built at the camera's own preview size so the decoder reads it.
        Camera.Size size = camera.getParameters().getPreviewSize();
        tap(qr, R.id.btn_torch);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // The code is a square the preview's height on each side.
        BitMatrix code = new QRCodeWriter().encode("http://fuelpay.example/p/5101000002", BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 holds width × height luminance bytes and half as many chroma bytes; a 640 × 480
        // preview gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so only the luminance plane carries the image.
        Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < size.width * size.height; i++) {
            int x = i % size.width, y = i / size.width;
            // Pixels left of the square take the code (dark module 0, light 255); the rest of the
            // row is white.
            frame[i] = x < size.height && code.get(x, y) ? 0 : (byte) 255;
        }
        // Feeds the frame through the preview callback, where the scanner decodes it as a real
        // camera frame.
        shadowOf(camera).invokePreviewCallback(frame);
        SetOilGunActivity set = start(SetOilGunActivity.class, next());
        assertTrue(qr.isFinishing());
        until(() -> text(set, R.id.setoilgun_name).equals("天府广场加油站"));
        car(set, R.id.setoilgun_rl_setcarnum);
        tap(set, R.id.setoilgun_set300);
        ((TextView) set.findViewById(R.id.setoilgun_setgun)).setText("9");
        tap(set, R.id.setoilgun_commit);
        assertEquals("错误油枪号~", ShadowToast.getTextOfLatestToast());
        ((TextView) set.findViewById(R.id.setoilgun_setgun)).setText("2");
        // Gun 2 dispenses 95#.
        assertEquals("95#", text(set, R.id.setoilgun_oiltype));
        confirm(set, R.id.setoilgun_commit);
        waitDialog("没有足够的团购券");
        Dialog few = ShadowDialog.getLatestDialog();
        tap(dialog(), "直接支付");
        SetOilGun gun = gun();
        // Choosing direct pay also closes the voucher dialog.
        assertFalse(few.isShowing());
        // The order carries oil type "3" for that gun, with 5.62 saved on 300.
        assertEquals("3", gun.getOilType());
        assertEquals(5.62, gun.getStationSave(), 0.001);
    }

    /**
     * Stock of goods g1 and g2 at the user's station, read by row 0 or 1.
     */
    private int stock(String id, int row) {
        return call(api(NonoilService.class).stock(id, "g1,g2")).get(row).getStock();
    }

    @Test
    public void stationGoodsGoThroughTheCartIntoTheOrderAndArePaidWithIt() throws Exception {
        String id = newUser();
        bindCard(id);
        int g1 = stock(id, 0), g2 = stock(id, 1);
        // The controller is kept so the form can be paused and resumed after the shop screens
        // finish.
        ActivityController<AddGasActivity> ctl = Robolectric.buildActivity(AddGasActivity.class, new Intent()).setup();
        AddGasActivity add = ctl.get();
        until(() -> text(add, R.id.tv_youqiang).length() > 0);
        tap(add, R.id.addgas_rl_buygoods);
        BuyGoodsActivity buy = start(BuyGoodsActivity.class, next());
        ListView lv = (ListView) buy.findViewById(R.id.buygoods_lv);
        until(() -> lv.getAdapter().getCount() == 2);
        // g1 twice and g2 once make 16.00, shown as 2 kinds in the cart.
        for (int row : new int[]{0, 0, 1}) {
            tap(lv.getAdapter().getView(row, null, lv).findViewById(R.id.item_buygoods_add));
        }
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("购物车(2)", text(buy, R.id.buygoods_count));
        assertEquals("￥16.00", text(buy, R.id.buygoods_money));
        // the cart is kept per station
        assertEquals("购物车(0)", text(start(BuyGoodsActivity.class, new Intent().putExtra("stationId", "s2")), R.id.buygoods_count));
        tap(buy, R.id.buygoods_cart);
        GoodsCartActivity cart = start(GoodsCartActivity.class, next());
        until(() -> text(cart, R.id.gdcart_money).equals("￥16.00"));
        ListView rows = (ListView) cart.findViewById(R.id.swipe_target);
        // Removing one of row 0 lowers the total by 2.00, to 14.00.
        tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_gdcart_minus));
        assertEquals("￥14.00", text(cart, R.id.gdcart_money));
        tap(cart, R.id.gdcart_commit);
        // Committing the cart finishes both shop screens.
        assertTrue(cart.isFinishing() && buy.isFinishing());

        // Resuming the form makes it show the 2 goods now in the order.
        ctl.pause().resume();
        assertEquals("(2)", text(add, R.id.addgas_noil_count));
        car(add, R.id.addgas_rl_setcarnum);
        tap(add, R.id.addgas_set100);
        tap(add, R.id.addgas_commit);
        assertEquals("(油品100元 + 非油品14.00元)", text(dialog(), R.id.voucherbuy_noil));
        tap(dialog().findViewById(R.id.voucherbuy_commit));
        Intent i = next();
        OrderComfirmActivity pay = start(OrderComfirmActivity.class, i);
        // 97.34 for the fuel plus 14.00 for goods gives 111.34.
        assertEquals("111.34元", text(pay, R.id.buy_totalmoney));
        tap(pay, R.id.buy_noil_layout);
        NoilOrderActivity noil = start(NoilOrderActivity.class, next());
        until(() -> text(noil, R.id.noil_total_tv).equals("共2种商品 合计：￥14.00"));
        // Position 3 starts the new-card entry screen with the full amount.
        choose(payList(pay), 3); // a new card, listed after the bound one
        tap(pay, R.id.buy_commit);
        assertEquals(111.34, Double.parseDouble(opens(PayInputCardNumActivity.class).getStringExtra("payMoney")), 0.001);
        PayCardActivity card = cardPay(pay);
        smsCode(card, null);
        waitToast("支付成功");
        assertEquals(111.34, order(i.getStringExtra("userConsume.id")).getPayMoney(), 0.001);
        // Each item's stock falls by one, matching one of g1 and one of g2 left in the cart.
        assertEquals(g1 - 1, stock(id, 0));
        assertEquals(g2 - 1, stock(id, 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStationCodePickedFromTheGalleryIsDecoded() throws Exception {
        // Writes a 300 × 300 PNG of the code: black for dark modules, white for light ones.
        File png = File.createTempFile("qrcode", ".png");
        BitMatrix m = new QRCodeWriter().encode("http://fuelpay.example/p/5101000001", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        ImageIO.write(img, "png", png);
        QRCaptureActivity qr = start(QRCaptureActivity.class, new Intent());
        tap(qr.getWindow().getDecorView(), "相册");
        Intent pick = next();
        // The gallery result points at a content URI that the shadow resolver maps to the PNG's
        // file path.
        Uri uri = Uri.parse("content://gallery/1");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{png.getPath()}});
        shadowOf(qr.getContentResolver()).setCursor(uri, cursor);
        // Delivers the pick result the scanner's gallery button asked for.
        shadowOf(qr).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Decoding yields the digits at the end of the encoded text, passed on as mapId.
        assertEquals("5101000001", next().getStringExtra("mapId"));
    }
}
