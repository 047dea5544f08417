package com.welraria.yanqing.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.classify.ClassifyChildAdapter;
import com.welraria.yanqing.adapter.classify.ClassifyNavAdapter;
import com.welraria.yanqing.adapter.classify.ClassifyTitleAdapter;
import com.welraria.yanqing.contract.ClassifyTitleView;
import com.welraria.yanqing.entity.ClassicfyNavBean;
import com.welraria.yanqing.entity.ClassicfyTitleBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.market.ClassicfyPresenter;
import com.welraria.yanqing.utils.Logy;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is the ClassifyTitleView that ClassicfyPresenter reports to. The result of
 * getClassicfyList arrives in onSuccess or onFailed.
 */
@RequiresPresenter(value = ClassicfyPresenter.class)
public class ClassicfyActivity extends AbstractMvpActivitiy<ClassifyTitleView, ClassicfyPresenter>
        implements View.OnClickListener,ClassifyChildAdapter.ClassifyClickListener,ClassifyTitleView {


    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.et_search)
    TextView et_search;

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.lv_classic)
    ListView lv_classic;
    @BindView(R.id.lv_list)
    ListView recycle_classicfy;


    /**
     * Both adapters are built over these list instances. Their contents are changed in place and
     * each change is followed by notifyDataSetChanged.
     */
    private final ArrayList<ClassicfyTitleBean> titleBeans=new ArrayList<>();
    private final ArrayList<ClassicfyNavBean> navBeans=new ArrayList<>();

    /**
     * The checked title's name: the first title's once loaded, then the clicked one's. Only the
     * exact name "品牌" sends the id as "brand"; any other sends it as "attr".
     */
    private String selectedNavName = "";
    private ClassifyTitleAdapter titleAdapter=null;
    private ClassifyNavAdapter navAdapter=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_classicfy);
        ButterKnife.bind(this);
        // Runs after the views are bound and before loadData, so both adapters exist by the time
        // onSuccess calls notifyDataSetChanged on them.
        initViews();
        loadData();

    }



    private void loadData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        getMvpPresenter().getClassicfyList();
    }

    private void initViews() {
        ib_back.requestFocus();
        lv_classic.setOnItemClickListener(new LargeTitleClickListener());
        titleAdapter=new ClassifyTitleAdapter(this,titleBeans);
        lv_classic.setAdapter(titleAdapter);
        navAdapter=new ClassifyNavAdapter(this,navBeans,this);
        recycle_classicfy.setAdapter(navAdapter);
    }


    @Override
    public void onClick(int id) {
        Intent intent=new Intent(this,GoodsListActivity.class);
        intent.putExtra("search","");
        if(selectedNavName.equals("品牌")){
            //品牌的话
            intent.putExtra("brand",id);
        }else{
            //从属性过来的话
            intent.putExtra("attr",id);
        }
        startActivityWithAnim(intent);


    }

    /**
     * 上级分类的item点击事件
     */
    private class LargeTitleClickListener implements android.widget.AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            Logy.d("OnLargeTitleItemClick...");
            // Single selection: every title is unchecked before the clicked one is checked.
            for (int i = 0; i < titleBeans.size(); i++) {
                titleBeans.get(i).setCheckd(false);
            }
            titleBeans.get(position).setCheckd(true);
            titleAdapter.notifyDataSetChanged();

            String nav_name = titleBeans.get(position).getNav_name();
            selectedNavName = nav_name;
            Logy.d("onLarge nav_name==" + nav_name);

            // The child list is rebuilt from every title with the same name, so titles sharing a
            // name merge their children. A null child list adds nothing.
            navBeans.clear();
            for (int i = 0; i < titleBeans.size(); i++) {
                if (nav_name.equals(titleBeans.get(i).getNav_name())) {
                    if (titleBeans.get(i).getList() != null) {
                            navBeans.addAll(titleBeans.get(i).getList());
                    }
                    Logy.d("mClassicfyNav=" + navBeans.size());
                }
            }
            navAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.et_search, R.id.ib_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.et_search:
                //去搜索页面
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.ib_back:
                finishSlideOutRight();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(List<ClassicfyTitleBean> titles) {
        loadingLayout.setStatus(LoadingLayout.Success);
        // On a non-empty result the first title is checked, its name selected and its children
        // (if any) shown. An empty result replaces the Success just set with Empty.
        if(titles.size()>0){
            titleBeans.addAll(titles);

            titleBeans.get(0).setCheckd(true);
            selectedNavName = titleBeans.get(0).getNav_name();
            if (titleBeans.get(0).getList() != null) {
                navBeans.addAll(titleBeans.get(0).getList());
            }

            titleAdapter.notifyDataSetChanged();
            navAdapter.notifyDataSetChanged();
        }else{
            loadingLayout.setStatus(LoadingLayout.Empty);
        }

    }

    @Override
    public void onFailed(String error) {
        // Only a toast is shown; loadingLayout keeps the Loading status set in loadData.
        showToast(error);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSlideOutRight();
    }
}
