package com.welraria.yanqing.market;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.welraria.yanqing.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
