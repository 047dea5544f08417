/*
 * Extends the quantity popup with a tag row of the commodity's attributes. The constructor
 * preselects the attribute whose id matches the commodity's attrId, a tag tap moves the selection
 * and shows that attribute's price, and confirm writes amount and attribute into the commodity.
 * Confirm has an effect only after setListener, since only that method installs the parent's
 * QuantityListener, which then calls PropertyCallback.onConfirm with the buyNow flag given here.
 */
package com.welraria.yanqing.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.entity.AttrBean;
import com.welraria.yanqing.entity.CommidityBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The quantity popup plus a choice of the commodity's attribute (spec). On confirm the chosen
 * attribute id, label and price and the quantity are written into the commodity given to the
 * constructor, which is then handed back. An attrId of 0 means nothing was chosen.
 */
public class PropertyPopupWindow extends QuantityPopupWindow {
    private CommidityBean commidity;
    private List<AttrBean> attrs;
    private boolean buyNow;
    /**
     * Index into attrs, -1 while nothing is chosen.
     */
    private int selected = -1;
    private TextView priceView;
    private TagFlowLayout attrLayout;
    private PropertyCallback listener;

    public PropertyPopupWindow(final Context context, CommidityBean commidity, List<AttrBean> attrs, boolean buyNow) {
        // The parent receives the commodity's image and its price as it stands now; priceView is
        // changed here only when a tag is tapped.
        super(context, commidity.getImg(), commidity.getPrice());
        this.commidity = commidity;
        this.attrs = attrs;
        this.buyNow = buyNow;
        View container = getContentView();
        priceView = (TextView) container.findViewById(R.id.tv_price);
        // An amount of 0 or less leaves the quantity field as the layout starts it; a positive
        // amount, as on a cart row, is shown instead.
        if (commidity.getAmount() > 0) {
            ((TextView) container.findViewById(R.id.et_quantity)).setText("" + commidity.getAmount());
        }
        attrLayout = (TagFlowLayout) container.findViewById(R.id.tag_flowlayout);
        // With a null list no adapter or tag listener is set, so selected stays -1 and confirm
        // changes only the amount.
        if (attrs == null) return;
        // A commodity that already has an attribute (a cart row) starts with it chosen.
        for (int i = 0; i < attrs.size(); i++) {
            // There is no break, so when ids repeat the last matching index wins; with no match
            // selected stays -1.
            if (attrs.get(i).getId() == commidity.getAttrId()) selected = i;
        }
        attrLayout.setAdapter(new TagAdapter<AttrBean>(attrs) {
            @Override
            public View getView(FlowLayout parent, int position, AttrBean attr) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag, attrLayout, false);
                tv.setText(attr.getName());
                // Tags are redrawn through notifyDataChanged, so their colours follow selected
                // rather than any check state of the flow layout.
                if (position == selected) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tv.setBackgroundResource(R.drawable.tag_commodity_true);
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.text_normal_color));
                    tv.setBackgroundResource(R.drawable.tag_commodity__false);
                }
                return tv;
            }
        });
        attrLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selected = position;
                // Only the label changes here: tapping an attribute priced 12.5 shows ¥12.5, and
                // the commodity's price becomes 12.5 only on confirm.
                priceView.setText("¥" + PropertyPopupWindow.this.attrs.get(position).getPrice());
                attrLayout.getAdapter().notifyDataChanged();
                return true;
            }
        });
    }

    public void setListener(PropertyCallback listener) {
        this.listener = listener;
        super.setListener(new QuantityListener() {
            @Override
            public void onConfirm(int quantity) {
                // The amount is written on every confirm, even when no attribute was chosen.
                commidity.setAmount(quantity);
                // With selected at -1 the commodity keeps its earlier attrId, attrStr and price.
                if (selected >= 0) {
                    AttrBean attr = attrs.get(selected);
                    commidity.setAttrId(attr.getId());
                    List<String> attrStr = new ArrayList<>();
                    attrStr.add(attr.getName());
                    // attrStr is replaced by a fresh one-element list, not appended to.
                    commidity.setAttrStr(attrStr);
                    commidity.setPrice(attr.getPrice());
                }
                if (PropertyPopupWindow.this.listener != null) {
                    // The object handed back is the one passed to the constructor, now changed in
                    // place, so the caller's own reference already holds the new values.
                    PropertyPopupWindow.this.listener.onConfirm(commidity, buyNow);
                }
            }

            @Override
            public void onCancel() {
                if (PropertyPopupWindow.this.listener != null) {
                    PropertyPopupWindow.this.listener.onClose();
                }
            }
        });
    }

    public interface PropertyCallback {
        void onConfirm(CommidityBean commidity, boolean buyNow);

        void onClose();
    }
}
