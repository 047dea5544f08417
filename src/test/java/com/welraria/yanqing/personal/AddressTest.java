/*
 * Drives the receiving-address screens through Robolectric against the test server that the base
 * class exposes. Every test starts from addresses(), which logs in, opens the list and waits for
 * the two seeded entries, so fixed row indices are valid afterwards. Tests then work the list
 * rows, the add and edit screen, and the region picker, and check both the widgets and the server
 * rows. The picker is a screen of its own: its result only reaches the add or edit screen through
 * returnResult, after all three levels are picked. Failures are provoked by changing
 * server.state() while holding its lock.
 */
package com.welraria.yanqing.personal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.ProvinceBean;
import com.welraria.yanqing.entity.ReceivAddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P2-P5: receiving addresses listed, made default, deleted, added and edited, with the region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTest {

    /**
     * Waiting for a count of 2 is the precondition every test relies on: row 0 is the server's
     * address 1 and row 1 is address 2, the one that is not yet the default.
     */
    private static Activity addresses() {
        Activity list = open(personal(login()), R.id.rl_receive);
        idleUntil(() -> entries(list).getCount() == 2, 10000);
        return list;
    }

    private static ListView entries(Activity a) {
        return a.findViewById(R.id.list_address);
    }

    /** Taps the region called name in the picker's list once it shows. */
    private static void pick(Activity city, int listId, String name) {
        // The picker loads each level asynchronously and shows only one list at a time, so it
        // waits until this list is visible and filled before scanning it.
        ListView lv = city.findViewById(listId);
        idleUntil(() -> lv.getVisibility() == View.VISIBLE && lv.getCount() > 0, 10000);
        // Clicks the first adapter item whose area equals name, passing i as both position and id;
        // if no item matches, it throws so the test fails instead of going on without a pick.
        for (int i = 0; i < lv.getCount(); i++) {
            if (((ProvinceBean) lv.getAdapter().getItem(i)).getArea().equals(name)) {
                lv.performItemClick(row(lv, i), i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** P2: the list from the server; the default box moves the default, delete removes one (its loading dialog closes). */
    @Test
    public void managesAddresses() {
        Activity a = addresses();
        ListView lv = entries(a);
        assertEquals("李砚", text(row(lv, 1), R.id.tv_name));
        assertEquals("北京市北京市西城区金融街8号", text(row(lv, 1), R.id.tv_address));
        // The change is a server round trip, so the wait is on row 0's box being cleared rather
        // than on the click itself.
        row(lv, 1).findViewById(R.id.cb_default).performClick();
        idleUntil(() -> !((CheckBox) row(lv, 0).findViewById(R.id.cb_default)).isChecked(), 10000);
        assertEquals("默认地址已改变", toast());
        assertTrue(((CheckBox) row(lv, 1).findViewById(R.id.cb_default)).isChecked());
        // On the server, the new default is marked 1 and the former default -1, not 0.
        assertEquals(1, find("addresses", 2).get("is_default").getAsInt());
        assertEquals(-1, find("addresses", 1).get("is_default").getAsInt());

        // Delete first raises a confirm dialog; only btn_yes sends the request.
        row(lv, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idleUntil(() -> lv.getCount() == 1, 10000);
        assertEquals("删除成功", toast());
        // Checks that the loading dialog opened for the delete has been dismissed once the answer
        // is in.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals("李砚", text(row(lv, 0), R.id.tv_name));
        assertNull(find("addresses", 1));
    }

    /** P3 and P5: a new address with province, city and district picked; the server holds it. */
    @Test
    public void addsAddressWithRegionPicked() {
        Activity a = addresses();
        Activity add = open(a, R.id.btn_add_address);
        assertEquals("新增收货地址", text(add, R.id.tv_title));
        type(add, R.id.et_nickname, "王纸");
        type(add, R.id.et_mobile, "13800000007");
        type(add, R.id.et_address, "南山路2号");
        // The picker finishes itself after the third level, so returnResult can then hand its
        // choice back to the add screen, which shows the three names joined.
        Activity city = open(add, R.id.tv_area);
        pick(city, R.id.lv_province, "浙江省");
        pick(city, R.id.lv_city, "杭州市");
        pick(city, R.id.lv_area, "上城区");
        assertTrue(city.isFinishing());
        returnResult(city, add);
        assertEquals("浙江省杭州市上城区", text(add, R.id.tv_area));
        click(add, R.id.btn_confirm);
        idleUntil(add::isFinishing, 10000);
        returnResult(add, a);
        idleUntil(() -> entries(a).getCount() == 3, 10000);
        assertEquals("王纸", text(row(entries(a), 2), R.id.tv_name));
        JsonObject n = stored("addresses", "name", "王纸");
        assertEquals(1, n.get("uid").getAsInt());
        // Joins the phone, the province, city and area ids, and the street into one string, so a
        // single assertion shows every stored field; 2, 21 and 212 are the server's ids for the
        // three picked regions.
        assertEquals("13800000007 2 21 212 南山路2号", n.get("phone").getAsString() + " " + n.get("province_id") + " "
                + n.get("city_id") + " " + n.get("area_id") + " " + n.get("address").getAsString());
    }

    /** P4: the edit screen shows the address; the changed street is saved and listed; the area keeps its own name. */
    @Test
    public void editsAddress() {
        Activity a = addresses();
        // Row 0 is address 1, so the edit screen opens on its stored region and phone.
        Activity edit = open(row(entries(a), 0), R.id.iv_edit);
        assertEquals("修改收货地址", text(edit, R.id.tv_title));
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.tv_area));
        assertEquals("13800000001", text(edit, R.id.et_mobile));
        type(edit, R.id.et_address, "文三路9号");
        click(edit, R.id.btn_confirm);
        idleUntil(edit::isFinishing, 10000);
        // The result carries the edited bean under "data", and its area name is the district
        // alone, not the joined text shown on the screen.
        assertEquals("西湖区", ((ReceivAddressBean) shadowOf(edit).getResultIntent().getSerializableExtra("data")).getArea_name());
        returnResult(edit, a);
        idleUntil(() -> text(row(entries(a), 0), R.id.tv_address).equals("浙江省杭州市西湖区文三路9号"), 10000);
        assertEquals("文三路9号", find("addresses", 1).get("address").getAsString());
        // The region was not picked again, so area_id keeps its stored 211.
        assertEquals(211, find("addresses", 1).get("area_id").getAsInt());
    }

    /** P5: Back in the picker steps up one level before it leaves. */
    @Test
    public void regionPickerStepsBack() {
        Activity a = addresses();
        Activity add = open(a, R.id.btn_add_address);
        Activity city = open(add, R.id.tv_area);
        pick(city, R.id.lv_province, "安徽省");
        idleUntil(() -> city.findViewById(R.id.lv_city).getVisibility() == View.VISIBLE, 10000);
        // Back at the city level returns to the province list instead of closing the picker.
        city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, city.findViewById(R.id.lv_province).getVisibility());
        assertEquals(View.GONE, city.findViewById(R.id.lv_city).getVisibility());
        assertFalse(city.isFinishing());
        pick(city, R.id.lv_province, "浙江省");
        // Waiting for exactly 2 cities shows that the city list was replaced for the new province,
        // not appended to.
        idleUntil(() -> ((ListView) city.findViewById(R.id.lv_city)).getCount() == 2, 10000);
        assertEquals("湖州市", ((ProvinceBean) ((ListView) city.findViewById(R.id.lv_city)).getItemAtPosition(1)).getArea());
    }

    /** Rules: name, phone and region are required; a failure code is shown as its message. */
    @Test
    public void refusesIncompleteAddressAndShowsFailures() {
        Activity a = addresses();
        Activity add = open(a, R.id.btn_add_address);
        // The checks run in a fixed order: name, then phone (a 7-digit number is refused), then
        // region; each one stops the save, so the screen stays open.
        click(add, R.id.btn_confirm);
        assertEquals("请输入收货人", toast());
        type(add, R.id.et_nickname, "王纸");
        type(add, R.id.et_mobile, "1380000");
        click(add, R.id.btn_confirm);
        assertEquals("请输入正确的手机号", toast());
        type(add, R.id.et_mobile, "13800000007");
        type(add, R.id.et_address, "南山路2号");
        click(add, R.id.btn_confirm);
        assertEquals("请选择地区", toast());
        assertFalse(add.isFinishing());

        // Removes address 1 on the server so the client's delete names an id the server no longer
        // holds; the failure code comes back as its message, and the list keeps both rows.
        synchronized (server.state()) {
            server.state().t("addresses").remove(server.state().find("addresses", 1));
        }
        row(entries(a), 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idleUntil(() -> "传输关键值Id值错误".equals(toast()), 10000);
        assertEquals(2, entries(a).getCount());
    }
}
