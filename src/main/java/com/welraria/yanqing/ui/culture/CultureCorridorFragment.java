/*
 * The culture home screen, made of an advert banner, a RecyclerView of main sections filled from
 * CultureCorridorPresenter, and a paged grid of eight fixed VR categories. onCreateView inflates
 * and wires the views only once and caches the root. onActivityCreated requests the index data for
 * the current user id, and the HomeView callbacks onCallbackMainData and onMainDataFailed then
 * fill the shared mainData list and set the LoadingLayout state. Pull-to-refresh and the reload
 * button clear mainData and request again. Banner clicks and the adapter callbacks open list or
 * detail activities that carry the uid.
 */
package com.welraria.yanqing.ui.culture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.BannerPagerAdapter;
import com.welraria.yanqing.adapter.VrGridAdapter;
import com.welraria.yanqing.adapter.culture.CultureMainAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.HomeView;
import com.welraria.yanqing.entity.AdvertBean;
import com.welraria.yanqing.entity.CultureMainDataBean;
import com.welraria.yanqing.entity.VrLocalBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.CultureCorridorPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.culture.works.WorksSpecialListActivity;
import com.welraria.yanqing.ui.famous.FamousMainActivity;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.PageIndicatorListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CultureCorridorPresenter.class)
public class CultureCorridorFragment extends MvpFragment<HomeView, CultureCorridorPresenter>  implements CultureMainAdapter.OnCultureItemListener, HomeView {

    /**
     * Kept across onCreateView calls so the view hierarchy, bindings and VR pages are built only
     * once per fragment instance.
     */
    private View rootView;

    @BindView(R.id.swipe_content)        //内容
    SwipeRefreshLayout swipe_content;

    @BindView(R.id.loadingLayout)                //数据加载
    LoadingLayout loadingLayout;

    @BindView(R.id.banner_guide_view)
    BGABanner banner_guide_view;

    @BindView(R.id.rv_list)
    RecyclerView rv_culture;          //内容列表

    @BindView(R.id.indicator_layout)        //分页IDL布局
    LinearLayout indicator_layout;

    @BindView(R.id.vp_vrcontent)             //Vr体验
    ViewPager vp_vrcontent;

    /**
     * The number of VR grid pages, set by initVrPager and handed to the page indicator.
     */
    private int pageCount;                        //页数

    private Intent intent = null;    //跳转

    /**
     * Banner data; it is replaced, never appended to, on each callback that brings a non-empty
     * list.
     */
    private final List<AdvertBean> adverts = new ArrayList<>();                 //Top
    private final List<VrLocalBean> vrItems = new ArrayList<>();                //本地VR地址

    /**
     * Items per VR grid page; the eight built-in items fill exactly one page.
     */
    private final int pageSize = 8;                                            //分页数量

