package com.welraria.yanqing.market;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.storage.SearchRecordManager;
import com.welraria.yanqing.ui.market.StudyInfoActivity;
import com.welraria.yanqing.ui.workshop.WorkShopActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1-M3, M15, M16: the market home, the category tree, search with history, the study articles. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest extends MarketBase {

    /** M1: each section shows the server's data; a shop opens its workshop, a banner with a link its article. */
    @Test
    public void homeShowsEverySection() {
        View rv = market().findViewById(R.id.rv_list);
        Activity main = activity(rv);
        assertEquals("砚", text(row(row(rv, 1).findViewById(R.id.rv_classic), 3), R.id.tv_name));
        assertEquals("文房四宝入门套装", text(row(rv, 3), R.id.tv_suit_sub_title));
        assertEquals("如何挑选一支好笔", text(row(rv, 4), R.id.tv_sub_title_study));
        assertEquals("松烟墨汁", text(row(row(rv, 5).findViewById(R.id.rv_list), 3), R.id.tv_name));
        row(row(rv, 2).findViewById(R.id.rv_shop), 1).performClick();
        Activity shop = awaitNext(main);
        assertTrue(shop instanceof WorkShopActivity);
        assertEquals(2, shop.getIntent().getIntExtra("id", 0));
        ((ViewGroup) ((ViewGroup) row(rv, 0)).getChildAt(0)).getChildAt(0).performClick();
        Activity study = awaitNext(main);
        assertTrue(study instanceof StudyInfoActivity);
        assertEquals("如何挑选一支好笔", study.getIntent().getStringExtra("title"));
    }

    /** M1: two suits show the second in the suit strip, which opens it; a failed pull to refresh leaves a list that scrolls; one suit left drops the strip. */
    @Test
    public void suitStripAndRefresh() {
        synchronized (server.state()) {
            server.state().find("goods", 10).addProperty("type", "commodity");
        }
        View m = market();
        RecyclerView rv = m.findViewById(R.id.rv_list);
        View strip = row(rv, 3).findViewById(R.id.hlv_view);
        assertEquals("书法练习套装", text(row(strip, 0), R.id.tv_name));
        row(strip, 0).findViewById(R.id.iv_image).performClick();
        assertEquals("书法练习套装", ((CommidityBean) shadowOf(activity(m)).getNextStartedActivity().getSerializableExtra("commodity")).getName());

        SwipeRefreshLayout swipe = m.findViewById(R.id.swipe_content);
        refreshFails(swipe);
        rv.scrollBy(0, 5000); // the list the refresh emptied scrolls without its old rows
        synchronized (server.state()) {
            server.state().find("goods", 9).addProperty("type", "commodity");
        }
        refresh(swipe);
        idleUntil(() -> rv.getAdapter().getItemCount() == 6, 10000);
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.hlv_view).getVisibility());
    }


    /** M16: the goods an article opens, before they loaded (no network): the heart and the spec sheet do nothing. */
    @Test
    public void articleGoodsIgnoreTapsBeforeLoading() throws Exception {
        View rv = market().findViewById(R.id.rv_list);
        row(row(rv, 4).findViewById(R.id.rv_study), 0).performClick();
        Activity info = awaitNext(activity(rv));
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) info.findViewById(R.id.wv_content)).getView();
        idleUntil(() -> shadowOf(web).getJavascriptInterface("mobile") != null, 10000);
        Object js = shadowOf(web).getJavascriptInterface("mobile");
        Method pay = js.getClass().getMethod("WXpay", String.class);
        pay.setAccessible(true);
        boolean held = favoured("commodity", 3);
        Activity[] goods = new Activity[1];
        offline(() -> {
            try {
                pay.invoke(js, "3");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            goods[0] = awaitNext(info);
            settle();
        });
        click(goods[0], R.id.rl_collection);
        click(goods[0], R.id.btn_buy);
        settle();
        assertEquals(held, favoured("commodity", 3));
    }

    /** A cell of the classify screen's category grid. */
    private static View cell(Activity classify, int pos) {
        return row(row(classify.findViewById(R.id.lv_list), 0).findViewById(R.id.gv_classicfy), pos);
    }

    /** M2: a category cell opens its goods by attribute; under the title 品牌 a cell opens goods by brand. */
    @Test
    public void categoryTreeOpensGoodsByAttributeOrBrand() {
        View m = market();
        m.findViewById(R.id.ib_classify).performClick();
        Activity classify = awaitNext(activity(m));
        ListView titles = classify.findViewById(R.id.lv_classic);
        idleUntil(() -> titles.getCount() == 2, 10000);
        cell(classify, 1).performClick();
        assertEquals("[羊毫大楷笔]", names(listFrom(classify)));
        titles.performItemClick(titles.getChildAt(1), 1, 1);
        cell(classify, 1).performClick();
        assertEquals("[油烟墨锭, 松烟墨汁]", names(listFrom(classify)));
    }

    /** M2: a first category without groups opens with none, and no failure; with 品牌 first, its cells open goods by brand at once. */
    @Test
    public void categoryTreeStartsOnItsFirstTitle() {
        synchronized (server.state()) {
            server.state().find("categories", 1).add("navs", new com.google.gson.JsonArray()); // 文房四宝 without groups
        }
        View m = market();
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        m.findViewById(R.id.ib_classify).performClick();
        Activity classify = awaitNext(activity(m));
        idleUntil(() -> ((ListView) classify.findViewById(R.id.lv_classic)).getCount() == 2, 10000);
        settle();
        assertEquals(0, ((ListView) classify.findViewById(R.id.lv_list)).getCount());
        assertEquals("no failure told", toasts, org.robolectric.shadows.ShadowToast.shownToastCount());

        synchronized (server.state()) {
            com.google.gson.JsonArray categories = server.state().t("categories");
            categories.add(categories.remove(0)); // 品牌 first
        }
        m.findViewById(R.id.ib_classify).performClick();
        Activity brands = awaitNext(activity(m));
        cell(brands, 1).performClick();
        assertEquals("[油烟墨锭, 松烟墨汁]", names(listFrom(brands)));
    }

    /** M3: a typed keyword is searched and kept; its tag searches it again without a second record; clear wipes it. */
    @Test
    public void searchKeepsHistory() {
        View m = market();
        Activity search = search(m);
        type(search, R.id.et_search, "墨");
        click(search, R.id.iv_search);
        assertEquals("[油烟墨锭, 松烟墨汁]", names(listFrom(search)));

        Activity again = search(m);
        ((ViewGroup) again.findViewById(R.id.tag_flowlayout)).getChildAt(0).performClick();
        assertEquals("墨", awaitNext(again).getIntent().getStringExtra("search"));
        assertEquals(1, SearchRecordManager.getInstance().getSearchRecords(again).size());
        click(again, R.id.ib_clear);
        assertEquals(0, SearchRecordManager.getInstance().getSearchRecords(again).size());
        assertEquals(View.GONE, again.findViewById(R.id.rl_search_record).getVisibility());
    }

    /** An empty keyword is not refused: it lists every goods, and keeps no record. */
    @Test
    public void emptySearchListsAllAndKeepsNoRecord() {
        Activity list = all();
        assertEquals(11, items(list)); // 10 goods and the list's foot
        assertEquals(0, SearchRecordManager.getInstance().getSearchRecords(list).size());
    }

    /** M15: "more" of the study section lists the articles, page by page to the last; an item opens its article. */
    @Test
    public void studyListOpensAnArticle() {
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 1);
        }
        View rv = market().findViewById(R.id.rv_list);
        row(rv, 4).findViewById(R.id.btn_study_more).performClick();
        Activity study = listFrom(activity(rv));
        pageToEnd(study.findViewById(R.id.rv_list), 4);
        View second = row(study.findViewById(R.id.rv_list), 1);
        assertEquals("墨的保存", text(second, R.id.tv_name));
        second.performClick();
        Activity info = awaitNext(study);
        assertTrue(info instanceof StudyInfoActivity);
        assertEquals("墨的保存", info.getIntent().getStringExtra("title"));
    }

    /** M15: a failed pull leaves no old article to tap; a failed next page shows the foot's retry, and a tap there asks for it again. */
    @Test
    public void studyListRecoversFromFailedRequests() throws Exception {
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 1);
        }
        View rv = market().findViewById(R.id.rv_list);
        row(rv, 4).findViewById(R.id.btn_study_more).performClick();
        Activity study = listFrom(activity(rv));
        android.support.v7.widget.RecyclerView list = study.findViewById(R.id.rv_list);
        android.support.v4.widget.SwipeRefreshLayout swipe = study.findViewById(R.id.swipe_content);
        pageToEnd(list, 4);
        View old = row(list, 0);
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        offline(() -> {
            refresh(swipe);
            idleUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == toasts + 1, 10000);
        });
        old.performClick();
        assertEquals(0, list.getChildCount());

        refresh(swipe); // page 1 is answered with the network down: page 2 fails
        offline(() -> idleUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == toasts + 2, 10000));
        row(list, 1).performClick();
        pageToEnd(list, 4);
    }

    /** M16: the article's HTML is shown; its goods link (the page calls window.mobile.WXpay) opens the goods, which can be favored; share sends its link. */
    @Test
    public void articleShowsHtmlOpensItsGoodsAndShares() throws Exception {
        View rv = market().findViewById(R.id.rv_list);
        row(row(rv, 4).findViewById(R.id.rv_study), 0).performClick();
        Activity info = awaitNext(activity(rv));
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) info.findViewById(R.id.wv_content)).getView();
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("墨锭宜存放于阴凉处"));

        Object js = shadowOf(web).getJavascriptInterface("mobile");
        Method pay = js.getClass().getMethod("WXpay", String.class);
        pay.setAccessible(true);
        pay.invoke(js, "3");
        Activity goods = awaitNext(info);
        idleUntil(() -> text(goods, R.id.tv_name).equals("油烟墨锭"), 10000);
        heartTwice(goods, 3); // opened by id alone, with no goods of a list

        List<String> sent = wechat();
        share(info.findViewById(R.id.ib_right), R.id.ib_wechat_comment);
        share(info.findViewById(R.id.ib_right), R.id.ib_qq);
        assertEquals("[1 http://app.artshop.example/Admin/Study_Info/2]", sent.toString());
        assertEquals("http://app.artshop.example/Admin/Study_Info/2", QQShare.last.getString("targetUrl"));
    }
}
