package com.welraria.yanqing.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.personal.MyCouponDataAdapter;
import com.welraria.yanqing.entity.CouponBean;

import java.util.List;

/**
 * Bottom popup listing the coupons usable for this order, in the same rows as the coupon list.
 * A tap reports that coupon; the close button reports null, meaning no coupon was picked.
 */
public class CouponPopupWindow extends PopupWindow {
    private MyCouponDataAdapter adapter;
    private OnCouponSelectedListener listener;

    public CouponPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popwindow_coupon, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for a touch outside the window to dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View container = getContentView();
        RecyclerView couponList = (RecyclerView) container.findViewById(R.id.rv_list);
        couponList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MyCouponDataAdapter(R.layout.item_my_coupon);
        couponList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) listener.onCouponSelected((CouponBean) adapter.getItem(position));
            }
        });
        container.findViewById(R.id.ib_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCouponSelected(null);
            }
        });
    }

    /**
     * Replaces the shown coupons, so a repeated coupon load does not list them twice.
     */
    public void setCoupons(List<CouponBean> coupons) {
        adapter.setNewData(coupons);
    }

    public void setListener(OnCouponSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCouponSelectedListener {
        void onCouponSelected(CouponBean couponBean);
    }
}
