package com.welraria.yanqing.customized;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.ui.customized.CustomizedFragment;
import com.welraria.yanqing.ui.order.ConfirmOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    private static HttpServer relay;

    /** From now on the app's requests reach the server through a relay; the bodies they carry, as "path body". */
    private static List<String> relay() throws IOException {
        List<String> sent = new CopyOnWriteArrayList<>();
        relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", ex -> {
            byte[] in = ex.getRequestBody().readAllBytes();
            sent.add(ex.getRequestURI().getPath() + " " + new String(in, StandardCharsets.UTF_8));
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + ex.getRequestURI()).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(in);
            byte[] out = c.getInputStream().readAllBytes();
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        relay.start();
        System.setProperty("yq.api.host", "http://127.0.0.1:" + relay.getAddress().getPort());
        return sent;
    }

    @After
    public void noRelay() {
        if (relay != null) {
            settle();
            System.setProperty("yq.api.host", server.url());
            relay.stop(0);
            relay = null;
        }
    }

    /** D1: the campaigns with their state and countdown; one opens; pulls to refresh that fail or bring fewer. */
    @Test
    public void campaignsShowTheirStateAndOpen() throws Exception {
        Activity main = login();
        RecyclerView rv = campaigns(main);
        assertEquals(3, data(rv).size());
        assertTrue(texts(row(rv, 0)).matches("湖笔坊\\|进行中\\|定制湖笔\\|名匠手工定制湖笔\\|距定制结束还有\\d+天\\d+小时\\d+分\\|"));
        assertTrue(texts(row(rv, 1)).matches("徽墨斋\\|预热中\\|定制徽墨\\|刻字定制墨锭\\|距定制开始还有\\d+天\\d+小时\\d+分\\|"));
        assertTrue(texts(row(rv, 2)), texts(row(rv, 2)).contains("已结束|定制砚台|"));
        Activity c = openRow(rv, 2);
        idleUntil(() -> text(c, R.id.tv_title).equals("定制砚台"), 10000);

        // A pull whose answer fails stops its spinner.
        SwipeRefreshLayout swipe = fragment(main, CustomizedFragment.class).findViewById(R.id.swipe_content);
        refreshFails(swipe);
        // A campaign without items, on a card that showed another one, shows no workshop.
        refresh(swipe);
        idleUntil(() -> data(rv).size() == 3, 10000);
        synchronized (server.state()) {
            server.state().t("campaigns").remove(server.state().find("campaigns", 1));
            server.state().rows("made").stream().filter(m -> m.get("campaign").getAsInt() == 2).forEach(server.state().t("made")::remove);
        }
        refresh(swipe);
        idleUntil(() -> data(rv).size() == 2, 10000);
        assertTrue(texts(row(rv, 0)), texts(row(rv, 0)).startsWith("|预热中|定制徽墨|刻字定制墨锭|"));
        // A pull whose first page is empty leaves no row of the old list.
        synchronized (server.state()) {
            server.state().db.add("campaigns", new JsonArray());
        }
        refresh(swipe);
        idleUntil(() -> !swipe.isRefreshing() && data(rv).isEmpty(), 10000);
        idleUntil(() -> rv.getChildCount() == 0, 5000);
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

    /** D2: a campaign whose answer failed shows the error page; its 重新加载 shows the campaign. */
    @Test
    public void failedCampaignOffersReload() {
        RecyclerView rv = campaigns(login());
        Activity[] c = new Activity[1];
        offline(() -> c[0] = openRow(rv, 0));
        idleUntil(() -> texts(c[0]).contains("加载失败|重新加载|"), 10000);
        withText(c[0].getWindow().getDecorView(), "重新加载").performClick();
        idleUntil(() -> text(c[0], R.id.tv_title).equals("定制湖笔") && !texts(c[0]).contains("加载失败"), 10000);
    }

    /** The shown view under root whose text is this, or null. */
    private static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View v = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * D3: an item shows price, progress, HTML info and countdown; 收藏 toggles on the server; share sends its link.
     * The requests sign with the shared secret and do not carry it.
     */
    @Test
    public void itemShowsProgressFavoritesAndShares() throws IOException {
        Activity main = login();
        List<String> sent = relay();
        Activity item = item(main, 0);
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
        settle();
        assertTrue(sent.toString(), sent.stream().filter(b -> b.contains("\"signature\"")).count() >= 5);
        assertTrue(sent.toString(), sent.stream().noneMatch(b -> b.contains("\"sign\"")));
    }

    /** D3: 立即定制 and 收藏 on an item whose details did not load do nothing. */
    @Test
    public void itemNotLoadedIgnoresBuyAndFavorite() {
        RecyclerView items = list(campaign(login(), 0), R.id.rv_list, 1);
        boolean before = favoured("made", 1);
        Activity[] item = new Activity[1];
        offline(() -> item[0] = openRow(items, 0));
        click(item[0], R.id.btn_buy);
        click(item[0], R.id.rl_collection);
        settle();
        assertEquals(before, favoured("made", 1));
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
