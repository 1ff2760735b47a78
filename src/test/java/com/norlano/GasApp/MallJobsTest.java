/*
 * Drives the app's points-mall screens under Robolectric against the backend that Env starts,
 * logging in through the login screen and opening each activity directly with the intent the app
 * would send. The checks cover visible texts, toasts, the intents the app starts, the cart rows
 * kept in the local database and the user's points as the server reports them. next() pops one
 * started intent from the application's queue, so a test must consume intents in the order the app
 * starts them. The server's store can already hold other tests' purchases, so tests read shares
 * left and points before they act rather than assuming starting values.
 */
package com.norlano.GasApp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.activity.DiscountActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.activity.MyUpimIntegralActivity;
import com.norlano.GasApp.activity.upmarket.CalculateDetialActivity;
import com.norlano.GasApp.activity.upmarket.FirstinMarketActivity;
import com.norlano.GasApp.activity.upmarket.InputPostListActivity;
import com.norlano.GasApp.activity.upmarket.PostDetialActivity;
import com.norlano.GasApp.activity.upmarket.PostListActivity;
import com.norlano.GasApp.activity.upmarket.UmarketActivity;
import com.norlano.GasApp.activity.upmarket.UmarketDetailActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketAddressActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketAnnouncedActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketBuyActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCartActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketCommodityActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketFindAllActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketRecordActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketTypeActivity;
import com.norlano.GasApp.activity.upmarket.UpmarketTypeContentActivity;
import com.norlano.GasApp.api.AuthService;
import com.norlano.GasApp.api.UpimMaketService;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.utils.Md5Utils;
import com.norlano.GasApp.view.CheckView;
import com.norlano.GasApp.view.imageselector.ImageSelectorActivity;
import com.norlano.GasApp.xutils.DbUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall: goods, redeeming, lottery periods and their draws, the cart, records, addresses and share posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MallJobsTest {
    /**
     * The application whose shadow queues every activity the screens under test start; next()
     * reads from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // One test sets this property and then waits just over two seconds for its period to be
        // drawn; clearing it keeps that setting from reaching later tests.
        System.clearProperty("gasapp.drawDelay");
    }

    private static void idle() {
        // Runs only the main-looper tasks already due, without moving the clock, so delayed posts
        // still need idleFor or Env.idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static List<String> texts(Activity a) {
        return Env.visibleTexts(a.getWindow().getDecorView());
    }

    private static View dialog() {
        // Idles first, so a dialog shown from a posted task exists before the latest dialog is
        // read.
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The shown view whose text is exactly text, or null. */
    private static TextView find(Activity a, String text) {
        // Skips hidden views, so waitFor only succeeds once the text is actually on screen.
        return Env.shownWithText(a.getWindow().getDecorView(), text);
    }

    private static String text(View v, int id) {
        // Precondition: id names a TextView inside v; any other view type fails the cast.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets the screen redraw. */
    private static void tap(View v, int id) {
        // v may be a list row, which keeps the id lookup inside that row rather than the first
        // match on the screen.
        v.findViewById(id).performClick();
        idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, String text) {
        // Precondition: a shown view has exactly this text; otherwise the click fails.
        Env.shownWithText(root, text).performClick();
        idle();
    }

    private static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** The row of a list or grid that shows the text. */
    private static View row(View root, String text) {
        // Idles so that the list's adapter has laid out its rows before the search.
        idle();
        View v = Env.shownWithText(root, text);
        // Climbs to the direct child of the AdapterView, so ids looked up on the result belong to
        // that one row; the text must sit inside such a row.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the row or cell showing the text, or the clickable view around it. */
    private static void clickRow(Activity a, String text) {
        View v = find(a, text);
        // Stops at the first ancestor that has its own click listener, or at the row itself,
        // whichever comes first.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        // Rows usually react through the list's item listener rather than a click listener, so the
        // click goes through performItemClick with the row's position.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests are already sent when this returns.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static Intent period(String pid) {
        // The extra key that the period screens and the cart read for a period id.
        return new Intent().putExtra("commodityPeriodId", pid);
    }

    private Intent next() {
        // Removes the intent it returns, and returns null when nothing was started; tests rely on
        // null to show that no screen opened.
        return shadowOf(app).getNextStartedActivity();
    }

    private String nextScreen() {
        return next().getComponent().getClassName();
    }

    private static void waitFor(Activity a, String text) throws InterruptedException {
        // Fails the test through Env.idleUntil if the text is not shown within ten seconds.
        Env.idleUntil(() -> find(a, text) != null, 10000);
    }

    private static void waitToast(String text) throws InterruptedException {
        // Compares against the latest toast only, so an earlier toast with the same text does not
        // count.
        Env.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The user's points as the server has them (a new login reads them). */
    private static int points(String mobile) throws Exception {
        // Switches the logged-in user to mobile as a side effect; every later request in the test
        // is made as that user.
        Env.login(mobile, "abc123");
        // The login response refreshes the static user, so this reads the server's current figure
        // rather than a cached one.
        return StaticUser.staticUser.getIntegral();
    }

    private static List<UpMarketCommodity> cart() throws Exception {
        // The cart is kept in the app's local database, so its rows are read directly instead of
        // through a screen.
        return DbUtils.create(RuntimeEnvironment.getApplication()).findAll(UpMarketCommodity.class);
    }

    /** The open period of a commodity, as its row in its category opens it. */
    private String openPeriod(String type, String name) throws Exception {
        // Period ids change as periods fill and are drawn, so the current one is taken from the
        // intent that the category row starts.
        UpmarketTypeContentActivity content = open(UpmarketTypeContentActivity.class, new Intent().putExtra("id", type));
        waitFor(content, name);
        clickRow(content, name);
        return next().getStringExtra("commodityPeriodId");
    }

    /** The shares left in an open period, as its page shows them. */
    private static int left(String pid) throws Exception {
        UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, period(pid));
        waitFor(c, " 进行中 ");
        // Drops the first two characters of the label, so a label of two characters followed by 3
        // yields 3.
        return Integer.parseInt(text(c, R.id.upmarketcommodity_leftTimes).substring(2));
    }

    /** The buy screen as the cart opens it, for one line. */
    private static UpmarketBuyActivity buy(String pid, int money, int score, int num) {
        // One cart line: money and score are the per-share prices and num is the number of shares;
        // for example money 5 and num 2 shows a cash total of 10.
        UpMarketCommodity item = new UpMarketCommodity();
        item.setCommodityPeriodId(pid);
        item.setBaseChangeMoney(money);
        item.setBaseChangeScore(score);
        item.setNum(num);
        return open(UpmarketBuyActivity.class, new Intent().putExtra("list", new ArrayList<>(Arrays.asList(item))));
    }

    /** Buys with U瓶 every share left of the open 精致洗车券 period (4 shares of 20); returns its id. */
    private String fillWashPeriod() throws Exception {
        // Buying every share still left fills the period, which the tests using it then expect to
        // find drawn.
        String pid = openPeriod("t2", "精致洗车券");
        UpmarketBuyActivity buy = buy(pid, 0, 20, left(pid));
        tap(buy, R.id.upmarketbuy_commit);
        click(dialog(), "确认");
        waitToast("支付成功");
        // Discards the screen opened after payment, so the caller's next() sees only later
        // intents.
        next();
        return pid;
    }

    /** The record screen as the mall opens it, on a tab. */
    private static UpmarketRecordActivity records(int tab) {
        // The From extra names the screen the record page was opened from, as the mall does it.
        UpmarketRecordActivity r = open(UpmarketRecordActivity.class, new Intent().putExtra("From", "UpmarketActivity"));
        ((TabLayout) r.findViewById(R.id.upimr_tab)).getTabAt(tab).select();
        // Moves the clock one second so the tab switch and the loading it posts actually run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return r;
    }

    @Test
    public void theMallListsTheOpenPeriodsAndTheShopAndGuidesANewcomer() throws Exception {
        Env.login();
        MainActivity main = open(MainActivity.class, new Intent());
        // On this visit the mall tab also starts a guide screen, which nextScreen below confirms
        // and consumes.
        tap(main, R.id.main_bottom_try);
        waitFor(main, "精致洗车券");
        assertEquals(FirstinMarketActivity.class.getName(), nextScreen());
        assertTrue(texts(main).containsAll(Arrays.asList("运动手环", "100元加油卡", "车载充电器", "总需：4")));
        clickRow(main, "精致洗车券");
        // Only the prefix is fixed, because the number after the dash grows each time this
        // commodity's period is filled.
        assertTrue(next().getStringExtra("commodityPeriodId").startsWith("m4-"));
        // The banner image only exists once its data has loaded; its click listener sits on the
        // parent.
        Env.idleUntil(() -> main.findViewById(R.id.upim_ad_img) != null, 10000);
        ((View) main.findViewById(R.id.upim_ad_img).getParent()).performClick();
        assertEquals("m1-1", next().getStringExtra("commodityPeriodId"));
        // Switching to the points tab replaces the lottery goods with shop goods, so a lottery
        // item is no longer found.
        click(main, "积分");
        waitFor(main, "10元加油优惠券");
        assertEquals(null, find(main, "运动手环"));
        clickRow(main, "10元加油优惠券");
        Intent detail = next();
        assertEquals(UmarketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("id"));

        // The standalone mall screen loads the same lottery list as the main tab.
        UpmarketActivity home = open(UpmarketActivity.class, new Intent());
        waitFor(home, "精致洗车券");
        assertTrue(texts(home).contains("运动手环"));
    }

    @Test
    public void goodsAreBrowsedByTypeAndAddedToTheCart() throws Exception {
        Env.login();
        UpmarketTypeActivity types = open(UpmarketTypeActivity.class, new Intent());
        waitFor(types, "汽车用品");
        assertTrue(texts(types).containsAll(Arrays.asList("数码电器", "加油卡券")));
        clickRow(types, "汽车用品");
        UpmarketTypeContentActivity content = open(UpmarketTypeContentActivity.class, next());
        waitFor(content, "精致洗车券");
        assertTrue(texts(content).containsAll(Arrays.asList("车载充电器", "总需5", "总需4")));
        assertEquals(null, find(content, "运动手环"));
        View wash = row(content.getWindow().getDecorView(), "精致洗车券");
        // Adding the same goods twice merges into one cart line with a count of 2 instead of two
        // lines.
        tap(wash, R.id.item_upmarkettypecontent_addcart);
        tap(wash, R.id.item_upmarkettypecontent_addcart);
        List<UpMarketCommodity> cart = cart();
        assertEquals(1, cart.size());
        assertEquals("精致洗车券", cart.get(0).getCommodityName());
        assertEquals(2, cart.get(0).getNum());
    }

    @Test
    public void aShopItemIsRedeemedWithPointsAndThePointsFlowShowsIt() throws Exception {
        // Read before redeeming so the 200 U瓶 deduction can be checked against whatever other
        // tests already spent.
        int before = points("13800138000");
        UmarketActivity shop = open(UmarketActivity.class, new Intent());
        waitFor(shop, "10元加油优惠券");
        assertTrue(texts(shop).containsAll(Arrays.asList("200U瓶", "汽车香薰", "600U瓶")));
        clickRow(shop, "10元加油优惠券");
        UmarketDetailActivity d = open(UmarketDetailActivity.class, next());
        waitFor(d, "立即兑换");
        tap(d, R.id.exchangeCommodity_commit);
        // The confirmation dialog names the price and the goods before anything is charged.
        assertTrue(Env.visibleTexts(dialog()).contains("确定使用200U瓶兑换10元加油优惠券吗？"));
        click(dialog(), "确定");
        waitToast("兑换成功");
        assertEquals(DiscountActivity.class.getName(), nextScreen());
        assertEquals(before - 200, points("13800138000"));

        MyUpimIntegralActivity flow = open(MyUpimIntegralActivity.class, new Intent());
        waitFor(flow, "使用200U瓶，来源：兑换商品");
        // The flow screen's total agrees with the server after the deduction.
        assertEquals("" + (before - 200), text(flow, R.id.upim_all));
    }

    @Test
    public void aCaptchaGuardsSomeRedemptionsAndTooFewPointsRedeemNothing() throws Exception {
        Env.backend();
        // backend() above makes sure there is a running backend to stop; restart then serves a
        // fresh store on the same port, so the address the app already uses stays valid.
        Env.stop(); // a fresh store: 13900139000 holds the seed's 500 U瓶, whatever other tests paid
        Env.restart();
        Env.login();
        UmarketDetailActivity d = open(UmarketDetailActivity.class, new Intent().putExtra("id", "p2"));
        waitFor(d, "立即兑换");
        tap(d, R.id.exchangeCommodity_commit);
        View dlg = dialog();
        assertTrue(Env.visibleTexts(dlg).contains("请输入验证码"));
        EditText code = (EditText) dlg.findViewById(R.id.checkview_et);
        // A wrong code is refused with a toast and the redemption goes no further.
        code.setText("0000");
        click(dlg, "确定");
        assertEquals("验证码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // The code the captcha view drew is kept as a String array in its code field, and joining
        // the array gives the text to type.
        Field shown = CheckView.class.getDeclaredField("code"); // the code its picture shows
        shown.setAccessible(true);
        code.setText(String.join("", (String[]) shown.get(dlg.findViewById(R.id.checkview_checkview))));
        click(dlg, "确定");
        // After the right code the normal confirmation for p2 appears; the test goes no further
        // with p2.
        assertTrue(Env.visibleTexts(dialog()).contains("确定使用100U瓶兑换5元加油优惠券吗？"));

        // Logs in as the second user, so the p3 attempt below is made with that user's points,
        // which the test expects to be too few for p3.
        int before = points("13900139000");
        UmarketDetailActivity p3 = open(UmarketDetailActivity.class, new Intent().putExtra("id", "p3"));
        waitFor(p3, "立即兑换");
        tap(p3, R.id.exchangeCommodity_commit);
        click(dialog(), "确定");
        waitToast("U瓶不足");
        // A refused redemption opens no screen and leaves the points unchanged.
        assertEquals(null, next());
        assertEquals(before, points("13900139000"));
    }

    @Test
    public void aPeriodIsJoinedThroughTheCartAndDrawnWithAWinner() throws Exception {
        // Used with the 2.1-second sleep below: once that has passed, the filled period is
        // expected to be drawn.
        System.setProperty("gasapp.drawDelay", "2");
        int before = points("13800138000");
        String pid = openPeriod("t2", "精致洗车券");
        int left = left(pid);
        UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, period(pid));
        waitFor(c, " 进行中 ");
        tap(c, R.id.upmarketcommodity_ll_benqi_canyu);
        UpmarketCartActivity cart = open(UpmarketCartActivity.class, next());
        waitFor(cart, "总需：4人次    剩余：" + left + "人次");
        // Starting from a count of 1, left taps would go one past the shares left, so the cart
        // caps the count at left and shows the toast checked below.
        for (int k = 0; k < left; k++) {
            tap(cart, R.id.item_upmarketcart_add);
        }
        assertEquals("本期仅剩" + left + "人次可参与，已自动为您调整", ShadowToast.getTextOfLatestToast());
        assertEquals("" + left, text(cart, R.id.item_upmarketcart_count));
        // Each share costs 20 U瓶, so with 4 shares left the total reads U瓶80.
        assertEquals("￥0   U瓶" + 20 * left, text(cart, R.id.upmarketcart_money));
        tap(cart, R.id.upmarketcart_commit);
        UpmarketBuyActivity buy = open(UpmarketBuyActivity.class, next());
        assertEquals("" + 20 * left, text(buy, R.id.upmarketbuy_upim));
        tap(buy, R.id.upmarketbuy_commit);
        click(dialog(), "确认");
        waitToast("支付成功");
        assertEquals(UpmarketRecordActivity.class.getName(), nextScreen());
        // A successful payment clears the cart rows in the local database.
        assertEquals(0, cart().size());
        assertEquals(before - 20 * left, points("13800138000"));

        UpmarketCommodityActivity waiting = open(UpmarketCommodityActivity.class, period(pid));
        waitFor(waiting, " 等待揭晓 ");
        assertTrue(text(waiting, R.id.upmarketcommodity_dengdaijiexiao_daojishi).startsWith("揭晓倒计时："));
        // The join list shows the buyer's place and the loopback address of the requests.
        waitFor(waiting, "成都市 IP:127.0.0.1");
        assertEquals("" + left, text(waiting, R.id.item_upmarketcommodity_joinlist_times));
        // Waits past the draw delay set above, so a fresh load of the period shows it drawn.
        Thread.sleep(2100);
        UpmarketCommodityActivity drawn = open(UpmarketCommodityActivity.class, period(pid));
        waitFor(drawn, " 已揭晓 ");
        assertEquals("获奖者：油友小王", text(drawn, R.id.upmarketcommodity_yijiexiao_huojiangzhe));
        // Drops the five-character label in front of the lucky number, the same label the records
        // screen shows before it.
        String luck = text(drawn, R.id.upmarketcommodity_yijiexiao_xingyunhaoma).substring(5);
        tap(drawn, R.id.upmarketcommodity_yijiexiao_jisuanxiangqing);
        CalculateDetialActivity calc = open(CalculateDetialActivity.class, next());
        waitFor(calc, luck);
        // The go-to-newest control opens the following period of the same commodity; for example
        // pid m4-3 leads to m4-4, and substring(3) relies on the three-character m4- prefix.
        tap(drawn, R.id.upmarketcommodity_qianwang);
        Env.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        assertEquals("m4-" + (Integer.parseInt(pid.substring(3)) + 1), next().getStringExtra("commodityPeriodId"));
    }

    @Test
    public void cartCountsChangeWithinLimitsAndItemsAreDeleted() throws Exception {
        Env.login();
        // The charger is added first, so it is the first cart row read back further down.
        for (String name : new String[]{"车载充电器", "精致洗车券"}) {
            UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, period(openPeriod("t2", name)));
            waitFor(c, " 进行中 ");
            tap(c, R.id.upmarketcommodity_ll_addcart);
            assertEquals("商品已成功加入购物车", ShadowToast.getTextOfLatestToast());
        }
        UpmarketCartActivity cart = open(UpmarketCartActivity.class, new Intent());
        View root = cart.getWindow().getDecorView();
        Env.idleUntil(() -> text(cart, R.id.upmarketcart_money).contains("U瓶"), 10000);
        // One charger at 50 plus one wash coupon at 20 makes U瓶70.
        assertEquals("￥0   U瓶70", text(cart, R.id.upmarketcart_money));
        View charger = row(root, "车载充电器");
        // The count never drops below 1; the refusal leaves the line as it was.
        tap(charger, R.id.item_upmarketcart_minus);
        assertEquals("商品数量不能小于1个", ShadowToast.getTextOfLatestToast());
        tap(charger, R.id.item_upmarketcart_add);
        assertEquals("2", text(charger, R.id.item_upmarketcart_count));
        // Two chargers at 50 plus the coupon at 20 makes U瓶120, and the new count is saved to the
        // database as well.
        assertEquals("￥0   U瓶120", text(cart, R.id.upmarketcart_money));
        assertEquals(2, cart().get(0).getNum());

        // In edit mode, deleting is a two-step choice: select lines, then commit.
        click(root, "编辑");
        tap(row(root, "车载充电器"), R.id.item_upmarketcart_delbtn);
        assertEquals("共选择1件奖品", text(cart, R.id.upmarketcart_tv_xuanzecount));
        tap(cart, R.id.upmarketcart_delete_commit);
        assertEquals(1, cart().size());
        assertEquals("精致洗车券", cart().get(0).getCommodityName());
        assertEquals("￥0   U瓶20", text(cart, R.id.upmarketcart_money));
        click(root, "编辑");
        // The delcart control followed by the delete commit removes the line still left.
        tap(cart, R.id.upmarketcart_delcart);
        tap(cart, R.id.upmarketcart_delete_commit);
        assertEquals(0, cart().size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.upmarketcart_empty).getVisibility());
    }

    @Test
    public void aPeriodThatFilledMeanwhileLeavesTheCartAndIsNotBought() throws Exception {
        Env.login();
        String filled = openPeriod("t2", "车载充电器");
        for (String pid : new String[]{filled, openPeriod("t2", "精致洗车券")}) {
            UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, period(pid));
            waitFor(c, " 进行中 ");
            tap(c, R.id.upmarketcommodity_ll_addcart);
        }
        // another user buys the rest of the charger's period from his own phone
        String other = BaseApi.getRetrofit(AuthService.class).appLogin("13900139000", "", 0, "", Collections.singletonMap(
                "password", Md5Utils.getMD5String("abc123").toLowerCase())).toBlocking().first().getData().getUser().getId();
        // Buys every share left, so the charger's period is full before the cart loads.
        assertEquals(200, BaseApi.getRetrofit(UpimMaketService.class).redeem(other, filled, "" + left(filled), 0)
                .toBlocking().first().getCode());
        UpmarketCartActivity cart = open(UpmarketCartActivity.class, new Intent());
        Env.idleUntil(() -> text(cart, R.id.upmarketcart_money).contains("U瓶"), 10000);
        // Loading the cart drops the line of the full period and keeps the other.
        assertEquals("精致洗车券", cart().get(0).getCommodityName());
        View kept = row(cart.getWindow().getDecorView(), "精致洗车券");
        tap(kept, R.id.item_upmarketcart_add);
        assertEquals("2", text(kept, R.id.item_upmarketcart_count));
        // Buying the full period directly is refused with a toast naming its period number, which
        // is the part of the id after m4-.
        UpmarketBuyActivity buy = buy(filled, 0, 50, 1);
        tap(buy, R.id.upmarketbuy_commit);
        click(dialog(), "确认");
        waitToast("第" + filled.substring(3) + "期已满员，请参与最新一期");
    }

    @Test
    public void aCashPeriodIsNotJoinedWhilePaymentFails() throws Exception {
        Env.login();
        String pid = openPeriod("t3", "100元加油卡");
        int left = left(pid);
        UpmarketBuyActivity buy = buy(pid, 5, 0, 2);
        // Five per share times two shares gives a cash total of 10.
        assertEquals("10", text(buy, R.id.upmarketbuy_money));
        waitFor(buy, "支付宝支付");
        clickRow(buy, "支付宝支付");
        tap(buy, R.id.upmarketbuy_commit);
        click(dialog(), "确认");
        // Payment through this method fails here, so no screen opens and the shares left stay as
        // they were.
        waitToast("支付失败");
        assertEquals(null, next());
        assertEquals(left, left(pid));
    }

    @Test
    public void drawnPeriodsAreAnnouncedInTheMallAndItsHistory() throws Exception {
        Env.login();
        String pid = fillWashPeriod();
        UpmarketFindAllActivity all = open(UpmarketFindAllActivity.class, new Intent());
        waitFor(all, "精致洗车券");
        assertTrue(texts(all).contains("获奖用户：油友小王"));
        clickRow(all, "精致洗车券");
        assertEquals(pid, next().getStringExtra("commodityPeriodId"));
        // The lucky number is taken from the row so the history screen can be checked against it.
        String luck = text(row(all.getWindow().getDecorView(), "精致洗车券"), R.id.upmarketfindall_haoma);

        // The history screen lists the drawn periods of one commodity, given by the commodity id
        // rather than a period id.
        UpmarketAnnouncedActivity history = open(UpmarketAnnouncedActivity.class, new Intent().putExtra("id", "m4"));
        waitFor(history, "获奖者：油友小王");
        assertTrue(texts(history).contains(luck));

        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.main_bottom_try);
        waitFor(main, "获奖用户:油友小王");
        // Discards the screen that opening the mall tab starts, as in the first test, so the next
        // intent read is the announcement's.
        next();
        tap(main, R.id.upmarket_announce1_ll);
        assertEquals(pid, next().getStringExtra("commodityPeriodId"));
    }

    @Test
    public void theRecordsListTheUsersPeriodsAndTheWonOnesTakeAShippingAddress() throws Exception {
        Env.login();
        String pid = fillWashPeriod();
        UpmarketCommodityActivity c = open(UpmarketCommodityActivity.class, period(pid));
        waitFor(c, " 已揭晓 ");
        String luck = text(c, R.id.upmarketcommodity_yijiexiao_xingyunhaoma).substring(5);
        // Tab 0 lists every period the user joined, along with its lucky number.
        waitFor(records(0), "幸运号码：" + luck);
        // Tab 3 lists the won periods, and it is where a shipping address is entered.
        UpmarketRecordActivity r = records(3);
        waitFor(r, "中奖号码：" + luck);
        tap(r, R.id.upim_address_layout);
        UpmarketAddressActivity a = open(UpmarketAddressActivity.class, next());
        waitFor(a, "保存");
        tap(a, R.id.upmarketaddress_address);
        // Confirming the region picker without changes takes the region checked below.
        click(dialog(), "确定");
        assertEquals("广东省·广州市·越秀区", text(a, R.id.upmarketaddress_address_tv));
        type(a, R.id.upmarketaddress_name, "张三");
        // A phone number that is too short is refused on save with a toast.
        type(a, R.id.upmarketaddress_phone, "1380013");
        type(a, R.id.upmarketaddress_address_detail, "环市东路1号");
        click(a, "保存");
        waitToast("手机号格式不正确");
        type(a, R.id.upmarketaddress_phone, "13800138000");
        click(a, "保存");
        waitToast("保存成功");
        // After saving, the record screen shows the new address without being reopened.
        waitFor(r, "张三");
        assertEquals("广东省·广州市·越秀区 环市东路1号", text(r, R.id.address_detail));
    }

    @Test
    public void aWinnerPostsASharePostWithPicturesThatOthersReadAndReport() throws Exception {
        Env.login();
        String pid = fillWashPeriod();
        // Read after winning so the points the post earns can be checked on their own.
        int before = points("13800138000");
        UpmarketRecordActivity r = records(3);
        waitFor(r, "晒单");
        click(r, "晒单");
        Intent post = next();
        assertEquals(pid, post.getStringExtra("commodityPeriodId"));
        InputPostListActivity in = open(InputPostListActivity.class, post);
        type(in, R.id.postlist_title, "洗车券到手");
        type(in, R.id.postlist_content, "太幸运了");
        click(in, "发表");
        // Content that is too short is refused before the pictures are checked.
        assertEquals("晒单内容少于30字", ShadowToast.getTextOfLatestToast());
        String content = "四次参与就中了精致洗车券，合作油站洗车一次，洗得很干净，服务也很好，推荐大家参与。";
        type(in, R.id.postlist_content, content);
        click(in, "发表");
        assertEquals("至少选择一张图片", ShadowToast.getTextOfLatestToast());
        tap(in, R.id.item_postlist_image);
        File picture = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the picker's result as it would, with the path of the small image written just
        // above.
        shadowOf(in).receiveResult(next(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        click(in, "发表");
        Env.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        assertEquals(PostListActivity.class.getName(), nextScreen());
        // Publishing a post earns 50 U瓶.
        assertEquals(before + 50, points("13800138000"));
        // The fourth fragment is the won tab; its first row hides the post button once the post is
        // published.
        ListView won = (ListView) r.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.swipe_target);
        assertEquals(View.GONE, won.getChildAt(0).findViewById(R.id.upmarketmywinrecord_post).getVisibility());

        // Posts are listed per commodity, so another commodity shows none.
        waitFor(open(PostListActivity.class, new Intent().putExtra("commodityId", "m3")), "暂无晒单");
        PostListActivity list = open(PostListActivity.class, new Intent().putExtra("commodityId", "m4"));
        waitFor(list, "洗车券到手");
        clickRow(list, "洗车券到手");
        Intent detail = next();
        // Reporting is done as a different user, and a second report from the same user is
        // refused.
        Env.login("13900139000", "abc123");
        PostDetialActivity d = open(PostDetialActivity.class, detail);
        waitFor(d, content);
        assertTrue(texts(d).containsAll(Arrays.asList("洗车券到手", "油友小王", "精致洗车券")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.pdetail_img1).getVisibility());
        click(d, "举报");
        waitToast("举报成功");
        click(d, "举报");
        waitToast("您已举报过该晒单");
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsReturned() throws Exception {
        Env.login();
        InputPostListActivity in = open(InputPostListActivity.class, period("p1"));
        tap(in, R.id.item_postlist_image);
        // The picker is driven directly, because the camera result must come back after the
        // activity has been recreated.
        ActivityController<ImageSelectorActivity> picker = Robolectric.buildActivity(ImageSelectorActivity.class, next()).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        // The grid is the second child of the picker's root layout, and its cell 0 opens the
        // camera.
        GridView grid = (GridView) root.getChildAt(1);
        grid.performItemClick(null, 0, 0); // the camera cell
        Intent capture = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        // Recreating the picker before the result arrives is the case under test; the returned
        // path must survive it.
        picker.recreate();
        // The capture returns no intent, so the picker must use the file it chose before launching
        // the camera.
        shadowOf(picker.get()).receiveResult(capture, Activity.RESULT_OK, null);
        List<String> picked = shadowOf(picker.get()).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(1, picked.size());
        assertTrue(picked.get(0), picked.get(0).endsWith(".jpg"));
    }
}
