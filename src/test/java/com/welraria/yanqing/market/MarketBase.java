package com.welraria.yanqing.market;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.ui.market.fragment.MarketFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the market tests: the market tab, list items, the goods a list shows, popups, shares, the server's rows. */
abstract class MarketBase extends AppTest {

    /** The 市集 tab after login, once its six sections (banner to recommended goods) are in. */
    static View market() {
        Activity main = login();
        click(main, R.id.rb_market);
        View v = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            v = f instanceof MarketFragment ? f.getView() : v;
        }
        RecyclerView rv = v.findViewById(R.id.rv_list);
        idleUntil(() -> rv.getAdapter().getItemCount() == 6, 10000);
        return v;
    }

    static <T extends View> T laidOut(T v) {
        v.measure(0, 0);
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The view of a RecyclerView's item. */
    static View item(View list, int pos) {
        ((RecyclerView) list).scrollToPosition(pos);
        return ((RecyclerView) laidOut(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    /** The goods a list screen shows, by name. */
    static String names(Activity list) {
        List<String> n = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            n.add(((CommidityBean) g).getName());
        }
        return n.toString();
    }

    static Activity awaitNext(Activity from) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return next(from);
    }

    /** The list screen the activity opened, with its first page in. */
    static Activity list(Activity from) {
        Activity list = awaitNext(from);
        idleUntil(() -> count(list) > 0, 10000);
        return list;
    }

    /** The search screen, from the market's search field. */
    static Activity search(View market) {
        market.findViewById(R.id.et_search).performClick();
        return awaitNext((Activity) market.getContext());
    }

    /** The list of every goods: a search for nothing. */
    static Activity all() {
        Activity search = search(market());
        click(search, R.id.iv_search);
        return list(search);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of the views, space-separated. */
    static String text(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(b.length() > 0 ? " " : "").append(text(a.getWindow().getDecorView(), id));
        }
        return b.toString();
    }

    /** The detail screen of the pos-th recommended goods of the market home, loaded. */
    static Activity goods(int pos) {
        View m = market();
        item(item(m.findViewById(R.id.rv_list), 5).findViewById(R.id.rv_list), pos).performClick();
        Activity info = awaitNext((Activity) m.getContext());
        idleUntil(() -> text(info, R.id.tv_stock).length() > 0, 10000);
        return info;
    }

    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.isShowing() ? p.getContentView() : null;
    }

    /** Taps a button of the share sheet the trigger opens, then waits out the sheet's slide-out. */
    static void share(Activity a, int trigger, int button) {
        click(a, trigger);
        popup().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The sample user's row of a server table with these keys and values, or null. */
    static JsonObject mine(String table, Object... kv) {
        synchronized (server.state()) {
            for (JsonObject r : server.state().rows(table)) {
                boolean match = r.get("uid").getAsInt() == 1;
                for (int i = 0; i < kv.length; i += 2) {
                    match &= r.get((String) kv[i]).getAsString().equals(String.valueOf(kv[i + 1]));
                }
                if (match) {
                    return r;
                }
            }
            return null;
        }
    }

    /** Taps the goods' heart twice: the favorites the server holds change, then change back. */
    static void heartTwice(Activity info, int goods) {
        boolean held = mine("favours", "type", "commodity", "fid", goods) != null;
        for (boolean was : new boolean[]{held, !held}) {
            click(info, R.id.rl_collection);
            idleUntil(() -> (mine("favours", "type", "commodity", "fid", goods) != null) != was, 10000);
        }
    }
}
