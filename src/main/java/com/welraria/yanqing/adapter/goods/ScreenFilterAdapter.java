/*
 * Builds the goods filter panel as a RecyclerView in which each ScreenBean's type picks a row: 1
 * for brand tags, 2 for the fixed suit tags, 3 for a low/high price pair and 4 for attribute tags.
 * Tag rows nest a BrandTagAdapter or ClassicTagAdapter in a grid. Each grid's click listener
 * checks one tag and unchecks the rest, editing the beans in place. The price watchers and the
 * suit listener store their results in lowPrice, highPrice and suitType, which callers read
 * through the getters. clearFilters unchecks every tag, empties the prices, resets the suit type
 * and rebinds all rows.
 */
package com.welraria.yanqing.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.BrandsBean;
import com.welraria.yanqing.entity.ClassicfyBean;
import com.welraria.yanqing.entity.ScreenBean;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.weight.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选用
 */
public class ScreenFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Shared by reference with the caller, so check flags set by the tag grids are visible to
     * whoever built the list.
     */
    List<ScreenBean> screens;
    private LayoutInflater inflater;
    private List<BrandsBean> suitBrands;
    /**
     * "commodity_suit" goes with the "查看全部" tag and "suit" with "只看套装"; clearFilters restores this
     * value.
     */
    private String suitType = "commodity_suit"; // 默认显示全部的
    /**
     * Hold the raw text of the price fields, "" when empty; they are never parsed here.
     */
    private String highPrice = "";
    private String lowPrice = "";

    public ScreenFilterAdapter(Context context, List<ScreenBean> info) {
        this.context = context;
        screens = info;
        inflater = LayoutInflater.from(context);

        // 初始化套装状态
        initSuitBrands();
        setScreens(info);
    }

    /**
     * Builds the two fixed suit tags in the order "只看套装", then "查看全部"; positions in the suit row's
     * grid index into this list.
     */
    private void initSuitBrands() {
        suitBrands = new ArrayList<>();
        BrandsBean suitOnly = new BrandsBean();
        suitOnly.setName("只看套装");
        BrandsBean showAll = new BrandsBean();
        showAll.setName("查看全部");
        suitBrands.add(suitOnly);
        suitBrands.add(showAll);

        setSuitBrands(suitBrands);
    }

    /**
     * Holders for types 1, 2 and 4 look up the same title and grid ids in item_screen. Only the
     * class differs, so onBindViewHolder can branch with instanceof.
     */
    public class BrandHolder extends RecyclerView.ViewHolder {

        TextView title;
        MyGridView tagGrid;

        public BrandHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            tagGrid = (MyGridView) itemView.findViewById(R.id.gv_tag);
        }
    }

    public class SuitHolder extends RecyclerView.ViewHolder {

        TextView title;
        MyGridView tagGrid;

        public SuitHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            tagGrid = (MyGridView) itemView.findViewById(R.id.gv_tag);
        }
    }

    public class PriceHolder extends RecyclerView.ViewHolder {
        EditText lowEdit;
        EditText highEdit;

        public PriceHolder(View itemView) {
            super(itemView);
            highEdit = (EditText) itemView.findViewById(R.id.et_high);
            lowEdit = (EditText) itemView.findViewById(R.id.et_low);

        }
    }

    public class ClassicHolder extends RecyclerView.ViewHolder {
        TextView title;
        MyGridView tagGrid;

        public ClassicHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            tagGrid = (MyGridView) itemView.findViewById(R.id.gv_tag);
        }
    }

    /**
     * Type 1 is also the fallback for any other type value, so such a bean is drawn as a brand
     * row. Because of that, onCreateViewHolder never reaches its final null return.
     */
    @Override
    public int getItemViewType(int position) {
        if (screens.get(position).getType() == 1) return 1;
        else if (screens.get(position).getType() == 2) return 2;
        else if (screens.get(position).getType() == 3) return 3;
        else if (screens.get(position).getType() == 4) return 4;

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Price rows use item_price_range; the three tag row types share item_screen.
        if(viewType == 1) {
            View view = inflater.inflate(R.layout.item_screen, parent, false);
            return new BrandHolder(view);
        }else if(viewType == 2) {
            View view = inflater.inflate(R.layout.item_screen, parent, false);
            return new SuitHolder(view);
        }else if(viewType == 3) {
            View view = inflater.inflate(R.layout.item_price_range, parent, false);
            return new PriceHolder(view);
        }else if(viewType == 4) {
            View view = inflater.inflate(R.layout.item_screen, parent, false);
            return new ClassicHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the grid click listeners below can read this bean's lists.
        final ScreenBean sc = screens.get(position);

        if (holder instanceof BrandHolder) {
            // 品 牌
            final BrandHolder bh = (BrandHolder) holder;
            // With a null or empty brand list (none is set when the server sends no brands), the
            // row's title and grid are left as they are.
            if (sc.getBrandsList() != null && sc.getBrandsList().size() > 0) {
                bh.title.setText("品牌");
                // A new tag adapter wraps the bean's own brand list on every bind, so selections
                // stored in the beans survive rebinding.
                final BrandTagAdapter brandAdapter = new BrandTagAdapter(context, sc.getBrandsList());
                bh.tagGrid.setAdapter(brandAdapter);
                bh.tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // 置选中状态true,并把其余的状态置false
                        Logy.d("" + sc.getBrandsList().get(position).isCheck());
                        // Single selection: with four brands and position 2 clicked, index 2 is
                        // checked and 0, 1 and 3 are unchecked, then only the inner grid redraws.
                        // Clicking the checked tag again keeps it checked.
                        sc.getBrandsList().get(position).setCheck(true);
                        for(int i = 0; i < sc.getBrandsList().size(); i++) {
                            if(i != position) {
                                sc.getBrandsList().get(i).setCheck(false);
                            }
                        }
                        brandAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (holder instanceof SuitHolder) {
            final SuitHolder sh = (SuitHolder) holder;
            // The suit row takes no data from its bean; it always shows the two tags from
            // initSuitBrands.
            sh.title.setText("套装");
            final BrandTagAdapter suitAdapter = new BrandTagAdapter(context, getSuitBrands());
            sh.tagGrid.setAdapter(suitAdapter);
            sh.tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 置选中状态true,并把其余的状态置false
                    getSuitBrands().get(position).setCheck(true);
                    // The choice is keyed on the tag's name, so renaming a tag in initSuitBrands
                    // changes which one sets "suit".
                    if (getSuitBrands().get(position).getName().equals("只看套装")) {
                        setSuitType("suit");
                    } else {
                        setSuitType("commodity_suit");
                    }
                    for(int i = 0; i < getSuitBrands().size(); i++) {
                        if(i != position) {
                            getSuitBrands().get(i).setCheck(false);
                        }
                    }
                    suitAdapter.notifyDataSetChanged();
                }
            });
        } else if (holder instanceof PriceHolder) {
            // Keeps the last bound price row so clearFilters can empty its fields. A rebound row
            // shows the prices typed so far.
            priceHolder = (PriceHolder) holder;
            priceHolder.lowEdit.setText(lowPrice);
            priceHolder.highEdit.setText(highPrice);
            priceHolder.highEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // afterTextChanged stores the whole current text, so highPrice matches what
                    // the field shows, including "" once it is cleared.
                    setHighPrice(s.toString());
                }
            });
            priceHolder.lowEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setLowPrice(s.toString());
                }
            });
        } else if (holder instanceof ClassicHolder) {
            classicHolder = (ClassicHolder) holder;
            // The classify list is read without a null check, so a type 4 bean needs a non-null
            // list. With an empty list the row is left as it was.
            if (sc.getClassicList().size() > 0) {
                // The title comes from the bean rather than a fixed label, because attribute
                // groups differ per bean.
                classicHolder.title.setText(sc.getTitle());
                final ClassicTagAdapter ca = new ClassicTagAdapter(context, sc.getClassicList());
                classicHolder.tagGrid.setAdapter(ca);
                classicHolder.tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Same single-select rule as the brand grid, applied to this bean's
                        // classify list.
                        sc.getClassicList().get(position).setCheck(true);
                        for(int i = 0; i < sc.getClassicList().size(); i++) {
                            if(i != position) {
                                sc.getClassicList().get(i).setCheck(false);
                            }
                        }
                        ca.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Assigned only when a price row is bound. Until then no price was typed, and clearFilters
     * leaves it.
     */
    private PriceHolder priceHolder;
    private ClassicHolder classicHolder;
    @Override
    public int getItemCount() {
        return screens.size();
    }

    /**
     * The live list, not a copy, so callers can read which suit tag is checked.
     */
    public List<BrandsBean> getSuitBrands() {
        return suitBrands;
    }

    public void setSuitBrands(List<BrandsBean> suitBrands) {
        this.suitBrands = suitBrands;
    }

    public void setSuitType(String suitType) {
        this.suitType = suitType;
    }

    /**
     * Returns "suit" after "只看套装" was picked, and "commodity_suit" by default or after "查看全部".
     */
    public String getSuitType() {
        return suitType;
    }

    public List<ScreenBean> getScreens() {
        return screens;
    }

    public void setScreens(List<ScreenBean> screens) {
        this.screens = screens;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    /**
     * Resets every selection; brand and classify lists that are null or empty are skipped.
     */
    public void clearFilters() {
        for(int i = 0; i < getSuitBrands().size(); i++) {
            getSuitBrands().get(i).setCheck(false);
        }

        for(int i = 0; i < getScreens().size(); i++) {
            if(getScreens().get(i).getBrandsList() != null && getScreens().get(i).getBrandsList().size() > 0) {
                for(int j = 0; j < getScreens().get(i).getBrandsList().size(); j++) {
                    getScreens().get(i).getBrandsList().get(j).setCheck(false);
                }
            }

            if(getScreens().get(i).getClassicList() != null && getScreens().get(i).getClassicList().size() > 0) {
                for(int j = 0; j < getScreens().get(i).getClassicList().size(); j++) {
                    getScreens().get(i).getClassicList().get(j).setCheck(false);
                }
            }
        }
        // setText("") fires the watchers added at bind time, which write "" back to lowPrice and
        // highPrice, so the stored prices are cleared along with the fields.
        if (priceHolder != null) {
            priceHolder.lowEdit.setText("");
            priceHolder.highEdit.setText("");
        }
        setSuitType("commodity_suit");
        // A full rebind redraws each tag grid from the now unchecked beans and refills the price
        // row with the emptied values.
        notifyDataSetChanged();
    }
}
