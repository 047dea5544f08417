/*
 * Lets the user rate and review the one commodity passed in the launch intent. The user picks a
 * preset tag, sets stars and types a comment. The submit button turns on only once the text is
 * long enough. submitComment sends the review through the presenter and, when the checkbox is
 * ticked, also posts the comment as a user dynamic. onSuccess finishes the page and onFailed shows
 * the error.
 */
package com.welraria.yanqing.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.ActionResultView;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.AbstractMvpActivitiy;
import com.welraria.yanqing.presenter.order.EvaluatePresenter;
import com.welraria.yanqing.storage.UserManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 评价页面
 */

@RequiresPresenter(EvaluatePresenter.class)
public class EvaluateActivity extends AbstractMvpActivitiy<ActionResultView,EvaluatePresenter> implements ActionResultView{


    @BindView(R.id.ib_back)
    ImageView ib_back;//返回键

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_evaluate_level)
    TextView tv_evaluate_level;//评价层次显示

    @BindView(R.id.rating_bar)
    RatingBar rating_bar;//等级工具

    @BindView(R.id.et_comment)
    EditText et_comment;//评价输入框

    @BindView(R.id.btn_submit)
    Button btn_submit;//提交按钮

    @BindView(R.id.iv_image)
    ImageView iv_image;//商品图标

    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tag_flowlayout;

    /**
     * selectedTag is taken from this array by the clicked position, so the order here is the order
     * of the tags shown.
     */
    private final String[] tags=new String[]{"质量不错","外观不错","包装挺好","态度好","非常划算","运输快","套装好"};
    /**
     * Must equal tags[1], the tag that initTagFlowLayout selects at start. If only one of them
     * changes, the tag sent differs from the tag shown.
     */
    private String selectedTag = "外观不错";
    private CommidityBean commodity=null;
    private int userId=0;

    /**
     * Puts the commodity under the "commodity" key, which onCreate reads back. Without that extra,
     * onCreate and loadCommodityImage have no commodity to work with.
     */
    public static void gotoAc(Activity activity,CommidityBean commodity){
        Intent intent = new Intent(activity,EvaluateActivity.class);
        intent.putExtra("commodity",commodity);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        setStatusBarTranslucent();
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        //接收活动传值
        commodity=(CommidityBean) getIntent().getExtras().get("commodity");
        userId= UserManager.getInstance().getUserId(this);

        // initCommentInput also sets the title. loadCommodityImage runs last because it needs the
        // commodity read above.
        initCommentInput();
        initTagFlowLayout();
        loadCommodityImage();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnim();
    }

    @OnClick({R.id.btn_submit,R.id.ib_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ib_back://返回
                finishWithAnim();
                break;
            case R.id.btn_submit:
                //发送评论
                submitComment();
                break;
        }
    }

    private void initTagFlowLayout() {
        tag_flowlayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) LayoutInflater.from(EvaluateActivity.this).inflate(R.layout.tag, tag_flowlayout, false);
                tv.setText(tag);
                return tv;
            }
        });
        tag_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Selection is tracked only by position. Returning true reports the click as
                // handled.
                selectedTag=tags[position];
                return true;
            }
        });
        // Selects index 1 at start so the highlighted tag matches the default selectedTag.
        tag_flowlayout.getAdapter().setSelectedList(new int[]{1});
    }

    //加载图标
    private void loadCommodityImage() {
        YQApp. loadImageDiskCache(this,commodity.getImg(),iv_image);
    }

    private void initCommentInput(){
        tv_title.setText("评价");
        et_comment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit from 9 trimmed characters. For example, 8 characters keep it
                // disabled and gray.
                if (et_comment.getText().toString().trim().length() > 8){
                    btn_submit.setEnabled(true);
                    btn_submit.setBackgroundResource(R.color.button_red);
                }
                else{
                    btn_submit.setEnabled(false);
                    btn_submit.setBackgroundResource(R.color.text_gray_2);
                }
            }
        });
    }

    @BindView(R.id.cb_chose)
    CheckBox cb_chose;
    private void submitComment(){
        String comment=et_comment.getText().toString().trim();
        float rating=rating_bar.getRating();
        // Rejects fewer than 8 trimmed characters. The float rating is cut to an int, so 3.5 stars
        // are sent as 3.
        if (comment.length()<8){
            showToast("评论内容太少了");
            return;
        }
        getMvpPresenter().commentOrder(userId,commodity.getId(),selectedTag,(int)rating,comment);
        // The dynamic post goes out right after the comment request without waiting for its
        // answer, with an empty string as the last argument.
        if (cb_chose.isChecked()){
            getMvpPresenter().addUsersDynamic(userId,commodity.getId(),comment,"");
        }
    }

    @Override
    public void onSuccess() {
        hideLoading();
        showToast("已发表评论");
        finishWithAnim();
    }

    @Override
    public void onFailed(String error) {
        hideLoading();
        showToast(error);
    }
}
