package com.welraria.yanqing.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.Alipay;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welraria.yanqing.R;
import com.welraria.yanqing.ui.order.OrderDetailsActivity;
import com.welraria.yanqing.ui.order.PayCompleteActivity;
import com.welraria.yanqing.wechat.PayState;
import com.welraria.yanqing.wxapi.WXPayEntryActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C8-C16: checkout and pay, my orders by tab, an order's details, pay, close and confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ShopTest {

    /** The checkout of cart row 1 (油烟墨锭 x1, ¥88) with its freight, or with no address. */
    static ActivityController<? extends Activity> checkout() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity cart = CartTest.cart();
        CartTest.at(cart, 1).findViewById(R.id.iv_child_check).performClick();
        click(cart, R.id.btn_pay);
        ActivityController<? extends Activity> c = controller(cart);
        idleUntil(() -> "¥10.0".equals(text(c.get(), R.id.tv_freight)) || text(c.get(), R.id.tv_name).startsWith("您还没有收货人"), 10000);
        return c;
    }

    /** The next screen, kept under its controller (for a later resume). */
    static ActivityController<? extends Activity> controller(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Submits the checkout (or an order's pay button) and picks a pay method in PayPopupWindow. */
    static void pay(Activity a, int submit, int method) {
        click(a, submit);
        popup().findViewById(method).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null || toast() != null, 10000);
    }

    /**
     * C8: default address, freight, a coupon (kept when the address list reloads the freight), Alipay; not paid, so
     * the order waits unpaid in its details.
     */
    @Test
    public void placesAnOrderWithACoupon() throws Exception {
        ActivityController<? extends Activity> c = checkout();
        Activity checkout = c.get();
        assertEquals("收货人:张墨", text(checkout, R.id.tv_name));
        click(checkout, R.id.rl_coupon);
        RecyclerView coupons = popup().findViewById(R.id.rv_list);
        assertEquals(1, coupons.getChildCount());
        coupons.getChildAt(0).performClick();
        assertEquals("8.0折优惠", text(checkout, R.id.tv_coupon));
        assertTrue(shown(checkout, "78.40"));
        open(checkout, R.id.rl_address);
        settle();
        long back = System.currentTimeMillis();
        c.pause().resume();
        idleUntil(() -> server.lastAnswer > back, 10000);
        settle(); // the address, then the freight answered
        assertTrue(shown(checkout, "78.40"));
        pay(checkout, R.id.btn_submit, R.id.rl_alipay);
        assertEquals("用户取消了支付", toast());
        Activity details = next(checkout);
        JsonObject o = added("orders").get(0);
        idleUntil(() -> text(details, R.id.tv_order_number).equals("订单编号:" + o.get("order_no").getAsString()), 10000);
        assertEquals(1, o.get("status").getAsInt());
        assertEquals(78.4, o.get("actual_paid").getAsDouble(), 0.001);
        assertEquals(o.get("id"), find("coupons", 2).get("order"));
        assertNull(find("cart", 1));
        assertTrue(shown(details, "¥78.4"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_pay).getVisibility());
    }

    /** C8 paid, C11: a coupon, Alipay answers paid; the summary shows the order and what was paid, and leads to its details. */
    @Test
    public void paidOrderShowsTheSummary() throws Exception {
        Alipay.answer("9000");
        Activity checkout = checkout().get();
        click(checkout, R.id.rl_coupon);
        ((RecyclerView) popup().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        pay(checkout, R.id.btn_submit, R.id.rl_alipay);
        Activity done = next(checkout);
        JsonObject o = added("orders").get(0);
        idleUntil(() -> text(done, R.id.tv_order_number).equals("订单编号:" + o.get("order_no").getAsString()), 10000);
        assertEquals("支付成功", text(done, R.id.tv_title));
        assertEquals("¥" + o.get("actual_paid").getAsDouble(), text(done, R.id.tv_total_price));
        assertEquals(78.4, o.get("actual_paid").getAsDouble(), 0.001);
        assertTrue(shown(done, "油烟墨锭"));
        assertEquals(1, o.get("status").getAsInt());
        click(done, R.id.tv_see_order);
        Intent see = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), see.getComponent().getClassName());
        assertEquals(o.get("id").getAsInt(), see.getIntExtra("orderId", 0));
        assertTrue(done.isFinishing());
    }

    /** C9: WeChat Pay; WeChat hands its result to WXPayEntryActivity, and the checkout opens the summary. */
    @Test
    public void weChatPayResultReachesTheCheckout() throws Exception {
        ActivityController<? extends Activity> checkout = checkout();
        List<String> sent = wechat();
        click(checkout.get(), R.id.btn_submit);
        popup().findViewById(R.id.rl_wechat).performClick();
        idleUntil(() -> sent.equals(Collections.singletonList("PayReq")), 10000); // the order placed, its prepay sent to WeChat
        checkout.pause();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        Activity wx = start(WXPayEntryActivity.class, new Intent().putExtras(b));
        assertEquals("支付成功", toast());
        assertTrue(wx.isFinishing());
        checkout.resume();
        Intent done = shadowOf(checkout.get()).getNextStartedActivity();
        assertEquals(PayCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(added("orders").get(0).get("id").getAsInt(), done.getIntExtra("orderId", 0));
        assertEquals(0, PayState.state);
    }

    /** The purchase of an artwork (my favourites, 画家作品), once its freight is in. */
    static Activity buy() {
        Activity favourites = open(personal(login()), R.id.tv_collection);
        Activity works = openRow(list(page(favourites, "画家作品"), R.id.rv_list, 1), 0);
        idleUntil(() -> "【兰亭小楷】".equals(text(works, R.id.tv_works_name)), 10000);
        Activity buy = open(open(works, R.id.ib_info), R.id.tv_buy);
        idleUntil(() -> "¥2810.0".equals(text(buy, R.id.tv_total_price)), 10000);
        return buy;
    }

    /** C10: an artwork bought from its page (my favourites, 画家作品); not paid, its order waits unpaid. */
    @Test
    public void buysAnArtwork() {
        Activity buy = buy();
        assertEquals("收货人:张墨", text(buy, R.id.tv_name));
        pay(buy, R.id.btn_submit, R.id.rl_alipay);
        assertEquals("用户取消了支付", toast());
        Activity details = next(buy);
        JsonObject o = added("orders").get(0);
        idleUntil(() -> text(details, R.id.tv_order_number).equals("订单编号:" + o.get("order_no").getAsString()), 10000);
        assertEquals("works", o.get("type").getAsString());
        assertEquals(1, o.get("status").getAsInt());
        assertEquals(0, find("works", 1).get("stock").getAsInt());
        assertTrue(shown(details, "兰亭小楷"));
    }

    /** C12: my orders by tab, paged (3 a page here): all, then 待收货 shows only shipped orders, each with its count of pieces. */
    @Test
    public void listsOrdersByTabPaged() {
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 3);
        }
        RecyclerView all = orders(R.id.rl_my_orders, "全部");
        Activity orders = activity(all);
        idleUntil(() -> {
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            return data(all).size() == 8;
        }, 10000);
        RecyclerView shipped = list(page(orders, "待收货"), R.id.rv_list, 1);
        assertEquals("待收货", text(orders, R.id.tv_title));
        assertEquals(2, data(shipped).size());
        assertEquals(View.VISIBLE, order(shipped, 3).findViewById(R.id.tv_confirm_receipt).getVisibility());
        assertEquals("共2件商品", text(order(shipped, 3), R.id.tv_count));
    }

    /** My orders offline: a failed next page is asked again from the list's foot; a failed refresh stops its spinner, no rows left. */
    @Test
    public void failedLoadsOfMyOrders() {
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 3);
        }
        RecyclerView all = orders(R.id.rl_my_orders, "全部");
        settle();
        offline(() -> {
            all.scrollToPosition(3);
            idleUntil(() -> "网络连接失败,请检查网络".equals(toast()), 10000);
        });
        row(all, 3).performClick();
        pageToEnd(all, 8);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) all.getParent();
        refreshFails(swipe);
        idle(50);
        assertEquals(0, all.getChildCount());
    }

    /** C13: a shipped order's details: receiver, number, lines, total, tracking. */
    @Test
    public void showsAnOrdersDetails() {
        Activity d = details(R.id.rl_receipt, "待收货", 3);
        assertEquals("张墨", text(d, R.id.tv_name));
        assertEquals("订单编号:YQ3", text(d, R.id.tv_order_number));
        assertEquals("x2", text(line(d, "四尺生宣", R.id.tv_quantity), R.id.tv_quantity));
        assertTrue(shown(d, "¥130.0"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_logistics).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_pay).getVisibility());
    }

    /** C14: an unpaid order paid from its details: not paid by Alipay, it reloads and stays unpaid. */
    @Test
    public void paysAnUnpaidOrder() {
        Activity d = details(R.id.rl_payment, "待付款", 1);
        synchronized (server.state()) {
            server.state().find("orders", 1).addProperty("created_at", "2026-01-02 03:04:05");
        }
        pay(d, R.id.tv_pay, R.id.rl_alipay);
        assertEquals("用户取消了支付", toast());
        idleUntil(() -> text(d, R.id.tv_order_time).endsWith("2026-01-02 03:04:05"), 10000);
        assertEquals(1, find("orders", 1).get("status").getAsInt());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_pay).getVisibility());
    }

    /** A failure code is shown as its message: an order past its pay time. */
    @Test
    public void lateOrderCannotBePaid() {
        synchronized (server.state()) {
            server.state().find("orders", 1).addProperty("pay_end_date", "2000-01-01 00:00:00");
        }
        Activity d = details(R.id.rl_payment, "待付款", 1);
        pay(d, R.id.tv_pay, R.id.rl_alipay);
        assertEquals("订单已超过支付时间", toast());
    }

    /** C15: an unpaid order closed from the list, after the confirm dialog. */
    @Test
    public void closesAnUnpaidOrder() {
        RecyclerView rv = orders(R.id.rl_payment, "待付款");
        click(order(rv, 1), R.id.tv_close);
        dialog(NEGATIVE);
        idleUntil(() -> find("orders", 1).get("status").getAsInt() == 9, 10000);
        idleUntil(() -> shown(activity(rv), "暂无订单"), 10000);
    }

    /** C16: receipt confirmed from the 待收货 list; the order moves on to 待评价. */
    @Test
    public void confirmsReceipt() {
        RecyclerView rv = orders(R.id.rl_receipt, "待收货");
        click(order(rv, 3), R.id.tv_confirm_receipt);
        dialog(NEGATIVE);
        idleUntil(() -> find("orders", 3).get("status").getAsInt() == 4, 10000);
        idleUntil(() -> data(rv).size() == 1, 10000);
    }

    /** With a refund in progress, receipt is confirmed only after the warning (710) is accepted. */
    @Test
    public void confirmingWithARefundPendingWarnsFirst() {
        click(order(orders(R.id.rl_receipt, "待收货"), 7), R.id.tv_confirm_receipt);
        dialog(NEGATIVE);
        idleUntil(() -> "此订单有退款中商品,确认将关闭退款操作".equals(message()), 10000); // not the loading dialog's ""
        assertEquals(3, find("orders", 7).get("status").getAsInt());
        dialog(NEGATIVE);
        dialog(NEGATIVE);
        idleUntil(() -> find("orders", 7).get("status").getAsInt() == 4, 10000);
        assertEquals(9, find("refunds", 2).get("status").getAsInt());
    }

    /** Without an address the checkout is refused. */
    @Test
    public void noAddressNoOrder() throws Exception {
        synchronized (server.state()) {
            server.state().t("addresses").remove(server.state().find("addresses", 1));
            server.state().t("addresses").remove(server.state().find("addresses", 2));
        }
        Activity checkout = checkout().get();
        assertEquals("您还没有收货人,点击此处前往添加", text(checkout, R.id.tv_name));
        click(checkout, R.id.btn_submit);
        assertEquals("请添加您的收货地址", toast());
        assertNull(popup());
    }

    /** With addresses but none the default, neither the checkout nor an artwork's purchase places an order. */
    @Test
    public void noDefaultAddressNoOrder() throws Exception {
        synchronized (server.state()) {
            server.state().find("addresses", 1).addProperty("is_default", 0);
        }
        Activity checkout = checkout().get();
        assertEquals("请选择一个默认收货地址", toast());
        pay(checkout, R.id.btn_submit, R.id.rl_alipay);
        assertEquals("请选择地址", toast());
        Activity buy = buy();
        pay(buy, R.id.btn_submit, R.id.rl_alipay);
        assertEquals("请选择地址", toast());
        settle();
        assertTrue(added("orders").isEmpty());
    }

    /** A line's total at the checkout is money: 3 × ¥1.1 shows ¥3.3. */
    @Test
    public void lineTotalIsMoney() throws Exception {
        synchronized (server.state()) {
            server.state().find("goods", 3).getAsJsonArray("specs").get(0).getAsJsonObject().addProperty("price", 1.1);
            server.state().find("cart", 1).addProperty("amount", 3);
        }
        assertTrue(shown(checkout().get(), "¥3.3"));
    }

}
