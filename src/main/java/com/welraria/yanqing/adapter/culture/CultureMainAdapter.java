/*
 * Drives the culture main page list, where each CultureMainDataBean becomes one of two row kinds
 * chosen by its type: a theme row holding two nested exhibition lists, or a calligraphy row
 * holding a horizontal famous-people list and a vertical specials list. Every bind builds fresh
 * child adapters over the bean's own lists and wires their clicks to the one OnCultureItemListener
 * given to the constructor, turning child positions into bean ids. Rows whose sublists are null or
 * empty hide the matching nested list.
 */
package com.welraria.yanqing.adapter.culture;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.CultureMainDataBean;
import com.welraria.yanqing.entity.CultureThemeBean;
import com.welraria.yanqing.entity.FamouSpecialBean;
import com.welraria.yanqing.entity.FamousBean;
import com.welraria.yanqing.weight.BetterRecyclerView;

import java.util.List;

/**
 * 文化主页面数据适配器
 */
public class CultureMainAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CultureMainDataBean> cultureList;
    private OnCultureItemListener listener;

    public CultureMainAdapter(Context context, List<CultureMainDataBean> cultureList, OnCultureItemListener listener) {
        this.context = context;
        this.cultureList = cultureList;
        this.listener = listener;
    }

    /**
     * Maps bean type 1 to the theme row and every other type, 2 included, to the calligraphy row;
     * for example a bean of type 3 is shown as a calligraphy row. An empty list also yields 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (cultureList.size() > 0) {
            if (cultureList.get(position).getType() == 1) {
                return 1;
            } else if (cultureList.get(position).getType() == 2) {
                return 2;
            }
        }
        return 2;
    }

    /**
     * getItemViewType only returns 1 or 2, so one of the two layouts is inflated; any other value
     * would return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_culture_theme, parent, false);
            return new ThemeViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_culture_calligraphy, parent, false);
            return new CalligraphyViewHolder(view);
        }
        return null;
    }

    /**
     * Binding rebuilds the nested adapters each time a row is shown, so a recycled holder reflects
     * the current bean's lists. A NullPointerException anywhere in binding is caught and printed,
     * leaving the row partly bound instead of ending the app.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CultureMainDataBean bean = cultureList.get(position);
        try {
            if (holder instanceof ThemeViewHolder) {
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
                themeViewHolder.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onThemeMoreClick();
                        }
                    }
                });
                //主题展览-竖线
                if (bean.getLongThemeList() != null && bean.getLongThemeList().size() > 0) {
                    // Long themes scroll horizontally. Taps arrive as item child clicks because
                    // CultureThemeAdapter registers its image for them, and the position there is
                    // the index in longThemeList, not the outer row's position.
                    themeViewHolder.longThemeView.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    themeViewHolder.longThemeView.setLayoutManager(manager);
                    // Nested scrolling is off so this inner list does not start nested scrolls
                    // with the outer page list.
                    themeViewHolder.longThemeView.setNestedScrollingEnabled(false);
                    final List<CultureThemeBean> longThemeList = bean.getLongThemeList();
                    CultureThemeAdapter themeAdapter = new CultureThemeAdapter(R.layout.item_theme_vertical, longThemeList);
                    themeViewHolder.longThemeView.setAdapter(themeAdapter);
                    themeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (listener != null) {
                                listener.onThemeClick(longThemeList.get(position).getId());
                            }
                        }
                    });
                } else {
                    // GONE matters because holders are recycled: without it, a row with no long
                    // themes could still show the list left over from an earlier bean.
                    themeViewHolder.longThemeView.setVisibility(View.GONE);
                }
                //主题展览-横线
                if (bean.getSmallThemeList() != null && bean.getSmallThemeList().size() > 0) {
                    // Small themes are laid out vertically and use whole-item clicks, reported
                    // with the id taken from smallThemeList.
                    themeViewHolder.smallThemeView.setVisibility(View.VISIBLE);
                    final List<CultureThemeBean> smallThemeList = bean.getSmallThemeList();
                    CultureThemeSmallAdapter adapter = new CultureThemeSmallAdapter(R.layout.item_theme_horizontal, smallThemeList);
                    themeViewHolder.smallThemeView.setAdapter(adapter);
                    themeViewHolder.smallThemeView.setNestedScrollingEnabled(false);
                    themeViewHolder.smallThemeView.setLayoutManager(new LinearLayoutManager(context));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (listener != null) {
                                listener.onThemeClick(smallThemeList.get(position).getId());
                            }
                        }
                    });
                } else {
                    themeViewHolder.smallThemeView.setVisibility(View.GONE);
                }
            } else if (holder instanceof CalligraphyViewHolder) {
                CalligraphyViewHolder calligraphyViewHolder = (CalligraphyViewHolder) holder;
                // Tapping the calligraphy title itself triggers onFamousMoreClick.
                calligraphyViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onFamousMoreClick();
                        }
                    }
                });
                if (bean.getFamousList() != null && bean.getFamousList().size() > 0) {
                    // Famous people scroll horizontally in a BetterRecyclerView;
                    // CalligraphyFamousAdapter reports an avatar tap by position, which is turned
                    // into the FamousBean id here.
                    calligraphyViewHolder.famousView.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    calligraphyViewHolder.famousView.setLayoutManager(manager);
                    calligraphyViewHolder.famousView.setNestedScrollingEnabled(false);
                    final List<FamousBean> famousList = bean.getFamousList();
                    CalligraphyFamousAdapter famousAdapter = new CalligraphyFamousAdapter(context, famousList);
                    calligraphyViewHolder.famousView.setAdapter(famousAdapter);
                    famousAdapter.setOnFamousClickListener(new CalligraphyFamousAdapter.OnFamousClickListener() {
                        @Override
                        public void onFamousClick(int position) {
                            if (listener != null) {
                                listener.onFamousClick(famousList.get(position).getId());
                            }
                        }
                    });
                } else {
                    calligraphyViewHolder.famousView.setVisibility(View.GONE);
                }
                // Specials follow the same show-or-hide rule, and a tapped row reports its
                // FamouSpecialBean id through onSpecialClick.
                if (bean.getSpecialList() != null && bean.getSpecialList().size() > 0) {
                    calligraphyViewHolder.specialView.setVisibility(View.VISIBLE);
                    calligraphyViewHolder.specialView.setNestedScrollingEnabled(false);
                    final List<FamouSpecialBean> specialList = bean.getSpecialList();
                    CultureSpecialAdapter specialAdapter = new CultureSpecialAdapter(R.layout.item_calligraphy_painting, specialList);
                    calligraphyViewHolder.specialView.setAdapter(specialAdapter);
                    calligraphyViewHolder.specialView.setLayoutManager(new LinearLayoutManager(context));
                    specialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (listener != null) {
                                listener.onSpecialClick(specialList.get(position).getId());
                            }
                        }
                    });
                } else {
                    calligraphyViewHolder.specialView.setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the theme row's more label and its two nested lists: lv_theme for small themes and
     * hlv_theme for long ones.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        private TextView moreText;
        private RecyclerView smallThemeView;
        private RecyclerView longThemeView;

        public ThemeViewHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.tv_theme_more);
            smallThemeView = (RecyclerView) view.findViewById(R.id.lv_theme);
            longThemeView = (RecyclerView) view.findViewById(R.id.hlv_theme);
        }
    }

    /**
     * Holds the calligraphy row's title plus its famous (horizontal) and special (vertical) nested
     * lists.
     */
    public class CalligraphyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private BetterRecyclerView famousView;
        private RecyclerView specialView;

        public CalligraphyViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_calligraphy_title);
            famousView = (BetterRecyclerView) view.findViewById(R.id.hlv_calligraphy);
            specialView = (RecyclerView) view.findViewById(R.id.lv_calligraphy);
        }
    }

    @Override
    public int getItemCount() {
        return cultureList.size();
    }

    /**
     * Callbacks for taps on the page; the two more callbacks carry no data, while the others carry
     * the id of the tapped theme, famous person or special.
     */
    public interface OnCultureItemListener {
        void onThemeMoreClick();

        void onFamousMoreClick();

        void onThemeClick(int id);

        void onFamousClick(int id);

        void onSpecialClick(int id);
    }
}
