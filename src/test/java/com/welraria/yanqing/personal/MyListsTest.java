/*
 * Checks the lists that the personal tab opens, each against the shared test server: a test opens
 * a screen from personal(login()), waits on data(...) for the row count that the server's tables
 * imply, and then checks the row texts and the server rows through stored. Failures are provoked
 * either inside offline(...) or by changing server.state() under its lock. settle() comes before
 * such changes so that an answer still pending cannot land after them. Browse records are counted
 * by records() from the device-side BrowseRecordManager, not from the server.
 */
package com.welraria.yanqing.personal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.storage.BrowseRecordManager;
import com.welraria.yanqing.ui.customized.CustomizedInfoActivity;
import com.welraria.yanqing.ui.order.LogisticsActivity;
import com.welraria.yanqing.ui.share.ShareActivity;
import com.welraria.yanqing.ui.workshop.WorkShopActivity;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.JsonTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6-P10 and P15: the lists the 我的 tab opens (coupons, favorites, fans, follows, browse records) and its placeholders. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends AppTest {

    /** P6: the unused, unexpired coupons the server holds for the user. */
    @Test
    public void showsMyCoupons() {
        // The three rows are the coupons the server holds for user 1; row 0 is a reduction coupon
        // (10.0 off, usable from 100.0), and row 1 is a 0.8 discount.
        RecyclerView rv = open(personal(login()), R.id.rl_my_coupon).findViewById(R.id.rv_List);
        idleUntil(() -> data(rv).size() == 3, 10000);
        assertEquals("10.0", text(row(rv, 0), R.id.tv_discount));
        assertEquals("满减券,满100.0可用", text(row(rv, 0), R.id.tv_step));
        assertEquals("0.8", text(row(rv, 1), R.id.tv_discount));
        assertEquals("定制", text(row(rv, 2), R.id.tv_type_name));
    }

    /**
     * P7: goods and suit in the first tab (a failed refresh stops its spinner, no rows left), a made item opened from
     * the second, a work removed in the third (kept while the removal fails).
     */
    @Test
    public void opensAndRemovesFavorites() {
        Activity col = open(personal(login()), R.id.tv_collection);
        RecyclerView goods = page(col, "市集商品").findViewById(R.id.rv_list);
        idleUntil(() -> data(goods).size() == 2, 10000);
        assertEquals("狼毫小楷笔", text(row(goods, 0), R.id.tv_name));
        assertEquals("文房四宝入门套装", text(row(goods, 1), R.id.tv_name));
        // Lets pending loads finish, so the refresh below is the only answer still to come.
        settle();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) goods.getParent();
        // After a failed refresh the list must show no rows, which the child count checks once the
        // short idle has run.
        refreshFails(swipe);
        idle(50);
        assertEquals(0, goods.getChildCount());

        RecyclerView made = page(col, "定制商品").findViewById(R.id.rv_list);
        idleUntil(() -> data(made).size() == 1, 10000);
        row(made, 0).performClick();
        // Tapping a custom item starts CustomizedInfoActivity with the bean's own id as the "id"
        // extra.
        Intent open = shadowOf(col).getNextStartedActivity();
        assertEquals(CustomizedInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(((CommidityBean) data(made).get(0)).getId(), open.getIntExtra("id", -1));

        RecyclerView works = page(col, "画家作品").findViewById(R.id.rv_list);
        idleUntil(() -> data(works).size() == 1, 10000);
        assertEquals("兰亭小楷", text(row(works, 0), R.id.tv_name));
        settle();
        // Clears earlier toasts so that the network-failure toast awaited next comes from this
        // delete.
        ShadowToast.reset();
        offline(() -> {
            row(works, 0).findViewById(R.id.tv_delete).performClick();
            idleUntil(() -> "网络连接失败,请检查网络".equals(toast()), 10000);
        });
        // The failed removal keeps the work in the list.
        assertEquals(1, data(works).size());
        row(works, 0).findViewById(R.id.tv_delete).performClick();
        // The server row goes first; the list empties only once the client has read the answer,
        // hence the second wait.
        idleUntil(() -> stored("favours", "uid", 1, "type", "works") == null, 10000);
        idleUntil(() -> data(works).isEmpty(), 10000); // once the server's answer is in
        // Removing the work leaves the user's favours of other types on the server.
        assertTrue(stored("favours", "uid", 1, "type", "made") != null);
    }

    /** P8: each fan once, though the list asks for more at its end; following one back is stored. */
    @Test
    public void listsFansOnceAndFollowsBack() {
        RecyclerView rv = open(personal(login()), R.id.tv_fans).findViewById(R.id.rv_list);
        // Fetching row 1 reaches the end of the list, which makes it ask for more; after settle()
        // the count must still be 2, so no fan is added twice.
        row(rv, 1);
        settle();
        assertEquals(2, data(rv).size());
        assertEquals("砚田", text(row(rv, 0), R.id.tv_nickname));
        assertEquals("互相关注", text(row(rv, 0), R.id.tv_follow));
        assertEquals("青衫客", text(row(rv, 1), R.id.tv_nickname));
        assertEquals("＋ 关注", text(row(rv, 1), R.id.tv_follow));
        // The label flips at once on the tap, before the follow reaches the server, which the wait
        // then checks.
        row(rv, 1).findViewById(R.id.tv_follow).performClick();
        assertEquals("取消关注", text(row(rv, 1), R.id.tv_follow));
        idleUntil(() -> stored("follows", "uid", 1, "target", 3) != null, 10000);
    }

    /**
     * P9: a followed workshop opens, a creator is unfollowed and followed again (a loading dialog each time), the
     * followed users are paged to their end and one's space opens; a refusal of the users list is shown and stops the pull.
     */
    @Test
    public void opensAndUnfollowsInThreeTabs() throws Exception {
        Activity f = open(personal(login()), R.id.tv_follow);
        RecyclerView shops = page(f, "作坊").findViewById(R.id.rv_list);
        idleUntil(() -> data(shops).size() == 1, 10000);
        assertEquals("湖笔坊", text(row(shops, 0), R.id.tv_nickname));
        row(shops, 0).performClick();
        Intent shop = shadowOf(f).getNextStartedActivity();
        assertEquals(WorkShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("id", -1));

        RecyclerView famous = page(f, "名家").findViewById(R.id.rv_list);
        idleUntil(() -> data(famous).size() == 1, 10000);
        assertEquals("林墨白", text(row(famous, 0), R.id.tv_nickname));
        assertEquals("取消关注", text(row(famous, 0), R.id.tv_follow));
        // Counts the loading dialogs shown so far, so the check below can prove that each of the
        // two requests showed exactly one.
        long dialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
        row(famous, 0).findViewById(R.id.tv_follow).performClick();
        // Also waits for the dialog to close, so the second tap is not sent while the first
        // request is still open.
        idleUntil(() -> stored("favours", "uid", 1, "type", "creator") == null && !ShadowDialog.getLatestDialog().isShowing(), 10000);
        row(famous, 0).findViewById(R.id.tv_follow).performClick();
        idleUntil(() -> stored("favours", "uid", 1, "type", "creator") != null, 10000);
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count());

        // A page size of 1 plus an added follow of user 3 gives the users tab two entries spread
        // over two pages, which pageToEnd walks through.
        JsonObject follow = new JsonObject();
        follow.addProperty("uid", 1);
        follow.addProperty("target", 3);
        synchronized (server.state()) {
            server.state().config().addProperty("page_size", 1);
            server.state().t("follows").add(follow);
        }
        View usersPage = page(f, "用户");
        RecyclerView users = list(usersPage, R.id.rv_list, 1);
        pageToEnd(users, 2);
        assertEquals("砚田", text(row(users, 0), R.id.tv_nickname));
        row(users, 0).performClick();
        Intent space = shadowOf(f).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), space.getComponent().getClassName());
        // The space screen gets the user id in encoded form; decoding it gives back user 2.
        assertEquals(2, DecryptionUtil.deCode(space.getIntExtra("id", -1)));

        synchronized (server.state()) {
            // With the logged-in account gone, the server refuses with code 302, whose message is
            // awaited as the toast.
            server.state().t("users").remove(server.state().user(PHONE)); // the account is gone on the server
        }
        SwipeRefreshLayout swipe = usersPage.findViewById(R.id.swipe_content);
        refresh(swipe);
        idleUntil(() -> JsonTools.codeToString(302).equals(toast()), 10000);
        assertFalse("a refused pull stops its spinner", swipe.isRefreshing());
    }

    /** P10: goods opened from the favorites are recorded; one record deleted, then all cleared. */
    @Test
    public void browseRecordsDeleteOneAndClearAll() {
        Activity main = login();
        Activity col = open(personal(main), R.id.tv_collection);
        RecyclerView goods = page(col, "市集商品").findViewById(R.id.rv_list);
        idleUntil(() -> data(goods).size() == 2, 10000);
        for (int i = 0; i < 2; i++) {
            row(goods, i).performClick();
            next(col);
            // n is a final copy of i + 1, because the lambda cannot capture the changing loop
            // variable; each opened goods screen must add exactly one record.
            int n = i + 1;
            idleUntil(() -> records() == n, 10000);
        }
        Activity rec = open(personal(main), R.id.rl_record);
        RecyclerView rv = rec.findViewById(R.id.rv_list);
        assertEquals(2, data(rv).size());
        // The first goods opened is the first record.
        assertEquals("狼毫小楷笔", text(row(rv, 0), R.id.tv_name));
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        idle(100);
        assertEquals(1, data(rv).size());
        assertEquals("文房四宝入门套装", text(row(rv, 0), R.id.tv_name));
        assertEquals(1, records());
        // The clear-all prompt is answered through dialog(NEGATIVE), after which both the list and
        // the store are empty.
        click(rec, R.id.ib_right);
        dialog(NEGATIVE);
        assertEquals(0, data(rv).size());
        assertEquals(0, records());
    }

    /**
     * Reads the record store through the application context, so the count reflects what the
     * screens wrote locally.
     */
    private static int records() {
        return BrowseRecordManager.getInstance().getBrowseRecords(RuntimeEnvironment.getApplication()).size();
    }

    /** P15: 积分商城 stays hidden; 拍卖记录 opens the logistics screen for no order, which the server refuses. */
    @Test
    public void placeholdersOfThePersonalTab() {
        View v = personal(login());
        // The points-mall button is hidden on the tab.
        assertEquals(View.GONE, v.findViewById(R.id.btn_integral_market).getVisibility());
        // The auction row opens the logistics screen with no order; the server answers that the
        // order does not exist, and the screen stays open.
        Activity auction = open(v, R.id.rl_auction);
        assertTrue(auction instanceof LogisticsActivity);
        idleUntil(() -> "商品订单不存在".equals(toast()), 10000);
        assertFalse(auction.isFinishing());
    }
}
