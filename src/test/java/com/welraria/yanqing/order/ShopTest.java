package com.welraria.yanqing.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.MyOrderBean;
import com.welraria.yanqing.ui.personal.fragment.PersonalFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Cart and order tests: tab, list and popup helpers. */
abstract class ShopTest extends AppTest {

    /** Opens a main tab and clicks a view of its fragment; returns the screen that opens. */
    static Activity fromTab(Activity main, int tab, Class<? extends Fragment> cls, int id) {
        click(main, tab);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                f.getView().findViewById(id).performClick();
            }
        }
        idle(100);
        return next(main);
    }

    /** My orders, opened from a row of the 我的 tab (rl_my_orders, rl_payment, rl_receipt...). */
    static Activity myOrders(int row) {
        return fromTab(login(), R.id.rb_personal, PersonalFragment.class, row);
    }

    /** The loaded list of a tab of my orders (or of my favourites). */
    static RecyclerView list(Activity orders, String tab) {
        RecyclerView[] rv = new RecyclerView[1];
        idleUntil(() -> {
            for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
                Bundle args = f.getArguments();
                if (args != null && (tab.equals(args.getString("tabInds")) || tab.equals(args.getString("type"))) && f.getView() != null) {
                    rv[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            return rv[0] != null && rv[0].getChildCount() > 0;
        }, 10000);
        return rv[0];
    }

    /** Orders loaded in a list of my orders. */
    static int size(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The row of an order in a list of my orders. */
    static View order(RecyclerView rv, int id) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (((MyOrderBean) a.getData().get(i)).getId() == id) {
                rv.scrollToPosition(i);
                idle(50);
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The details of an order, opened by a tap on its row in a tab of my orders. */
    static Activity details(int row, String tab, int id) {
        Activity orders = myOrders(row);
        order(list(orders, tab), id).performClick();
        idle(50);
        Activity d = next(orders);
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

    /** The next screen, kept under its controller (for a later resume). */
    static ActivityController<? extends Activity> open(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static JsonObject row(String table, int id) {
        synchronized (server.state()) {
            JsonObject o = server.state().find(table, id);
            return o == null ? null : o.deepCopy();
        }
    }

    static int count(String table) {
        synchronized (server.state()) {
            return server.state().t(table).size();
        }
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity a, String s) {
        return withText(a.getWindow().getDecorView(), s) != null;
    }

    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    /** Taps a button of the open dialog (these dialogs put 确定 on either side). */
    static void dialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(50);
    }

    static String message() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE, NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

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
