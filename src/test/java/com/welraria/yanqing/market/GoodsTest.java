package com.welraria.yanqing.market;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.storage.BrowseRecordManager;
import com.welraria.yanqing.ui.market.GoodsInfoActivity;
import com.welraria.yanqing.ui.order.ConfirmOrderActivity;
import com.welraria.yanqing.ui.order.ShoppingCartActivity;
import com.welraria.yanqing.ui.share.PlusImageActivity;
import com.welraria.yanqing.ui.share.ShareActivity;
import com.welraria.yanqing.ui.workshop.WorkShopActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.welraria.yanqing.utils.DecryptionUtil.deCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M6-M14: a goods detail and what it offers: preview, favorite, workshop, cart, buy, comments, share. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends MarketBase {

    /** Recommended goods of the market home: 0 狼毫小楷笔 (specs 小号, 中号; two images), 1 羊毫大楷笔 (标准, stock 20). */
    private static final int BRUSH = 0, LARGE_BRUSH = 1;

    /** The spec sheet the button opens, with the spec at pos chosen (-1: none). */
    private static View sheet(Activity info, int button, int pos) {
        click(info, button);
        View sheet = popup();
        if (pos >= 0) {
            ((ViewGroup) sheet.findViewById(R.id.tag_flowlayout)).getChildAt(pos).performClick();
        }
        return sheet;
    }

    /** M6: name, price and stock of the first spec, the shop; the goods joins the browse history. */
    @Test
    public void detailShowsTheGoodsAndKeepsItBrowsed() {
        Activity info = goods(LARGE_BRUSH);
        assertEquals("羊毫大楷笔 ¥58.0 库存:20 湖笔坊", text(info, R.id.tv_name, R.id.tv_price, R.id.tv_stock, R.id.tv_shop_name));
        assertEquals("羊毫大楷笔", BrowseRecordManager.getInstance().getBrowseRecords(info).get(0).getName());
    }

    /** M7: a banner image opens the full-screen preview of the goods images. */
    @Test
    public void bannerOpensTheImagePreview() {
        Activity info = goods(BRUSH);
        ((ViewGroup) ((ViewGroup) info.findViewById(R.id.bga_view)).getChildAt(0)).getChildAt(0).performClick();
        Activity preview = awaitNext(info);
        assertTrue(preview instanceof PlusImageActivity);
        assertEquals("1/2", text(preview, R.id.position_tv));
        assertEquals(View.GONE, preview.findViewById(R.id.delete_iv).getVisibility());
    }

    /** M8: the heart adds the goods to the favorites the server holds, or takes it out; a second tap undoes it. */
    @Test
    public void favoriteIsHeldByTheServer() {
        heartTwice(goods(LARGE_BRUSH), 2);
    }

    /** M9: 关注 follows or unfollows the goods' workshop (the server holds it), and back; its logo opens the workshop. */
    @Test
    public void followsTheWorkshopAndOpensIt() {
        Activity info = goods(LARGE_BRUSH);
        boolean held = favoured("workshop", 1);
        for (boolean was : new boolean[]{held, !held}) {
            assertEquals(was ? "已关注" : "＋关注", text(info, R.id.tv_follow));
            click(info, R.id.tv_follow);
            idleUntil(() -> text(info, R.id.tv_follow).equals(was ? "＋关注" : "已关注"), 10000);
            assertEquals(!was, favoured("workshop", 1));
        }
        click(info, R.id.civ_shop_img);
        Activity shop = awaitNext(info);
        assertTrue(shop instanceof WorkShopActivity);
        assertEquals(1, shop.getIntent().getIntExtra("id", 0));
    }

    /** M10: a spec must be chosen; the chosen spec and quantity go into the cart the server holds. */
    @Test
    public void addsToTheCartWithSpecAndQuantity() {
        JsonObject row = stored("cart", "uid", 1, "gid", 1, "spec", 102);
        int had = row == null ? 0 : row.get("amount").getAsInt();
        Activity info = goods(BRUSH);
        View sheet = sheet(info, R.id.tv_add_cart, -1);
        sheet.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择商品属性", toast());
        ((ViewGroup) sheet.findViewById(R.id.tag_flowlayout)).getChildAt(1).performClick();
        sheet.findViewById(R.id.tv_add).performClick();
        sheet.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> "正在购物车等您~".equals(toast()), 10000);
        assertEquals(had + 2, stored("cart", "uid", 1, "gid", 1, "spec", 102).get("amount").getAsInt());
    }

    /** More than the stock is refused with the server's message; the cart gets nothing. */
    @Test
    public void moreThanTheStockIsRefused() {
        Activity info = goods(LARGE_BRUSH);
        View sheet = sheet(info, R.id.tv_add_cart, 0);
        ((TextView) sheet.findViewById(R.id.et_quantity)).setText("21");
        sheet.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> "作品不存在或已售完".equals(toast()), 10000);
        assertNull(stored("cart", "uid", 1, "gid", 2));
    }

    /** M11: buy now opens the order confirmation with one line: the chosen spec (its id is the line id), amount 1. */
    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensTheOrderWithTheChosenSpec() {
        Activity info = goods(BRUSH);
        sheet(info, R.id.btn_buy, 1).findViewById(R.id.btn_confirm).performClick();
        Activity order = awaitNext(info);
        assertTrue(order instanceof ConfirmOrderActivity);
        assertEquals("buy fair", order.getIntent().getStringExtra("type") + " " + order.getIntent().getStringExtra("categoryType"));
        List<OrderBean> orders = (List<OrderBean>) order.getIntent().getSerializableExtra("orderList");
        assertEquals(102, orders.get(0).getShop().getList().get(0).getId());
        assertEquals("已选:中号 ¥45.0 x1", text(order, R.id.tv_remark, R.id.tv_price, R.id.tv_quantity));
    }

    /** M12: the comment tab shows the tags and the comments, newest first, to the list's end; a face opens that user's space. */
    @Test
    public void commentsShowTagsAndAPagedList() {
        Activity info = goods(BRUSH);
        click(info, R.id.tv_comment);
        View list = info.findViewById(R.id.rv_list);
        idleUntil(() -> items(info) == 3 && row(list, 2).findViewById(R.id.load_more_load_end_view).isShown(), 10000);
        ViewGroup tags = info.findViewById(R.id.tag_flowlayout);
        assertEquals(2, tags.getChildCount());
        assertEquals("物流很快", ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("青衫客", text(row(list, 0), R.id.tv_nickname));
        row(list, 0).findViewById(R.id.civ_head_img).performClick();
        Activity space = awaitNext(info);
        assertTrue(space instanceof ShareActivity);
        assertEquals(3, deCode(space.getIntent().getIntExtra("id", 0)));
    }

    /** A failed next page of comments is shown as failed; a tap on the list's foot asks that page again, to the end. */
    @Test
    public void commentsAskAFailedPageAgain() {
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 1);
        }
        Activity info = goods(BRUSH);
        synchronized (server.state()) { // page 1 is answered after the tap's idle, once the network is down
            click(info, R.id.tv_comment);
        }
        RecyclerView list = info.findViewById(R.id.rv_list);
        offline(() -> idleUntil(() -> items(info) == 2 && row(list, 1).findViewById(R.id.load_more_load_fail_view).isShown(), 10000));
        row(list, 1).performClick();
        pageToEnd(list, 2);
    }

    /** M6: back on the detail (from the cart, say), its reload shows the goods' work images once. */
    @Test
    public void workImagesShowOnceAfterAReturn() {
        View m = market();
        row(row(m.findViewById(R.id.rv_list), 5).findViewById(R.id.rv_list), BRUSH).performClick();
        ActivityController<GoodsInfoActivity> c = Robolectric.buildActivity(GoodsInfoActivity.class,
                shadowOf(activity(m)).getNextStartedActivity()).setup();
        ViewGroup top = c.get().findViewById(R.id.layout_top), bottom = c.get().findViewById(R.id.layout_bottom);
        idleUntil(() -> top.getChildCount() > 0, 10000);
        c.pause().stop().restart().start().resume();
        settle();
        assertEquals("1 1", top.getChildCount() + " " + bottom.getChildCount());
    }

    /** A detail whose goods did not load (no network): its buttons and share do nothing. */
    @Test
    public void unloadedDetailIgnoresItsButtons() {
        View goods = row(row(market().findViewById(R.id.rv_list), 5).findViewById(R.id.rv_list), BRUSH);
        Activity[] info = new Activity[1];
        offline(() -> {
            goods.performClick();
            info[0] = awaitNext(activity(goods));
            settle();
        });
        for (int id : new int[]{R.id.rl_collection, R.id.tv_follow, R.id.civ_shop_img}) {
            click(info[0], id);
        }
        List<String> sent = wechat();
        share(info[0].findViewById(R.id.ib_forward), R.id.ib_wechat_share);
        assertEquals("[]", sent.toString());
        assertNull(shadowOf(info[0]).getNextStartedActivity());
    }

    /** M13: WeChat friend, Moments and QQ each get the goods' share link. */
    @Test
    public void shareSendsTheGoodsLink() {
        Activity info = goods(BRUSH);
        List<String> sent = wechat();
        share(info.findViewById(R.id.ib_forward), R.id.ib_wechat_share);
        share(info.findViewById(R.id.ib_forward), R.id.ib_wechat_comment);
        share(info.findViewById(R.id.ib_forward), R.id.ib_qq);
        String link = QQShare.last.getString("targetUrl");
        assertTrue(link, link.matches("http://app.goods-share.example/Share/Goods/\\d+\\?r=1.0"));
        assertEquals(1, deCode(Integer.parseInt(link.replaceAll("\\D*(\\d+)\\?.*", "$1"))));
        assertEquals("[0 " + link + ", 1 " + link + "]", sent.toString());
    }

    /** M14: the cart button opens the cart; when a cart is open already, the detail goes back to it (result 2). */
    @Test
    public void cartOpensFromTheDetail() {
        Activity info = goods(BRUSH);
        click(info, R.id.ib_shopping_cart);
        assertTrue(awaitNext(info) instanceof ShoppingCartActivity);
        click(info, R.id.ib_shopping_cart);
        assertTrue(info.isFinishing());
        assertEquals(2, shadowOf(info).getResultCode());
    }
}
