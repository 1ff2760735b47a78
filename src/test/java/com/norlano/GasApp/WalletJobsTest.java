/*
 * Drives the voucher, wallet, bank-card, IC-card and company-account screens under Robolectric the
 * way a user would, and checks what they show and what the server then reports. Each test opens a
 * screen with open, acts on it through click, tap, tapRow, type and keys, and follows the app to
 * its next screen with next, which rebuilds that screen from the Intent the app started. The
 * waiting helpers poll through Env.idleUntil until text, a toast or a dialog appears. Some steps
 * call the Retrofit services directly through BaseApi, either to set up state (users, paid
 * vouchers, fuel orders) or to confirm it afterwards. Every controller that is opened is kept in
 * one list so tearDown can destroy it.
 */
package com.norlano.GasApp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.activity.CommentActivity;
import com.norlano.GasApp.activity.DiscountActivity;
import com.norlano.GasApp.activity.MyUpimIntegralActivity;
import com.norlano.GasApp.activity.ResetPsdActivity;
import com.norlano.GasApp.activity.UpdateSetPsdActivity;
import com.norlano.GasApp.activity.company.BanlancePayActivity;
import com.norlano.GasApp.activity.company.CompanyRecordActivity;
import com.norlano.GasApp.activity.company.MyCompanyAcctountActivity;
import com.norlano.GasApp.activity.company.SignCompanyActivity;
import com.norlano.GasApp.activity.iccard.IcCardBindActivity;
import com.norlano.GasApp.activity.iccard.IcCardFncActivity;
import com.norlano.GasApp.activity.iccard.IcCardInchargeActivity;
import com.norlano.GasApp.activity.iccard.IcCardLossActivity;
import com.norlano.GasApp.activity.iccard.IcStationActivity;
import com.norlano.GasApp.activity.paybind.PayCardActivity;
import com.norlano.GasApp.activity.paybind.PayCardBindActivity;
import com.norlano.GasApp.activity.paybind.PayInputCardInfoActivity;
import com.norlano.GasApp.activity.paybind.PayInputCardNumActivity;
import com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity;
import com.norlano.GasApp.activity.voucher.MyVoucherActivity;
import com.norlano.GasApp.activity.voucher.MyVoucherDetailActivity;
import com.norlano.GasApp.activity.voucher.MyVoucherOutDateActivity;
import com.norlano.GasApp.activity.voucher.VoucherBuyActivity;
import com.norlano.GasApp.activity.voucher.VoucherRFlowActivity;
import com.norlano.GasApp.activity.voucher.VoucherRefundActivity;
import com.norlano.GasApp.activity.voucher.VoucherStationListActivity;
import com.norlano.GasApp.activity.wallet.CardBindPayActivity;
import com.norlano.GasApp.activity.wallet.DisCountStationListActivity;
import com.norlano.GasApp.activity.wallet.ExchangeCouponActivity;
import com.norlano.GasApp.activity.wallet.InputCardInfoActivity;
import com.norlano.GasApp.activity.wallet.InputCardNumActivity;
import com.norlano.GasApp.activity.wallet.MyBankCardActivity;
import com.norlano.GasApp.activity.wallet.MyWalletActivity;
import com.norlano.GasApp.api.AuthService;
import com.norlano.GasApp.api.CompanyService;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.api.PayCardService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.api.UserVoucherService;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.VoucherOrder;
import com.norlano.GasApp.fragment.VoucherFragment;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.utils.Md5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of vouchers, the wallet, bank, pay and IC cards and company accounts, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Counter added to the clock in freshUser, so two users made within the same millisecond still
     * get different numbers.
     */
    private static int fresh;

    @Before
    public void setUp() throws Exception {
        // Env.backend() runs before every test; the same call later gives the store the tests read
        // bank and SMS codes from.
        Env.backend();
        // StaticUser holds static state that outlives a test, so the purchase mode and the
        // pay-password flag are reset before each test.
        StaticUser.buyWay = "";
        StaticUser.isFromPswSet = false;
    }

    @After
    public void tearDown() {
        // Runs any work still posted to the main looper before the screens are torn down, so it
        // cannot run against destroyed activities.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the refund delay a test may have set, so the next test does not inherit it.
        System.clearProperty("gasapp.refundDelay");
        for (ActivityController<?> c : opened) {
            try {
                // Takes each screen through the rest of its lifecycle in order: pause, then stop,
                // then destroy.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    /**
     * A null Intent means a plain Intent for the class. setup() takes the activity through create,
     * start, resume and visible, and the controller is recorded for tearDown.
     */
    private <T extends Activity> T open(Class<T> c, Intent in) {
        ActivityController<T> ac = Robolectric.buildActivity(c, in == null ? new Intent(app, c) : in).setup();
        opened.add(ac);
        return ac.get();
    }

    /** The screen the app goes on to, built from the Intent it started. */
    private <T extends Activity> T next(Class<T> c) throws Exception {
        // A one-slot array, because the lambda below cannot assign a local variable.
        Intent[] in = new Intent[1];
        Env.idleUntil(() -> {
            // Drains every started Intent on each poll and keeps the last one for the wanted
            // class. Intents for other screens are dropped, so a later next call cannot find them.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(c.getName())) {
                    in[0] = i;
                }
            }
            return in[0] != null;
        }, 10000);
        // Robolectric does not launch started activities itself, so the screen is built here from
        // the captured Intent, with its extras.
        return open(c, in[0]);
    }

    private static View root(Activity a) {
        // The decor view, so that waits and text lookups cover the whole window, not just the
        // content layout.
        return a.getWindow().getDecorView();
    }

    private static View dialog() {
        // Uses the most recently shown dialog only. A dialog opened earlier is not reached once a
        // newer one exists.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** the texts of the shown views, those the user scrolls to included */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // isShown also checks the ancestors, so anything under a hidden parent is skipped. Empty
        // TextViews add nothing, and EditTexts and buttons count because they are TextViews.
        if (v.isShown() && v instanceof TextView && ((TextView) v).length() > 0) {
            // Each text ends with '|', so shown views reading "A" then "B" give "A|B|". This lets
            // tests match several neighbouring texts in one string, such as "95.0元|提交申请|…".
            sb.append(((TextView) v).getText()).append('|');
        }
        // Depth-first, in child order, and only into shown groups.
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void waitText(View root, String text) throws Exception {
        try {
            Env.idleUntil(() -> texts(root).contains(text), 10000);
        } catch (AssertionError e) {
            // Replaces the plain timeout failure with one that shows what the screen actually
            // held.
            throw new AssertionError(text + " not in " + texts(root));
        }
    }

    private static void click(View root, String text) throws Exception {
        // Waits until a shown view carries the text, then looks it up again to tap it, because the
        // view can change while waiting.
        Env.idleUntil(() -> Env.shownWithText(root, text) != null, 10000);
        tap(Env.shownWithText(root, text));
    }

    /** a click, then the main looper runs (ButterKnife takes the next click only after that) */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the row of a list that shows this text */
    private static void tapRow(ListView lv, String text) throws Exception {
        // Waits for the text first, because list rows are filled in after the data arrives.
        Env.idleUntil(() -> texts(lv).contains(text), 10000);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) {
                // ListView children are only the rows on screen, so the adapter position is the
                // first visible position plus the child index. For example, with row 3 first
                // visible, child 1 is position 4.
                lv.performItemClick(lv.getChildAt(i), lv.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        // Reached when the text was in the list as a whole but in no single child, for instance
        // when it sits in a header.
        throw new AssertionError(text + " in no row of " + texts(lv));
    }

    private static void toast(String text) throws Exception {
        // Only the latest toast counts. A matching toast that has already been replaced by a newer
        // one never satisfies the wait.
        Env.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /**
     * Sets the text directly, so text watchers fire but no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** enters digits on the pay-password keyboard of the latest dialog */
    private static void keys(View root, String digits) throws Exception {
        // Each digit is a labelled button on the keyboard, so "111111" clicks the "1" key six
        // times. Each click waits until that key is shown.
        for (char c : digits.toCharArray()) {
            click(root, String.valueOf(c));
        }
    }

    /** a user registered just now (no pay password, no cards), logged in */
    private static String freshUser() throws Exception {
        // "1370" plus seven digits of the clock plus counter, modulo 10^7. If the clock ends in
        // …1234567 and fresh is 0, the number is 13701234567.
        String mobile = "1370" + String.format("%07d", (System.currentTimeMillis() + fresh++) % 10000000);
        AuthService auth = BaseApi.getRetrofit(AuthService.class);
        // An SMS is requested before registering the number.
        auth.getSms(mobile, "", 2).toBlocking().first();
        // The password is sent as a lower-case MD5 hex string, and login then uses the plain
        // "abc123".
        auth.appRegist(mobile, "", 0, "t", Collections.singletonMap("password", Md5Utils.getMD5String("abc123").toLowerCase()))
                .toBlocking().first();
        return Env.login(mobile, "abc123");
    }

    /** a voucher v1 bought and paid with a new bank card, as the card-pay screens pay a voucher order */
    private static void paidVoucher(String uid) throws Exception {
        PayCardService pay = BaseApi.getRetrofit(PayCardService.class);
        // Creates an order for voucher kind v1; its voucher id ties the card binding below to this
        // order.
        VoucherOrder o = BaseApi.getRetrofit(UserVoucherService.class).genVoucherOrder(uid, "v1").toBlocking().first().getData();
        Map<String, String> m = new HashMap<>();
        m.put("userId", uid);
        m.put("cardNum", "6222020000000000017");
        m.put("cardHolderName", "张三");
        m.put("cardHolderId", "510100199001011234");
        m.put("phoneNo", "13700000000");
        // Type "2" together with sourceId marks the binding as paying this voucher order.
        m.put("type", "2");
        m.put("sourceId", o.getVoucherId());
        // Binding returns a pay order id. That id both keys the bank code in the store and
        // identifies the purchase.
        String id = pay.userBindPayCard(m).toBlocking().first().getData().getUserPayOrderId();
        m.put("userPayOrderId", id);
        // The valid code is the one the store holds for this pay order, so the purchase passes the
        // SMS check without any UI.
        m.put("validCode", Env.backend().store.bankCode(id));
        // A code of 200 is required, or the voucher tests start without a paid voucher.
        assertEquals(200, pay.userPurchase(m).toBlocking().first().getCode());
    }

    /** an unpaid fuel order at s1 to be paid from the user's company account */
    private static SetOilGun companyOrder(String uid) {
        Map<String, String> m = new HashMap<>();
        // A 100 order on gun s1-1 of station s1, flagged for company payment. The company screens
        // in later tests show 95 due for it.
        m.put("gunId", "s1-1");
        m.put("consumeMoney", "100");
        m.put("useCompanyPay", "2");
        return BaseApi.getRetrofit(ConsumeService.class).genConsumerOrder(uid, "s1", "2", m).toBlocking().first().getData();
    }

    private static String payAgain(String uid, String consumeId) {
        // Paying an order again returns a message. The tests expect "订单已支付", which confirms on the
        // server that the order was really paid.
        return BaseApi.getRetrofit(ConsumeService.class).payConsumerOrderAgain(uid, consumeId).toBlocking().first().getMsg();
    }

    private static double balance(String uid) {
        // Reads the balance from the server, not from StaticUser, so it reflects refunds made
        // after login.
        return BaseApi.getRetrofit(UserService.class).findUserBaseInfo(uid).toBlocking().first().getData().getUser().getBalance();
    }

    private static ListView vouchers(MyVoucherActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Each voucher tab is a VoucherFragment told apart by its voucherType argument. Here 1
            // is the tab of usable vouchers and 3 the refunded one.
            if (f instanceof VoucherFragment && f.getArguments().getInt("voucherType") == type) {
                // Needs the fragment's view to exist already, or getView() is null.
                return (ListView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void aVoucherPaidByWechatOrAlipayStaysUnpaidAndLeavingCancelsIt() throws Exception {
        String uid = Env.login();
        // Only the voucherId and couponMsg extras are given. The same Intent is later reused with
        // another voucherId.
        Intent in = new Intent(app, CommonVoucherDetailActivity.class).putExtra("voucherId", "v1").putExtra("couponMsg", "92#优惠0.1元/升");
        CommonVoucherDetailActivity detail = open(CommonVoucherDetailActivity.class, in);
        waitText(root(detail), "立即抢购");
        tap(detail.findViewById(R.id.ll_usestation));
        VoucherStationListActivity stations = next(VoucherStationListActivity.class);
        waitText(root(stations), "天府广场加油站");
        // The station list for v1 is expected to have exactly three rows.
        assertEquals(3, ((ListView) stations.findViewById(R.id.swipe_target)).getAdapter().getCount());

        tap(detail.findViewById(R.id.voucherdetail_commit));
        // The dialog shows the price of 100.0, while the buy screen shows 95.0 to pay.
        waitText(dialog(), "100.0元");
        tap(dialog().findViewById(R.id.voucherbuy_commit));
        VoucherBuyActivity buy = next(VoucherBuyActivity.class);
        ListView payLv = (ListView) buy.findViewById(R.id.voucherbuy_lv);
        waitText(payLv, "支付宝支付");
        waitText(root(buy), "立即支付95.0元");
        tapRow(payLv, "支付宝支付");
        tap(buy.findViewById(R.id.voucherbuy_commit));
        // The first pay choice must fail with a toast and leave the screen open, so a second
        // choice can be made on the same order.
        toast("支付失败");
        tapRow(payLv, "微信支付");
        tap(buy.findViewById(R.id.voucherbuy_commit));
        toast("正在调用微信支付，请稍候");
        // The order lives in a private field, so it is read by reflection to query the server for
        // its state.
        VoucherOrder order = ReflectionHelpers.getField(buy, "voucherOrder");
        UserVoucherService vs = BaseApi.getRetrofit(UserVoucherService.class);
        // After the WeChat attempt, confirming the order still returns 200, so the order exists
        // and is open.
        assertEquals(200, vs.confrimVoucherOrderNew(order.getVoucherId(), uid, 2).toBlocking().first().getCode());

        buy.onBackPressed();
        // Leaving the buy screen must cancel the order. The server's answer is polled until it
        // says so.
        Env.idleUntil(() -> "订单已取消".equals(vs.confrimVoucherOrderNew(order.getVoucherId(), uid, 2).toBlocking().first().getMsg()), 10000);
        // a kind sold out offers nothing to buy
        CommonVoucherDetailActivity soldOut = open(CommonVoucherDetailActivity.class, in.putExtra("voucherId", "v3"));
        waitText(root(soldOut), "已售完");
        Dialog last = ShadowDialog.getLatestDialog();
        tap(soldOut.findViewById(R.id.voucherdetail_commit));
        // Tapping buy on a sold-out kind must open no dialog, so the latest dialog must be the
        // same one as before the tap.
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void myVouchersByStateTheirDetailAndARefundWithItsFlow() throws Exception {
        // Keeps the refund from finishing while the in-progress state and its flow are checked.
        System.setProperty("gasapp.refundDelay", "600");
        // A new user, so the only voucher in the lists is the one paid just below.
        String uid = freshUser();
        paidVoucher(uid);
        // isFromBuyVoucher is passed as "0"; the later openings of this screen pass no extra.
        MyVoucherActivity my = open(MyVoucherActivity.class, new Intent(app, MyVoucherActivity.class).putExtra("isFromBuyVoucher", "0"));
        ListView current = vouchers(my, 1);
        tapRow(current, "待使用");
        MyVoucherDetailActivity detail = next(MyVoucherDetailActivity.class);
        waitText(root(detail), "申请退款");
        waitText(root(detail), "商品名称：100元加油团购券");

        click(root(detail), "申请退款");
        VoucherRefundActivity refund = next(VoucherRefundActivity.class);
        ListView reasons = (ListView) refund.findViewById(R.id.rfund_lv);
        waitText(reasons, "其他原因");
        // The refund equals the 95.0 actually paid, not the 100 face value.
        assertEquals("95.0元", ((TextView) refund.findViewById(R.id.rfund_money)).getText().toString());
        tap(refund.findViewById(R.id.rfund_commit));
        // Submitting with no reason chosen and none typed is refused.
        toast("至少要选择一个或者输入退款原因");
        tapRow(reasons, "买多了/买错了");
        tap(refund.findViewById(R.id.rfund_commit));
        toast("提交成功");

        my = open(MyVoucherActivity.class, new Intent(app, MyVoucherActivity.class));
        tapRow(vouchers(my, 1), "退款中");
        detail = next(MyVoucherDetailActivity.class);
        click(root(detail), "退款中");
        VoucherRFlowActivity flow = next(VoucherRFlowActivity.class);
        // The flow screen shows the amount followed by three steps, in this order.
        waitText(root(flow), "95.0元|提交申请|退款处理|退款成功");

        double before = balance(uid);
        // A delay of 0 lets the pending refund finish before the next check.
        System.setProperty("gasapp.refundDelay", "0");
        my = open(MyVoucherActivity.class, new Intent(app, MyVoucherActivity.class));
        ((ViewPager) my.findViewById(R.id.myvoucher_vp)).setCurrentItem(1);
        waitText(vouchers(my, 3), "已退款");
        // The user balance must rise by exactly the 95 refunded.
        assertEquals(before + 95, balance(uid), 0.001);
        click(root(my), "已过期");
        ListView outDated = (ListView) next(MyVoucherOutDateActivity.class).findViewById(R.id.myvoucheroutdate_listview);
        // Waits for an adapter, because the list has none until its data has loaded.
        Env.idleUntil(() -> outDated.getAdapter() != null, 10000);
        // A new user has no expired vouchers.
        assertEquals(0, outDated.getAdapter().getCount());
    }

    @Test
    public void exchangeCodesGiveCouponsVouchersAndPointsOnce() throws Exception {
        freshUser();
        // Points as held right after login. UPING200 must add exactly 200 to this number.
        int points = StaticUser.staticUser.getIntegral();
        ExchangeCouponActivity ex = open(ExchangeCouponActivity.class, null);
        type(ex, R.id.excoupon_code_input, "NOSUCHCODE");
        tap(ex.findViewById(R.id.excoupon_code_btn));
        // An unknown code gives a toast and no dialog.
        toast("兑换码无效");
        type(ex, R.id.excoupon_code_input, "youhui10");
        tap(ex.findViewById(R.id.excoupon_code_btn));
        Env.idleUntil(() -> texts(dialog()).contains("兑换成功"), 10000);
        click(dialog(), "查看");
        DiscountActivity coupons = next(DiscountActivity.class);
        ListView lv = (ListView) coupons.findViewById(R.id.discount_lv);
        waitText(lv, "10.00");
        waitText(lv, "满100元可用");
        // Tapping the coupon opens the stations where it can be used.
        tapRow(lv, "10.00");
        DisCountStationListActivity stations = next(DisCountStationListActivity.class);
        waitText(root(stations), "春熙路加油站");

        ex = open(ExchangeCouponActivity.class, null);
        // The code used above in lower case is refused in upper case as already used, so the
        // server must treat codes without regard to case.
        type(ex, R.id.excoupon_code_input, "YOUHUI10");
        tap(ex.findViewById(R.id.excoupon_code_btn));
        toast("该兑换码已使用");
        type(ex, R.id.excoupon_code_input, "TUANGOU100");
        tap(ex.findViewById(R.id.excoupon_code_btn));
        Env.idleUntil(() -> texts(dialog()).contains("兑换成功"), 10000);
        click(dialog(), "查看");
        MyVoucherActivity my = next(MyVoucherActivity.class);
        tapRow(vouchers(my, 1), "待使用");
        MyVoucherDetailActivity detail = next(MyVoucherDetailActivity.class);
        waitText(root(detail), "商品名称：100元加油团购券");
        // A voucher that came from an exchange code shows no refund button, unlike a bought one.
        assertFalse(detail.findViewById(R.id.myvoucherdetail_refund).isShown());

        ex = open(ExchangeCouponActivity.class, null);
        type(ex, R.id.excoupon_code_input, "UPING200");
        tap(ex.findViewById(R.id.excoupon_code_btn));
        Env.idleUntil(() -> texts(dialog()).contains("兑换成功"), 10000);
        click(dialog(), "查看");
        // The points screen must show the old total plus 200.
        assertEquals("" + (points + 200), ((TextView) next(MyUpimIntegralActivity.class).findViewById(R.id.upim_all)).getText().toString());
    }

    @Test
    public void aBankCardIsBoundWithTheBanksSmsCodeAndUnboundWithThePayPassword() throws Exception {
        String uid = Env.login();
        MyBankCardActivity cards = open(MyBankCardActivity.class, null);
        click(root(cards), "添加");
        InputCardNumActivity num = next(InputCardNumActivity.class);
        // The first six digits are enough for the screen to show the bank's name.
        type(num, R.id.card_input_no, "622848");
        waitText(root(num), "中国农业银行");
        type(num, R.id.card_input_no, "6228480012345670123");
        tap(num.findViewById(R.id.card_input_btn));
        InputCardInfoActivity info = next(InputCardInfoActivity.class);
        // The next screen shows the bank and card type, then the number grouped in fours.
        waitText(root(info), "中国农业银行  储蓄卡|6228 4800 1234 5670 123|");
        type(info, R.id.cdinfo_name_input, "王小明");
        type(info, R.id.cdinfo_idnum_input, "510100199001011234");
        type(info, R.id.cdinfo_phone_input, "13800138000");
        CheckBox agree = (CheckBox) info.findViewById(R.id.cdinfo_check_box);
        // Binding is refused while the agreement box is unticked.
        agree.setChecked(false);
        tap(info.findViewById(R.id.cdinfo_bank_next));
        toast("请先勾选用户协议");
        agree.setChecked(true);
        tap(info.findViewById(R.id.cdinfo_bank_next));
        CardBindPayActivity sms = next(CardBindPayActivity.class);
        // The code the store issued for the pay order that this screen got as an extra.
        String code = Env.backend().store.bankCode(sms.getIntent().getStringExtra("payOrderID"));
        // Picks a code sure to be wrong: "111111" when the real one is "000000", otherwise
        // "000000".
        type(sms, R.id.card_pay_code, code.equals("000000") ? "111111" : "000000");
        tap(sms.findViewById(R.id.card_pay_btn));
        toast("短信验证码错误");
        type(sms, R.id.card_pay_code, code);
        tap(sms.findViewById(R.id.card_pay_btn));
        toast("绑卡成功");
        // A successful binding closes all three screens of the flow and returns to the card list.
        assertTrue(num.isFinishing() && info.isFinishing() && sms.isFinishing());
        ListView lv = (ListView) cards.findViewById(R.id.mybank_lv);
        waitText(lv, "中国农业银行  储蓄卡|尾号  0123");

        tapRow(lv, "尾号  0123");
        click(dialog(), "解除绑定");
        // A wrong pay password gives a toast, and the keyboard stays open for the second try.
        keys(dialog(), "111111");
        toast("密码错误,请重新输入");
        keys(dialog(), "123456");
        toast("解绑成功");
        // After unbinding, the card's row must leave the list.
        Env.idleUntil(() -> !texts(lv).contains("尾号  0123"), 10000);
    }

    @Test
    public void aSignedCompanyOrderIsPaidByANewCardThenByTheBoundCard() throws Exception {
        String uid = Env.login("13900139000", "abc123");
        // The first round pays with a new card, which also binds it. The null round pays with that
        // bound card, found by the last four digits 6777 of the first number.
        for (String cardNo : new String[]{"6222020055556666777", null}) {
            SetOilGun order = companyOrder(uid);
            // This account's order comes back with type "3", while the one in the balance test is
            // type "2"; the signing flow is used here.
            assertEquals("3", order.getType());
            MyCompanyAcctountActivity acc = open(MyCompanyAcctountActivity.class, null);
            waitText(root(acc), "锦江客运公司");
            click(root(acc), "待付款");
            SignCompanyActivity sign = next(SignCompanyActivity.class);
            ListView payLv = (ListView) sign.findViewById(R.id.sign_lv);
            waitText(payLv, "微信支付");
            // The signing screen must be about the order made above, so its order id must be on
            // screen.
            assertTrue(texts(root(sign)).contains(order.getOrderId()));
            if (cardNo != null) {
                String due = ((TextView) sign.findViewById(R.id.sign_real_pay)).getText().toString();
                tapRow(payLv, "银行卡支付");
                tap(sign.findViewById(R.id.sign_pay));
                PayInputCardNumActivity num = next(PayInputCardNumActivity.class);
                type(num, R.id.card_input_no, cardNo.substring(0, 6));
                waitText(root(num), "中国工商银行");
                type(num, R.id.card_input_no, cardNo);
                tap(num.findViewById(R.id.card_input_btn));
                PayInputCardInfoActivity info = next(PayInputCardInfoActivity.class);
                // The amount on the card-info screen plus the unit must equal the amount due on
                // the signing screen.
                assertEquals(due, ((TextView) info.findViewById(R.id.cdinfo_pay_money)).getText() + "元");
                type(info, R.id.cdinfo_name_input, "李师傅");
                type(info, R.id.cdinfo_idnum_input, "510100198001011234");
                type(info, R.id.cdinfo_phone_input, "13900139000");
                tap(info.findViewById(R.id.cdinfo_bank_next));
                PayCardBindActivity sms = next(PayCardBindActivity.class);
                type(sms, R.id.card_pay_code, Env.backend().store.bankCode(sms.getIntent().getStringExtra("payOrderID")));
                tap(sms.findViewById(R.id.card_pay_btn));
                toast("绑卡支付成功");
            } else {
                // Expands the pay choices so the rows of bound cards are shown.
                tap(sign.findViewById(R.id.sign_paymore));
                tapRow(payLv, "中国工商银行储蓄卡  尾号  6777");
                tap(sign.findViewById(R.id.sign_pay));
                PayCardActivity sms = next(PayCardActivity.class);
                // The pay order id arrives after the screen opens, so the test waits for the field
                // before reading its code.
                Env.idleUntil(() -> ReflectionHelpers.getField(sms, "payOrderID") != null, 10000);
                type(sms, R.id.card_pay_code, Env.backend().store.bankCode(ReflectionHelpers.getField(sms, "payOrderID")));
                tap(sms.findViewById(R.id.card_pay_btn));
                toast("支付成功");
            }
            // Payment leads to the comment screen in both rounds.
            next(CommentActivity.class);
            assertEquals("订单已支付", payAgain(uid, order.getConsumeId()));
        }
    }

    @Test
    public void theCompanyAccountShowsItsOrdersAndPaysOneFromItsBalance() throws Exception {
        String uid = Env.login();
        SetOilGun order = companyOrder(uid);
        assertEquals("2", order.getType());
        CompanyService cs = BaseApi.getRetrofit(CompanyService.class);
        double remain = cs.companyInfo(uid).toBlocking().first().getData().getMap().getRemainMoney();
        MyCompanyAcctountActivity acc = open(MyCompanyAcctountActivity.class, null);
        waitText(root(acc), "蓉城物流有限公司");
        // The account screen shows the company, the department and the driver, and the remaining
        // balance.
        waitText(root(acc), "运输部:   王师傅");
        waitText(root(acc), "2000.00元");
        click(root(acc), "待付款");
        BanlancePayActivity pay = next(BanlancePayActivity.class);
        // A 100 order is due as 95.00 here.
        waitText(root(pay), "实付金额|95.00元|");
        tap(pay.findViewById(R.id.blan_pay));
        // A wrong password is refused first. The right one then pays and leads to the comment
        // screen.
        keys(dialog(), "000000");
        toast("密码错误,请重新输入");
        keys(dialog(), "123456");
        next(CommentActivity.class);
        // The company balance drops by exactly the 95 paid.
        assertEquals(remain - 95, cs.companyInfo(uid).toBlocking().first().getData().getMap().getRemainMoney(), 0.001);
        assertEquals("订单已支付", payAgain(uid, order.getConsumeId()));

        CompanyRecordActivity records = open(CompanyRecordActivity.class, null);
        ListView lv = (ListView) records.findViewById(R.id.swipe_target);
        waitText(lv, "消费：100.0元");
        // The first record row offers a comment, since the order was just paid.
        waitText(lv.getChildAt(0), "评价");
    }

    @Test
    public void anIcCardIsBoundReportedLostUnlockedRechargedUnpaidAndGetsANewPassword() throws Exception {
        Env.login("13900139000", "abc123");
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        // The add-card layout shows only when no IC card is bound yet.
        Env.idleUntil(() -> wallet.findViewById(R.id.mywallet_card_addlayout).isShown(), 10000);
        tap(wallet.findViewById(R.id.mywallet_card_add));
        IcCardBindActivity bind = next(IcCardBindActivity.class);
        type(bind, R.id.iccard_input_no, "9100000000000001");
        type(bind, R.id.iccard_input_psd, "111111");
        tap(bind.findViewById(R.id.iccard_bind));
        toast("卡密码错误");
        type(bind, R.id.iccard_input_psd, "123456");
        tap(bind.findViewById(R.id.iccard_bind));
        toast("绑卡成功");
        // A new wallet screen is opened to load the card just bound.
        MyWalletActivity w = open(MyWalletActivity.class, null);
        // The card number is grouped in fours, and its balance is 300.00.
        waitText(root(w), "9100 0000 0000 0001");
        waitText(root(w), "300.00");
        tap(w.findViewById(R.id.mywallet_card_tv1));
        IcStationActivity stations = next(IcStationActivity.class);
        waitText(root(stations), "春熙路加油站");
        // Five stations take this card.
        assertEquals(5, ((ListView) stations.findViewById(R.id.swipe_target)).getAdapter().getCount());

        // The first pass reports the card lost and the second unlocks it. Both go through the same
        // screen with the same SMS and password steps.
        for (String done : new String[]{"挂失成功", "解挂成功"}) {
            tap(w.findViewById(R.id.mywallet_card_img));
            IcCardFncActivity fnc = next(IcCardFncActivity.class);
            // The function screen labels the action by the card's current state.
            waitText(root(fnc), done.equals("挂失成功") ? "挂失卡片" : "解挂卡片");
            tap(fnc.findViewById(R.id.icfnc_loss_layout));
            IcCardLossActivity loss = next(IcCardLossActivity.class);
            tap(loss.findViewById(R.id.ic_loss_sendvcode));
            toast("验证码已发送，请注意查收~");
            // The SMS code is read from the store for this phone number.
            type(loss, R.id.ic_loss_vcode, Env.backend().store.smsCode("13900139000"));
            type(loss, R.id.ic_loss_psd, "123456");
            tap(loss.findViewById(R.id.ic_loss_comfirm));
            toast(done);
            // Success closes both the function screen and the loss screen.
            assertTrue(fnc.isFinishing() && loss.isFinishing());
            if (done.equals("挂失成功")) {
                fnc = open(IcCardFncActivity.class, null);
                tap(fnc.findViewById(R.id.icfnc_incharge_layout));
                // While the card is reported lost, the recharge screen says so instead of taking a
                // payment.
                waitText(root(next(IcCardInchargeActivity.class)), "该卡已挂失");
            }
        }

        IcCardFncActivity fnc = open(IcCardFncActivity.class, null);
        tap(fnc.findViewById(R.id.icfnc_incharge_layout));
        IcCardInchargeActivity charge = next(IcCardInchargeActivity.class);
        waitText(root(charge), "1000");
        tap(charge.findViewById(R.id.ic_loss_comfirm));
        // A failed payment must leave the card balance at 300.00, checked on a new function
        // screen.
        toast("支付失败");
        waitText(root(open(IcCardFncActivity.class, null)), "300.00");

        // Still the function screen opened before the recharge.
        tap(fnc.findViewById(R.id.icfnc_restpsd_layout));
        ResetPsdActivity reset = next(ResetPsdActivity.class);
        tap(reset.findViewById(R.id.fpsd_sendvcode));
        toast("验证码已发送，请注意查收~");
        type(reset, R.id.fpsd_vcode, Env.backend().store.smsCode("13900139000"));
        tap(reset.findViewById(R.id.fpsd_btn));
        UpdateSetPsdActivity set = next(UpdateSetPsdActivity.class);
        // The new password is entered twice on the on-screen keyboard: once to set it and once to
        // confirm it.
        keys(root(set), "654321");
        keys(root(set), "654321");
        tap(set.findViewById(R.id.psd_comfirm));
        toast("设置成功");
        tap(fnc.findViewById(R.id.icfnc_exchange_layout));
        bind = next(IcCardBindActivity.class);
        // The exchange flow reuses the binding screen, now asking for the new card number.
        waitText(root(bind), "新卡卡号");
        type(bind, R.id.iccard_input_no, "9100000000000001");
        // The exchange must accept the password set just above.
        type(bind, R.id.iccard_input_psd, "654321");
        tap(bind.findViewById(R.id.iccard_bind));
        toast("绑卡成功");
    }
}
