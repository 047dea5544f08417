/*
 * Builds the market home page as one RecyclerView whose rows are sections. Each MarketMainData
 * carries a type code; getItemViewType turns it into a view type, onCreateViewHolder inflates the
 * matching section layout and holder, and onBindViewHolder fills it. Banner, category, shop and
 * product sections each get a banner or nested list backed by the adapters in this package. The
 * suit and study sections show their first entry in a header and the rest in a child list that
 * skips index 0. Taps open goods, goods-list, workshop and article screens, and product taps go
 * through openCommidityDetail.
 */
package com.welraria.yanqing.adapter.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.entity.AdvertBean;
import com.welraria.yanqing.entity.ArticleBean;
import com.welraria.yanqing.entity.ClassicfyNavBean;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.MarketMainData;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.ui.market.GoodsInfoActivity;
import com.welraria.yanqing.ui.market.GoodsListActivity;
import com.welraria.yanqing.ui.market.StudyActivity;
import com.welraria.yanqing.ui.market.StudyInfoActivity;
import com.welraria.yanqing.ui.workshop.WorkShopActivity;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

import java.util.ArrayList;

public class MarketMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts, create layout managers and load images.
     */
    private Context context;
    /**
     * Section rows in display order. Only the reference is stored, so later changes made by the
     * caller show up after a notify.
     */
    private ArrayList<MarketMainData> data;
    /**
     * The same object as context, cast so that screens can be started from this adapter with
     * transitions.
     */
    private Activity activity;

    public MarketMainAdapter(Context context, ArrayList<MarketMainData> data) {
        this.context = context;
        this.data = data;
        // The cast requires an Activity; passing any other Context makes the constructor throw
        // ClassCastException.
        activity = (Activity) context;
    }

    // 9 banner, 3 classic, 4 shop, 1 suit, 2 study, 5 introduce
    @Override
    public int getItemViewType(int position) {
        // Each known type code is returned as its own view type. An unknown code, for example 7,
        // falls through every check and is shown as the introduce (product grid) section.
        if (data.get(position).getType() == 9)
            return 9;
        if (data.get(position).getType() == 3)
            return 3;
        if (data.get(position).getType() == 4)
            return 4;
        if (data.get(position).getType() == 1)
            return 1;
        if (data.get(position).getType() == 2)
            return 2;
        if (data.get(position).getType() == 5)
            return 5;
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout with the parent given but not attached, so
        // RecyclerView adds the view itself.
        if (viewType == 9) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false);
            return new BannerViewHolder(view);
        }
        if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_market_classic, parent, false);
            return new ClassicViewHolder(view);
        }
        if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_market_shop, parent, false);
            return new ShopViewHolder(view);
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_market_suit, parent, false);
            return new SuitViewHolder(view);
        }
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_market_study, parent, false);
            return new StudyViewHolder(view);
        }
        if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_market_introduce, parent, false);
            return new IntroduceViewHolder(view);
        }
        // Not reached for codes from getItemViewType, which returns only the six values handled
        // above.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class rather than on the view type. Each branch returns early
        // when its section list is empty, and then leaves the row's views untouched.
        if (holder instanceof BannerViewHolder) {
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            if (data.get(position).getAdvertBeanArrayList().isEmpty()) return;
            final ArrayList<AdvertBean> advertBeanArrayList = data.get(position).getAdvertBeanArrayList();
            // A new banner adapter and delegate are set on every bind. fillBannerItem loads each
            // advert's picture with the disk cache; a NullPointerException thrown while loading is
            // only printed, so it does not propagate out of the banner.
            bannerViewHolder.banner.setAdapter(new BGABanner.Adapter<ImageView, AdvertBean>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, AdvertBean model, int position) {
                    try {
                        YQApp.loadImageDiskCache(context, model.getPic(), itemView);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            bannerViewHolder.banner.setData(advertBeanArrayList, null);
            bannerViewHolder.banner.setDelegate(new BGABanner.Delegate<ImageView, AdvertBean>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertBean model, int position) {
                    // Adverts whose link Tools.isNull flags ignore taps. For the others, the link
                    // value is only tested; navigation uses the advert's id and title to open
                    // StudyInfoActivity.
                    if (Tools.isNull(model.getLink())) return;
                    StudyInfoActivity.gotoAc(activity, model.getId(), model.getTitle());
                }
            });
        } else if (holder instanceof ClassicViewHolder) {
            ClassicViewHolder classicViewHolder = (ClassicViewHolder) holder;
            if (data.get(position).getClassicfyNavBeanArrayList().isEmpty()) return;
            final ArrayList<ClassicfyNavBean> list = data.get(position).getClassicfyNavBeanArrayList();
            MarketClassicAdapter classicAdapter = new MarketClassicAdapter(R.layout.item_market_classic_child, list);
            // Categories form a four-column grid. Nested scrolling is switched off so the outer
            // list does the scrolling.
            classicViewHolder.list.setLayoutManager(new GridLayoutManager(context, 4));
            classicViewHolder.list.setAdapter(classicAdapter);
            classicViewHolder.list.setNestedScrollingEnabled(false);
            classicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Here position is the index in the category list and shadows the row
                    // position. The category id at that index opens the goods list.
                    GoodsListActivity.gotoAc(activity, list.get(position).getId());
                }
            });

        } else if (holder instanceof ShopViewHolder) {
            ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
            if (data.get(position).getShopBeanArrayList().isEmpty()) return;
            final ArrayList<ShopBean> list = data.get(position).getShopBeanArrayList();
            // Shops are stacked vertically, one cover per row.
            MarketShopAdapter shopAdapter = new MarketShopAdapter(R.layout.item_image, list);
            shopViewHolder.list.setAdapter(shopAdapter);
            shopViewHolder.list.setLayoutManager(new LinearLayoutManager(context));
            shopViewHolder.list.setNestedScrollingEnabled(false);
            shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked shop's id opens its workshop screen.
                    WorkShopActivity.gotoAc(activity, list.get(position).getId());
                }
            });
        } else if (holder instanceof SuitViewHolder) {
            //套装
            SuitViewHolder suitViewHolder = (SuitViewHolder) holder;
            if (data.get(position).getSuitCommodityBeanArrayList().isEmpty()) return;
            final ArrayList<CommidityBean> list = data.get(position).getSuitCommodityBeanArrayList();
            // The first commodity fills the header image, subtitle and price. The horizontal list
            // below shows only the commodities after it.
            YQApp.loadImageDiskCache(context, list.get(0).getPic(), suitViewHolder.image);
            suitViewHolder.subTitle.setText(list.get(0).getName());
            suitViewHolder.price.setText("¥" + list.get(0).getPrice());
            // A single commodity leaves nothing for the list, so the list is hidden. With two or
            // more, the list gets a fresh horizontal layout and adapter on each bind.
            if (list.size() >= 2) {
                suitViewHolder.list.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                suitViewHolder.list.setLayoutManager(linearLayoutManager);
                suitViewHolder.list.setNestedScrollingEnabled(false);
                MarketSuitAdapter suitAdapter = new MarketSuitAdapter(context, list);
                suitViewHolder.list.setAdapter(suitAdapter);
                suitAdapter.notifyDataSetChanged();
                suitAdapter.setListener(new MarketSuitAdapter.OnCommodityClickListener() {
                    @Override
                    public void onCommodityClick(int position) {
                        // MarketSuitAdapter reports the tile index within its own list, which
                        // starts after the header item, so 1 is added: tapping the first tile (0)
                        // opens list.get(1).
                        openCommidityDetail(list.get(position + 1));
                    }
                });
            } else {
                suitViewHolder.list.setVisibility(View.GONE);
            }
            suitViewHolder.title.setOnClickListener(new View.OnClickListener() { //查看更多套装
                @Override
                public void onClick(View v) {
                    GoodsListActivity.gotoSuitAc(activity);
                }
            });
            suitViewHolder.image.setOnClickListener(new View.OnClickListener() { //点击第一套装查看详情
                @Override
                public void onClick(View v) {
                    openCommidityDetail(list.get(0));
                }
            });
        } else if (holder instanceof StudyViewHolder) {
            StudyViewHolder studyViewHolder = (StudyViewHolder) holder;
            if (data.get(position).getArticleBeanArrayList().isEmpty()) return;
            final ArrayList<ArticleBean> list = data.get(position).getArticleBeanArrayList();
            // The first article supplies the header picture, sketch and title. MarketStudyAdapter
            // lists the rest, starting from index 1.
            YQApp.loadImageDiskCache(context, list.get(0).getPic(), studyViewHolder.image);
            studyViewHolder.describe.setText(list.get(0).getSketch());
            studyViewHolder.subTitle.setText(list.get(0).getTitle());
            // With only one article the study list is left as it is; unlike the suit list, it is
            // not hidden.
            if (list.size() >= 2) {
                MarketStudyAdapter studyAdapter = new MarketStudyAdapter(context, list);
                studyViewHolder.studyList.setAdapter(studyAdapter);
                studyViewHolder.studyList.setLayoutManager(new LinearLayoutManager(context));
                studyViewHolder.studyList.setNestedScrollingEnabled(false);
                studyAdapter.setListener(new MarketStudyAdapter.OnArticleClickListener() {
                    @Override
                    public void onArticleClick(ArticleBean articleBean) {
                        // The child adapter passes the article itself, so no index offset is
                        // needed here, unlike in the suit list.
                        StudyInfoActivity.gotoAc(activity, articleBean.getId(), articleBean.getTitle());
                    }
                });
            }
            studyViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full article list. overridePendingTransition is called right after
                    // startActivity, which the platform requires for the slide animation to apply.
                    activity.startActivity(new Intent(context, StudyActivity.class));
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.slide_out_right);
                }
            });
            studyViewHolder.image.setOnClickListener(new View.OnClickListener() { //点击第一篇进入详情页
                @Override
                public void onClick(View v) {
                    StudyInfoActivity.gotoAc(activity, list.get(0).getId(), list.get(0).getTitle());
                }
            });
        } else if (holder instanceof IntroduceViewHolder) {
            IntroduceViewHolder introduceViewHolder = (IntroduceViewHolder) holder;
            //商品
            if (data.get(position).getCommidityBeanArrayList().isEmpty()) return;
            final ArrayList<CommidityBean> commidityList = data.get(position).getCommidityBeanArrayList();
            // Products are laid out in a two-column grid by MarketCommidityAdapter, which renders
            // advert tiles and normal product cards differently.
            MarketCommidityAdapter adapter = new MarketCommidityAdapter(R.layout.item_market_introduce_item, commidityList);
            introduceViewHolder.list.setAdapter(adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            introduceViewHolder.list.setLayoutManager(gridLayoutManager);
            introduceViewHolder.list.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position is the index in the product list, so the tapped item maps straight
                    // to commidityList.
                    openCommidityDetail(commidityList.get(position));
                }
            });
            // pause image loading while the list is moving, resume when it stops
            introduceViewHolder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Any non-idle state, dragging as well as settling, pauses Glide's requests
                    // for this context, and reaching idle resumes them. The SETTLING log text is
                    // written for both moving states.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Logy.d("SCROLL_STATE_IDLE");
                        Glide.with(context).resumeRequests();
                    } else {
                        Logy.d("SCROLL_STATE_SETTLING");
                        Glide.with(context).pauseRequests();
                    }
                }
            });
        }
    }

    /**
     * Routes a product tap. is_advert 1 marks an article and opens StudyInfoActivity with the
     * item's id and name. Any other value opens GoodsInfoActivity with the whole item and an empty
     * second argument. The type is checked for null before comparing, and items of type "suit"
     * reach the same GoodsInfoActivity call as other products.
     */
    private void openCommidityDetail(CommidityBean item) {
        if (item.getIs_advert() == 1) {
            StudyInfoActivity.gotoAc(activity, item.getId(), item.getName());
        } else {
            if (item.getType() != null && item.getType().equals("suit")) {
                GoodsInfoActivity.gotoAc(activity, item, "");//套装
            } else {
                GoodsInfoActivity.gotoAc(activity, item, "");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per section: a page with a banner, categories and products has three rows.
        return data.size();
    }

    /**
     * Holds the banner view, looked up once when the row is created.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        BGABanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (BGABanner) itemView.findViewById(R.id.banner_guide_view);
        }
    }

    /**
     * Holds the nested category grid.
     */
    public class ClassicViewHolder extends RecyclerView.ViewHolder {

        RecyclerView list;

        public ClassicViewHolder(View itemView) {
            super(itemView);
            list = (RecyclerView) itemView.findViewById(R.id.rv_classic);
        }
    }

    /**
     * Holds the nested shop list.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list;

        public ShopViewHolder(View itemView) {
            super(itemView);
            list = (RecyclerView) itemView.findViewById(R.id.rv_shop);
        }
    }

    /**
     * Header views of the suit section, plus the horizontal list for the commodities after the
     * first.
     */
    public class SuitViewHolder extends RecyclerView.ViewHolder {
        TextView describe;
        TextView price;
        TextView subTitle;
        TextView title;
        ImageView image;
        RecyclerView list;

        public SuitViewHolder(View itemView) {
            super(itemView);
            describe = (TextView) itemView.findViewById(R.id.tv_suit_describle);
            price = (TextView) itemView.findViewById(R.id.tv_suit_price);
            subTitle = (TextView) itemView.findViewById(R.id.tv_suit_sub_title);
            title = (TextView) itemView.findViewById(R.id.tv_title_suit);
            image = (ImageView) itemView.findViewById(R.id.iv_suit);
            list = (RecyclerView) itemView.findViewById(R.id.hlv_view);
        }
    }

    /**
     * Header views of the study section, the list for the remaining articles, and the button that
     * opens the full list.
     */
    public class StudyViewHolder extends RecyclerView.ViewHolder {
        TextView describe;
        RecyclerView studyList;
        TextView moreButton;
        TextView subTitle;
        ImageView image;

        public StudyViewHolder(View itemView) {
            super(itemView);
            subTitle = (TextView) itemView.findViewById(R.id.tv_sub_title_study);
            describe = (TextView) itemView.findViewById(R.id.tv_study_describle);
            studyList = (RecyclerView) itemView.findViewById(R.id.rv_study);
            moreButton = (TextView) itemView.findViewById(R.id.btn_study_more);
            image = (ImageView) itemView.findViewById(R.id.iv_study);
        }
    }

    /**
     * Holds the nested product grid.
     */
    public class IntroduceViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list;

        public IntroduceViewHolder(View itemView) {
            super(itemView);
            list = (RecyclerView) itemView.findViewById(R.id.rv_list);
        }
    }


}
