/*
 * Drives the after-sale screens of an order through Robolectric. Each test reaches an order
 * through my orders or its details (ShopTest's helpers), taps a button on a goods line found by
 * its shown name, acts on the screen that opens, and then checks both that screen and the server's
 * rows. The server's rows are read while holding the state's lock, and order lines are read
 * through copies, so each assertion sees one fixed snapshot. Fixture orders come in here by tab: 3
 * and 7 in 待收货, 5 in 待发货 and 4 in 待评价.
 */
package com.welraria.yanqing.order;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.welraria.yanqing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** R1-R4: tracking a shipment, a refund applied for, cancelled and re-applied, and an evaluation. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest extends ShopTest {

    /** The screen a line's button opens. */
    static Activity fromLine(Activity details, String name, int button) {
        // line walks up from the view showing this name until it reaches an ancestor that holds
        // the button, so the tap hits this goods line's button and no other.
        line(details, name, button).performClick();
        idle(50);
        return next(details);
    }

    /**
     * Reads an order line by its id. The deepCopy is taken while holding the state's lock, so a
     * caller can read fields afterwards without racing the server thread that updates the same
     * object.
     */
    static JsonObject orderLine(int id) {
        synchronized (server.state()) {
            return server.state().line(id).deepCopy();
        }
    }

    /** R1: 查看物流 on a shipped order: carrier, receiver and the trace, newest first. */
    @Test
    public void tracksAShipment() {
        Activity track = open(order(orders(R.id.rl_receipt, "待收货"), 3), R.id.tv_logistics);
        ListView trace = track.findViewById(R.id.lv_logistics);
        // The trace's adapter is set only once the tracking answer has arrived, so it serves as
        // the signal that loading has finished.
        idleUntil(() -> trace.getAdapter() != null, 10000);
        assertEquals("顺丰速运", text(track, R.id.tv_express_name));
        assertEquals("收货人:张墨", text(track, R.id.tv_name));
        assertEquals(3, trace.getAdapter().getCount());
        // Child 0 is the newest step of the trace.
        assertEquals("快件已到达杭州西湖区营业点", text(trace.getChildAt(0), R.id.tv_status_info));
    }

    /** R2: a refund on one of two pieces of a shipped order's line, with a reason and part of the money. */
    @Test
    public void appliesForARefund() {
        Activity refund = fromLine(details(R.id.rl_receipt, "待收货", 3), "四尺生宣", R.id.tv_refund);
        // The refund money starts at the full amount of the line: 2 pieces at ¥60 each, ¥120.0.
        assertEquals("120.0", text(refund, R.id.et_refund_money));
        // Reduce, add and reduce check that the quantity moves both ways, from 2 to 1 to 2 and
        // back to 1, so the refund covers one piece.
        click(refund, R.id.tv_reduce);
        assertEquals("1", text(refund, R.id.tv_quantity));
        click(refund, R.id.tv_add);
        assertEquals("2", text(refund, R.id.tv_quantity));
        click(refund, R.id.tv_reduce);
        click(refund, R.id.rb_reason_02);
        type(refund, R.id.et_refund_message, "纸有破损");
        type(refund, R.id.et_refund_money, "60");
        click(refund, R.id.btn_submit);
        Activity status = awaitNext(refund);
        idleUntil(() -> "请等待商家处理".equals(text(status, R.id.tv_hint)), 10000);
        assertEquals("退款金额:¥60.0", text(status, R.id.tv_refund_money));
        // The chosen reason and the typed message are joined with no separator.
        assertEquals("退款理由:商品与描述不符纸有破损", text(status, R.id.tv_refund_message));
        assertEquals(3, orderLine(31).get("status").getAsInt());
        // The stored amount is the piece count, 1; the ¥60 is checked on the status screen.
        assertEquals(1, added("refunds").get(0).get("amount").getAsInt());
    }

    /** More than the line's price times quantity is refused. */
    @Test
    public void refundAboveThePaidAmountIsRefused() {
        Activity refund = fromLine(details(R.id.rl_receipt, "待收货", 3), "四尺生宣", R.id.tv_refund);
        // This is one cent above the ¥120.0 limit, which is enough to be refused.
        type(refund, R.id.et_refund_money, "120.01");
        click(refund, R.id.btn_submit);
        assertEquals("退款金额不可超出限定金额", toast());
        assertEquals(2, orderLine(31).get("status").getAsInt());
    }

    /** R3: a pending refund's status, then cancelled. */
    @Test
    public void cancelsARefund() {
        Activity status = fromLine(details(R.id.rl_delivery, "待发货", 5), "松烟墨汁", R.id.tv_refund);
        // The button's label is set only after the refund has loaded. The same button reads 再次申请
        // after a refusal.
        idleUntil(() -> "取消退款".equals(text(status, R.id.btn_cancel_refund)), 10000);
        assertEquals("请等待商家处理", text(status, R.id.tv_hint));
        click(status, R.id.btn_cancel_refund);
        dialog(NEGATIVE);
        idleUntil(() -> orderLine(51).get("status").getAsInt() == 2, 10000);
        idleUntil(() -> "已取消退款".equals(toast()), 10000);
        assertTrue(status.isFinishing());
    }

    /** R3: after the shop refused a refund, the user applies again with the same values. */
    @Test
    public void reappliesAfterARefusal() {
        synchronized (server.state()) {
            server.state().find("refunds", 2).addProperty("refund", 1);
            server.state().line(71).addProperty("status", 2);
            server.state().line(71).addProperty("refund", 1);
        }
        Activity status = fromLine(details(R.id.rl_receipt, "待收货", 7), "油烟墨锭", R.id.tv_refund);
        idleUntil(() -> "再次申请".equals(text(status, R.id.btn_cancel_refund)), 10000);
        assertEquals("商家拒绝了您的退款", text(status, R.id.tv_hint));
        click(status, R.id.btn_cancel_refund);
        dialog(NEGATIVE);
        idleUntil(() -> "取消退款".equals(text(status, R.id.btn_cancel_refund)), 10000);
        // Re-applying puts the line back into status 3, the same as a new pending refund.
        assertEquals(3, orderLine(71).get("status").getAsInt());
        assertEquals("请等待商家处理", text(status, R.id.tv_hint));
    }

    /** R4: a received line evaluated with stars, a tag and text, also posted as a dynamic. */
    @Test
    public void evaluatesAReceivedLine() {
        Activity evaluate = fromLine(details(R.id.rl_evaluation, "待评价", 4), "老坑端砚", R.id.tv_evalute);
        ((RatingBar) evaluate.findViewById(R.id.rating_bar)).setRating(4);
        ((android.view.ViewGroup) evaluate.findViewById(R.id.tag_flowlayout)).getChildAt(0).performClick();
        type(evaluate, R.id.et_comment, "砚台细腻发墨很好");
        // Checking cb_chose is what makes the submit also post a dynamic.
        click(evaluate, R.id.cb_chose);
        click(evaluate, R.id.btn_submit);
        idleUntil(() -> "已发表评论".equals(toast()), 10000);
        assertEquals(1, orderLine(41).get("is_assess").getAsInt());
        idleUntil(() -> added("dynamics").size() == 1, 10000); // posted beside the comment, not after it
        JsonObject c = added("comments").get(0), d = added("dynamics").get(0);
        assertEquals(4, c.get("star").getAsInt());
        assertEquals("质量不错", c.get("fix_assess").getAsString());
        assertEquals(7, c.get("gid").getAsInt());
        assertEquals("砚台细腻发墨很好", d.get("info").getAsString());
    }

    /** An evaluation under 8 characters is refused. */
    @Test
    public void shortEvaluationIsRefused() {
        Activity evaluate = fromLine(details(R.id.rl_evaluation, "待评价", 4), "老坑端砚", R.id.tv_evalute);
        // "很好很好很好" is six characters, below the limit of 8.
        type(evaluate, R.id.et_comment, "很好很好很好");
        assertFalse(evaluate.findViewById(R.id.btn_submit).isEnabled());
        // Even with the submit disabled, a click still reaches the check, which answers with the
        // toast and saves nothing.
        click(evaluate, R.id.btn_submit);
        assertEquals("评论内容太少了", toast());
        assertEquals(0, orderLine(41).get("is_assess").getAsInt());
    }
}
