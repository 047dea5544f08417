package com.welraria.yanqing.customized;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.ui.customized.CustomizedFragment;
import com.welraria.yanqing.ui.order.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D1-D4: the 定制 tab, a campaign, a customized item and ordering it. */
@RunWith(RobolectricTestRunner.class)
public class CustomizedTest extends AppTest {

    static RecyclerView campaigns(Activity main) {
        return list(tab(main, R.id.rb_customized, CustomizedFragment.class), R.id.rv_list, 3);
    }

    /** The campaign in this row of the 定制 tab, once shown. */
    static Activity campaign(Activity main, int row) {
        Activity c = openRow(campaigns(main), row);
        awaitText(c, R.id.tv_title);
        return c;
    }

    /** The first item of the campaign in this row, once shown. */
    static Activity item(Activity main, int row) {
        Activity c = campaign(main, row);
        Activity item = openRow(list(c, R.id.rv_list, 1), 0);
        awaitText(item, R.id.tv_name);
        return item;
    }

    /** D1: the campaigns with their state and countdown; one opens. */
    @Test
    public void campaignsShowTheirStateAndOpen() {
        Activity main = login();
        RecyclerView rv = campaigns(main);
        assertEquals(3, data(rv).size());
        assertTrue(texts(row(rv, 0)).matches("湖笔坊\\|进行中\\|定制湖笔\\|名匠手工定制湖笔\\|距定制结束还有\\d+天\\d+小时\\d+分\\|"));
        assertTrue(texts(row(rv, 1)).matches("徽墨斋\\|预热中\\|定制徽墨\\|刻字定制墨锭\\|距定制开始还有\\d+天\\d+小时\\d+分\\|"));
        assertTrue(texts(row(rv, 2)), texts(row(rv, 2)).contains("已结束|定制砚台|"));
        Activity c = openRow(rv, 2);
        idleUntil(() -> text(c, R.id.tv_title).equals("定制砚台"), 10000);
    }

    /** D2: a campaign shows countdown, period, info and items, and shares its link. */
    @Test
    public void campaignShowsItsItemsAndShares() {
        Activity c = campaign(login(), 0);
        assertEquals("定制湖笔", text(c, R.id.tv_title));
        assertTrue(text(c, R.id.tv_count_down).matches("距离结束还有:\\d+天\\d+小时\\d+分"));
        synchronized (server.state()) {
            JsonObject row = server.state().find("campaigns", 1);
            assertEquals(row.get("pre_start_time").getAsString().substring(0, 10) + "至"
                    + row.get("pre_end_time").getAsString().substring(0, 10), text(c, R.id.tv_activity_time));
        }
        assertEquals("名匠手工定制湖笔", text(c, R.id.tv_info));
        RecyclerView items = list(c, R.id.rv_list, 2);
        assertTrue(texts(items), texts(items).matches(".*定制狼毫\\|.*¥268.0\\|12人预定.*定制兼毫.*"));
        assertTrue(shareToWeChat(c.findViewById(R.id.ib_right)).endsWith("/Share/Made_Two/1"));
    }

    /** D3: an item shows price, progress, HTML info and countdown; 收藏 toggles on the server; share sends its link. */
    @Test
    public void itemShowsProgressFavoritesAndShares() {
        Activity item = item(login(), 0);
        assertEquals("定制狼毫", text(item, R.id.tv_name));
        assertEquals("¥268.0", text(item, R.id.tv_price));
        assertEquals("100人", text(item, R.id.tv_total));
        assertEquals("12人", text(item, R.id.tv_already));
        ProgressBar people = item.findViewById(R.id.progressbar_people);
        assertEquals(100, people.getMax());
        assertEquals(12, people.getProgress());
        assertTrue(text(item, R.id.tv_count_down).matches("\\d+天\\d+小时\\d+分"));
        assertTrue(html(item, R.id.wv_content).contains("<p>刻名定制。</p>"));
        for (int i = 0; i < 2; i++) {
            boolean want = !favoured("made", 1);
            click(item, R.id.rl_collection);
            idleUntil(() -> favoured("made", 1) == want && (!want || "加入收藏".equals(toast())), 10000);
        }
        assertTrue(shareToWeChat(item.findViewById(R.id.ib_right)).endsWith("/Share/Made_Three/1"));
    }


    /** D4: 立即定制, a quantity of 2, confirm: the order confirmation holds the item twice. */
    @Test
    public void orderAnItemWithAQuantity() {
        Activity item = item(login(), 0);
        idleUntil(() -> item.findViewById(R.id.btn_buy).isEnabled(), 10000);
        click(item, R.id.btn_buy);
        View sheet = popup();
        sheet.findViewById(R.id.tv_add).performClick();
        assertEquals("2", text(sheet, R.id.et_quantity));
        Activity confirm = open(sheet, R.id.btn_confirm);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        assertEquals("made", confirm.getIntent().getStringExtra("categoryType"));
        idleUntil(() -> texts(confirm).contains("x2"), 10000);
        assertTrue(texts(confirm).contains("定制狼毫"));
    }

    /** Rule: an item of a campaign not yet started or already over can't be ordered. */
    @Test
    public void itemsOutsideTheCampaignTimeCannotBeOrdered() {
        Activity main = login();
        Activity soon = item(main, 1);
        assertEquals("待开始", text(soon, R.id.tv_count_down));
        assertFalse(soon.findViewById(R.id.btn_buy).isEnabled());
        Activity over = item(main, 2);
        assertEquals("已结束", text(over, R.id.tv_count_down));
        assertFalse(over.findViewById(R.id.btn_buy).isEnabled());
    }
}
