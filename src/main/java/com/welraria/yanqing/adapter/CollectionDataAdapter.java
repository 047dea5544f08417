package com.welraria.yanqing.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.base.BaseCompatAdapter;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.utils.LoaderImage;

/**
 * Collected goods in the item_goods_single row that GoodListAdapter also binds. Here tv_delete is
 * shown and removes the item from the collection.
 */
public class CollectionDataAdapter extends BaseCompatAdapter<CommidityBean, BaseViewHolder> {
    private ItemRemoveListener itemRemoveListener;

    public CollectionDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommidityBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        LoaderImage.load(mContext, item.getImg(), iv_image);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_store, item.getShop_name());
        // The tag reads 套装: shown for suits only, as the collection also holds made goods and works.
        helper.getView(R.id.tv_goods_type).setVisibility("suit".equals(item.getType()) ? View.VISIBLE : View.GONE);
        View deleteView = helper.getView(R.id.tv_delete);
        deleteView.setVisibility(View.VISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemRemoveListener != null) {
                    itemRemoveListener.onItemRemove(item);
                }
            }
        });
    }

    public void setItemRemoveListener(ItemRemoveListener itemRemoveListener) {
        this.itemRemoveListener = itemRemoveListener;
    }

    public interface ItemRemoveListener {
        void onItemRemove(CommidityBean bean);
    }
}