    /**
     * Read once in onCreateView, sent with the index request, and put as the "uid" extra on every
     * activity started here.
     */
    private int uid = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached root unchanged, so initVrItems never adds its eight items
        // a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_culture_corrdor, null);
            // Fills the @BindView fields from rootView through
            // CultureCorridorFragment_ViewBinding; every method below depends on those fields.
            ButterKnife.bind(this, rootView);
            uid = UserManager.getInstance().getUserId(getContext());
            initViews();
            initVrItems();
            initVrPager();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs each time the activity is created, while the view set-up runs only once; it
        // needs loadingLayout bound, which onCreateView has already done.
        loadData();
    }

    private void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Logy.d(""+uid);
        //加载数据
        getPresenter().getSubjectIndex(uid);
    }

    private void initViews() {

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        rv_culture.setLayoutManager(lm);
        rv_culture.setNestedScrollingEnabled(false);
        // mainData is final and is only ever cleared or appended to, with the adapter notified
        // after each change.
        cultureAdapter = new CultureMainAdapter(getContext(),mainData,this);
        rv_culture.setAdapter(cultureAdapter);

        //下拉刷新
        swipe_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the request because onCallbackMainData appends; without this, a
                // refresh would show every section twice.
                mainData.clear();
                cultureAdapter.notifyDataSetChanged();
                loadData();
                // The swipe spinner stops at once, and progress for the new request is shown by
                // the Loading state that loadData sets.
                swipe_content.setRefreshing(false);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mainData.clear();
                cultureAdapter.notifyDataSetChanged();
                loadData();
            }
        });

        //设置Top点击事件
        banner_guide_view.setDelegate(new BGABanner.Delegate<ImageView, AdvertBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertBean advert, int position) {

                // Type "master" opens the special works list and any other type opens theme
                // details; both pass the advert id.
                if(advert.getType().equals("master"))
                {
                    intent = new Intent(getContext(), WorksSpecialListActivity.class);
                    intent.putExtra("uid",uid);
                    intent.putExtra("id",advert.getId());
                    intent.putExtra("type","master");
                }else{
                    intent = new Intent(getContext(), ThemeDetailsActivity.class);
                    intent.putExtra("uid",uid);
                    intent.putExtra("id",advert.getId());
                }

                startActivityWithAnim(intent);
            }
        });
        // Blocks list interaction during a refresh, when mainData has just been cleared and the
        // adapter notified.
        rv_culture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches on the list are consumed while swipe_content is refreshing.
                if(swipe_content.isRefreshing()) return true;
                return false;
            }
        });
    }

    //数据回调
    @Override
    public void onCallbackMainData(List<AdvertBean> banners, List<CultureMainDataBean> mainDataBeans) {
        // Success is set first and changed to Empty below when no sections arrive; the banner is
        // bound in either case.
        loadingLayout.setStatus(LoadingLayout.Success);
        //绑定顶部
        if(banners!=null && banners.size()>0){
            // Replaced only for a non-empty list, so an empty banner response keeps the slides
            // already shown.
            adverts.clear();
            adverts.addAll(banners);
            banner_guide_view.setAdapter(new BGABanner.Adapter<ImageView, AdvertBean>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, AdvertBean advert, int position) {
                    // A NullPointerException while loading one slide is printed, and that slide is
                    // left blank instead of failing the whole banner.
                    try{
                        if(!Tools.isNull(advert.getPic())){
                            YQApp.loadImageDiskCache(getContext(),advert.getPic(),itemView);
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            });
            // The null second argument means the slides get no tip texts.
            banner_guide_view.setData(adverts, null);
        }
        //绑定列表
        if(mainDataBeans!=null && mainDataBeans.size()>0) {
            // Appended to mainData; the refresh and reload handlers clear it before requesting, so
            // each response appears once.
            mainData.addAll(mainDataBeans);
        }else{
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
        cultureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMainDataFailed(String msg) {
        // Success hides the loading view so the toast and any content already shown stay visible;
        // only a message containing "异常" switches to the Error page, which offers reload.
        loadingLayout.setStatus(LoadingLayout.Success);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        if(msg.contains("异常")){
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    //-------------------------------------VR体验---------------------------------------------------
    private void initVrItems(){
        // Eight fixed categories with local drawables; the grid shows them in the order they are
        // added below.
        VrLocalBean bean1= new VrLocalBean();
        bean1.setName("书法");
        bean1.setImg(R.drawable.calligraphy);

        VrLocalBean bean2= new VrLocalBean();
        bean2.setName("人物");
        bean2.setImg(R.drawable.people);

        VrLocalBean bean3= new VrLocalBean();
        bean3.setName("山水");
        bean3.setImg(R.drawable.landscape);

        VrLocalBean bean4= new VrLocalBean();
        bean4.setName("花鸟");
        bean4.setImg(R.drawable.flowers);

        VrLocalBean bean5= new VrLocalBean();
        bean5.setName("写意");
        bean5.setImg(R.drawable.freehand);

        VrLocalBean bean6= new VrLocalBean();
        bean6.setName("工笔");
        bean6.setImg(R.drawable.meticulous);

        VrLocalBean bean7= new VrLocalBean();
        bean7.setName("卷轴");
        bean7.setImg(R.drawable.reel);

        VrLocalBean bean8= new VrLocalBean();
        bean8.setName("扇面");
        bean8.setImg(R.drawable.fan);

        vrItems.add(bean1);
        vrItems.add(bean2);
        vrItems.add(bean3);
        vrItems.add(bean4);
        vrItems.add(bean5);
        vrItems.add(bean6);
        vrItems.add(bean7);
        vrItems.add(bean8);
    }

    //初始化Vr GridView适配器
    private void initVrPager(){

        // Ceiling division: 8 items with pageSize 8 gives ceil(1.0) = 1 page, and a ninth item
        // would give ceil(1.125) = 2.
        pageCount = (int) Math.ceil(vrItems.size() * 1.0 / pageSize);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // 每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(getContext(), R.layout.layout_gridview, null);
            // Each page's adapter receives the whole list together with its page index i and
            // pageSize.
            gridView.setAdapter(new VrGridAdapter(getActivity(), vrItems, i,pageSize));
            // 把每个gridview作为一个页面添加到viewpager集合
            pages.add(gridView);
        }

        // 设置adapter
        vp_vrcontent.setAdapter(new BannerPagerAdapter(pages));
        // The listener gets pageCount so it can update indicator_layout as pages change.
        vp_vrcontent.addOnPageChangeListener(new PageIndicatorListener(getContext(), vp_vrcontent, indicator_layout, pageCount));
    }



    //-------------------------------------事件---------------------------------------------------------
    private final List<CultureMainDataBean> mainData = new ArrayList<>();                //数据List

    /**
     * Created in initViews and null until onCreateView first runs.
     */
    private CultureMainAdapter cultureAdapter = null;                     //主适配器

    @Override
    public void onThemeMoreClick() {
        // Every navigation reuses this one intent field, which is read only right after it is
        // built.
        intent = new Intent(getContext(), ThemeListActivity.class);
        intent.putExtra("uid",uid);
        startActivityWithAnim(intent);
    }

    @Override
    public void onThemeClick(int id) {
        intent = new Intent(getContext(), ThemeDetailsActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("id",id);
        startActivityWithAnim(intent);
    }

    @Override
    public void onFamousClick(int id) {
        intent = new Intent(getContext(), FamousMainActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("id",id);
        startActivityWithAnim(intent);
    }

    @Override
    public void onSpecialClick(int id) {
        // Same extras as a "master" banner click, so both paths open the same special works list.
        intent = new Intent(getContext(), WorksSpecialListActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("id",id);
        intent.putExtra("type","master");
        startActivityWithAnim(intent);
    }

    @Override
    public void onFamousMoreClick() {
        intent = new Intent(getContext(), FamousSpecialListActivity.class);
        intent.putExtra("uid",uid);
        startActivityWithAnim(intent);
    }
}
