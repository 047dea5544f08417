/*
 * Shows the signed-in user's profile screen and routes taps on it to other screens, a share popup,
 * a call dialog and a cache clear. The user stored by UserManager is bound to the views once when
 * the view is built. Each onResume, and each time the fragment is shown again, asks the presenter
 * for fresh data, which comes back through onCallbackUser. That callback compares the returned
 * token with the one saved in the "userinfo" preferences. On a mismatch it sends the user to
 * LoginActivity and finishes MainActivity; on a match it rebinds the views. Every tap from a bound
 * view ends in onClick, which dispatches on the view id.
 */
package com.welraria.yanqing.ui.personal.fragment;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.welraria.yanqing.MainActivity;
import com.welraria.yanqing.R;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.UserInfoView;
import com.welraria.yanqing.entity.UserBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.personal.UserInfoPresenter;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.login.LoginActivity;
import com.welraria.yanqing.ui.my.MyCollectionActivity;
import com.welraria.yanqing.ui.my.MyCouponActivity;
import com.welraria.yanqing.ui.my.MyFansActivity;
import com.welraria.yanqing.ui.my.MyFollowActivity;
import com.welraria.yanqing.ui.order.LogisticsActivity;
import com.welraria.yanqing.ui.order.MyOrderActivity;
import com.welraria.yanqing.ui.order.RefundActivity;
import com.welraria.yanqing.ui.personal.AboutActivity;
import com.welraria.yanqing.ui.personal.AddressManagerActivity;
import com.welraria.yanqing.ui.personal.BrowseRecordsActivity;
import com.welraria.yanqing.ui.personal.SetupActivity;
import com.welraria.yanqing.ui.share.ShareActivity;
import com.welraria.yanqing.ui.share.SharePopupWindow;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.SPUtils;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.weight.FinishActivityManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * The annotation names UserInfoPresenter as the presenter type that getPresenter() returns.
 * Implementing UserInfoView gives that presenter the onCallbackUser and onUserFailed callbacks to
 * report back through.
 */
