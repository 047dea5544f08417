package com.welraria.yanqing.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.ui.market.GoodsListActivity;
import com.welraria.yanqing.ui.market.fragment.MarketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C7: the cart, opened from the market tab. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopTest {

    static Activity cart() {
        Activity cart = open(tab(login(), R.id.rb_market, MarketFragment.class), R.id.ib_shopping_cart);
        idleUntil(() -> ((ExpandableListView) cart.findViewById(R.id.elv_list)).getChildCount() > 0, 10000);
        return cart;
    }

    /** Flat row i of the cart list (groups and items). */
    static View at(Activity cart, int i) {
        idle(50);
        return row(cart.findViewById(R.id.elv_list), i);
    }

    /** C1, C2: one group per shop; an item, a shop and all selected give the total. */
    @Test
    public void groupsByShopAndTotalsTheSelection() {
        Activity cart = cart();
        assertEquals("徽墨斋", text(at(cart, 0), R.id.tv_store_name));
        assertEquals("油烟墨锭", text(at(cart, 1), R.id.tv_name));
        assertEquals("已选:一两,", text(at(cart, 1), R.id.tv_remark));
        assertEquals("湖笔坊", text(at(cart, 2), R.id.tv_store_name));
        assertEquals("x2", text(at(cart, 3), R.id.tv_quantity));
        at(cart, 1).findViewById(R.id.iv_child_check).performClick();
        assertEquals("¥88.0 结算(1)", text(cart, R.id.tv_count_price) + " " + text(cart, R.id.btn_pay));
        at(cart, 2).findViewById(R.id.iv_group_check).performClick();
        assertEquals("¥164.0 结算(3)", text(cart, R.id.tv_count_price) + " " + text(cart, R.id.btn_pay));
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_chose_all)).isChecked());
        click(cart, R.id.cb_chose_all);
        assertEquals("¥0.0 结算(0)", text(cart, R.id.tv_count_price) + " " + text(cart, R.id.btn_pay));
    }

    /** C3: a row's spec and quantity changed in the spec popup; the server holds them. */
    @Test
    public void changesSpecAndQuantity() {
        Activity cart = cart();
        at(cart, 1).findViewById(R.id.iv_edit).performClick();
        idleUntil(() -> popup() != null, 10000);
        View p = popup();
        ((ViewGroup) p.findViewById(R.id.tag_flowlayout)).getChildAt(1).performClick();
        p.findViewById(R.id.tv_add).performClick();
        p.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> find("cart", 1).get("amount").getAsInt() == 2, 10000);
        assertEquals(105, find("cart", 1).get("spec").getAsInt());
        assertEquals("已选:二两,", text(at(cart, 1), R.id.tv_remark));
        assertEquals("¥160.0", text(at(cart, 1), R.id.tv_price));
    }

    /** C4: the selected row deleted from the manage panel, then the rest with 清空购物车; the empty cart leads to the goods. */
    @Test
    public void deletesSelectedThenAll() {
        Activity cart = cart();
        click(cart, R.id.btn_right);
        at(cart, 1).findViewById(R.id.iv_child_check).performClick();
        click(cart, R.id.btn_delete);
        dialog(OK);
        idleUntil(() -> "湖笔坊".equals(text(at(cart, 0), R.id.tv_store_name)), 10000);
        assertNull(find("cart", 1));
        click(cart, R.id.btn_right);
        click(cart, R.id.tv_delete_all);
        dialog(OK);
        idleUntil(() -> shown(cart, "购物车是空的"), 10000);
        assertNull(find("cart", 2));
        withText(cart.getWindow().getDecorView(), "去逛逛").performClick();
        assertEquals(GoodsListActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.isFinishing());
    }

    /** C5: the selected row leaves the cart for the favourites. */
    @Test
    public void movesSelectedToFavourites() {
        Activity cart = cart();
        click(cart, R.id.btn_right);
        at(cart, 1).findViewById(R.id.iv_child_check).performClick();
        click(cart, R.id.btn_add_collection);
        idleUntil(() -> "湖笔坊".equals(text(at(cart, 0), R.id.tv_store_name)), 10000);
        assertNull(find("cart", 1));
        synchronized (server.state()) {
            assertTrue(server.state().rows("favours").toString().contains("{\"uid\":1,\"type\":\"commodity\",\"fid\":3}"));
        }
    }

    /** C6, C7: a row opens its goods page; the checked row goes to checkout with address and freight. */
    @Test
    public void opensGoodsAndChecksOut() {
        Activity cart = cart();
        ((ExpandableListView) cart.findViewById(R.id.elv_list)).performItemClick(at(cart, 1), 1, 0);
        Activity goods = next(cart);
        idleUntil(() -> "¥88.0".equals(text(goods, R.id.tv_price)), 10000);
        assertEquals("油烟墨锭", text(goods, R.id.tv_name));
        boolean held = favoured("commodity", 3);
        click(goods, R.id.rl_collection); // the heart favours the goods, not the cart row
        idleUntil(() -> favoured("commodity", 3) != held, 10000);
        at(cart, 1).findViewById(R.id.iv_child_check).performClick();
        Activity order = open(cart, R.id.btn_pay);
        idleUntil(() -> shown(order, "¥98.00"), 10000);
        assertEquals("收货人:张墨", text(order, R.id.tv_name));
        assertEquals("¥10.0", text(order, R.id.tv_freight));
        assertNotNull(withText(order.findViewById(R.id.lv_order), "油烟墨锭"));
    }

    /** Nothing selected: checkout and delete are refused. */
    @Test
    public void refusesAnEmptySelection() {
        Activity cart = cart();
        click(cart, R.id.btn_pay);
        assertEquals("没有商品被选中", toast());
        click(cart, R.id.btn_delete);
        assertEquals("您还没有选择商品", toast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
