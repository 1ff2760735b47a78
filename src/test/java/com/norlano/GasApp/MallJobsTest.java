package com.norlano.GasApp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.activity.DiscountActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.activity.upmarket.CalculateDetialActivity;
import com.norlano.GasApp.activity.upmarket.FirstinMarketActivity;
import com.norlano.GasApp.activity.upmarket.UmarketActivity;
import com.norlano.GasApp.activity.upmarket.UmarketDetailActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketBuyActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCartActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketRecordActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketTypeActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketTypeContentActivity;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.xutils.DbUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall: goods, redeeming, the lottery periods and their draws, the cart, records, addresses and share posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MallJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("gasapp.drawDelay");
    }

    private static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        Env.visibleTexts(v, l);
        return l;
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> dialogTexts() {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The shown view whose text is exactly text, or null. */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks a view of the activity and lets the screen redraw. */
    private static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    private static void tap(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, String text) {
        find(root, text).performClick();
    }

    private static void clickDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static int integral() {
        return StaticUser.staticUser.getIntegral();
    }

    private static void waitFor(Activity a, String text) throws InterruptedException {
        Env.idleUntil(() -> find(a.getWindow().getDecorView(), text) != null, 10000);
    }

    /** Clicks the nearest clickable view holding the text (a row or cell around a label). */
    private static void clickRow(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    @Test
    public void theMallTabListsTheOpenPeriodsAndTheShopAndGuidesANewcomer() throws Exception {
        Env.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_bottom_try);
        Env.idleUntil(() -> main.findViewById(R.id.swipe_target) instanceof RecyclerView, 10000);
        waitFor(main, "精致洗车券");
        assertEquals(FirstinMarketActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("运动手环", "100元加油卡", "车载充电器", "总需：4")));
        View root = main.getWindow().getDecorView();
        clickRow(root, "精致洗车券");
        assertTrue(next().getStringExtra("commodityPeriodId").startsWith("m4-"));

        click(root, "积分");
        waitFor(main, "10元加油优惠券");
        assertTrue(find(root, "运动手环") == null);
        clickRow(root, "10元加油优惠券");
        Intent detail = next();
        assertEquals(UmarketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("id"));
    }

    /** The row of an AdapterView (ListView, GridView) that shows the text. */
    private static View row(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(root, text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) throws InterruptedException {
        Env.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The user's points as the server now has them (a new login reads them). */
    private static int points(String mobile) throws Exception {
        try { Env.login(mobile, "abc123"); } catch (AssertionError e) {
            System.out.println("LOGINFAIL toast=" + ShadowToast.getTextOfLatestToast() + " dlg=" + ShadowDialog.getLatestDialog() + " hawk=" + Hawk.get("id"));
            throw e;
        }
        return StaticUser.staticUser.getIntegral();
    }

    private static List<UpMarketCommodity> cart() throws Exception {
        return DbUtils.create(RuntimeEnvironment.getApplication()).findAll(UpMarketCommodity.class);
    }

    /** The open period of a 汽车用品 commodity, as its row in that category opens it. */
    private String openPeriod(String name) throws Exception {
        return openPeriod("t2", name);
    }

    private String openPeriod(String type, String name) throws Exception {
        UpmarketTypeContentActivity content = open(UpmarketTypeContentActivity.class, new Intent().putExtra("id", type));
        waitFor(content, name);
        clickRow(content.getWindow().getDecorView(), name);
        return next().getStringExtra("commodityPeriodId");
    }

    /** Buys every share left of the open 精致洗车券 period (20 U瓶 a share) on the buy screen; returns the period id. */
    private String fillWashPeriod() throws Exception {
        String pid = openPeriod("精致洗车券");
        UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, new Intent().putExtra("commodityPeriodId", pid));
        waitFor(c, " 进行中 ");
        UpMarketCommodity item = new UpMarketCommodity();
        item.setCommodityPeriodId(pid);
        item.setCommodityName("精致洗车券");
        item.setBaseChangeScore(20);
        item.setNum(Integer.parseInt(text(c, R.id.upmarketcommodity_leftTimes).substring(2)));
        List<UpMarketCommodity> list = new ArrayList<>();
        list.add(item);
        UpmarketBuyActivity buy = open(UpmarketBuyActivity.class, new Intent().putExtra("list", (Serializable) list));
        tap(buy, R.id.upmarketbuy_commit);
        clickDialog("确认");
        waitToast("支付成功");
        next();
        return pid;
    }

    @Test
    public void goodsAreBrowsedByTypeAndAddedToTheCart() throws Exception {
        points("13800138000");
        UpmarketTypeActivity types = open(UpmarketTypeActivity.class, new Intent());
        waitFor(types, "汽车用品");
        assertTrue(texts(types).containsAll(java.util.Arrays.asList("数码电器", "加油卡券")));
        clickRow(types.getWindow().getDecorView(), "汽车用品");
        UpmarketTypeContentActivity content = open(UpmarketTypeContentActivity.class, next());
        waitFor(content, "精致洗车券");
        assertTrue(texts(content).containsAll(java.util.Arrays.asList("车载充电器", "总需5", "总需4")));
        assertTrue(find(content.getWindow().getDecorView(), "运动手环") == null);
        View wash = row(content.getWindow().getDecorView(), "精致洗车券");
        find(wash, "加入购物车").performClick();
        find(wash, "加入购物车").performClick();
        List<UpMarketCommodity> cart = cart();
        assertEquals(1, cart.size());
        assertEquals("精致洗车券", cart.get(0).getCommodityName());
        assertEquals(2, cart.get(0).getNum());
    }

    @Test
    public void aShopItemIsRedeemedWithPointsAndThePointsFlowShowsIt() throws Exception {
        int before = points("13800138000");
        UmarketActivity shop = open(UmarketActivity.class, new Intent());
        waitFor(shop, "10元加油优惠券");
        assertTrue(texts(shop).containsAll(java.util.Arrays.asList("200U瓶", "汽车香薰", "600U瓶")));
        clickRow(shop.getWindow().getDecorView(), "10元加油优惠券");
        UmarketDetailActivity d = open(UmarketDetailActivity.class, next());
        waitFor(d, "立即兑换");
        tap(d, R.id.exchangeCommodity_commit);
        assertTrue(dialogTexts().contains("确定使用200U瓶兑换10元加油优惠券吗？"));
        clickDialog("确定");
        waitToast("兑换成功");
        assertEquals(DiscountActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(before - 200, points("13800138000"));

        com.norlano.GasApp.activity.MyUpimIntegralActivity flow = open(com.norlano.GasApp.activity.MyUpimIntegralActivity.class, new Intent());
        waitFor(flow, "使用200U瓶，来源：兑换商品");
        assertEquals("" + (before - 200), text(flow, R.id.upim_all));
    }

    @Test
    public void aCaptchaGuardsSomeRedemptionsAndTooFewPointsRedeemNothing() throws Exception {
        Env.login();
        UmarketDetailActivity d = open(UmarketDetailActivity.class, new Intent().putExtra("id", "p2"));
        waitFor(d, "立即兑换");
        tap(d, R.id.exchangeCommodity_commit);
        View dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(dialogTexts().contains("请输入验证码"));
        android.widget.EditText code = (android.widget.EditText) dlg.findViewById(R.id.checkview_et);
        code.setText("0000");
        clickDialog("确定");
        assertEquals("验证码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // what the picture shows
        java.lang.reflect.Field f = com.norlano.GasApp.view.CheckView.class.getDeclaredField("code");
        f.setAccessible(true);
        code.setText(String.join("", (String[]) f.get(dlg.findViewById(R.id.checkview_checkview))));
        clickDialog("确定");
        assertTrue(dialogTexts().contains("确定使用100U瓶兑换5元加油优惠券吗？"));

        int before = points("13900139000");
        UmarketDetailActivity p3 = open(UmarketDetailActivity.class, new Intent().putExtra("id", "p3"));
        waitFor(p3, "立即兑换");
        tap(p3, R.id.exchangeCommodity_commit);
        clickDialog("确定");
        waitToast("U瓶不足");
        assertEquals(null, next());
        assertEquals(before, points("13900139000"));
    }

    @Test
    public void aPeriodIsJoinedThroughTheCartAndDrawnWithAWinner() throws Exception {
        System.setProperty("gasapp.drawDelay", "2");
        int before = points("13800138000");
        String pid = openPeriod("精致洗车券");
        UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, new Intent().putExtra("commodityPeriodId", pid));
        waitFor(c, " 进行中 ");
        int left = Integer.parseInt(text(c, R.id.upmarketcommodity_leftTimes).substring(2));
        tap(c, R.id.upmarketcommodity_ll_benqi_canyu);
        UpmarketCartActivity cart = open(UpmarketCartActivity.class, next());
        waitFor(cart, "总需：4人次    剩余：" + left + "人次");
        for (int k = 0; k < left; k++) {
            tap(cart, R.id.item_upmarketcart_add);
        }
        assertEquals("本期仅剩" + left + "人次可参与，已自动为您调整", ShadowToast.getTextOfLatestToast());
        assertEquals("" + left, text(cart, R.id.item_upmarketcart_count));
        assertEquals("￥0   U瓶" + 20 * left, text(cart, R.id.upmarketcart_money));
        tap(cart, R.id.upmarketcart_commit);
        UpmarketBuyActivity buy = open(UpmarketBuyActivity.class, next());
        assertEquals("" + 20 * left, text(buy, R.id.upmarketbuy_upim));
        tap(buy, R.id.upmarketbuy_commit);
        clickDialog("确认");
        waitToast("支付成功");
        assertEquals(UpmarketRecordActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(0, cart().size());
        assertEquals(before - 20 * left, points("13800138000"));

        UpmarketCommodityActivity waiting = open(UpmarketCommodityActivity.class, new Intent().putExtra("commodityPeriodId", pid));
        waitFor(waiting, " 等待揭晓 ");
        assertTrue(text(waiting, R.id.upmarketcommodity_dengdaijiexiao_daojishi).startsWith("揭晓倒计时："));
        Thread.sleep(2000);
        UpmarketCommodityActivity drawn = open(UpmarketCommodityActivity.class, new Intent().putExtra("commodityPeriodId", pid));
        waitFor(drawn, " 已揭晓 ");
        System.out.println("TEXTS " + texts(drawn));
        assertEquals("获奖者：油友小王", text(drawn, R.id.upmarketcommodity_yijiexiao_huojiangzhe));
        String luck = text(drawn, R.id.upmarketcommodity_yijiexiao_xingyunhaoma).substring(5);
        tap(drawn, R.id.upmarketcommodity_yijiexiao_jisuanxiangqing);
        CalculateDetialActivity calc = open(CalculateDetialActivity.class, next());
        waitFor(calc, luck);
        System.out.println("TEXTS " + texts(calc));
        long a = Long.parseLong(text(calc, R.id.calcu_tv_a));
        assertEquals(1000001 + a % 4, Long.parseLong(luck));
        tap(drawn, R.id.upmarketcommodity_qianwang);
        Env.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        String newer = next().getStringExtra("commodityPeriodId");
        assertEquals("m4-" + (Integer.parseInt(pid.substring(3)) + 1), newer);
    }

    @Test
    public void cartCountsChangeWithinLimitsAndItemsAreDeleted() throws Exception {
        Env.login();
        for (String name : new String[]{"车载充电器", "精致洗车券"}) {
            UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, new Intent().putExtra("commodityPeriodId", openPeriod(name)));
            waitFor(c, " 进行中 ");
            tap(c, R.id.upmarketcommodity_ll_addcart);
            assertEquals("商品已成功加入购物车", ShadowToast.getTextOfLatestToast());
        }
        UpmarketCartActivity cart = open(UpmarketCartActivity.class, new Intent());
        View root = cart.getWindow().getDecorView();
        Env.idleUntil(() -> text(cart, R.id.upmarketcart_money).contains("U瓶"), 10000);
        assertEquals("￥0   U瓶70", text(cart, R.id.upmarketcart_money));
        View charger = row(root, "车载充电器");
        tap(charger, R.id.item_upmarketcart_minus);
        assertEquals("商品数量不能小于1个", ShadowToast.getTextOfLatestToast());
        tap(charger, R.id.item_upmarketcart_add);
        assertEquals("2", ((TextView) charger.findViewById(R.id.item_upmarketcart_count)).getText().toString());
        assertEquals("￥0   U瓶120", text(cart, R.id.upmarketcart_money));
        assertEquals(2, cart().get(0).getNum());

        click(root, "编辑");
        tap(row(root, "车载充电器"), R.id.item_upmarketcart_delbtn);
        assertEquals("共选择1件奖品", text(cart, R.id.upmarketcart_tv_xuanzecount));
        tap(cart, R.id.upmarketcart_delete_commit);
        assertEquals(1, cart().size());
        assertEquals("精致洗车券", cart().get(0).getCommodityName());
        assertEquals("￥0   U瓶20", text(cart, R.id.upmarketcart_money));
        click(root, "编辑");
        tap(cart, R.id.upmarketcart_delcart);
        tap(cart, R.id.upmarketcart_delete_commit);
        assertEquals(0, cart().size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.upmarketcart_empty).getVisibility());
    }

    @Test
    public void aCashPeriodIsNotJoinedWhilePaymentFails() throws Exception {
        Env.login();
        String pid = openPeriod("t3", "100元加油卡");
        UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, new Intent().putExtra("commodityPeriodId", pid));
        waitFor(c, " 进行中 ");
        String left = text(c, R.id.upmarketcommodity_leftTimes);
        UpMarketCommodity item = new UpMarketCommodity();
        item.setCommodityPeriodId(pid);
        item.setCommodityName("100元加油卡");
        item.setBaseChangeMoney(5);
        item.setNum(2);
        List<UpMarketCommodity> list = new ArrayList<>();
        list.add(item);
        UpmarketBuyActivity buy = open(UpmarketBuyActivity.class, new Intent().putExtra("list", (Serializable) list));
        assertEquals("10", text(buy, R.id.upmarketbuy_money));
        waitFor(buy, "支付宝支付");
        System.out.println("TEXTS " + texts(buy));
        clickRow(buy.getWindow().getDecorView(), "支付宝支付");
        tap(buy, R.id.upmarketbuy_commit);
        clickDialog("确认");
        waitToast("支付失败");
        assertEquals(null, next());
        UpmarketCommodityActivity after = open(UpmarketCommodityActivity.class, new Intent().putExtra("commodityPeriodId", pid));
        waitFor(after, " 进行中 ");
        assertEquals(left, text(after, R.id.upmarketcommodity_leftTimes));
    }

    @Test
    public void drawnPeriodsAreAnnouncedInTheMallAndItsHistory() throws Exception {
        Env.login();
        String pid = fillWashPeriod();
        com.norlano.GasApp.activity.upmarket.UpmarketFindAllActivity all = open(com.norlano.GasApp.activity.upmarket.UpmarketFindAllActivity.class, new Intent());
        waitFor(all, "精致洗车券");
        System.out.println("TEXTS " + texts(all));
        com.norlano.GasApp.activity.upmarket.UpmarketAnnouncedActivity history = open(com.norlano.GasApp.activity.upmarket.UpmarketAnnouncedActivity.class, new Intent().putExtra("id", "m4"));
        waitFor(history, "获奖者：油友小王");
        System.out.println("TEXTS " + texts(history));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_bottom_try);
        Env.idleUntil(() -> main.findViewById(R.id.upmarket_announce1_ll) != null, 10000);
        waitFor(main, "精致洗车券");
        System.out.println("TEXTS " + texts(main));
        waitFor(main, "获奖用户:油友小王");
        System.out.println("TEXTS " + texts(main));
    }
}
