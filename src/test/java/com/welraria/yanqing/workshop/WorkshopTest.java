package com.welraria.yanqing.workshop;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.ui.workshop.WorkShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** W1-W3: the 作坊 tab, a workshop's page and its introduction. */
@RunWith(RobolectricTestRunner.class)
public class WorkshopTest extends AppTest {

    static RecyclerView workshops(Activity main) {
        return list(tab(main, R.id.rb_workshop, WorkShopFragment.class), R.id.rv_list, 4);
    }

    /**
     * The workshop in this row of the 作坊 tab, once its header came and its goods list's asks for next pages are
     * answered: each answer shows the header (and its follow button) again, and a late page ends or replaces a
     * sorted list.
     */
    static Activity workshop(Activity main, int row) {
        Activity shop = openRow(workshops(main), row);
        awaitText(shop, R.id.tv_shop_name);
        settle();
        return shop;
    }

    /** W1: the workshops with what they make; one opens its page. */
    @Test
    public void workshopsListOpensAWorkshop() {
        Activity main = login();
        RecyclerView rv = workshops(main);
        assertEquals(4, data(rv).size());
        assertTrue(texts(rv), texts(rv).matches(".*湖笔坊\\|手工湖笔\\|徽墨斋\\|松烟油烟\\|.*"));
        Activity shop = openRow(rv, 1);
        idleUntil(() -> text(shop, R.id.tv_shop_name).equals("徽墨斋"), 10000);
    }

    /**
     * W1: the list pages to its end; a next page that fails is asked for again by a tap on the footer; a pull whose
     * first page is empty leaves no row of the old list.
     */
    @Test
    public void workshopsPageAndAskAgainForAFailedPage() throws Exception {
        Activity main = login();
        View tab;
        synchronized (server.state()) { // the first page is answered once the network is down
            server.state().config().addProperty("page_size", 2);
            tab = tab(main, R.id.rb_workshop, WorkShopFragment.class);
        }
        RecyclerView rv = tab.findViewById(R.id.rv_list);
        nextPageFailsOnce(rv, 4);
        synchronized (server.state()) {
            server.state().db.add("shops", new JsonArray());
        }
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipe_content);
        refresh(swipe);
        idleUntil(() -> !swipe.isRefreshing() && rv.getChildCount() == 0, 10000);
    }

    /** W2: header; goods by price both ways, in grid or list, page after page; follow toggles on the server. */
    @Test
    public void workshopPageSortsPagesAndFollows() {
        Activity main = login();
        workshops(main);
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 2);
        }
        Activity shop = workshop(main, 0);
        String t = texts(shop);
        assertTrue(t, t.contains("湖笔坊|浙江湖州|手工湖笔|") && t.contains("百年制笔老作坊|作品3|粉丝"));
        RecyclerView rv = list(shop, R.id.rv_list, 3);
        click(shop, R.id.tv_price_sort);
        idleUntil(() -> first(rv).equals("文房四宝入门套装") && data(rv).size() == 3, 10000);
        settle();
        click(shop, R.id.tv_price_sort);
        idleUntil(() -> first(rv).equals("狼毫小楷笔") && data(rv).size() == 3, 10000);
        click(shop, R.id.ib_switch_list);
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, data(rv).size());
        click(shop, R.id.ib_switch_list);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
    }

    static String first(RecyclerView rv) {
        return data(rv).isEmpty() ? "" : ((CommidityBean) data(rv).get(0)).getName();
    }

    /** W2: a next page of goods that fails is asked for again by a tap on the footer. */
    @Test
    public void workshopGoodsAskAgainForAFailedPage() {
        RecyclerView list = workshops(login());
        Activity shop;
        synchronized (server.state()) { // the first page is answered once the network is down
            server.state().config().addProperty("page_size", 2);
            shop = openRow(list, 0);
        }
        RecyclerView rv = shop.findViewById(R.id.rv_list);
        nextPageFailsOnce(rv, 3);
    }

    /** W2: 关注 on a page whose workshop did not load does nothing. */
    @Test
    public void followBeforeTheWorkshopLoadedDoesNothing() {
        RecyclerView list = workshops(login());
        boolean before = favoured("workshop", 1);
        Activity[] shop = new Activity[1];
        offline(() -> shop[0] = openRow(list, 0));
        click(shop[0], R.id.tv_follow);
        settle();
        assertEquals(before, favoured("workshop", 1));
    }

    /** W2: 关注 on a workshop's page toggles, and the server holds it. */
    @Test
    public void workshopFollowToggles() {
        Activity shop = workshop(login(), 0);
        for (int i = 0; i < 2; i++) {
            boolean want = !favoured("workshop", 1);
            click(shop, R.id.tv_follow);
            idleUntil(() -> favoured("workshop", 1) == want && text(shop, R.id.tv_follow).equals(want ? "已关注" : "＋关注"), 10000);
        }
    }


    /** W3: 作坊详情 shows the HTML introduction and shares the workshop's link. */
    @Test
    public void workshopIntroShowsAndShares() {
        Activity shop = workshop(login(), 0);
        Activity info = open(shop, R.id.tv_details);
        assertTrue(html(info, R.id.wv_content).contains("<p>湖笔坊专注手工制笔。</p>"));
        assertEquals("湖笔坊", text(info, R.id.tv_title));
        assertTrue(shareToWeChat(info.findViewById(R.id.ib_right)).endsWith("/Share/Workshop/1"));
    }
}
