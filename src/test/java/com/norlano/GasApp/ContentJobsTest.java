/*
 * Runs the app's content screens end to end under Robolectric: refuel logging and its consumption
 * figures, the life tab's weather, plate restriction and news, the help center, the violations
 * query, the guide, the start ad, the main screen's popups and the image preview. Most tests log
 * in through Env, open an activity with open, and follow the intents it starts through started or
 * follow. They then wait with Env.idleUntil or waitFor until server answers reach the views. Every
 * started call pops the application's queue of started activities, so the calls must come in the
 * order the screens were launched.
 */
package com.norlano.GasApp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.activity.AddCarNumActivity;
import com.norlano.GasApp.activity.AdsActivity;
import com.norlano.GasApp.activity.AlwaysGoActivity;
import com.norlano.GasApp.activity.GuideActivity;
import com.norlano.GasApp.activity.HelpCenterActivity;
import com.norlano.GasApp.activity.ImgPreviewActivity;
import com.norlano.GasApp.activity.InsuranceActivity;
import com.norlano.GasApp.activity.LauncherActivity;
import com.norlano.GasApp.activity.LifeWebActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.activity.OilChargRecordActivity;
import com.norlano.GasApp.activity.OilConsumptionActivity;
import com.norlano.GasApp.activity.OilInputActivity;
import com.norlano.GasApp.activity.QAnswerActivity;
import com.norlano.GasApp.activity.QuestionListActivty;
import com.norlano.GasApp.activity.WebActivity;
import com.norlano.GasApp.activity.chaweizhang.CarNumWeizhangActivity;
import com.norlano.GasApp.activity.chaweizhang.ChaWeiZhangActivity;
import com.norlano.GasApp.activity.voucher.CommonVoucherDetailActivity;
import com.norlano.GasApp.api.BaseAppService;
import com.norlano.GasApp.api.FuelConsumptionService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.base.BaseApplication;
import com.norlano.GasApp.bean.OilChart;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UserCar;
import com.norlano.GasApp.fragment.OilConsumeFragment;
import com.norlano.GasApp.fragment.UpMarketFragment;
import com.norlano.GasApp.setting.BaseApi;
import com.norlano.GasApp.setting.BaseUrl;
import com.norlano.GasApp.utils.PopTipsUtils;
import com.norlano.GasApp.view.wheelview.WheelView;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fuel log, life tab, help, news, violations, the guide and the main screen's notices, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * The Robolectric application, whose shadow records the activities started and the permissions
     * granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every test begins from the same server state that Env sets up.
        Env.backend();
        // These statics outlive a test in the same JVM, so a login or a tips popup from an earlier
        // test would leak into the next one without these resets.
        StaticUser.isLogin = false;
        UpMarketFragment.tipsPopWindow = null;
    }

    /** ButterKnife takes taps again only once the main looper has run on; a test ending before would leave it deaf. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives the activity through create, start, resume and becoming visible, so its views
     * and first loads already exist on return.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the app has just started, checked to be cls. */
    private Intent started(Class<?> cls) {
        // Takes the oldest intent not yet consumed off the queue, so a second call sees the next
        // launch. A null intent makes the assertion compare null with the class name and fail,
        // rather than throw.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /**
     * Opens the checked screen with the very intent that launched it, so its extras reach it as in
     * the app.
     */
    private <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** A tap after the last one has been handled (ButterKnife drops taps until then). */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Waits in real time with the main looper's clock standing still. */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Polls every 10 ms against a real 10 s deadline and drains the main looper each round.
        // Work that finishes on other threads can then post back, while the looper's clock itself
        // does not advance.
        for (long end = System.currentTimeMillis() + 10000; !cond.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Assumes the view with that id is a TextView; any other type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }


    /** Taps the view of a tree that shows a text (a dialog's button, a state line). */
    private static boolean tap(View v, String label) {
        // Searches depth-first and clicks only the first view whose whole text equals label. It
        // returns performClick's result, which is false when the view has no click listener.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tap(((ViewGroup) v).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fails the test when the newest dialog shows no tappable view with that text.
     */
    private static void tapDialog(String label) {
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field declared in a
            // superclass is not found and ends as IllegalStateException.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The life tab's view, once the main screen has added it. */
    private static View life(MainActivity main) {
        // Null until the main screen has added the fragment under its frglife tag, which is why
        // callers wait on it.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(main.frglife);
        return f == null ? null : f.getView();
    }

    /**
     * Reads the bar chart's private records list, which holds the points the chart draws.
     */
    private static List<?> chart(Activity log) {
        return (List<?>) field(log.findViewById(R.id.oil_barchart), "records");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the refuel form, ticks the flags given (1 加满, 2 油灯亮, 3 上次漏记) and saves. */
    private static void refuel(OilInputActivity input, String km, String amount, String price, int... flags) {
        type(input, R.id.oil_input_mil, km);
        type(input, R.id.oil_input_amount, amount);
        type(input, R.id.oil_input_price, price);
        for (int f : flags) {
            // Index 0 holds a placeholder so flag numbers 1 to 3 pick their tag view directly. For
            // example, flag 3 taps oil_input_tag3.
            tap(input.findViewById(new int[]{0, R.id.oil_input_tag1, R.id.oil_input_tag2, R.id.oil_input_tag3}[f]));
        }
        // The title bar's right text saves the form.
        tap(input.findViewById(R.id.myt_right_tv));
    }

    @Test
    public void refuelsLoggedShowTheIndexChartAndRecordsUntilTheLogIsCleared() throws Exception {
        String id = Env.login();
        // Clears the logged-in user's log on the server first, so the figures below count only
        // this test's refuels.
        BaseApi.getRetrofit(FuelConsumptionService.class).fuelClear(id).toBlocking().first();
        OilConsumptionActivity log = open(OilConsumptionActivity.class, null);
        Env.idleUntil(() -> "0.0".equals(text(log, R.id.oil_tv1)), 10000);
        log.findViewById(R.id.myt_right_img2layout).performClick();
        OilInputActivity input = follow(OilInputActivity.class);
        assertEquals(LocalDate.now().toString(), text(input, R.id.oil_input_date));
        // Saving an empty form is rejected on the spot with a toast asking for the odometer
        // reading.
        tap(input.findViewById(R.id.myt_right_tv));
        assertEquals("请输入加油时里程表读数", ShadowToast.getTextOfLatestToast());
        // A price of 0 gets past the local checks but is refused with a toast, hence the wait.
        refuel(input, "10000", "300", "0");
        Env.idleUntil(() -> "请填写正确的加油信息".equals(ShadowToast.getTextOfLatestToast()), 10000);
        refuel(input, "10000", "300", "7.5", 1);
        // The litres field is derived from amount over price: 300 / 7.5 = 40.00.
        assertEquals("40.00", text(input, R.id.oil_input_litre));
        Env.idleUntil(input::isFinishing, 10000);

        // Each refuel needs a fresh input screen opened from the log's add button.
        log.findViewById(R.id.myt_right_img2layout).performClick();
        refuel(input = follow(OilInputActivity.class), "10500", "240", "8", 1);
        Env.idleUntil(input::isFinishing, 10000);
        // a refuel after one left unlogged has no distance of its own: the figures leave it out
        log.findViewById(R.id.myt_right_img2layout).performClick();
        refuel(input = follow(OilInputActivity.class), "11200", "160", "8", 3);
        Env.idleUntil(input::isFinishing, 10000);

        // Total litres 40 + 30 + 20 = 90, with the third at 160 / 8 = 20 L. The chart has one bar
        // per refuel.
        Env.idleUntil(() -> "90.0".equals(text(log, R.id.oil_tv1)) && chart(log).size() == 3, 10000);
        assertEquals("700.0", text(log, R.id.oil_tv2));
        // Only the stretch from 10000 to 10500 km counts, so the distance is 500. The refuel
        // marked as following an unlogged one adds no distance.
        assertEquals("500.0", text(log, R.id.oil_tv3));
        // Consumption is 30 L over 500 km, i.e. 30 / 500 × 100 = 6.0 L per 100 km. Cost per km is
        // 240 / 500 = 0.48.
        assertEquals("6.0", text(log, R.id.oil_tv5));
        assertEquals("0.48", text(log, R.id.oil_tv6));
        // Index 1 is the second refuel, the only one with a consumption of its own, and the
        // chart's average line matches it.
        assertEquals(6.0, ((OilChart) chart(log).get(1)).getFuelConsumption(), 0);
        assertEquals(6.0, (double) field(log.findViewById(R.id.oil_barchart), "avg"), 0);

        log.findViewById(R.id.myt_right_img1layout).performClick();
        OilChargRecordActivity records = follow(OilChargRecordActivity.class);
        ListView rows = (ListView) records.findViewById(R.id.swipe_target);
        Env.idleUntil(() -> rows.getAdapter().getCount() == 3, 10000);
        List<String> newest = Env.visibleTexts(rows.getChildAt(0));
        // Rows run newest first. The 11200 km refuel shows 0.0 per 100 km because it has no
        // distance, and 20.0 L from 160 / 8.
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList("11200.0公里", "0.0升/百公里", "20.0升")));
        assertTrue(Env.visibleTexts(rows.getChildAt(1)).contains("6.0升/百公里"));
        // The title bar's right text clears the whole log after the dialog is confirmed.
        records.findViewById(R.id.myt_right_tv).performClick();
        tapDialog("确认");
        Env.idleUntil(() -> Env.visibleTexts(records.getWindow().getDecorView()).contains("暂无加油记录"), 10000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getCount());
        records.onBackPressed();
        // Going back makes the log reload, so its total drops back to 0.0 and the chart empties.
        Env.idleUntil(() -> "0.0".equals(text(log, R.id.oil_tv1)) && chart(log).isEmpty(), 10000);
    }

    /** The index figure tv of the log's tab for a period (1 all ... 4 this year). */
    private static String figure(OilConsumptionActivity log, int period, int tv) {
        // The log keeps one OilConsumeFragment per period, told apart by the oilConType argument.
        // This returns null while none matches.
        for (Fragment f : log.getSupportFragmentManager().getFragments()) {
            if (f instanceof OilConsumeFragment && f.getArguments().getInt("oilConType") == period) {
                return text(f.getView(), tv);
            }
        }
        return null;
    }

    @Test
    public void aRefuelPickedForLastYearCountsInTheWholeLogButNotInThisYear() throws Exception {
        String id = Env.login();
        BaseApi.getRetrofit(FuelConsumptionService.class).fuelClear(id).toBlocking().first();
        // Starts on an empty log, since the date check and the period split depend only on these
        // two refuels.
        OilInputActivity input = open(OilInputActivity.class, null);
        tap(input.findViewById(R.id.oil_input_date));
        ViewGroup wheels = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.time_layout);
        WheelView year = (WheelView) ((ViewGroup) wheels.getChildAt(0)).getChildAt(0);
        // The first wheel is the year; one step up is next year, which the dialog refuses as a
        // future date.
        year.setCurrentItem(year.getCurrentItem() + 1);
        tapDialog("确定");
        assertEquals("加油日期不能超过今天", ShadowToast.getTextOfLatestToast());
        // Two steps back from next year lands on last year.
        year.setCurrentItem(year.getCurrentItem() - 2);
        tapDialog("确定");
        assertTrue(text(input, R.id.oil_input_date).startsWith(LocalDate.now().getYear() - 1 + "-"));
        refuel(input, "5000", "100", "5");
        Env.idleUntil(input::isFinishing, 10000);
        // A second refuel with today's date: 160 / 8 = 20 L at 5400 km.
        refuel(input = open(OilInputActivity.class, null), "5400", "160", "8");
        Env.idleUntil(input::isFinishing, 10000);

        OilConsumptionActivity log = open(OilConsumptionActivity.class, null);
        // Period 1, the whole log, holds both refuels, 20 + 20 = 40 L. Period 4, this year, holds
        // only today's 20 L.
        Env.idleUntil(() -> "40.0".equals(figure(log, 1, R.id.oil_tv1)) && "20.0".equals(figure(log, 4, R.id.oil_tv1)), 10000);
        // 20 L over 5400 − 5000 = 400 km gives 5.0 L per 100 km.
        assertEquals("5.0", figure(log, 1, R.id.oil_tv5));
    }

    @Test
    public void theLifeTabShowsWeatherRestrictionAndNewsWhoseItemsAndButtonsOpenTheirPages() throws Exception {
        String id = Env.login();
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.main_bottom_life).performClick();
        Env.idleUntil(() -> life(main) != null, 10000);
        View life = life(main);
        ListView news = (ListView) life.findViewById(R.id.swipe_target);
        // The first page of news has five items, which the server answer is expected to fill.
        Env.idleUntil(() -> news.getAdapter().getCount() == 5, 10000);
        assertEquals("多云 26℃", text(life, R.id.flife_weather_tv));
        assertEquals("较适宜洗车", text(life, R.id.flife_weather_xx));
        // Expected restricted tail numbers per weekday, indexed Monday 0 to Sunday 6. Monday and
        // Sunday have none, so the whole line is hidden on those days.
        String tails = new String[]{"", "1/6", "2/7", "3/8", "4/9", "5/0", ""}[LocalDate.now().getDayOfWeek().getValue() - 1];
        assertEquals(tails.isEmpty() ? View.GONE : View.VISIBLE, life.findViewById(R.id.flife_tail_layout).getVisibility());
        if (!tails.isEmpty()) {
            assertEquals(tails, text(life, R.id.flife_tail_num));
            assertEquals("成都市", text(life, R.id.flife_tail_city));
        }
        assertTrue(Env.visibleTexts(life).contains("本周油价下调"));
        ((SwipeToLoadLayout) life.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more when the server has nothing further shows this toast and leaves the five
        // items as they were.
        Env.idleUntil(() -> "已无更多新闻".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(5, news.getAdapter().getCount());

        // Item 1 opens its article in LifeWebActivity, titled with the news headline.
        news.performItemClick(null, 1, 0);
        LifeWebActivity page = follow(LifeWebActivity.class);
        assertEquals("本周油价下调", text(page, R.id.myt_left_tv));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // Fetches the loaded page over the network to check that it carries the article's text,
        // not merely that some URL was set.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("92#汽油每升降低0.12元"));
        }
        // Item 4 leads to the fuel log instead of a web page.
        news.performItemClick(null, 4, 0);
        started(OilConsumptionActivity.class);

        tap(life.findViewById(R.id.flife_insurance_layout));
        InsuranceActivity insurance = follow(InsuranceActivity.class);
        assertEquals("车险服务", text(insurance, R.id.myt_left_tv));
        WebView web = (WebView) insurance.findViewById(R.id.webView);
        // The insurance screen loads its flow page from the server host.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/car-insurance.html"));
        // a link inside the flow stays in the screen
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        tap(life.findViewById(R.id.flife_consumption_layout));
        started(OilConsumptionActivity.class);
        tap(life.findViewById(R.id.flife_gasstation_layout));
        started(AlwaysGoActivity.class);
        tap(life.findViewById(R.id.flife_autobuy_layout));
        // The car-sale entry opens the generic web screen, passing the page through the url extra.
        assertTrue(started(WebActivity.class).getStringExtra("url").endsWith("/car-sale.html"));
        tap(life.findViewById(R.id.flife_peccancy_layout));
        // The violations link carries the logged-in user's id as its first query parameter.
        assertTrue(started(WebActivity.class).getStringExtra("url").startsWith("http://wap.cx580.com/illegal?user_id=" + id + "&"));
    }

    @Test
    public void withoutAnAnswerTheLifeTabOffersARetryThatLoadsTheNews() throws Exception {
        Env.login();
        MainActivity main = open(MainActivity.class, null);
        // Halted before the life tab is first opened, so its news request fails. The finally block
        // brings the server back even if the wait times out.
        Env.stop();
        try {
            main.findViewById(R.id.main_bottom_life).performClick();
            Env.idleUntil(() -> life(main) != null && Env.visibleTexts(life(main)).contains("网络连接失败，请检查网络"), 10000);
        } finally {
            Env.restart();
        }
        View life = life(main);
        // The failure line is itself the retry button: tapping it refetches and fills the list.
        assertTrue(tap(life, "网络连接失败，请检查网络"));
        ListView news = (ListView) life.findViewById(R.id.swipe_target);
        Env.idleUntil(() -> news.getAdapter().getCount() == 5 && Env.visibleTexts(life).contains("本周油价下调"), 10000);
    }

    @Test
    public void helpLeadsFromATypeToAQuestionsAnswerWhichAUserMarksSolvedOnce() throws Exception {
        Env.login();
        HelpCenterActivity help = open(HelpCenterActivity.class, null);
        ListView hot = (ListView) help.findViewById(R.id.cusser_mylv);
        GridView types = (GridView) help.findViewById(R.id.cusser_mygrid);
        Env.idleUntil(() -> hot.getAdapter() != null && types.getAdapter() != null, 10000);
        // The server provides four hot questions and three question types.
        assertEquals(4, hot.getAdapter().getCount());
        assertEquals(3, types.getAdapter().getCount());
        // Calling needs the CALL_PHONE permission; once it is granted, confirming the dialog
        // starts a dial intent for the service number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(help.findViewById(R.id.cusser_layout_call));
        tapDialog("确认");
        assertEquals("tel:4001234567", shadowOf(app).getNextStartedActivity().getDataString());

        types.performItemClick(null, 1, 0);
        QuestionListActivty list = follow(QuestionListActivty.class);
        ListView questions = (ListView) list.findViewById(R.id.swipe_target);
        Env.idleUntil(() -> questions.getAdapter().getCount() == 3, 10000);
        assertTrue(Env.visibleTexts(questions).containsAll(Arrays.asList("团购券如何退款？", "团购券的有效期是多久？")));
        questions.performItemClick(null, 1, 0);
        Intent asked = started(QAnswerActivity.class);
        // Opened with the intent the list started, so the question id reaches the answer screen.
        QAnswerActivity answer = open(QAnswerActivity.class, asked);
        Env.idleUntil(() -> "团购券如何退款？".equals(text(answer, R.id.qanswer_title)), 10000);
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.qanswer_webview)).getLastLoadDataWithBaseURL().data.contains("原路退回"));
        assertEquals("有用", text(answer, R.id.qanswer_useful_tv));
        tap(answer.findViewById(R.id.qanswer_useful_img));
        Env.idleUntil(() -> "已解决".equals(text(answer, R.id.qanswer_useful_tv)), 10000);
        // the mark is kept by the server: the answer opens marked, and a tap then does nothing
        QAnswerActivity later = open(QAnswerActivity.class, asked);
        Env.idleUntil(() -> "已解决".equals(text(later, R.id.qanswer_useful_tv)), 10000);
        // Tag 1 marks the answer as already solved. The second tap then starts no animation, so
        // the answer is not marked again.
        assertEquals(1, later.findViewById(R.id.qanswer_useful_img).getTag());
        tap(later.findViewById(R.id.qanswer_useful_img));
        assertNull(later.findViewById(R.id.qanswer_useful_img).getAnimation());
    }

    @Test
    public void theViolationsQueryTakesTheNewestCarOrAPickedOneAndAsksForItsNumbers() throws Exception {
        String id = Env.login();
        // Adds the numeric part nanoTime % 90000 + 10000, always five digits from 10000 to 99999,
        // so these plates do not clash with cars from earlier runs.
        String older = "川A" + (10000 + System.nanoTime() % 90000), newer = "川B" + (10000 + System.nanoTime() % 90000);
        BaseApi.getRetrofit(UserService.class).addCarnum(id, older, "1").toBlocking().first();
        // The pause puts the second car strictly later, making it the newest that the query screen
        // picks by default.
        Thread.sleep(5);
        BaseApi.getRetrofit(UserService.class).addCarnum(id, newer, "1").toBlocking().first();
        ChaWeiZhangActivity query = open(ChaWeiZhangActivity.class, null);
        Env.idleUntil(() -> newer.equals(text(query, R.id.chaweizhang_setcarnum)), 10000);
        tap(query.findViewById(R.id.chaweizhang_commit));
        assertEquals("未输入车架号", ShadowToast.getTextOfLatestToast());

        tap(query.findViewById(R.id.chaweizhang_carnumll));
        CarNumWeizhangActivity cars = follow(CarNumWeizhangActivity.class);
        ListView carList = (ListView) cars.findViewById(R.id.weizhangcarnum_listview);
        Env.idleUntil(() -> carList.getAdapter() != null, 10000);
        // The count before adding, so the check below sees exactly one more row.
        int had = carList.getAdapter().getCount();
        // a car added from the picker comes back into its list
        tap(cars.findViewById(R.id.weizhangcarnum_addcar));
        AddCarNumActivity add = follow(AddCarNumActivity.class);
        type(add, R.id.addcar_et, String.valueOf(10000 + System.nanoTime() % 90000));
        tap(add.findViewById(R.id.addcarnum_commit));
        Env.idleUntil(add::isFinishing, 10000);
        // Robolectric does not deliver activity results by itself, so the add screen's result code
        // is handed to the picker by hand.
        shadowOf(cars).receiveResult(shadowOf(cars).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        Env.idleUntil(() -> carList.getAdapter().getCount() == had + 1, 10000);
        // Picks the older car by its plate, since its position in the list is not fixed.
        for (int i = 0; i < carList.getAdapter().getCount(); i++) {
            if (older.equals(((UserCar) carList.getAdapter().getItem(i)).getCarnum())) {
                carList.performItemClick(null, i, i);
            }
        }
        // The picker's result intent is passed back to the query screen the same way, carrying the
        // chosen plate.
        shadowOf(query).receiveResult(shadowOf(query).getNextStartedActivityForResult().intent,
                shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals(older, text(query, R.id.chaweizhang_setcarnum));
        type(query, R.id.chaweizhang_chejiahao_et, "LSVAB123");
        type(query, R.id.chaweizhang_fadongjihao_et, "E456");
        tap(query.findViewById(R.id.chaweizhang_commit));
        // With both numbers filled the query asks for confirmation, and the server's answer ends
        // in this toast.
        tapDialog("确认查询");
        assertEquals("暂时无法查询", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGuidesEnterButtonAndItsLastPageLeadToTheMainScreen() throws Exception {
        // GuideMode 0 shows the enter button; mode 1 hides it and leaves entry to the last page.
        Intent intent = new Intent(app, GuideActivity.class).putExtra("GuideMode", 0);
        GuideActivity guide = open(GuideActivity.class, intent);
        tap(guide.findViewById(R.id.guide_enter));
        started(MainActivity.class);
        // Entering stores the current app version as OldVersion.
        assertEquals(BaseApplication.appV, (int) Hawk.<Integer>get("OldVersion"));
        assertTrue(guide.isFinishing());

        // Reset first so the second check proves the last page stores the version again.
        Hawk.put("OldVersion", -1);
        GuideActivity pages = open(GuideActivity.class, intent.putExtra("GuideMode", 1));
        ViewPager pager = (ViewPager) pages.findViewById(R.id.guide_viewpager);
        assertEquals(View.GONE, pages.findViewById(R.id.guide_ilayout).getVisibility());
        // Idling lets the pager lay out its pages. Only the last page's image has a click
        // listener, and it opens the main screen.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View img = pager.getChildAt(i).findViewById(R.id.guide_img);
            if (img.hasOnClickListeners()) {
                img.performClick();
            }
        }
        started(MainActivity.class);
        assertEquals(BaseApplication.appV, (int) Hawk.<Integer>get("OldVersion"));
        assertTrue(pages.isFinishing());
    }

    @Test
    public void theMainScreenShowsTheStartAdOnceAndTheMallTabItsNotice() throws Exception {
        Env.login();
        // what the launcher stores from the app's start info
        Hawk.chain().put("imageList", BaseApi.getRetrofit(BaseAppService.class)
                .getAndriodClientInfo("", BaseApplication.appV, new HashMap<>()).toBlocking().first().getData().getAppItemInfo())
                .put("startTimes", "1").commit();
        MainActivity main = open(MainActivity.class, null);
        Env.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        // The start ad's id is remembered once the dialog is shown.
        assertEquals("a12", Hawk.get("MainPopId"));
        ShadowDialog.getLatestDialog().findViewById(R.id.main_popup_img).performClick();
        assertEquals("v2", started(CommonVoucherDetailActivity.class).getStringExtra("voucherId"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // startTimes goes from 1 to 2 after the ad shows. The second open shows no dialog within 2
        // s of looper time.
        assertEquals("2", Hawk.get("startTimes"));
        // Clears the recorded dialogs so getLatestDialog returns null unless the second main
        // screen shows one.
        ShadowDialog.reset();
        open(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());

        // Waits until tips for index 7 have arrived, since the mall tab needs them to show its
        // popup.
        Env.idleUntil(() -> !PopTipsUtils.getTips(7).isEmpty(), 10000);
        main.findViewById(R.id.main_bottom_try).performClick();
        Env.idleUntil(() -> UpMarketFragment.tipsPopWindow != null && UpMarketFragment.tipsPopWindow.isShowing(), 10000);
        assertEquals("参与夺宝即有机会赢取好礼", text(UpMarketFragment.tipsPopWindow.getContentView(), R.id.pop_tips_tv));
        main.findViewById(R.id.main_bottom_life).performClick();
        // Leaving the mall tab dismisses its tips popup.
        assertFalse(UpMarketFragment.tipsPopWindow.isShowing());
    }

    @Test
    public void theStartAdOpensItsPageWhichLeavesToTheMainScreen() throws Exception {
        // Opened with the app's own launch intent, just as the system starts it.
        LauncherActivity launcher = open(LauncherActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the start info comes (the logo's rise begins on a white background), then the ad is fetched, all within
        // the launcher's own 3 s
        waitFor(() -> launcher.findViewById(R.id.splash_bg).getBackground() != null);
        // Advances the main looper's clock 1.2 s so the launcher's timed steps run, while the ad
        // still loads in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        waitFor(() -> launcher.findViewById(R.id.splash_pass).getVisibility() == View.VISIBLE);
        tap(launcher.findViewById(R.id.splash_ad));
        AdsActivity ad = follow(AdsActivity.class);
        // The ad page loads from the server host.
        assertEquals(BaseUrl.hostName + "/ad-splash.html", shadowOf((WebView) ad.findViewById(R.id.webView)).getLastLoadedUrl());
        ad.onBackPressed();
        // Going back from the ad moves on to the main screen and finishes the ad screen.
        started(MainActivity.class);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void thePreviewShowsTheDefaultAvatarAndClosesOnBack() throws Exception {
        // The first entry is a drawable id given as a string, the second a server image. Position
        // 5 lies past both.
        Intent intent = new Intent(app, ImgPreviewActivity.class)
                .putExtra("ImgList", new ArrayList<>(Arrays.asList("" + R.drawable.round_griaffe_true, BaseUrl.hostName + "/img/n1.png"))).putExtra("Position", 5);
        ImgPreviewActivity preview = open(ImgPreviewActivity.class, intent);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.pre_pager);
        // The out-of-range position leaves the pager on its first page.
        assertEquals(0, pager.getCurrentItem());
        // The first page shows the drawable named by the string id.
        assertEquals(R.drawable.round_griaffe_true, shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
    }
}
