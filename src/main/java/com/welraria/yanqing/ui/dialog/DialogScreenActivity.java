/*
 * Shows a filter list passed in by the caller and turns the user's choices into one goods query.
 * The list arrives as the "list" intent extra and is handed to ScreenFilterAdapter, which holds
 * the checked states, suit type and price range. The reset button clears those choices. The done
 * button reads them back and posts a MessageEvent of type "screen" on the default EventBus, then
 * closes the screen. A tap on view1 closes the screen without posting.
 */
package com.welraria.yanqing.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.goods.ScreenFilterAdapter;
import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.entity.BrandsBean;
import com.welraria.yanqing.entity.ClassicfyBean;
import com.welraria.yanqing.entity.GetGoodsBean;
import com.welraria.yanqing.entity.MessageEvent;
import com.welraria.yanqing.entity.ScreenBean;
import com.welraria.yanqing.utils.Logy;

import java.util.List;

public class DialogScreenActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The same list object is given to the adapter, which reads and updates the entries' checked
     * flags.
     */
    private List<ScreenBean> screenList;
    /**
     * Holds every choice the done button reads; it is created only when the incoming list has
     * entries.
     */
    private ScreenFilterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen);
        ButterKnife.bind(this);
        setupList();
    }

    @SuppressWarnings("unchecked")
    private void setupList() {
        // The caller must put a List<ScreenBean> under "list"; the unchecked cast is not verified
        // until elements are used.
        screenList = (List<ScreenBean>) this.getIntent().getExtras().get("list");
        rvList.setLayoutManager(new LinearLayoutManager(this));

        if (screenList.size() > 0) {
            adapter = new ScreenFilterAdapter(this, screenList);
            rvList.setAdapter(adapter);
        }
    }

    @OnClick({R.id.view1, R.id.btn_reset, R.id.btn_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view1:
                finishSlideOutRight();
                break;
            case R.id.btn_reset:
                adapter.clearFilters();
                break;
            case R.id.btn_done:
                StringBuilder brandsBuilder = new StringBuilder();
                StringBuilder idBuilder = new StringBuilder();
                // For each screen entry, at most one brand id and one classification id are
                // collected, because each inner loop stops at the first checked item.
                for (int i = 0; i < adapter.getScreens().size(); i++) {
                    if (adapter.getScreens().get(i) != null) {
                        List<BrandsBean> brandsList = adapter.getScreens().get(i).getBrandsList();
                        if (brandsList != null && brandsList.size() > 0) {
                            for (int j = 0; j < brandsList.size(); j++) {
                                if (brandsList.get(j).isCheck()) {
                                    // Brand ids are concatenated as is, with no separator between
                                    // entries.
                                    brandsBuilder.append(brandsList.get(j).getId());
                                    Logy.d("品牌选择:" + brandsList.get(j).getName() + "," + brandsList.get(j).isCheck());
                                    break;
                                }
                            }
                        }
                    }
                    if (adapter.getScreens().get(i) != null) {
                        List<ClassicfyBean> classicList = adapter.getScreens().get(i).getClassicList();
                        if (classicList != null && classicList.size() > 0) {
                            for (int n = 0; n < classicList.size(); n++) {
                                if (classicList.get(n).isCheck()) {
                                    // Each classification id is followed by a comma, which is
                                    // trimmed after the loop.
                                    idBuilder.append(classicList.get(n).getId() + ",");
                                    Logy.d("属性选择:" + classicList.get(n).getAttr_name() + "," + classicList.get(n).isCheck());
                                    break;
                                }
                            }
                        }
                    }
                }
                GetGoodsBean goodsBean = new GetGoodsBean();
                goodsBean.setIs_suit(adapter.getSuitType());
                String attrIds = "";
                // The trailing comma is removed only when at least one id was appended. For
                // example, "3,7," becomes "3,7"; with no ids, attrIds stays an empty string.
                if (!TextUtils.isEmpty(idBuilder.toString())) {
                    attrIds = idBuilder.toString().substring(0, idBuilder.length() - 1);
                }
                Logy.d("查看=" + adapter.getSuitType() + ",属性" + attrIds + ",最高价=" + adapter.getHighPrice() + ",最低价=" + adapter.getLowPrice() + ",品牌=" + brandsBuilder);
                goodsBean.setAttrId(attrIds);
                goodsBean.setMaxPrice(adapter.getHighPrice());
                goodsBean.setMinPrice(adapter.getLowPrice());
                goodsBean.setBrand(brandsBuilder.toString());
                // Subscribers tell this result apart from other MessageEvent posts by the "screen"
                // type.
                MessageEvent<GetGoodsBean> event = new MessageEvent<>();
                event.setData(goodsBean);
                event.setType("screen");
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                // Closes only after the post, so the event goes out before this screen leaves.
                finishSlideOutRight();
                break;
        }
    }
}
