package com.welraria.yanqing.culture;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.VrGridAdapter;
import com.welraria.yanqing.entity.VrLocalBean;
import com.welraria.yanqing.ui.culture.AnimatedPopupWindow;
import com.welraria.yanqing.ui.culture.CultureFragment;
import com.welraria.yanqing.ui.culture.works.WorksInfoActivity;
import com.welraria.yanqing.ui.culture.works.WorksSpecialListActivity;
import com.welraria.yanqing.ui.famous.CreatorInfoActivity;
import com.welraria.yanqing.ui.famous.FamousMainActivity;

import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1-U5, U7-U9: the 文化 tab (exhibition home, VR, themes, famous specials) and the famous creators. */
@RunWith(RobolectricTestRunner.class)
public class CultureTest extends AppTest {

    /** The 墨韵文化展 page of the 文化 tab (the tab the main screen opens on), once its sections came. */
    static View home(Activity main) {
        View home = page(fragment(main, CultureFragment.class), "墨韵文化展");
        idleUntil(() -> texts(home).contains("陈砚秋"), 10000);
        return home;
    }

    /** Answers from now on come back only with a list page of one item. */
    static void onePerPage() {
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 1);
        }
    }

    /** U1: banners, long and small themes, famous creators and specials; a 'master' banner opens its special. */
    @Test
    public void homeShowsBannersThemesFamousAndSpecials() {
        Activity main = login();
        View home = home(main);
        String t = texts(home);
        for (String s : new String[]{"墨韵江南", "扇面雅集", "扇面专题", "山水清音", "林墨白", "苏青山"}) {
            assertTrue(s, t.contains(s));
        }
        assertEquals(3, data(list(home, R.id.lv_calligraphy, 3)).size());
        BGABanner banner = home.findViewById(R.id.banner_guide_view);
        assertEquals(2, banner.getItemCount());
        banner.setCurrentItem(1);
        banner.getItemImageView(1).performClick();
        Activity special = next(main);
        assertTrue(special instanceof WorksSpecialListActivity);
        assertEquals("林墨白书法展", awaitText(special, R.id.tv_title));
    }

    /** U1: after a rotation the 文化 tab on top shows its exhibition and creators pages again. */
    @Test
    public void cultureTabShowsItsPagesAfterARotation() {
        login(); // then a main screen of its own, rotated
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        List<View> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CultureFragment) {
                tabs.add(f.getView());
            }
        }
        assertEquals("one 文化 tab", 1, tabs.size());
        View top = tabs.get(0);
        idleUntil(() -> texts(top).contains("陈砚秋") && texts(top).contains("花鸟、工笔"), 10000);
    }

    /**
     * U2: a VR tile opens the gallery page from the local server; a work tapped in it opens the work; a tile of a
     * second page opens its own gallery page.
     */
    @Test
    public void vrTileOpensTheGalleryPageAndItsWorks() throws Exception {
        Activity main = login();
        ViewGroup grid = (ViewGroup) ((ViewGroup) home(main).findViewById(R.id.vp_vrcontent)).getChildAt(0);
        assertEquals(8, grid.getChildCount());
        assertEquals("书法", text(grid.getChildAt(0), R.id.tv_name));
        Activity vr = open(grid.getChildAt(0), R.id.iv_image);
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) vr.findViewById(R.id.wv_content)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/VR/21", url);
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher m = Pattern.compile("mobile\\.gotoWorksDetails\\('(\\d+)'\\)\">.*?/>(.*?)</a>").matcher(page);
        assertTrue(m.find());
        Object bridge = shadowOf(web).getJavascriptInterface("mobile");
        Method go = bridge.getClass().getMethod("gotoWorksDetails", String.class);
        go.setAccessible(true);
        go.invoke(bridge, m.group(1));
        Activity works = next(vr);
        assertTrue(works instanceof WorksInfoActivity);
        idleUntil(() -> text(works, R.id.tv_works_name).equals("【" + m.group(2) + "】"), 10000);
        List<VrLocalBean> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            nine.add(new VrLocalBean());
            nine.get(i).setName("展" + i);
            nine.get(i).setImg(R.drawable.fan);
        }
        View second = new VrGridAdapter(main, nine, 1, 8).getView(0, null, grid); // the 9th tile, first of page 2
        assertEquals("展8", text(second, R.id.tv_name));
        second.findViewById(R.id.iv_image).performClick();
        assertEquals(29, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
    }

    /** U3: 主题展览 更多 lists every theme; one opens its details; a pull to refresh that fails stops its spinner. */
    @Test
    public void themeListOpensATheme() {
        Activity main = login();
        Activity themes = open(home(main), R.id.tv_theme_more);
        assertEquals("主题展览", awaitText(themes, R.id.tv_title));
        RecyclerView rv = list(themes, R.id.recycleview_theme, 3);
        assertEquals(3, data(rv).size());
        Activity theme = openRow(rv, 1);
        assertEquals("扇面雅集", awaitText(theme, R.id.tv_title));
        refreshFails((SwipeRefreshLayout) rv.getParent());
    }

    /**
     * U4: an open theme shows its period, brief and works, enters its works list (paged to its end), and shares its
     * link; the screen's slide-in popup slides in and out.
     */
    @Test
    public void openThemeEntersAndShares() {
        Activity main = login();
        Activity theme = open(row(list(home(main), R.id.hlv_theme, 1), 0), R.id.iv_image);
        assertEquals("墨韵江南", awaitText(theme, R.id.tv_title));
        TextView go = theme.findViewById(R.id.btn_goto);
        assertTrue(go.isEnabled());
        assertEquals("立即观展", go.getText().toString());
        assertEquals("江南书画联展", text(theme, R.id.tv_brief));
        assertTrue(text(theme, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d"));
        assertEquals(3, ((RecyclerView) theme.findViewById(R.id.lv_works)).getAdapter().getItemCount());
        assertTrue(shareToWeChat(theme.findViewById(R.id.ib_right)).endsWith("/Share/Theme/1"));
        AnimatedPopupWindow slide = new AnimatedPopupWindow();
        slide.setContentView(new FrameLayout(theme));
        slide.showAtLocation(theme.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        slide.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(slide.isShowing());
        onePerPage();
        Activity works = open(theme, R.id.btn_goto);
        assertEquals("墨韵江南", awaitText(works, R.id.tv_title));
        pageToEnd(list(works, R.id.lv_list, 1), 3);
    }

    /** Rule: a theme not yet open or already over can't be entered. */
    @Test
    public void closedThemesCannotBeEntered() {
        Activity main = login();
        Activity themes = open(home(main), R.id.tv_theme_more);
        RecyclerView rv = list(themes, R.id.recycleview_theme, 3);
        for (int i = 1; i < 3; i++) {
            Activity theme = openRow(rv, i);
            awaitText(theme, R.id.tv_title);
            TextView go = theme.findViewById(R.id.btn_goto);
            assertEquals(i == 1 ? "活动还未开始" : "活动已结束", go.getText().toString());
            assertFalse(go.isEnabled());
        }
    }

    /**
     * U5: 名家书画 opens the specials; typing searches them by name (the emptied list has no row to tap); one opens its
     * works; a failed refresh stops its spinner, and a failed next page is asked again from the footer.
     */
    @Test
    public void famousSpecialsSearchAndOpen() {
        Activity main = login();
        onePerPage();
        Activity specials = open(home(main), R.id.tv_calligraphy_title);
        assertEquals("名家书画展", awaitText(specials, R.id.tv_title));
        RecyclerView rv = list(specials, R.id.lv_list, 1);
        pageToEnd(rv, 3);
        View first = row(rv, 0);
        synchronized (server.state()) { // the search's answer waits: the emptied list has no row to tap
            type(specials, R.id.et_input, "山水");
            first.performClick();
        }
        assertNull(shadowOf(specials).peekNextStartedActivity());
        idleUntil(() -> data(rv).size() == 1, 10000);
        assertEquals("苏青山山水展", awaitText(openRow(rv, 0), R.id.tv_title));
        refreshFails((SwipeRefreshLayout) rv.getParent());
        type(specials, R.id.et_input, "");
        pageToEnd(rv, 3);
        refresh((SwipeRefreshLayout) rv.getParent());
        nextPageFailsOnce(rv, 3);
    }

    /** The 名家 page of the 文化 tab, once its creators came. */
    static RecyclerView creators(Activity main) {
        return list(page(fragment(main, CultureFragment.class), "名家"), R.id.rv_famous, 3);
    }

    /**
     * U7: the 名家 tab lists the creators with what they are good at; one opens the creator's home; a failed refresh
     * stops its spinner, and a failed next page is asked again from the footer.
     */
    @Test
    public void creatorsListOpensACreator() {
        onePerPage();
        Activity main = login();
        RecyclerView rv = creators(main);
        pageToEnd(rv, 3);
        String t = texts(rv);
        assertTrue(t, t.contains("苏青山") && t.contains("山水画") && t.contains("花鸟、工笔"));
        Activity home = openRow(rv, 1);
        assertTrue(home instanceof FamousMainActivity);
        idleUntil(() -> text(home, R.id.tv_name).equals("苏青山"), 10000);
        refreshFails((SwipeRefreshLayout) rv.getParent());
        refresh((SwipeRefreshLayout) rv.getParent());
        nextPageFailsOnce(rv, 3);
    }

    /** U8: a creator's home shows the profile and works (a failed next page asked again); follow toggles, and the server holds it. */
    @Test
    public void creatorHomeShowsWorksAndFollows() {
        Activity main = login();
        RecyclerView creators = creators(main);
        settle(); // the creators' next-page ask is answered before pages shrink
        onePerPage();
        Activity home;
        synchronized (server.state()) { // the works' first page is answered once the network is down
            home = openRow(creators, 0);
        }
        RecyclerView works = home.findViewById(R.id.rv_list);
        nextPageFailsOnce(works, 2);
        String t = texts(home);
        assertTrue(t, t.contains("林墨白") && t.contains("浙江省杭州市") && t.contains("作品\t2") && t.contains("兰亭小楷"));
        assertEquals(2, data(works).size());
        TextView follow = home.findViewById(R.id.tv_follow);
        assertEquals(favoured("creator", 1) ? "已关注" : "＋ 关注", follow.getText().toString());
        for (int i = 0; i < 2; i++) {
            boolean want = !favoured("creator", 1);
            click(home, R.id.tv_follow);
            idleUntil(() -> favoured("creator", 1) == want && follow.getText().toString().equals(want ? "已关注" : "＋关注"), 10000);
        }
    }

    /** U9: the creator's bio page shows the HTML bio and shares the creator's link. */
    @Test
    public void creatorBioShowsAndShares() {
        Activity main = login();
        Activity home = openRow(creators(main), 0);
        Activity bio = open(home, R.id.iv_goto_info);
        assertTrue(bio instanceof CreatorInfoActivity);
        assertTrue(html(bio, R.id.wv_content).contains("<p>林墨白,习书三十年。</p>"));
        assertEquals("林墨白", text(bio, R.id.tv_name));
        assertEquals("行书、小楷", text(bio, R.id.tv_skilful));
        assertTrue(shareToWeChat(bio.findViewById(R.id.ib_right)).endsWith("/Share/Author/1"));
    }
}
