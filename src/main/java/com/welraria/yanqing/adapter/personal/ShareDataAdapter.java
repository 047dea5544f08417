package com.welraria.yanqing.adapter.personal;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.ShareImageAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.ShareChildBean;

import java.util.ArrayList;

public class ShareDataAdapter extends BaseQuickAdapter {

    /**
     * May be null, and each delete click checks it before calling.
     */
    private ShareDeleteListener listener;
    /**
     * 0 shows and wires delete buttons on all three layouts. Any other value leaves them as the
     * layout defines them. It is set only in the constructor.
     */
    private int mode;

    public ShareDataAdapter(int mode) {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        this.mode = mode;
        setMultiTypeDelegate(new MultiTypeDelegate<ShareChildBean>() {
            @Override
            protected int getItemType(ShareChildBean bean) {
                return resolveType(bean);
            }

            // Empty type maps to 1, suit or commodity to 2, works to 3, and anything else to 1.
            // Example: "commodity" resolves to 2 and inflates item_share_commodity.
            protected int resolveType(ShareChildBean item) {
                if (item.getType().equals("")) {
                    return 1;
                } else if (item.getType().equals("suit") || item.getType().equals("commodity")) {
                    return 2;
                } else if (item.getType().equals("works")) {
                    return 3;
                }
                return 1;
            }
        });

        // These ids must match both resolveType's return values and the case labels in bindItem.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_share_multi_img)
                .registerItemType(2, R.layout.item_share_commodity)
                .registerItemType(3, R.layout.item_share_big_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ShareChildBean) item);
    }

    protected void bindItem(BaseViewHolder helper, final ShareChildBean item) {
        // Switching on the holder's view type keeps binding in step with the layout that was
        // actually inflated.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_content, item.getInfo());
                helper.setText(R.id.tv_date_time, item.getCreated_at());
                RecyclerView gridView = helper.getView(R.id.gridview_image);
                ImageView deltetButton = helper.getView(R.id.iv_delete);
                // Visibility is only ever set to VISIBLE and never reset. Because mode is fixed
                // per adapter, recycled rows all agree.
                if (mode == 0) {
                    deltetButton.setVisibility(View.VISIBLE);
                    deltetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDelete(item);
                            }
                        }
                    });
                }
                // The cast requires getPic to return an ArrayList. An empty list returns early, so
                // that row gets no grid adapter; its delete button is bound above.
                ArrayList<String> pictureUrlList = (ArrayList<String>) item.getPic();
                if (pictureUrlList.isEmpty()) {
                    return;
                }
                // A new three-column GridLayoutManager and a new ShareImageAdapter over this
                // item's pictures are created on every bind.
                gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
                gridView.setAdapter(new ShareImageAdapter(mContext, pictureUrlList));
                break;
            case 2:
                // Commodity and works rows take the picture from the nested getList() object, not
                // from the item's own getPic().
                ImageView commodityImageView = helper.getView(R.id.iv_image);
                YQApp.loadImageDiskCache(mContext, item.getList().getPic(), commodityImageView);
                helper.setText(R.id.tv_content, item.getInfo());
                helper.setText(R.id.tv_date_time, item.getCreated_at());
                helper.setText(R.id.tv_type, "[商品分享]");
                helper.setText(R.id.tv_name, item.getList().getName());
                // The price is joined to the currency sign as-is, with no decimal formatting.
                helper.setText(R.id.tv_price, "¥" + item.getList().getPrice());
                ImageView deltetButton2 = helper.getView(R.id.iv_delete);
                if (mode == 0) {
                    deltetButton2.setVisibility(View.VISIBLE);
                    deltetButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDelete(item);
                            }
                        }
                    });
                }
                break;
            case 3:
                ImageView worksImage = helper.getView(R.id.iv_image);
                YQApp.loadImageDiskCache(mContext, item.getList().getPic(), worksImage);
                helper.setText(R.id.tv_content, item.getInfo());
                helper.setText(R.id.tv_date_time, item.getCreated_at());
                // Unlike case 2, no name or price is set here; only a fixed tag label goes into
                // tv_type.
                helper.setText(R.id.tv_type, "[名画赏析]");
                ImageView deltetButton3 = helper.getView(R.id.iv_delete);
                if (mode == 0) {
                    deltetButton3.setVisibility(View.VISIBLE);
                    deltetButton3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDelete(item);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Click handlers read this field when clicked, so a later listener also applies to rows
     * already bound.
     */
    public void setListener(ShareDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bean rather than a position, so the caller has to find it in the data itself.
     */
    public interface ShareDeleteListener {
        void onDelete(ShareChildBean item);
    }
}
