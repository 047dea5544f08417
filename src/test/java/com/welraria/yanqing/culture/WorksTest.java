package com.welraria.yanqing.culture;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.ui.market.GoodsInfoActivity;
import com.welraria.yanqing.ui.order.BuyWorksActivity;
import com.welraria.yanqing.utils.DecryptionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U6, U10-U12: the works of a special, an artwork, its comments and its text page. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest extends AppTest {

    /** The works of the first famous special (林墨白书法展), reached from the 文化 tab. */
    static Activity special(Activity main) {
        return openRow(list(CultureTest.home(main), R.id.lv_calligraphy, 1), 0);
    }

    /** Work n of the first special, once shown. */
    static Activity work(int n) {
        Activity special = special(login());
        Activity works = openRow(list(special, R.id.lv_list, 2), n);
        awaitText(works, R.id.tv_works_name);
        return works;
    }

    /**
     * U6: a special's works in a two-column staggered grid; a work opens as an exhibit; a failed refresh stops its
     * spinner, and a failed next page is asked again from the footer.
     */
    @Test
    public void specialShowsItsWorksInAGrid() {
        Activity special = special(login());
        assertEquals("林墨白书法展", awaitText(special, R.id.tv_title));
        RecyclerView rv = list(special, R.id.lv_list, 2);
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        String t = texts(rv);
        assertTrue(t, t.contains("兰亭小楷") && t.contains("行书条幅"));
        Activity works = openRow(rv, 1);
        assertEquals("exhibits", works.getIntent().getStringExtra("type"));
        idleUntil(() -> text(works, R.id.tv_works_name).equals("【行书条幅】"), 10000);
        pageToEnd(rv, 2);
        CultureTest.onePerPage();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
        refreshFails(swipe);
        refresh(swipe);
        nextPageFailsOnce(rv, 2);
    }

    /** U10: an artwork shows its name, author and size; 收藏 toggles on the server; share sends a link. */
    @Test
    public void artworkShowsFavoritesAndShares() {
        Activity works = work(0);
        assertEquals("(林墨白)", text(works, R.id.tv_creator));
        assertEquals("68x138cm", text(works, R.id.tv_size));
        click(works, R.id.ib_more);
        View more = popup();
        TextView label = more.findViewById(R.id.tv_collect);
        assertEquals(favoured("works", 1) ? "已收藏" : "收藏", label.getText().toString());
        for (int i = 0; i < 2; i++) {
            boolean want = !favoured("works", 1);
            more.findViewById(R.id.rl_collection).performClick();
            idleUntil(() -> favoured("works", 1) == want && label.getText().toString().equals(want ? "已收藏" : "收藏"), 10000);
            click(works, R.id.ib_more);
        }
        String url = shareToWeChat(more.findViewById(R.id.rl_share));
        assertTrue(url, url.endsWith("/share/getCode/register"));
    }

    /** Rule: while a work is not loaded (here its load failed), 收藏 and share do nothing. */
    @Test
    public void unloadedArtworkNeitherFavoritesNorShares() {
        RecyclerView rv = list(special(login()), R.id.lv_list, 2);
        Activity[] works = new Activity[1];
        offline(() -> {
            works[0] = openRow(rv, 0);
            idleUntil(() -> "网络连接失败,请检查网络".equals(toast()), 10000);
        });
        boolean favoured = favoured("works", 1);
        click(works[0], R.id.ib_more);
        popup().findViewById(R.id.rl_collection).performClick();
        click(works[0], R.id.ib_more);
        popup().findViewById(R.id.rl_share).performClick();
        idle(300);
        assertFalse("no share sheet", popup().isShown());
        assertEquals(favoured, favoured("works", 1));
    }

    /** U11 and its rules: comments are read, page by page; an empty one is not sent; one is posted; a second within a minute is refused. */
    @Test
    public void commentsAreReadAndPostedOncePerMinute() {
        Activity works = work(0);
        CultureTest.onePerPage();
        Activity comments = open(works, R.id.ib_talk);
        RecyclerView rv = list(comments, R.id.rv_list, 1);
        pageToEnd(rv, 2);
        assertTrue(texts(rv), texts(rv).matches(".*气韵生动。.*笔笔精到。.*"));
        click(comments, R.id.btn_send);
        idle(300);
        assertTrue(added("works_comments").isEmpty());
        type(comments, R.id.et_input, "墨色温润。");
        click(comments, R.id.btn_send);
        idleUntil(() -> "发表成功,待通过审核后显示".equals(toast()), 10000);
        assertEquals("", text(comments, R.id.et_input));
        JsonObject posted = added("works_comments").get(0);
        assertEquals("墨色温润。", posted.get("chat").getAsString());
        assertEquals(1, posted.get("works").getAsInt());
        type(comments, R.id.et_input, "再评一句。");
        click(comments, R.id.btn_send);
        idleUntil(() -> "一分钟内只能发表一条言论".equals(toast()), 10000);
        assertEquals(1, added("works_comments").size());
    }

    /** U12: the text page shows price and info; buy opens the order; the matching goods and suit open. */
    @Test
    public void artworkTextBuysAndLeadsToGoods() {
        Activity works = work(0);
        Activity info = open(works, R.id.ib_info);
        assertEquals("【兰亭小楷】", text(info, R.id.tv_works_name));
        assertEquals("价格:\t ¥2800.0", text(info, R.id.tv_price));
        assertEquals("小楷长卷。", text(info, R.id.tv_content).trim());
        int[] buttons = {R.id.tv_pen, R.id.tv_ink, R.id.tv_paper, R.id.tv_inkstone};
        int[] goods = {1, 3, 5, 7};
        for (int i = 0; i < 4; i++) {
            click(info, buttons[i]);
            Intent opened = shadowOf(info).getNextStartedActivity();
            assertEquals(GoodsInfoActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("H5", opened.getStringExtra("jumpType"));
            assertEquals(goods[i], opened.getIntExtra("id", 0));
        }
        Activity pen = open(info, R.id.tv_pen);
        idleUntil(() -> texts(pen).contains("狼毫小楷笔"), 10000);
        click(info, R.id.tv_suit);
        Intent suit = shadowOf(info).getNextStartedActivity();
        assertEquals("works_suit", suit.getStringExtra("jumpType"));
        assertEquals(8, DecryptionUtil.deCode(suit.getIntExtra("id", 0)));
        Activity buy = open(info, R.id.tv_buy);
        assertTrue(buy instanceof BuyWorksActivity);
        idleUntil(() -> texts(buy).contains("¥2810.0"), 10000);
        assertTrue(texts(buy).contains("兰亭小楷"));
    }

    /** Rule: a sold-out work offers no buy button, and only the goods it names. */
    @Test
    public void soldOutWorkCannotBeBought() {
        Activity works = work(1);
        Activity info = open(works, R.id.ib_info);
        assertEquals(View.GONE, info.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_pen).getVisibility());
        for (int id : new int[]{R.id.tv_ink, R.id.tv_paper, R.id.tv_inkstone, R.id.tv_suit}) {
            assertEquals(View.GONE, info.findViewById(id).getVisibility());
        }
        assertNull(shadowOf(info).peekNextStartedActivity());
    }
}