@RequiresPresenter(UserInfoPresenter.class)
public class PersonalFragment extends MvpFragment<UserInfoView, UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_right_setup)
    ImageView ib_right_setup;
    @BindView(R.id.ib_right_message)
    ImageView ib_right_message;
    @BindView(R.id.civ_head_img)
    CircleImageView civ_head_img;//头像
    /**
     * Set twice: onResume writes the locally stored nickname, and bindUserInfo later writes the
     * nickname from the server bean, so the server value wins once a reply arrives.
     */
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;//昵称
    @BindView(R.id.tv_integral)
    TextView tv_integral;//积分
    @BindView(R.id.tv_follow)
    TextView tv_follow;//关注
    @BindView(R.id.tv_fans)
    TextView tv_fans;//粉丝
    @BindView(R.id.tv_share)
    TextView tv_share;//分享
    @BindView(R.id.tv_collection)
    TextView tv_collection;//收藏
    @BindView(R.id.tv_regit_type)
    TextView tv_regit_type;//注册类型
    @BindView(R.id.btn_integral_market)
    Button btn_integral_market;//积分商城
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;//优惠券
    /**
     * One of four order-count badges, together with the three fields below it; bindUserInfo
     * decides whether each one is visible.
     */
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_deliver_num)
    TextView tvDeliveryNum;
    @BindView(R.id.tv_receipt_num)
    TextView tvReceiptNum;
    @BindView(R.id.tv_evaluation_num)
    TextView tvEvaluaNum;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;//浏览记录
    @BindView(R.id.rl_my_orders)
    RelativeLayout rl_my_orders;//我的订单
    @BindView(R.id.rl_receive)
    RelativeLayout rl_receive;//收货地址
    @BindView(R.id.rl_my_coupon)
    RelativeLayout rl_my_coupon;//我的优惠券
    @BindView(R.id.rl_customer_sev)
    RelativeLayout rl_customer_sev;//客服电话
    /**
     * Holds the customer-service number in its hint, not its text; the rl_customer_sev branch of
     * onClick reads that hint back in order to dial.
     */
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.rl_auction)
    RelativeLayout rl_auction;//拍卖记录
    @BindView(R.id.rl_clear_memory)
    RelativeLayout rl_clear_memory;//清理缓存
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;//关于我们
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_share_register)
    RelativeLayout rl_share_register;//分享注册
    @BindView(R.id.rl_payment)
    RelativeLayout rl_payment;//付款
    @BindView(R.id.rl_delivery)
    RelativeLayout rl_delivery;//待发货
    @BindView(R.id.rl_receipt)
    RelativeLayout rl_receipt;//待收货
    @BindView(R.id.rl_evaluation)
    RelativeLayout rl_evaluation;//评价


    /**
     * Recreated on every customer-service tap and kept in a field so that the dialog's anonymous
     * listener can reach it.
     */
    private com.calsato.rx.RxPermissions permissionHelper;

    /**
     * Shared by the onClick branches. Each branch overwrites it before starting its activity, so
     * it carries no state from one tap to the next.
     */
    private Intent intent = null;//跳转意图


    /**
     * Starts as the user stored by UserManager and is replaced by each bean passed to
     * onCallbackUser. While it is null, bindUserInfo leaves the views unchanged.
     */
    private UserBean user;//用户信息bean
    /**
     * Built once in onCreateView by initSharePopup and shown from the rl_share_register tap.
     */
    private SharePopupWindow sharePopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, null);
        ButterKnife.bind(this, view);

        // Read before bindUserInfo below, so the first layout shows stored data without waiting
        // for the network.
        user = UserManager.getInstance().getUser(YQApp.getContext());

        btn_integral_market.setVisibility(View.GONE);


        // The popup must exist before a tap on rl_share_register reaches showSharePopup.
        initSharePopup();
        bindUserInfo();
        return view;
    }

    //参数为false时重新获取用户信息
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing a fragment through a hide/show transaction does not call onResume, so this is
        // the refresh path when the page comes back from being hidden.
        if (!hidden) {
            requestUserInfo();
        }
    }

    private void initSharePopup() {
        sharePopup = new SharePopupWindow(getContext());
        // Each share button passes a fixed code to shareByType and then closes the popup;
        // onDismiss only closes it.
        sharePopup.setListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onDismiss() {
                sharePopup.dismiss();
            }

            @Override
            public void onWechatShare() {
                shareByType(1);
                sharePopup.dismiss();
            }

            @Override
            public void onWechatComment() {
                shareByType(2);
                sharePopup.dismiss();
            }

            @Override
            public void onQqShare() {
                shareByType(3);
                sharePopup.dismiss();
            }
        });
    }

    private void showSharePopup() {
        // The fragment's own view, in the window, is the anchor for showAtLocation. The popup sits
        // at the bottom with no offset.
        View showView = getView();
        sharePopup.showAtLocation(showView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the current user's id to the presenter, and the answer is expected through
     * onCallbackUser or onUserFailed. It reads user directly, so user has to be set before the
     * first onResume.
     */
    private void requestUserInfo() {
        getPresenter().getUserInfo(user.getId());
    }


    @Override
    public void onResume() {
        // The locally stored nickname and avatar are shown before the server replies. super.onResume()
        // runs after the request is sent.
        tv_nickname.setText(UserManager.getInstance().getNickname(YQApp.getContext()));
        YQApp.loadImageDiskCache(getContext(), UserManager.getInstance().getAvatar(YQApp.getContext()), civ_head_img);
        requestUserInfo();
        super.onResume();
    }

    /**
     * Copies the fields of user into the views and does nothing when user is null. Counts get a
     * unit suffix: a score of 120 reads "120积分", three coupons read "3张可用", and five collections
     * read "5", a tab, then "收藏".
     */
    @SuppressLint("SetTextI18n")
    private void bindUserInfo() {
        if (user != null) {
            //用户头像
            Glide.with(getActivity())
                    .load(user.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(civ_head_img);

            //昵称
            tv_nickname.setText(user.getNickname());
            //用户注册登录类型
            tv_regit_type.setText(user.getGrade());
            //积分
            tv_integral.setText(user.getScore() + "积分");
            //优惠券
            //可用优惠券数量
            tv_coupon.setText(user.getCoupon() + "张可用");
            //收藏
            tv_collection.setText(user.getCollect() + "\t收藏");
            //粉丝
            tv_fans.setText(user.getFan() + "\t粉丝");
            //关注
            tv_follow.setText(user.getFavor() + "\t关注");
            //分享
            tv_share.setText(user.getShare() + "\t分享");
            //版本号
            tv_version.setText("V" + Tools.getVersionName(getActivity()));
            //订单状态待付款数量
            tvPayNum.setText(user.getPay() + "");
            //订单状态待发货数量
            tvDeliveryNum.setText(user.getSend() + "");
            //订单状态待收货数量
            tvReceiptNum.setText(user.getReceive() + "");
            //订单状态待评价数量
            tvEvaluaNum.setText(user.getSpeak() + "");

            //客服电话
            tv_customer.setHint(user.getCustomer_tel());

            // For example, a pending-payment count of 2 shows the badge with "2". A count of 0
            // hides it with INVISIBLE, which still reserves its space in the row. The same check
            // follows for the other three badges.
            if (user.getPay() > 0) {
                tvPayNum.setVisibility(View.VISIBLE);
            } else {
                tvPayNum.setVisibility(View.INVISIBLE);
            }

            if (user.getSend() > 0) {
                tvDeliveryNum.setVisibility(View.VISIBLE);
            } else {
                tvDeliveryNum.setVisibility(View.INVISIBLE);
            }

            if (user.getReceive() > 0) {
                tvReceiptNum.setVisibility(View.VISIBLE);
            } else {
                tvReceiptNum.setVisibility(View.INVISIBLE);
            }

            if (user.getSpeak() > 0) {
                tvEvaluaNum.setVisibility(View.VISIBLE);
            } else {
                tvEvaluaNum.setVisibility(View.INVISIBLE);
            }

        }
    }

    //1 - 微信
    //2 - 朋友圈
    //3 - QQ
    private void shareByType(int type) {
        switch (type) {
            case 1:
                YQApp.shareWeChat("星河画廊", "星河社区", "", "http://app.gallery.example/share/getCode/register",
                        false);
                break;
            case 2:
                YQApp.shareWeChat("星河画廊", "星河社区", "", "http://app.gallery.example/share/getCode/register",
                        true);
                break;
            case 3:
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", "星河画廊");
                map.put("description", "星河社区");
                map.put("url", "http://app.gallery.example/share/getCode/register");
                map.put("imgUrl", "");
                YQApp.shareQQ(getActivity(), map);
                break;
            default:
                break;
        }
    }

    /**
     * Routes every listed view id to a single branch. Most branches build an Intent and start it
     * with startActivityWithAnim.
     */
    @OnClick({R.id.ib_right_setup, R.id.ib_right_message, R.id.tv_fans, R.id.tv_share, R.id.tv_collection,
            R.id.tv_follow, R.id.btn_integral_market, R
            .id.rl_customer_sev, R.id.rl_delivery, R.id.rl_evaluation, R.id.rl_receipt, R.id.rl_payment, R.id
            .rl_about, R
            .id.rl_auction, R.id.rl_clear_memory, R.id.rl_my_coupon, R.id.rl_my_orders, R.id.rl_receive, R.id
            .rl_record, R.id.rl_share_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_right_setup:
                intent = new Intent(getActivity(), SetupActivity.class);
                // SetupActivity receives the whole current user bean under the "userinfo" key.
                intent.putExtra("userinfo", user);
                startActivityWithAnim(intent);
                break;
            case R.id.tv_fans:
                intent = new Intent(getActivity(), MyFansActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.tv_share:
                intent = new Intent(getContext(), ShareActivity.class);
                // ShareActivity gets the user id under "uid" and a fixed 0 under "id".
                intent.putExtra("uid", user.getId());
                intent.putExtra("id", 0);
                startActivityWithAnim(intent);
                break;
            case R.id.tv_collection:
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.tv_follow:
                intent = new Intent(getActivity(), MyFollowActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.btn_integral_market:
                intent = new Intent(getContext(), RefundActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.rl_record:
                intent = new Intent(getContext(), BrowseRecordsActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.rl_customer_sev:
                permissionHelper = new com.calsato.rx.RxPermissions(getActivity());
                // The number comes from the hint set by bindUserInfo. It is final so that the
                // positive button's listener can capture it.
                final String tel = tv_customer.getHint().toString();
                new AlertDialog.Builder(getActivity()).setTitle("客服电话")//设置对话框标题
                        .setMessage(tel)//设置显示的内容
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//响应事件

                            }
                        }).setPositiveButton("呼叫", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // With CALL_PHONE already granted it dials at once. Otherwise it
                                // asks for the permission and, if the user refuses, shows a toast
                                // telling them to grant it in the app settings.
                                if (permissionHelper.isGranted("android.permission.CALL_PHONE")) {
                                    callPhone(tel);
                                } else {
                                    // The raw Consumer receives an Object, so accept casts it to
                                    // the Boolean permission result before handling it.
                                    permissionHelper.request(new String[]{"android.permission.CALL_PHONE"}).subscribe(new Consumer() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            onPermissionResult((Boolean) o);
                                        }

                                        public void onPermissionResult(Boolean granted) throws Exception {
                                            if (!granted) {
                                                Toast.makeText(getContext(), "APP未能获取需要的相关权限,功能将不能使用(请前往应用管理设置授予权限).", Toast
                                                        .LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }

                        }).show();//在按键响应事件中显示此对话框
                break;
            case R.id.rl_auction:
                intent = new Intent(getContext(), LogisticsActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.rl_clear_memory:
                // The work on Glide runs on a new thread. The toast below is shown at once and does
                // not wait for that thread to finish.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Glide requires clearDiskCache to run off the main thread, which is why
                        // it runs on a separate thread.
                        Glide.get(getContext()).clearDiskCache();//清除缓存
                    }
                }).start();
                Toast.makeText(getContext(), "已清理", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_about:
                intent = new Intent(getContext(), AboutActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.rl_my_coupon:
                intent = new Intent(getContext(), MyCouponActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.rl_receive:
                intent = new Intent(getActivity(), AddressManagerActivity.class);
                startActivityWithAnim(intent);
                break;
            case R.id.rl_my_orders:
                // MyOrderActivity receives a tab label under "type": "全部" here, and the four
                // status labels in the payment, delivery, receipt and evaluation branches below.
                intent = new Intent(getContext(), MyOrderActivity.class).putExtra("type", "全部");
                startActivityWithAnim(intent);
                break;
            case R.id.rl_share_register:
                showSharePopup();
                break;
            case R.id.rl_payment:
                intent = new Intent(getContext(), MyOrderActivity.class).putExtra("type", "待付款");
                startActivityWithAnim(intent);
                break;
            case R.id.rl_delivery:
                intent = new Intent(getContext(), MyOrderActivity.class).putExtra("type", "待发货");
                startActivityWithAnim(intent);
                break;
            case R.id.rl_receipt:
                intent = new Intent(getContext(), MyOrderActivity.class).putExtra("type", "待收货");
                startActivityWithAnim(intent);
                break;
            case R.id.rl_evaluation:
                intent = new Intent(getContext(), MyOrderActivity.class).putExtra("type", "待评价");
                startActivityWithAnim(intent);
                break;
        }
    }

    /**
     * ACTION_CALL places the call directly, without a dialer confirmation, and needs the
     * CALL_PHONE permission. The number is wrapped in a "tel:" URI, so "12345" becomes
     * "tel:12345".
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Stores the reply before checking it, so user holds the new bean on both paths. When the
     * bean's token differs from the one saved under "userinfo", it shows a re-login toast and sets
     * "isLogin" in the "login" preferences to false. It then opens LoginActivity and finishes
     * MainActivity through FinishActivityManager. When the tokens match, it only rebinds the
     * views.
     */
    @Override
    public void onCallbackUser(UserBean userBean) {
        user = userBean;
        Logy.d(userBean.getToken());
        if (!SPUtils.getInstance("userinfo").getString("token").equals(userBean.getToken())) {
            onUserFailed("需要您重新登录~");
            SPUtils.getInstance("login").put("isLogin", false, true);
            startActivityWithAnim(new Intent(getContext(), LoginActivity.class));
            FinishActivityManager.getManager().finishActivity(MainActivity.class);
        } else {
            bindUserInfo();
        }
    }

    @Override
    public void onUserFailed(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
