/*
 * Shows one commodity in two tabs, details and comments, inside fl_content. gotoAc packs a
 * CommidityBean and a jump type into the intent. initViews stores that intent, and initFragments
 * then reads it to build the arguments for GoodsInfoFragment. When the details fragment reports
 * its loaded goods id and type, they are forwarded to CommentFragment through setTarget. Tab taps
 * swap the indicator colours and hide or show fragments. The cart button either returns result 2
 * or opens ShoppingCartActivity.
 */
package com.welraria.yanqing.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraria.yanqing.R;
import com.welraria.yanqing.base.BaseActivity;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.ui.market.fragment.CommentFragment;
import com.welraria.yanqing.ui.market.fragment.GoodsInfoFragment;
import com.welraria.yanqing.ui.order.ShoppingCartActivity;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;

public class GoodsInfoActivity extends BaseActivity implements View.OnClickListener {
    private GoodsInfoFragment goodsInfoFragment = null;
    private CommentFragment commentFragment = null;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private View commentTabIndicator;
    private View goodsTabIndicator;
    private Fragment currentFragment;
    /**
     * Holds the starting intent until a cart tap replaces it with the result intent.
     */
    private Intent intent = null;
    /**
     * Stays 0 unless the jump type is "H5" or "works_suit".
     */
    private int goodsId = 0;

    private ImageButton ibForward;

    /**
     * Puts no "id" extra, so goodsId stays 0 for starts made through here.
     */
    public static void gotoAc(Activity activity, CommidityBean commidityBean, String jumpType) {
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        intent.putExtra("commodity", commidityBean);
        intent.putExtra("jumpType", jumpType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.alpha_out_2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_goods_info);
        // Must run before initFragments, which reads the intent field that initViews sets.
        initViews();
        initFragments();
    }

    private void initFragments() {
        CommidityBean bean = (CommidityBean) intent.getExtras().get("commodity");
        String jumpType = intent.getExtras().getString("jumpType");
        // For any other jump type, or a null one, goodsId stays 0. When "id" is absent, getInt
        // also returns 0.
        if (!Tools.isNull(jumpType)) {
            if (jumpType.equals("H5") || jumpType.equals("works_suit")) {
                goodsId = intent.getExtras().getInt("id");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("commodity", bean);
        bundle.putString("jumpType", jumpType);
        bundle.putInt("id", goodsId);
        goodsInfoFragment = new GoodsInfoFragment();
        commentFragment = new CommentFragment();
        goodsInfoFragment.setArguments(bundle);
        // commentFragment is created first, so this callback always has a target when
        // GoodsInfoFragment reports the goods it loaded.
        goodsInfoFragment.setOnGoodsLoadedListener(new GoodsInfoFragment.GoodsLoadedListener() {
            @Override
            public void onGoodsLoaded(int goods_id, String type) {
                commentFragment.setTarget(goods_id, type);
            }
        });
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Only the details fragment is added now. The comment fragment is added on its first tab
        // tap in switchFragment.
        fragmentTransaction.add(R.id.fl_content, goodsInfoFragment);
        fragmentTransaction.show(goodsInfoFragment);
        currentFragment = goodsInfoFragment;
        fragmentTransaction.commit();
    }

    private void initViews() {
        ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
        TextView tv_goods = (TextView) findViewById(R.id.tv_goods);
        TextView tv_comment = (TextView) findViewById(R.id.tv_comment);
        ibForward = (ImageButton) findViewById(R.id.ib_forward);
        goodsTabIndicator = findViewById(R.id.indicator_good);
        commentTabIndicator = findViewById(R.id.indicator_comment);
        FrameLayout fl_content = (FrameLayout) findViewById(R.id.fl_content);
        ImageButton ib_shopping_cart = (ImageButton) findViewById(R.id.ib_shopping_cart);
        ib_back.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_goods.setOnClickListener(this);
        ib_shopping_cart.setOnClickListener(this);
        ibForward.setOnClickListener(this);

        // Starts with the goods tab highlighted, matching the fragment that initFragments shows
        // first.
        goodsTabIndicator.setBackgroundResource(R.color.white);
        commentTabIndicator.setBackgroundResource(R.color.transparent);

        intent = getIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: //返回
                finishSlideOutRight();
                break;
            case R.id.tv_goods://商品
                goodsTabIndicator.setBackgroundResource(R.color.white);
                commentTabIndicator.setBackgroundResource(R.color.transparent);
                switchFragment(goodsInfoFragment);
                break;

            case R.id.tv_comment://评论
                goodsTabIndicator.setBackgroundResource(R.color.transparent);
                commentTabIndicator.setBackgroundResource(R.color.white);
                switchFragment(commentFragment);
                break;

            case R.id.ib_shopping_cart://购物车
                // When ShoppingCartActivity.INSTANCE is set, this finishes with result code 2 and
                // an empty intent instead of starting another cart screen.
                if (ShoppingCartActivity.INSTANCE != null) {
                    Logy.d("yes");
                    intent = new Intent();
                    setResult(2, intent);
                    finishSlideOutRight();
                } else {
                    Logy.d("no");
                    startActivityWithAnim(new Intent(GoodsInfoActivity.this, ShoppingCartActivity.class));
                }
                break;

            case R.id.ib_forward:
                // Sharing goes through the details fragment, whichever tab is visible.
                goodsInfoFragment.showShareDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 切换fragment
     */
    private void switchFragment(Fragment to) {
        // Tapping the current tab does nothing. Otherwise the old fragment is hidden, not removed,
        // so its state survives. The new one is added on first use and only shown after that.
        if (currentFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(currentFragment);
            currentFragment = to;
            if (!to.isAdded()) {
                fragmentTransaction.add(R.id.fl_content, to).show(to);
            } else {
                fragmentTransaction.show(to);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Adds the slide-out-right exit after the default back handling.
        super.onBackPressed();
        finishSlideOutRight();
    }

}
