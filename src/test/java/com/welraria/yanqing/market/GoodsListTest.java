package com.welraria.yanqing.market;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welraria.yanqing.R;


import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** M4, M5: the goods list (sort, keyword, layout, refresh, paging) and its filter screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest extends MarketBase {

    /** M4: the price sort goes down then up; a typed keyword searches; the layout switches; a pull reloads; no match empties it. */
    @Test
    public void listSortsSearchesSwitchesAndRefreshes() throws Exception {
        View home = market().findViewById(R.id.rv_list);
        row(row(home, 1).findViewById(R.id.rv_classic), 0).performClick();
        Activity list = listFrom(activity(home));
        assertEquals("[狼毫小楷笔, 羊毫大楷笔, 文房四宝入门套装]", names(list));
        click(list, R.id.tv_price_sort);
        idleUntil(() -> names(list).equals("[文房四宝入门套装, 羊毫大楷笔, 狼毫小楷笔]"), 10000);
        click(list, R.id.tv_price_sort);
        idleUntil(() -> names(list).equals("[狼毫小楷笔, 羊毫大楷笔, 文房四宝入门套装]"), 10000);

        EditText search = list.findViewById(R.id.et_search);
        search.setText("羊毫");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> names(list).equals("[羊毫大楷笔]"), 10000);
        click(list, R.id.ib_switch_list);
        View rv = list.findViewById(R.id.rv_list);
        assertFalse(((android.support.v7.widget.RecyclerView) rv).getLayoutManager() instanceof GridLayoutManager);
        assertEquals("羊毫大楷笔", text(row(rv, 0), R.id.tv_name));

        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_content);
        refresh(swipe);
        assertEquals("[]", names(list));
        idleUntil(() -> names(list).equals("[羊毫大楷笔]") && !swipe.isRefreshing(), 10000);

        search.setText("钢笔"); // matches nothing: no row stays drawn
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> ((android.support.v7.widget.RecyclerView) rv).getChildCount() == 0, 10000);
        settle();
        assertEquals("[]", names(list));
    }

    /** Reaching the list's foot loads the next page, until an empty page ends the list. */
    @Test
    public void pagingLoadsUntilTheEnd() {
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 4);
        }
        Activity list = all();
        View rv = list.findViewById(R.id.rv_list);
        for (int n : new int[]{4, 8, 10}) { // n goods and the foot
            idleUntil(() -> items(list) == n + 1, 10000);
            row(rv, n);
        }
        idleUntil(() -> row(rv, 10).findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE, 10000);
        assertEquals(11, items(list));
    }

    /** M5: the filter screen (a brand, a lowest price) sends its choice back and the list reloads with it. */
    @Test
    public void filterNarrowsTheList() {
        Activity list = all();
        click(list, R.id.ll_screen);
        Activity screen = awaitNext(list);
        GridView brands = row(screen.findViewById(R.id.rv_list), 0).findViewById(R.id.gv_tag);
        brands.performItemClick(row(brands, 1), 1, 1);
        type(screen, R.id.et_low, "30");
        click(screen, R.id.btn_done);
        assertTrue(screen.isFinishing());
        idleUntil(() -> names(list).equals("[油烟墨锭, 书法练习套装]"), 10000);
    }

    /**
     * M5 on a phone held sideways: reset works before the price row was shown; a lowest price typed, scrolled out
     * of sight and back, is still sent.
     */
    @Test
    @Config(qualifiers = "land")
    public void filterKeepsAPriceScrolledAway() {
        Activity list = all();
        click(list, R.id.ll_screen);
        Activity screen = awaitNext(list);
        click(screen, R.id.btn_reset);
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        ((EditText) row(rows, 2).findViewById(R.id.et_low)).setText("300");
        rows.scrollBy(0, 2000);
        idle(50);
        rows.scrollBy(0, -2000);
        click(screen, R.id.btn_done);
        idleUntil(() -> names(list).equals("[老坑端砚, 文房四宝入门套装, 名家同款套装]"), 10000);
    }

    /** M5 in a category with no goods yet: its filter screen opens, with no brands to choose. */
    @Test
    public void filterOfACategoryWithoutGoods() {
        synchronized (server.state()) {
            JsonObject nav = new JsonObject();
            nav.addProperty("id", 6);
            nav.addProperty("nav_name", "印");
            nav.addProperty("img", "");
            nav.add("leaves", new JsonArray());
            server.state().t("navs").add(nav);
        }
        View home = market().findViewById(R.id.rv_list);
        row(row(home, 1).findViewById(R.id.rv_classic), 4).performClick();
        Activity list = awaitNext(activity(home));
        settle();
        click(list, R.id.ll_screen);
        View rows = awaitNext(list).findViewById(R.id.rv_list);
        assertEquals("", text(row(rows, 0), R.id.tv_title));
        assertEquals("套装", text(row(rows, 1), R.id.tv_title));
    }

    /** Runs the step with the network down; waits for the toasts of its failed requests. */
    private static void failing(int toasts, Callable<?> step) {
        int before = ShadowToast.shownToastCount();
        offline(() -> {
            try {
                step.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            idleUntil(() -> ShadowToast.shownToastCount() == before + toasts, 10000);
        });
    }

    /**
     * M4, M5: with the network down the list tells of both its failed requests (goods and filter); a failed pull
     * stops its spinner; a failed next page shows the foot's retry, and a tap there asks for it again.
     */
    @Test
    public void failedRequestsLeaveTheListUsable() throws Exception {
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 4);
        }
        Activity search = search(market());
        Activity[] list = new Activity[1];
        failing(2, () -> list[0] = open(search, R.id.iv_search));
        SwipeRefreshLayout swipe = list[0].findViewById(R.id.swipe_content);
        failing(1, () -> {
            refresh(swipe);
            return null;
        });
        assertFalse(swipe.isRefreshing());

        refresh(swipe);
        idleUntil(() -> items(list[0]) == 5 && !swipe.isRefreshing(), 10000); // 4 goods and the foot
        View rv = list[0].findViewById(R.id.rv_list);
        failing(1, () -> row(rv, 4)); // the foot asks for page 2
        row(rv, 4).performClick();
        idleUntil(() -> items(list[0]) == 9, 10000);
    }
}
