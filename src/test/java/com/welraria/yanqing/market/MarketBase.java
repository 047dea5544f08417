package com.welraria.yanqing.market;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welraria.yanqing.AppTest;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.ui.market.fragment.MarketFragment;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the market tests: the market tab, the goods a list shows, a goods detail and its heart. */
public abstract class MarketBase extends AppTest {

    /** The 市集 tab after login, once its six sections (banner to recommended goods) are in. */
    static View market() {
        View v = tab(login(), R.id.rb_market, MarketFragment.class);
        RecyclerView rv = v.findViewById(R.id.rv_list);
        idleUntil(() -> rv.getAdapter().getItemCount() == 6, 10000);
        return v;
    }

    /** The rows of a screen's list rv_list, with its load-more foot. */
    static int items(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    /** The goods a list screen shows, by name. */
    static String names(Activity list) {
        List<String> n = new ArrayList<>();
        for (Object g : data(list.findViewById(R.id.rv_list))) {
            n.add(((CommidityBean) g).getName());
        }
        return n.toString();
    }

    /** The list screen the activity opened, with its first page in. */
    static Activity listFrom(Activity from) {
        Activity list = awaitNext(from);
        idleUntil(() -> items(list) > 0, 10000);
        return list;
    }

    /** The search screen, from the market's search field. */
    static Activity search(View market) {
        market.findViewById(R.id.et_search).performClick();
        return awaitNext(activity(market));
    }

    /** The list of every goods: a search for nothing; its filter's answer is in too. */
    static Activity all() {
        Activity search = search(market());
        click(search, R.id.iv_search);
        Activity list = listFrom(search);
        settle();
        return list;
    }

    /** The detail screen of the pos-th recommended goods of the market home, loaded. */
    public static Activity goods(int pos) {
        View m = market();
        row(row(m.findViewById(R.id.rv_list), 5).findViewById(R.id.rv_list), pos).performClick();
        Activity info = awaitNext(activity(m));
        awaitText(info, R.id.tv_stock);
        return info;
    }

    /** Taps the goods' heart twice: the favorites the server holds change, then change back. */
    static void heartTwice(Activity info, int goods) {
        boolean held = favoured("commodity", goods);
        for (boolean was : new boolean[]{held, !held}) {
            click(info, R.id.rl_collection);
            idleUntil(() -> favoured("commodity", goods) != was, 10000);
        }
    }
}
