package com.welraria.yanqing.order;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.MyOrderBean;

import static org.junit.Assert.assertEquals;

/** Cart and order tests: my orders, an order's row, details and lines, texts shown. */
abstract class ShopTest extends AppTest {

    /** My orders, opened from a row of the 我的 tab (rl_my_orders, rl_payment, rl_receipt...): the tab's loaded list. */
    static RecyclerView orders(int row, String tab) {
        Activity orders = open(personal(login()), row);
        TabLayout tabs = orders.findViewById(R.id.tab_layout); // the tab it opened on
        assertEquals(tab, String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));
        return list(page(orders, tab), R.id.rv_list, 1);
    }

    /** The row of an order in a list of my orders. */
    static View order(RecyclerView rv, int id) {
        for (int i = 0; i < data(rv).size(); i++) {
            if (((MyOrderBean) data(rv).get(i)).getId() == id) {
                return row(rv, i);
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The details of an order, opened by a tap on its row in a tab of my orders. */
    static Activity details(int row, String tab, int id) {
        View order = order(orders(row, tab), id);
        order.performClick();
        idle(50);
        Activity d = next(activity(order));
        idleUntil(() -> text(d, R.id.tv_order_number).endsWith("" + id), 10000);
        return d;
    }

    /** A button of the line (goods row) that shows this name. */
    static View line(Activity a, String name, int id) {
        View v = withText(a.getWindow().getDecorView(), name);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    static boolean shown(Activity a, String s) {
        return withText(a.getWindow().getDecorView(), s) != null;
    }

    /** The first view under root whose text is s. */
    static View withText(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), s);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
