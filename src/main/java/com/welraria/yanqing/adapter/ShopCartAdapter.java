/*
 * Backs a two-level cart list: each group is one OrderBean showing its shop, and its children are
 * the items in that shop's list. Row views are inflated once, their widgets are cached in a holder
 * kept in the view's tag, and they are rebound on reuse. Tapping a group or item checkbox flips
 * the check flag on the bean itself and then tells the ShopCartListener. That listener must be set
 * through setListener before any tap, because the handlers call it without a null check. The edit
 * icon likewise reports its item's positions so the listener can fetch attributes.
 */
package com.welraria.yanqing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.utils.Logy;

import java.util.List;

public class ShopCartAdapter extends BaseExpandableListAdapter {
    private List<OrderBean> orders;
    private Context context;
    private ShopCartListener listener;

    private LayoutInflater inflater;

    public ShopCartAdapter(Context context, List<OrderBean> orders){
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's shop item list, so getChild and getChildView
        // index into the same list.
        return orders.get(groupPosition).getShop().getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getShop().getList().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so ids are not kept across data
     * changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int position, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder groupHolder;
        // First use inflates the group layout and caches its widgets; a recycled view reuses the
        // holder from its tag.
        if (view == null){
            groupHolder = new GroupHolder();
            view = inflater.inflate(R.layout.item_shopcart_group,null);
            groupHolder.checkBox = (CheckBox) view.findViewById(R.id.iv_group_check);
            groupHolder.activityHint = (TextView) view.findViewById(R.id.tv_activity_hint);
            groupHolder.storeName = (TextView) view.findViewById(R.id.tv_store_name);
            groupHolder.storeType = (TextView) view.findViewById(R.id.tv_store_type);
            groupHolder.space = view.findViewById(R.id.view_space);
            view.setTag(groupHolder);
        }else {
            groupHolder =  (GroupHolder) view.getTag();
        }
        // The spacer above the first group is hidden.
        if (position == 0){
            groupHolder.space.setVisibility(View.GONE);
        }
        final OrderBean order = orders.get(position);
        groupHolder.storeType.setText("工坊");
        groupHolder.storeName.setText(order.getShop().getShop_name());
        groupHolder.activityHint.setVisibility(View.GONE);
        // The checkbox shows the shop's stored flag, so the bean, not the widget, holds the check
        // state.
        groupHolder.checkBox.setChecked(order.getShop().isCheck());
        // The listener is replaced on every bind so that a recycled row acts on the order at its
        // current position.
        groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logy.d("groupPostion="+position + "groupHolder.isCheck="+orders.get(position).getShop().isCheck());
                // Both branches invert the shop flag and pass the new value: true becomes false
                // and checkGroup(position, false) is called.
                if (order.getShop().isCheck()){
                    order.getShop().setCheck(false);
                    listener.checkGroup(position,order.getShop().isCheck());
                }else {
                    order.getShop().setCheck(true);
                    listener.checkGroup(position,order.getShop().isCheck());
                }

            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildHolder childHolder;
        CommidityBean item = null;
        if (view == null){
            childHolder = new ChildHolder();
            view = inflater.inflate(R.layout.item_shoppinp_cart_item,null);
            childHolder.checkBox = (CheckBox) view.findViewById(R.id.iv_child_check);
            childHolder.name = (TextView) view.findViewById(R.id.tv_name);
            childHolder.price = (TextView) view.findViewById(R.id.tv_price);
            childHolder.quantity = (TextView) view.findViewById(R.id.tv_quantity);
            childHolder.remark = (TextView) view.findViewById(R.id.tv_remark);
            childHolder.editIcon = (ImageView)view.findViewById(R.id.iv_edit);
            childHolder.image = (ImageView) view.findViewById(R.id.iv_image);

            view.setTag(childHolder);
        }else {
            childHolder = (ChildHolder) view.getTag();

        }
       try {
           item = orders.get(groupPosition).getShop().getList().get(childPosition);
       }catch (IndexOutOfBoundsException e){
           e.printStackTrace();
       }
        final CommidityBean commidityBean = item;
        // The remark lists each chosen attribute after the "已选:" prefix, with a comma after every
        // entry; attributes A and B give "已选:A,B,". A null attribute list leaves the remark empty.
        StringBuilder attrStrs = new StringBuilder();
        if (commidityBean.getAttrStr()!=null){
            attrStrs.append("已选:");
            // The edit icon appears only when at least one attribute exists; INVISIBLE rather than
            // GONE keeps its space in the row.
            if (commidityBean.getAttrStr().size()>0){
                childHolder.editIcon.setVisibility(View.VISIBLE);
                for (int i=0;i<commidityBean.getAttrStr().size();i++){
                    attrStrs.append(commidityBean.getAttrStr().get(i)+",");
                }


            }else {
                childHolder.editIcon.setVisibility(View.INVISIBLE);
            }
        }else {
            childHolder.editIcon.setVisibility(View.INVISIBLE);
        }
         childHolder.remark.setText(attrStrs.toString());
        childHolder.quantity.setText("x"+commidityBean.getAmount());
        childHolder.price.setText("¥"+commidityBean.getPrice());
        childHolder.name.setText(commidityBean.getName());
        // The product image is loaded through the app's disk-cached loader into the row's image
        // view.
        YQApp.loadImageDiskCache(context,commidityBean.getImg(),childHolder.image);
        // As with groups, the item's own flag drives the checkbox.
        childHolder.checkBox.setChecked(commidityBean.isCheck());
        childHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logy.d("commidityBean.isCheck()=="+commidityBean.isCheck());
                // The item flag is inverted on the bean before checkChild is called, so the
                // listener reads the new state from the data at those positions.
                if (commidityBean.isCheck()){
                    commidityBean.setCheck(false);
                    listener.checkChild(groupPosition,childPosition);
                }else {
                    commidityBean.setCheck(true);
                    listener.checkChild(groupPosition,childPosition);
                }

            }
        });
        // Tapping the edit icon passes the item's group and child positions so the listener can
        // look up its attributes.
        childHolder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getCommodityAttr(groupPosition,childPosition);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders cache the row widgets found once at inflation, so rebinding skips findViewById.
     */
    static class GroupHolder{
        TextView activityHint,storeName,storeType;
        View space;
        CheckBox checkBox;
    }
    static class ChildHolder{
        TextView price,quantity,remark,name;
        CheckBox checkBox;
        ImageView editIcon,image;
    }
    public void setListener(ShopCartListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fired after a checkbox has already updated its bean, or when the edit icon is
     * tapped.
     */
    public interface ShopCartListener{
        /**
         * 当子列表选择改变时调用
         * @param groupPosition
         * @param childPosition
         */
        void checkChild(int groupPosition,int childPosition);

        /**
         * 当组列表父列表选择改变时调用
         * @param groupPosition
         * @param isCheck
         */
        void checkGroup(int groupPosition,boolean isCheck);

        /**
         * 获取商品属性
         * @param groupPosition
         * @param childPosition
         */
        void getCommodityAttr(int groupPosition,int childPosition);
    }
}
