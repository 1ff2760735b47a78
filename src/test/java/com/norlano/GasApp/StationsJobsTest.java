/*
 * Walks the station and comment screens under Robolectric on a 360 by 1800 dp screen, against the
 * backend started by Env.backend(). reset() runs before each test and clears the login flag and
 * the static position in StaticUser, so each test starts logged out at 0,0 unless it logs in or
 * sets a position. The helpers open screens from the intents the app records, and next() consumes
 * one intent per call. They also wait on conditions through Env.idleUntil, read visible texts,
 * find list rows by text, and reach markers and fragments reflectively or by walking fragment
 * managers. Orders and points are created or read directly through the Retrofit services with
 * blocking calls, so a test can set up a paid or unpaid order without the payment screens.
 */
package com.norlano.GasApp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.activity.AddGasActivity;
import com.norlano.GasApp.activity.AddgasOrderActivity;
import com.norlano.GasApp.activity.AllCommentActivity;
import com.norlano.GasApp.activity.CommentActivity;
import com.norlano.GasApp.activity.GasStationDetailActivity;
import com.norlano.GasApp.activity.LoginActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.activity.MyStationListActivity;
import com.norlano.GasApp.activity.QRCaptureActivity;
import com.norlano.GasApp.activity.RecommendStaListActivity;
import com.norlano.GasApp.activity.SearchStationActivity;
import com.norlano.GasApp.activity.SimpleNaviActivity;
import com.norlano.GasApp.api.CommentService;
import com.norlano.GasApp.api.ConsumeService;
import com.norlano.GasApp.api.UserService;
import com.norlano.GasApp.bean.Comment;
import com.norlano.GasApp.bean.SetOilGun;
import com.norlano.GasApp.bean.StaticUser;
import com.norlano.GasApp.bean.UserConsume;
import com.norlano.GasApp.fragment.CommentFragment;
import com.norlano.GasApp.fragment.StationMapFragment;
import com.norlano.GasApp.setting.BaseApi;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stations and comments jobs: map, list, search, navigation, detail, favourites, comments, recommended stations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class StationsJobsTest {
    /**
     * Tests copy this position into StaticUser and Hawk when they need a known distance, and it is
     * the expected navigation start point.
     */
    private static final double LAT = 30.658528, LNG = 104.075546; // the stand-in location
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        Env.backend();
        // These are static fields, so building new activities does not reset them; each test
        // begins from a logged-out state at latitude and longitude 0.
        StaticUser.isLogin = false;
        StaticUser.myLat = 0;
        StaticUser.myLng = 0;
    }

    // ---- helpers ----

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Every wait in these tests shares the 10000 ms limit.
        Env.idleUntil(cond, 10000);
    }

    private static void pause(long ms) throws InterruptedException {
        // Idles until the clock passes the end time, with 5000 ms spare on the limit; for example,
        // pause(1000) waits at least 1000 ms and allows up to 6000 ms.
        long end = System.currentTimeMillis() + ms;
        Env.idleUntil(() -> System.currentTimeMillis() > end, ms + 5000);
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce is lifted there). */
    private static void click(View v) {
        v.performClick();
        // idle() runs work that is due now, so the click's effects can be seen as soon as click
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View v) {
        // Advances the main looper by 100 ms first, so work posted with a short delay has run
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return Env.visibleTexts(v);
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts of the views that are not hidden, laid out on screen or not. */
    private static List<String> rowTexts(View v, List<String> into) {
        // A view that is not VISIBLE (GONE or INVISIBLE) hides its whole subtree, so recursion
        // stops there.
        if (v.getVisibility() != View.VISIBLE) {
            return into;
        }
        // Empty texts are left out, so blank labels never appear in the result.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.add(((TextView) v).getText().toString());
        }
        // The loop condition also checks the type: for a view that is not a group, the loop ends
        // at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            rowTexts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    /** The position of the list's row that shows the text, or -1. */
    private static int row(ListView lv, String text) {
        // Each row is built fresh with getView(k, null, lv), so the check is against what the
        // adapter renders; the first matching row wins.
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            if (Env.withText(lv.getAdapter().getView(k, null, lv), text) != null) {
                return k;
            }
        }
        return -1;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Consumes the oldest recorded start, so two calls return two different launches, or null
        // when none is pending.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        // setClass replaces any component already in the intent, so the extras from an intent the
        // app built are reused against the named class.
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    /** The detail as the map, the lists and the search open it; loaded. */
    private GasStationDetailActivity detail(String stationId) throws Exception {
        // Opens the detail with the stationId and isFromVip extras, then waits for the load to
        // finish.
        return loaded(start(GasStationDetailActivity.class, new Intent().putExtra("stationId", stationId).putExtra("isFromVip", "0")));
    }

    private static GasStationDetailActivity loaded(GasStationDetailActivity d) throws Exception {
        // A non-empty station name is the sign that the detail request has completed.
        waitFor(() -> text(d, R.id.gasstation_name).length() > 0);
        return d;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> List<F> find(FragmentManager fm, Class<F> type, List<F> into) {
        // Depth-first: each fragment is checked and then its child fragments, so nested fragments
        // such as the map inside StationMapFragment are also found.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                into.add((F) f);
            }
            find(f.getChildFragmentManager(), type, into);
        }
        return into;
    }

    /** The markers the map stand-in keeps, by title (the GPS marker left out). */
    @SuppressWarnings("unchecked")
    private static Map<String, Marker> markers(AMap map) {
        try {
            // Reads AMap's declared markers field reflectively.
            Field f = AMap.class.getDeclaredField("markers");
            f.setAccessible(true);
            Map<String, Marker> m = new LinkedHashMap<>();
            // Copies the list before iterating over it. The LinkedHashMap keeps the map's order,
            // and a later marker with the same title replaces an earlier one.
            for (Marker x : new ArrayList<>((List<Marker>) f.get(map))) {
                if (!"gpsMarker".equals(x.getTitle())) {
                    m.put(x.getTitle(), x);
                }
            }
            return m;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are wrapped in an unchecked exception, so the callers need not
            // declare them.
            throw new IllegalStateException(e);
        }
    }

    /** The main screen as the launcher opens it; its home tab's map page. */
    private static StationMapFragment home() {
        // Built without an intent; the first StationMapFragment found in its fragment tree is
        // used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return find(main.getSupportFragmentManager(), StationMapFragment.class, new ArrayList<>()).get(0);
    }

    private static AMap map(StationMapFragment frag) throws Exception {
        AMap map = find(frag.getChildFragmentManager(), TextureSupportMapFragment.class, new ArrayList<>()).get(0).getMap();
        // Waits until at least one marker other than the GPS marker exists.
        waitFor(() -> markers(map).size() > 0);
        return map;
    }

    /** The marker is tapped (its listener runs, as the map calls it); returns the info window's root. */
    private static View tap(StationMapFragment frag, AMap map, String title) {
        // Calls the fragment's listener directly with the marker found by title; idle then lets
        // the info window update.
        frag.onMarkerClick(markers(map).get(title));
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is returned, since the info window's views are found by id
        // under it.
        return frag.getView();
    }

    /** An order at a station (92#, gun 1, or a VIP booking), paid from the seed user's company account if asked. */
    private static SetOilGun order(String uid, String stationId, boolean vip, boolean pay) {
        Map<String, String> args = new HashMap<>();
        // A VIP order sends vipStatus "1"; any other order sends gunId as the station id plus
        // "-1", for example "s5-1" for gun 1 at s5.
        args.put(vip ? "vipStatus" : "gunId", vip ? "1" : stationId + "-1");
        args.put("consumeMoney", "10");
        args.put("useCompanyPay", "2");
        ConsumeService cs = BaseApi.getRetrofit(ConsumeService.class);
        // toBlocking().single() waits for the one response and fails if the observable errors or
        // does not emit exactly one item.
        SetOilGun order = cs.genConsumerOrder(uid, stationId, "2", args).toBlocking().single().getData();
        if (pay) {
            // Payment must return code 200; otherwise the test's own setup fails here.
            assertEquals(200, cs.companyConfirm(uid, order.getConsumeId()).toBlocking().single().getCode());
        }
        return order;
    }

    private static int points(String uid) {
        // Points are fetched fresh on each call, so waitFor can poll them.
        return BaseApi.getRetrofit(UserService.class).findUserBaseInfo(uid).toBlocking().single().getData().getUser().getIntegral();
    }

    // ---- jobs ----

    @Test
    public void theMapMarksTheStationsAroundAndItsInfoWindowLeadsOn() throws Exception {
        // Logged in, so the info window's buttons lead on instead of to LoginActivity, which the
        // next test covers.
        Env.login();
        StationMapFragment frag = home();
        AMap map = map(frag);
        List<String> titles = new ArrayList<>(markers(map).keySet());
        // The first three titles come in the map's marker order; 机场路 only needs to appear
        // somewhere.
        assertEquals("[春熙路加油站, 天府广场加油站, 人民南路加油站]", titles.subList(0, 3).toString());
        assertTrue(titles.contains("机场路加油站"));

        // a partner station's window: name, address, its facilities, and its three buttons
        View w = tap(frag, map, "春熙路加油站");
        assertEquals("春熙路加油站", ((TextView) w.findViewById(R.id.Info_name)).getText().toString());
        assertEquals("成都市锦江区红星路三段18号", ((TextView) w.findViewById(R.id.Info_address)).getText().toString());
        for (int id : new int[]{R.id.info_xiche, R.id.info_cesuo, R.id.info_tuangou, R.id.info_gouwu}) {
            assertEquals(View.VISIBLE, w.findViewById(id).getVisibility());
        }
        // Info_ll opens the detail for s1; Info_goThere opens navigation with the station as the
        // end point and LAT as the start.
        click(w.findViewById(R.id.Info_ll));
        Intent detail = next();
        assertEquals(GasStationDetailActivity.class.getName(), target(detail));
        assertEquals("s1", detail.getStringExtra("stationId"));
        click(w.findViewById(R.id.Info_goThere));
        Intent navi = next();
        NaviLatLng end = navi.<NaviLatLng>getParcelableArrayListExtra("EndNvi").get(0);
        assertEquals(30.6562, end.getLatitude(), 1e-6);
        assertEquals(LAT, navi.<NaviLatLng>getParcelableArrayListExtra("StartNvi").get(0).getLatitude(), 1e-6);
        // within 500 m the refuel button opens the one-tap payment
        click(w.findViewById(R.id.Info_Vip));
        assertEquals(AddGasActivity.class.getName(), target(next()));

        // the navigation screen marks both ends and tells the distance
        SimpleNaviActivity n = start(SimpleNaviActivity.class, navi);
        // The navigation screen must show the distance text and carry exactly the start and end
        // markers.
        assertTrue(texts(n).contains("距终点约0.30公里"));
        assertEquals("[起点, 终点]", markers(((com.amap.api.maps.MapView) n.findViewById(R.id.navi_map)).getMap()).keySet().toString());

        // farther away it scans the station's code; a station without a car wash shows none
        w = tap(frag, map, "天府广场加油站");
        assertEquals(View.GONE, w.findViewById(R.id.info_xiche).getVisibility());
        assertEquals(View.VISIBLE, w.findViewById(R.id.info_gouwu).getVisibility());
        // The QR function switch must be "1" for the button to open the scanner; the detail test
        // shows the toast that appears without it.
        Hawk.put("functionSwcith_QRCode", "1");
        click(w.findViewById(R.id.Info_Vip));
        assertEquals(QRCaptureActivity.class.getName(), target(next()));

        // a station that does not take part has the plain window, with "go there" only
        w = tap(frag, map, "机场路加油站");
        // A non-partner station's window uses the views with the _unco suffix.
        assertEquals("机场路加油站", ((TextView) w.findViewById(R.id.Info_name_unco)).getText().toString());
        click(w.findViewById(R.id.Info_goThere_unco));
        assertEquals(30.578, next().<NaviLatLng>getParcelableArrayListExtra("EndNvi").get(0).getLatitude(), 1e-6);
    }

    @Test
    public void withoutLoginTheListShowsRowsAndThePartnerFilterCarriesOver() throws Exception {
        // No login here, so the detail and search taps both go to LoginActivity.
        StationMapFragment frag = home();
        AMap map = map(frag);
        click(tap(frag, map, "春熙路加油站").findViewById(R.id.Info_ll));
        assertEquals(LoginActivity.class.getName(), target(next()));
        click(frag.getView().findViewById(R.id.map_search));
        assertEquals(LoginActivity.class.getName(), target(next()));

        Activity main = frag.getActivity();
        // frghome_switch shows the list here; it is pressed again further down to go back to the
        // map.
        click(main.findViewById(R.id.frghome_switch));
        ListView list = (ListView) main.findViewById(R.id.station_listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // the pager turns its pages only while drawing, which the host does not do: the rows are read where they are
        assertTrue(rowTexts(list, new ArrayList<>()).containsAll(Arrays.asList("春熙路加油站", "0.3km", "7.32元/升", "已降0.20元/升", "直降0.2元/升")));
        // A non-partner row only shows a toast, while a partner row without a login opens
        // LoginActivity.
        shadowOf(list).performItemClick(row(list, "机场路加油站"));
        assertEquals("非合作油站，暂无详情", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(0);
        assertEquals(LoginActivity.class.getName(), target(next()));

        // back on the map, partners only (isCooperate 1..3): the map and then the list leave out 机场路
        click(main.findViewById(R.id.frghome_switch));
        // map_co turns on the partner filter. The markers are polled because the reload finishes
        // later.
        click(frag.getView().findViewById(R.id.map_co));
        waitFor(() -> !markers(map).containsKey("机场路加油站"));
        assertTrue(markers(map).containsKey("一环路北加油站"));
        click(main.findViewById(R.id.frghome_switch));
        // Switching back reloads the list with the filter still on, so 机场路 is absent and 一环路北 is
        // present.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // -1 is the value row() returns when no row matches.
        assertEquals(-1, row(list, "机场路加油站"));
        assertTrue(row(list, "一环路北加油站") > 0);
    }

    @Test
    public void searchFindsStationsByNameOrAddressNearestFirst() throws Exception {
        Env.login();
        StationMapFragment frag = home();
        map(frag);
        click(frag.getView().findViewById(R.id.map_search));
        SearchStationActivity s = start(SearchStationActivity.class, next());
        EditText et = (EditText) s.findViewById(R.id.search_et);
        ListView lv = (ListView) s.findViewById(R.id.search_lv);

        // An empty search only shows the prompt toast.
        click(s.findViewById(R.id.search_btn));
        assertEquals("请输入油站名称或地址", ShadowToast.getTextOfLatestToast());
        et.setText("天府");
        click(s.findViewById(R.id.search_btn));
        waitFor(() -> lv.getAdapter().getCount() > 0);
        // Exactly two matches, with 天府广场 first and 天府大道 second.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(0, row(lv, "天府广场加油站"));
        assertEquals(1, row(lv, "天府大道加油站"));
        shadowOf(lv).performItemClick(1);
        // The second row opens the detail for s6.
        assertEquals("s6", next().getStringExtra("stationId"));

        et.setText("北京");
        click(s.findViewById(R.id.search_btn));
        // A term that matches nothing leaves the list showing its empty text.
        waitFor(() -> texts(s).contains("暂无油站数据"));
    }

    @Test
    public void theDetailShowsPricesFacilitiesAndActivitiesAndItsButtonsFollowTheStation() throws Exception {
        Env.login();
        // The position is put both in Hawk and in StaticUser; the pay button's action depends on
        // the distance from it.
        Hawk.put("myLat", LAT);
        Hawk.put("myLng", LNG);
        StaticUser.myLat = LAT;
        StaticUser.myLng = LNG;
        GasStationDetailActivity d = detail("s1");
        List<String> t = texts(d);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("春熙路加油站", "付油款", "团购", "厕所", "购物", "洗车",
                "成都市锦江区红星路三段18号", "挂牌价：￥7.52", "￥7.32", "降：0.20元", "挂牌价：￥8.03", "挂牌价：￥7.21",
                "周三加油日", "每周三92#再降0.1元/升")));
        // The comment label must have the form 评论(n), with any count.
        assertTrue(text(d, R.id.gasstation_comment_tv).matches("评论\\(\\d+\\)"));
        click(d.findViewById(R.id.station_vip));
        assertEquals(AddGasActivity.class.getName(), target(next()));
        click(d.findViewById(R.id.gasstation_navi));
        Intent navi = next();
        assertEquals(SimpleNaviActivity.class.getName(), target(navi));
        assertEquals(104.0772, navi.<NaviLatLng>getParcelableArrayListExtra("EndNvi").get(0).getLongitude(), 1e-6);

        // 2.8 km away the pay button scans the station's code
        d = detail("s4");
        // s4 has no car wash. Without the QR switch its pay button only shows a toast; once the
        // switch is "1" it opens the scanner.
        assertFalse(texts(d).contains("洗车"));
        click(d.findViewById(R.id.station_vip));
        assertEquals("该功能正在开发中，暂时无法使用~", ShadowToast.getTextOfLatestToast());
        Hawk.put("functionSwcith_QRCode", "1");
        click(d.findViewById(R.id.station_vip));
        assertEquals(QRCaptureActivity.class.getName(), target(next()));

        // a station about to open says so; one that does not take part only closes the screen
        d = detail("s7");
        // s7 shows the paused button text and its tips; s8 is a non-partner station, whose button
        // just finishes the screen.
        assertEquals("暂停营业", text(d, R.id.station_vip));
        assertEquals("即将开放说明", text(d, R.id.gasstation_tips_title));
        assertEquals("本站正在升级改造，预计下月开放", text(d, R.id.gasstation_tips_content));
        d = detail("s8");
        click(d.findViewById(R.id.station_vip));
        assertTrue(d.isFinishing());
    }

    @Test
    public void aFailedDetailLoadSaysSoAndRetries() throws Exception {
        // The server is stopped before the detail starts and is restarted in finally, even if the
        // wait fails.
        Env.stop();
        GasStationDetailActivity d;
        try {
            d = start(GasStationDetailActivity.class, new Intent().putExtra("stationId", "s2").putExtra("isFromVip", "0"));
            waitFor(() -> texts(d).contains("网络连接失败，请检查网络"));
        } finally {
            Env.restart();
        }
        // Tapping the error text retries. The name filling in and the message going away show that
        // the reload worked.
        click(Env.withText(d.getWindow().getDecorView(), "网络连接失败，请检查网络"));
        waitFor(() -> text(d, R.id.gasstation_name).equals("天府广场加油站"));
        assertFalse(texts(d).contains("网络连接失败，请检查网络"));
    }

    @Test
    public void aFavouriteStationIsListedUntilItIsTakenBack() throws Exception {
        Env.login();
        GasStationDetailActivity d = detail("s3");
        // The top-right button adds the station as a favourite, and the toast confirms it.
        click(d.findViewById(R.id.myt_right_img1layout));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        MyStationListActivity my = start(MyStationListActivity.class, new Intent());
        ListView lv = (ListView) my.findViewById(R.id.swipe_target);
        waitFor(() -> texts(my).contains("人民南路加油站"));
        shadowOf(lv).performItemClick(row(lv, "人民南路加油站"));
        Intent again = next();
        assertEquals("s3", again.getStringExtra("stationId"));
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) my.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> "已无更多收藏油站".equals(ShadowToast.getTextOfLatestToast()));

        // the detail opened from the list knows it is a favourite: a tap takes it back
        GasStationDetailActivity d2 = loaded(start(GasStationDetailActivity.class, again));
        click(d2.findViewById(R.id.myt_right_img1layout));
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        MyStationListActivity my2 = start(MyStationListActivity.class, new Intent());
        ListView lv2 = (ListView) my2.findViewById(R.id.swipe_target);
        // Either rows or the empty text means loading has finished; after that, s3 must be gone.
        waitFor(() -> lv2.getAdapter().getCount() > 0 || texts(my2).contains("暂无收藏油站"));
        assertFalse(texts(my2).contains("人民南路加油站"));
    }

    @Test
    public void aPaidOrderIsRatedOnceAndItsShareEarnsPointsOnce() throws Exception {
        String uid = Env.login();
        // A paid order at s5, created through the services instead of the payment screens.
        SetOilGun order = order(uid, "s5", false, true);
        // after paying, the comment screen opens without extras and takes the order the app kept
        Hawk.put("bean", order);
        CommentActivity c = start(CommentActivity.class, new Intent());
        waitFor(() -> text(c, R.id.comment_stationname).equals("武侯祠加油站"));
        assertTrue(texts(c).containsAll(Arrays.asList("10.00", "亲~20积分在这里，分享成功后自动领取哦")));
        ((RatingBar) c.findViewById(R.id.comment_rating)).setRating(2);
        assertTrue(texts(c).contains("哪些方面不满意"));
        click(c.findViewById(R.id.comment_ll_service));
        // The nanoTime suffix makes the text unique, so it can be told apart from any other
        // comment on s5.
        String words = "排队太久" + System.nanoTime();
        ((EditText) c.findViewById(R.id.comment_etcomment)).setText(words);
        click(c.findViewById(R.id.comment_commit));
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(c).contains("分享到微信，得20积分，与好友共享加油优惠"));
        // The first comment in the fetched list must be the one just posted.
        Comment mine = BaseApi.getRetrofit(CommentService.class).commentList("s5", uid, 30, 1, 3).toBlocking().single()
                .getData().getData().get(0);
        assertEquals(words, mine.getContent());
        assertEquals(2f, mine.getScore(), 0);
        assertEquals(1, mine.getOilService());

        // sharing (WeChat is not installed here) claims the order's points, once
        int before = points(uid);
        click(c.findViewById(R.id.upin_share_wechart));
        assertEquals("未安装微信客户端，请先下载安装", ShadowToast.getTextOfLatestToast());
        // Points rise by exactly 20 after the first share attempt.
        waitFor(() -> points(uid) == before + 20);
        click(c.findViewById(R.id.upin_share_wecmoment));
        // The second share is given a second to act, and the points must still be before + 20.
        pause(1000);
        assertEquals(before + 20, points(uid));

        // the same order cannot be rated twice; an unpaid one not at all
        Bundle b = new Bundle();
        b.putString("orderId", order.getConsumeId());
        // Reopened by the orderId extra instead of the order kept in Hawk; submitting again is
        // refused.
        CommentActivity again = start(CommentActivity.class, new Intent().putExtras(b));
        waitFor(() -> text(again, R.id.comment_stationname).length() > 0);
        click(again.findViewById(R.id.comment_commit));
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh unpaid order at s5, whose comment screen reports that it is not yet paid.
        b.putString("orderId", order(uid, "s5", false, false).getConsumeId());
        CommentActivity unpaid = start(CommentActivity.class, new Intent().putExtras(b));
        waitFor(() -> texts(unpaid).contains("订单尚未支付"));
    }

    @Test
    public void aStationsCommentsAreOnItsDetailAndSortedByRating() throws Exception {
        String uid = Env.login();
        CommentService cs = BaseApi.getRetrofit(CommentService.class);
        // Unique texts, so both comments can be found among the station's other comments.
        String good = "很好" + System.nanoTime(), bad = "很差" + System.nanoTime();
        // Two paid orders at s6, rated 5 and 1; the low-rated call also sets the first of the four
        // flags that follow the score.
        cs.doPublish(uid, "s6", order(uid, "s6", false, true).getConsumeId(), 5, 0, 0, 0, 0, good).toBlocking().single();
        cs.doPublish(uid, "s6", order(uid, "s6", false, true).getConsumeId(), 1, 1, 0, 0, 0, bad).toBlocking().single();

        GasStationDetailActivity d = detail("s6");
        // The pattern needs a count of at least 2: a single digit from 2 to 9, or two or more
        // digits.
        assertTrue(text(d, R.id.gasstation_comment_tv).matches("评论\\((\\d{2,}|[2-9])\\)"));
        click(d.findViewById(R.id.gasstation_comment_layout));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> t = texts(sheet);
        // In the sheet the low-rated comment must come before the high-rated one.
        assertTrue(t.indexOf(bad) >= 0 && t.indexOf(bad) < t.indexOf(good));
        click(sheet.findViewById(R.id.lbottom_btn_comment));
        Intent all = next();
        assertEquals("s6", all.getStringExtra("stationId"));

        AllCommentActivity a = start(AllCommentActivity.class, all);
        // Waits for the four comment tabs, one for each cType from 0 to 3.
        waitFor(() -> find(a.getSupportFragmentManager(), CommentFragment.class, new ArrayList<>()).size() == 4);
        Map<Integer, List<String>> byType = new HashMap<>();
        for (CommentFragment f : find(a.getSupportFragmentManager(), CommentFragment.class, new ArrayList<>())) {
            ListView lv = (ListView) f.getView().findViewById(R.id.swipe_target);
            // A tab counts as loaded once it has rows or shows the empty text.
            waitFor(() -> lv.getAdapter().getCount() > 0 || rowTexts(f.getView(), new ArrayList<>()).contains("暂无评论"));
            List<String> contents = new ArrayList<>();
            for (int k = 0; k < lv.getAdapter().getCount(); k++) {
                contents.add(((Comment) lv.getAdapter().getItem(k)).getContent());
            }
            byType.put(f.getArguments().getInt("cType"), contents);
        }
        // Type 0 holds both comments, type 1 only the good one, type 2 neither, and type 3 only
        // the bad one.
        assertTrue(byType.get(0).contains(good) && byType.get(0).contains(bad));
        assertTrue(byType.get(1).contains(good) && !byType.get(1).contains(bad));
        assertFalse(byType.get(2).contains(good) || byType.get(2).contains(bad));
        assertTrue(byType.get(3).contains(bad) && !byType.get(3).contains(good));
    }

    @Test
    public void recommendedStationsAreFilteredAndOneCanTakeOverAVipOrder() throws Exception {
        String uid = Env.login();
        StaticUser.myLat = LAT;
        StaticUser.myLng = LNG;
        // Coming from "vip" with an empty consumeId, a tap opens the station's detail.
        RecommendStaListActivity r = start(RecommendStaListActivity.class,
                new Intent().putExtra("from", "vip").putExtra("consumeId", "").putExtra("stationId", "s1"));
        ListView lv = (ListView) r.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        // partners open for online payment only, nearest first
        assertEquals(0, row(lv, "春熙路加油站"));
        assertEquals(1, row(lv, "天府广场加油站"));
        assertEquals(-1, row(lv, "一环路北加油站"));
        assertEquals(-1, row(lv, "机场路加油站"));
        ((EditText) r.findViewById(R.id.vip_searchview)).setText("天府");
        // Typing the filter cuts the list down to the two 天府 stations, and the first of them is
        // s2.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        shadowOf(lv).performItemClick(0);
        Intent detail = next();
        assertEquals(GasStationDetailActivity.class.getName(), target(detail));
        assertEquals("s2", detail.getStringExtra("stationId"));

        // from a booked VIP order: the chosen station takes the order over
        String order = order(uid, "s1", true, true).getConsumeId();
        RecommendStaListActivity mine = start(RecommendStaListActivity.class,
                new Intent().putExtra("from", "myvip").putExtra("consumeId", order).putExtra("stationId", "s1"));
        ListView lv2 = (ListView) mine.findViewById(R.id.swipe_target);
        waitFor(() -> lv2.getAdapter().getCount() > 1);
        // Row 1 is 天府广场 (s2, as checked above). The tap opens a confirmation dialog, and
        // confirming it opens AddgasOrderActivity.
        shadowOf(lv2).performItemClick(1);
        View dlg = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dlg).contains("确认修改VIP预约油站？"));
        click(Env.withText(dlg, "确认"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = next();
        assertEquals(AddgasOrderActivity.class.getName(), target(next));
        UserConsume row = null;
        for (UserConsume x : BaseApi.getRetrofit(ConsumeService.class).findAddGasOrder(uid, 1, 100, 1).toBlocking().single()
                .getData().getPm().getData()) {
            // Scans the first 100 orders and keeps the one with the booked id; that order must now
            // be at s2 with vipStatus "1".
            row = order.equals(x.getId()) ? x : row;
        }
        assertEquals("s2", row.getStationId());
        assertEquals("1", row.getVipStatus());
    }
}
