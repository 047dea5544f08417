/*
 * Shows the user's cart as an expandable list of shops (groups) and their commodities (children),
 * keeps the item, shop and select-all checkboxes in sync with a running total, and lets the user
 * edit an item's attributes, delete items, move them to favorites or go on to order confirmation.
 * loadCart asks the presenter for the cart, and onSuccess refills orderList in place and refreshes
 * the list. The adapter reports check changes through checkChild and checkGroup, which recompute
 * the shop and select-all flags and the totals. Deletes and favorites fill selectedCommodityIds
 * and then call updateCart with an action string, and onCallbackUpdate reloads the whole cart.
 * Management mode shows or hides the management bar by animating its height.
 */
package com.welraria.yanqing.ui.order;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.ShopCartAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.CartView;
import com.welraria.yanqing.dialog.PropertyPopupWindow;
import com.welraria.yanqing.entity.AttrBean;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.order.ShoppingPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.market.GoodsInfoActivity;
import com.welraria.yanqing.ui.market.GoodsListActivity;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
@RequiresPresenter(value = ShoppingPresenter.class)
public class ShoppingCartActivity extends AbstractMvpActivitiy<CartView, ShoppingPresenter> implements ShopCartAdapter.ShopCartListener, CartView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.elv_list)
    ExpandableListView elv_list;
    @BindView(R.id.tv_count_price)
    TextView tv_count_price;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.cb_chose_all)
    CheckBox cb_chose_all;
    @BindView(R.id.layout_manager)
    RelativeLayout layout_manager;
    @BindView(R.id.tv_delete_all)
    TextView tv_delete_all;
    @BindView(R.id.btn_add_collection)
    Button btn_add_collection;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * The same list instance is handed to ShopCartAdapter, so it is only ever cleared and refilled
     * in place, never reassigned; the adapter's group and child positions index straight into it.
     */
    private final List<OrderBean> orderList = new ArrayList<>();//定义一个数据源
    private ShopCartAdapter adapter = null;
    /**
     * Set by getCommodityAttr before the attribute request; showAttrDialog reads it when the reply
     * arrives in onCallbackAttr.
     */
    private CommidityBean selectedCommodity = null;
    private PropertyPopupWindow attrDialog = null;
    /**
     * Filled in loadCart; every presenter call passes it, so loadCart has to run before any other
     * request, which onCreate ensures.
     */
    private int userId;
    /**
     * Used as the request code when opening the detail screen and compared with the result code in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * Static handle to the live cart screen, set in onCreate and cleared in onDestroy.
     */
    public static ShoppingCartActivity INSTANCE;
    /**
     * True while the management bar is open; only toggleManageMode flips it, and the button text
     * follows it.
     */
    private boolean editMode;
    /**
     * Shared buffer of commodity ids for updateCart: each action clears and refills it just before
     * the request, and deleteSelected sends whatever it holds at that moment.
     */
    private final List<Integer> selectedCommodityIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // Registers with FinishActivityManager; onDestroy hands the same activity back through
        // finishActivity.
        FinishActivityManager.getManager().addActivity(this);
        INSTANCE = this;
        initViews();
        // Runs after initViews because onSuccess needs the adapter and elv_list to exist.
        loadCart();
    }

    private void initViews() {
        tv_title.setText("购物车");
        loadingLayout.setOnEmptyClickListener(new LoadingLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View v) {
                // From the empty state the user goes to the goods list, and the cart screen closes
                // itself.
                openGoodsList();
            }
        });
        // Clicking a group row does nothing (see onGroupClick), and onSuccess expands every group,
        // so groups always stay open.
        elv_list.setGroupIndicator(null);
        adapter = new ShopCartAdapter(this, orderList);//创建适配器
        adapter.setListener(this);
        elv_list.setAdapter(adapter);
        elv_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
                // childPosition maps directly into the shop's commodity list because the adapter
                // is built on this same orderList.
                CommidityBean commidityBean = orderList.get(groupPosition).getShop().getList().get(childPosition);
                Logy.d("commidityBean.getCommodity_id()=" + commidityBean.getCommodity_id());
                Intent intent = new Intent(ShoppingCartActivity.this, GoodsInfoActivity.class);
                intent.putExtra("commodity", commidityBean);
                intent.putExtra("jumpType", "cart");
                // Started for a result so that onActivityResult can reload the cart when the
                // detail screen returns.
                startActivityForResultWithAnim(intent, REQUEST_CODE);
                // Returning true marks the click as handled.
                return true;
            }
        });
        elv_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;//true表示不会执行默认操作，返回false则每次点击都会先将组打开
            }
        });

    }

    /**
     * 打开全部商品列表
     */
    private void openGoodsList() {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("search", "");

        intent.putExtra("is_suit", "commodity_suit");

        startActivityWithAnim(intent);
        // The cart finishes after launching the goods list, so going back from there does not
        // return here.
        finishSlideOutRight();
    }

    /**
     * Sets every shop flag and every commodity flag to the same value, then redraws and recomputes
     * totals; with an empty cart only the totals are refreshed, showing zero.
     */
    private void setAllChecked(boolean checked) {
        for (int i = 0; i < orderList.size(); i++) {
            orderList.get(i).getShop().setCheck(checked);
            for (int j = 0; j < orderList.get(i).getShop().getList().size(); j++) {
                orderList.get(i).getShop().getList().get(j).setCheck(checked);
            }
        }
        adapter.notifyDataSetChanged();
        calculationTotalPrice();
    }

    private void loadCart() {
        userId = UserManager.getInstance().getUserId(YQApp.getContext());
        showCancelableProgressDialog("loading");
        // The reply arrives in onSuccess or onFailed, and both dismiss the progress dialog.
        getMvpPresenter().getCart(userId);
    }


    @Override
    public void getCommodityAttr(int groupPosition, int childPosition) {
        showProgressDialog("loading..");
        CommidityBean bean = orderList.get(groupPosition).getShop().getList().get(childPosition);
        selectedCommodity = bean;

        getMvpPresenter().getCartAttr(userId, bean.getId());
    }

    /**
     * 计算总结
     */
    public void calculationTotalPrice() {
        // Walks every commodity in every shop: size counts all of them, while total (price ×
        // amount) and count (sum of amounts) include only checked ones. Example: checked items
        // 12.5 × 2 and 3 × 1 plus one unchecked item give total 28.0, count 3, and the title reads
        // 购物车(3).
        double total = 0;
        int size = 0;
        int count = 0;
        for (int i = 0; i < orderList.size(); i++) {
            for (int j = 0; j < orderList.get(i).getShop().getList().size(); j++) {
                size++;
                if (orderList.get(i).getShop().getList().get(j).isCheck()) {
                    Logy.d("计算:" + orderList.get(i).getShop().getList().get(j).getAmount());
                    total = total + orderList.get(i).getShop().getList().get(j).getPrice() * orderList.get(i).getShop().getList().get(j).getAmount();
                    count = count + orderList.get(i).getShop().getList().get(j).getAmount();
                }
            }
        }
        tv_title.setText("购物车(" + size + ")");
        // The sum goes through Tools.formatPrice before it is shown.
        total = Tools.formatPrice(total);
        tv_count_price.setText("¥" + total);
        btn_pay.setText("结算" + "(" + count + ")");
    }

    @OnClick({R.id.ib_back, R.id.btn_right, R.id.btn_pay, R.id.cb_chose_all, R.id.tv_delete_all,
            R.id.btn_add_collection, R.id.btn_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            // 管理
            case R.id.btn_right:
                toggleManageMode();
                break;
            // 返回
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            // 结算
            case R.id.btn_pay:
                goToConfirmOrder();
                break;
            // 全选
            case R.id.cb_chose_all:
                // A CheckBox has already toggled itself when its click listener runs, so
                // isChecked() gives the state the user just chose.
                setAllChecked(cb_chose_all.isChecked());
                break;
            case R.id.tv_delete_all:
                // The confirmation dialog appears only when the cart has at least one shop.
                if (orderList.size() > 0) {
                    new AlertDialog.Builder(this).setMessage("要删除购物车全部商品吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Collects the id of every commodity, checked or not, so the
                                    // delete empties the whole cart.
                                    selectedCommodityIds.clear();
                                    for (int i = 0; i < orderList.size(); i++) {
                                        for (int j = 0; j < orderList.get(i).getShop().getList().size(); j++) {
                                            selectedCommodityIds.add(orderList.get(i).getShop().getList().get(j).getId());
                                        }
                                    }
                                    // Unchecks select-all because nothing will remain after the
                                    // delete.
                                    cb_chose_all.setChecked(false);
                                    deleteSelected();
                                }
                            }).create().show();
                } else {
                    showToast("您的购物车里没有商品");
                }
                break;
            case R.id.btn_delete:
                selectedCommodityIds.clear();
                // selected counts the checked items while their ids are collected, so the
                // confirmation dialog is shown only when at least one is checked.
                int selected = 0;
                for (int i = 0; i < orderList.size(); i++) {
                    for (int j = 0; j < orderList.get(i).getShop().getList().size(); j++) {
                        if (orderList.get(i).getShop().getList().get(j).isCheck()) {
                            selected++;
                            selectedCommodityIds.add(orderList.get(i).getShop().getList().get(j).getId());
                        }
                    }
                }
                if (selected > 0) {
                    confirmDeleteSelected();
                } else {
                    showToast("您还没有选择商品");
                }
                break;
            case R.id.btn_add_collection:
                // Sends the checked ids with the "favor" action; the reply comes back to
                // onCallbackUpdate, which reloads the cart.
                selectedCommodityIds.clear();
                // Same collection as for delete, but the ids are sent right away with no
                // confirmation.
                int selected2 = 0;
                for (int i = 0; i < orderList.size(); i++) {
                    for (int j = 0; j < orderList.get(i).getShop().getList().size(); j++) {
                        if (orderList.get(i).getShop().getList().get(j).isCheck()) {
                            selected2++;
                            selectedCommodityIds.add(orderList.get(i).getShop().getList().get(j).getId());
                        }
                    }
                }
                if (selected2 > 0) {
                    showProgressDialog("loading");
                    getMvpPresenter().updateCart(userId, selectedCommodityIds, "favor");
                } else {
                    showToast("您还没有选择商品");
                }
                break;
        }
    }

    /**
     * Relies on the caller having just filled selectedCommodityIds with the checked ids.
     */
    private void confirmDeleteSelected() {
        new AlertDialog.Builder(this).setMessage("要删除选中的商品吗")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected();
                    }
                }).create().show();
    }

    /**
     * 跳转到确认订单
     */
    private void goToConfirmOrder() {
        // Each checked commodity becomes its own OrderBean holding a new ShopBean with only that
        // commodity. Two checked items from one shop therefore give two entries with the same shop
        // id and name. The new bean gets only the id, name, price, amount, image, type and
        // attribute string.
        List<OrderBean> checkedOrders = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            List<CommidityBean> shopCommoditys = orderList.get(i).getShop().getList();
            for (int j = 0; j < shopCommoditys.size(); j++) {
                if (shopCommoditys.get(j).isCheck()) {
                    List<CommidityBean> beans = new ArrayList<>();
                    CommidityBean bean = new CommidityBean();
                    bean.setId(shopCommoditys.get(j).getId());
                    bean.setName(shopCommoditys.get(j).getName());
                    bean.setPrice(shopCommoditys.get(j).getPrice());
                    bean.setAmount(shopCommoditys.get(j).getAmount());
                    bean.setImg(shopCommoditys.get(j).getImg());
                    bean.setType(shopCommoditys.get(j).getType());
                    bean.setAttrStr(shopCommoditys.get(j).getAttrStr());
                    beans.add(bean);

                    ShopBean shop = new ShopBean();
                    shop.setShop_name(orderList.get(i).getShop().getShop_name());
                    shop.setId(orderList.get(i).getShop().getId());
                    shop.setList(beans);
                    OrderBean orderBean = new OrderBean();
                    orderBean.setShop(shop);
                    checkedOrders.add(orderBean);
                }
            }

        }
        // Nothing is opened when no item is checked; a toast is shown instead.
        if (checkedOrders.size() > 0) {
            Logy.d("orderList=" + checkedOrders.size());
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putExtra("orderList", (Serializable) checkedOrders);
            intent.putExtra("type", "cart");
            intent.putExtra("categoryType", "fair");
            startActivityWithAnim(intent);
        } else {
            showToast("没有商品被选中");
        }
    }

    /**
     * 删除选中的商品
     */
    private void deleteSelected() {
        // Sends the "del" action and leaves management mode at once, without waiting for the
        // reply; the list is reloaded later in onCallbackUpdate.
        getMvpPresenter().updateCart(userId, selectedCommodityIds, "del");
        toggleManageMode();
    }

    @Override
    public void onSuccess(List<OrderBean> list) {
        dismissProgressDialog();
        orderList.clear();
        if (list.size() > 0) {
            orderList.addAll(list);
            // adapter.getGroupCount() already reflects the new data because orderList was refilled
            // just above.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                elv_list.expandGroup(i);
            }
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            loadingLayout.setStatus(7);
        }
        calculationTotalPrice();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String error) {
        dismissProgressDialog();
        showToast(error);
    }

    @Override
    public void onCallbackAttr(List<AttrBean> list) {
        dismissProgressDialog();
        showAttrDialog(list);
    }

    @Override
    public void onCallbackUpdate(String type) {
        dismissProgressDialog();
        loadCart();
    }

    @Override
    public void onCallbackUpdateOne() {
        dismissProgressDialog();
    }

    /**
     * 显示属性框
     */
    private void showAttrDialog(List<AttrBean> attrs) {
        // A new popup is built for each request; the attrDialog field lets both callbacks dismiss
        // it.
        attrDialog = new PropertyPopupWindow(this, selectedCommodity, attrs, false);
        attrDialog.setListener(new PropertyPopupWindow.PropertyCallback() {
            @Override
            public void onConfirm(CommidityBean commidityBean, boolean follow) {
                // 确定按钮点击
                Logy.d(commidityBean.getName() + "," + commidityBean.getPrice() + "," + commidityBean.getAttrId() + "," + commidityBean.getType());
                Logy.d("getAttrStr=" + commidityBean.getAttrStr().get(0));
                //确定
                if (commidityBean.getAttrId() == 0) {
                    showToast("请选择商品属性");
                } else {
                    // Matches by commodity id rather than by position, so every entry with that id
                    // gets the new attribute, attribute text and amount.
                    for (int i = 0; i < orderList.size(); i++) {
                        for (int j = 0; j < orderList.get(i).getShop().getList().size(); j++) {
                            if (orderList.get(i).getShop().getList().get(j).getId() == commidityBean.getId()) {
                                orderList.get(i).getShop().getList().get(j).setAttrId(commidityBean.getAttrId());
                                orderList.get(i).getShop().getList().get(j).setAttrStr(commidityBean.getAttrStr());
                                orderList.get(i).getShop().getList().get(j).setAmount(commidityBean.getAmount());

                            }
                        }
                    }
                    showProgressDialog("loading");
                   getMvpPresenter()
                            .updateCartOne(userId, commidityBean.getId(), commidityBean.getAttrId(), "cart", commidityBean.getType(), commidityBean.getAmount());
                    // The list is redrawn with the local change before the server replies to
                    // updateCartOne.
                    adapter.notifyDataSetChanged();
                    attrDialog.dismiss();
                }
                calculationTotalPrice();
            }

            @Override
            public void onClose() {
                // 属性框消失
                attrDialog.dismiss();
            }
        });
        View rootView = getWindow().getDecorView();
        // The popup is anchored to the window's decor view at the bottom-left corner.
        attrDialog.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * 选择组时，全选
     */
    @Override
    public void checkGroup(int groupPosition, boolean checked) {

        // Sets the check flag of every commodity in the shop, then recomputes select-all from the
        // shop flags and redraws with new totals; the shop's own flag is not written here.
        Logy.d("checkAll..groupPosition=" + groupPosition + "...size=" + orderList.size());
        List<CommidityBean> shopCommoditys = orderList.get(groupPosition).getShop().getList();
        for (int i = 0; i < shopCommoditys.size(); i++) {
            shopCommoditys.get(i).setCheck(checked);
        }
        updateSelectAllState();
        adapter.notifyDataSetChanged();
        calculationTotalPrice();
    }

    /**
     * 更新全选状态
     */
    private void updateSelectAllState() {
        // Select-all ends up checked only when every shop flag is set; with an empty cart 0 < 0 is
        // false, so it ends up checked.
        int selected = 0;
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getShop().isCheck()) {
                selected++;
            }

        }
        if (selected < orderList.size()) {
            cb_chose_all.setChecked(false);
        } else {
            cb_chose_all.setChecked(true);
        }
    }

    /**
     * 选择控件时，相应更新组控件和全选控件的状态
     */
    @Override
    public void checkChild(int groupPosition, int childPosition) {
        // The child's own flag is not changed here; the shop flag is recomputed from its children
        // and becomes true only when none is unchecked, which is also the case for a shop with no
        // commodities.
        OrderBean orderBean = orderList.get(groupPosition);
        List<CommidityBean> list = orderBean.getShop().getList();
        boolean checkAll = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheck()) {
                checkAll = false;
                break;
            }
        }
        if (checkAll) {
            orderBean.getShop().setCheck(true);
        } else {
            orderBean.getShop().setCheck(false);
        }
        updateSelectAllState();
        adapter.notifyDataSetChanged();
        calculationTotalPrice();
    }

    /**
     * 切换管理模式
     */
    private void toggleManageMode() {
        // Flips editMode and the button label, then animates layout_manager's height between 0 and
        // 100 over 300 ms, opening the bar when entering the mode and closing it when leaving.
        ValueAnimator animator = null;
        if (!editMode) {
            editMode = true;
            btn_right.setText("完成");
            animator = ValueAnimator.ofInt(0, 100);

        } else {
            editMode = false;
            btn_right.setText("管理");
            animator = ValueAnimator.ofInt(100, 0);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                // LayoutParams.height is in pixels, and requestLayout is needed on each frame for
                // the new height to be applied.
                layout_manager.getLayoutParams().height = height;
                layout_manager.requestLayout();
            }
        });
        animator.setDuration(300);
        animator.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the returned result code equals REQUEST_CODE (2), clearing the list
        // first.
        if (resultCode == REQUEST_CODE) {
            orderList.clear();
            loadCart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FinishActivityManager.getManager().finishActivity(this);
        INSTANCE = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }

    public ShoppingCartActivity getInstance() {
        // Returns the receiving activity itself.
        return this;
    }
}
