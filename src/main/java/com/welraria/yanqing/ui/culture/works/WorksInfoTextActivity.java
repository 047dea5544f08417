/*
 * Shows one work passed in through the launching Intent. onCreate reads the user id and a
 * WorksInfoBean from the extras, then bindWorksInfo fills in the name, the HTML description and
 * the price. It also hides the buy button when stock is zero or less, and reveals a shortcut for
 * each pen, ink, paper or inkstone commodity and for a suit. Clicks on those views go through
 * onClick, which either opens the purchase screen with the whole bean or opens GoodsInfoActivity
 * with a commodity id. The fields intent and commodityId are reused across these calls, so each
 * click overwrites what the previous one left there.
 */
package com.welraria.yanqing.ui.culture.works;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.entity.WorksInfoBean;
import com.welraria.yanqing.ui.market.GoodsInfoActivity;
import com.welraria.yanqing.ui.order.BuyWorksActivity;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.Tools;

public class WorksInfoTextActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @BindView(R.id.tv_works_name)
    TextView tv_works_name;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_buy)
    TextView tv_buy;

    @BindView(R.id.tv_ink)
    TextView tv_ink;

    @BindView(R.id.tv_paper)
    TextView tv_paper;

    @BindView(R.id.tv_inkstone)
    TextView tv_inkstone;

    @BindView(R.id.tv_suit)
    TextView tv_suit;

    @BindView(R.id.tv_pen)
    TextView tv_pen;

    /**
     * Reused both for the launching Intent and for every Intent started from this screen.
     */
    private Intent intent=null;

    private int userId=0;

    private WorksInfoBean worksInfo=null;

    /**
     * Last commodity id picked by a click; shared by openCommodity and the suit case, and never
     * reset between clicks.
     */
    private int commodityId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_works_info_text);
        ButterKnife.bind(this);
        intent=getIntent();
        // getExtras() is dereferenced directly, so the launching Intent must carry extras; a
        // missing "uid" key reads as 0.
        userId=intent.getExtras().getInt("uid");
        // If the key is absent the bean stays null, and bindWorksInfo then leaves every view in
        // its layout state.
        worksInfo=(WorksInfoBean)intent.getExtras().get("workInfo");
        bindWorksInfo();
    }

    private void bindWorksInfo(){
        if(worksInfo!=null){
            tv_works_name.setText("【"+worksInfo.getName()+"】");
            if(!Tools.isNull(worksInfo.getInfo())){
                Spanned text=null;
                // fromHtml(String) is deprecated from API 24, so the flagged overload is used
                // there with legacy mode to keep the older parsing behaviour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(worksInfo.getInfo(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    text = Html.fromHtml(worksInfo.getInfo());
                }
                tv_content.setText(text);
            }
            tv_price.setText("价格:\t ¥"+worksInfo.getPrice());

            // Zero or negative stock hides the buy button, so the tv_buy click case cannot be
            // reached for such works.
            if(worksInfo.getStock()<=0)
                tv_buy.setVisibility(View.GONE);

            // Each commodity is matched by the first of four characters its nav name contains,
            // checked in the order pen, ink, paper, inkstone. A name containing two of them
            // reveals only the first one's shortcut, and a name containing none reveals nothing.
            if(worksInfo.getCommodity()!=null
                    &&worksInfo.getCommodity().size()>0){
                for(int i=0;i<worksInfo.getCommodity().size();i++){
                    if(worksInfo.getCommodity().get(i).getNav_name().contains("笔")){
                        tv_pen.setVisibility(View.VISIBLE);
                    }
                    else if(worksInfo.getCommodity().get(i).getNav_name().contains("墨")){
                        tv_ink.setVisibility(View.VISIBLE);
                    }
                    else if(worksInfo.getCommodity().get(i).getNav_name().contains("纸")){
                        tv_paper.setVisibility(View.VISIBLE);
                    }
                    else if(worksInfo.getCommodity().get(i).getNav_name().contains("砚")){
                        tv_inkstone.setVisibility(View.VISIBLE);
                    }
                }
            }
            if(worksInfo.getSuit()!=null)
                tv_suit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ib_back,R.id.tv_pen,R.id.tv_ink,R.id.tv_paper,
            R.id.tv_inkstone,R.id.tv_suit,R.id.tv_buy})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ib_back:
                finishFadeOut();
                break;
            case R.id.tv_buy:
                if(worksInfo!=null) {
                    intent = new Intent(this, BuyWorksActivity.class);
                    intent.putExtra("works",worksInfo);
                    intent.putExtra("uid",userId);
                    startActivityWithAnim(intent);
                }
                break;
            case R.id.tv_pen:
                openCommodity("笔");
                break;
            case R.id.tv_ink:
                openCommodity("墨");
                break;
            case R.id.tv_paper:
                openCommodity("纸");
                break;
            case R.id.tv_inkstone:
                openCommodity("砚");
                break;
            case R.id.tv_suit:
                // Suit is checked again here, although tv_suit is only made visible when it is
                // non-null.
                if(worksInfo.getSuit()!=null){
                    commodityId=worksInfo.getSuit().getId();
                    intent=new Intent(this,GoodsInfoActivity.class);
                    intent.putExtra("jumpType","works_suit");
                    intent.putExtra("id",commodityId);
                    startActivityWithAnim(intent);
                }
                break;
        }
    }


    /**
     * Takes the id of the first commodity whose nav name contains navName. If none matches,
     * commodityId keeps the value from an earlier click, or 0, and the screen still opens with
     * that id.
     */
    private void openCommodity(String navName){
        if(worksInfo.getCommodity()!=null
                &&worksInfo.getCommodity().size()>0){
            for(int i=0;i<worksInfo.getCommodity().size();i++){
                if(worksInfo.getCommodity().get(i).getNav_name().contains(navName)){
                    commodityId=worksInfo.getCommodity().get(i).getId();
                    break;
                }
            }
        }
        intent=new Intent(this,GoodsInfoActivity.class);
        intent.putExtra("jumpType","H5");
        // Unlike the suit path, the id is passed through DecryptionUtil.deCode and the jump type
        // is "H5".
        intent.putExtra("id", DecryptionUtil.deCode(commodityId));
        startActivityWithAnim(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishFadeOut();

    }

}
