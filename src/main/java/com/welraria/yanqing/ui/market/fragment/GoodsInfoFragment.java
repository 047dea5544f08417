/*
 * Shows the detail screen for one goods or suit: readArguments picks an entry route from jumpType,
 * and every onResume asks GoodsInfoPresenter for the goods along that route. The presenter answers
 * through onCallbackGoods with a JSON array whose entries 1 to 6 fill the banner, price and web
 * description, the shop card, the suit and product grids and two columns of work images, and set
 * loadedCommodity, attrList and shopBean. Clicks and share handlers do nothing until
 * loadedCommodity exists. Favor and follow requests return through setFollowState, and the spec
 * popup leads either to the order screen or to a cart update. A parent can learn the loaded id and
 * type through GoodsLoadedListener, and can open the share popup with showShareDialog once the
 * view exists.
 */
package com.welraria.yanqing.ui.market.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.yanqing.R;
import com.welraria.yanqing.adapter.SuitAdapter;
import com.welraria.yanqing.base.YQApp;
import com.welraria.yanqing.contract.AccountView;
import com.welraria.yanqing.dialog.PropertyPopupWindow;
import com.welraria.yanqing.entity.AttrBean;
import com.welraria.yanqing.entity.CommidityBean;
import com.welraria.yanqing.entity.OrderBean;
import com.welraria.yanqing.entity.ShopBean;
import com.welraria.yanqing.entity.WorksBean;
import com.welraria.yanqing.mvp.factory.RequiresPresenter;
import com.welraria.yanqing.mvp.view.MvpFragment;
import com.welraria.yanqing.presenter.market.GoodsInfoPresenter;
import com.welraria.yanqing.storage.BrowseRecordManager;
import com.welraria.yanqing.storage.UserManager;
import com.welraria.yanqing.ui.order.ConfirmOrderActivity;
import com.welraria.yanqing.ui.share.PlusImageActivity;
import com.welraria.yanqing.ui.share.SharePopupWindow;
import com.welraria.yanqing.ui.workshop.WorkShopActivity;
import com.welraria.yanqing.utils.DecryptionUtil;
import com.welraria.yanqing.utils.Logy;
import com.welraria.yanqing.utils.Tools;
import com.welraria.yanqing.wechat.AppConfig;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 商品详情Fragment
 */

@RequiresPresenter(GoodsInfoPresenter.class)
public class GoodsInfoFragment extends MvpFragment<AccountView, GoodsInfoPresenter>
        implements View.OnClickListener, AccountView {

    /**
     * Stays 0 until readArguments reads the stored user id; every presenter call and the workshop
     * screen get this value.
     */
    private int userId = 0;
    /**
     * The goods passed in the "commodity" argument. For the H5 and works_suit routes, onClick and
     * showSpecDialog overwrite it with loadedCommodity before use.
     */
    private CommidityBean currentCommodity;
    /**
     * Built afresh from entry 1 of each server reply. It is null until the first successful parse,
     * which is what onClick and the share handlers test.
     */
    private CommidityBean loadedCommodity;
    /**
     * Replaced by the Gson list from entry 3 whenever that array is non-empty; the product list
     * below does the same with entry 4.
     */
    private ArrayList<CommidityBean> suitList = null;
    private SuitAdapter suitAdapter = null;
    private ArrayList<CommidityBean> productList = null;
    private SuitAdapter productAdapter = null;
    private ShopBean shopBean = null;
    /**
     * Starts empty, so a reply without attributes still hands the spec popup a list. When filled,
     * its first entry supplies the shown price and stock.
     */
    private List<AttrBean> attrList = new ArrayList<>();
    /**
     * Null until a reply arrives; the same list feeds the banner and the full-screen preview.
     */
    private ArrayList<String> imageUrls;
    /**
     * A new popup is built on each showSpecDialog call, and handleSpecSelected dismisses the
     * latest one.
     */
    private PropertyPopupWindow specDialog = null;
    /**
     * Read from the "id" argument only for the H5 and works_suit routes; otherwise it stays 0.
     */
    private int jumpId;
    /**
     * This is "" until readArguments runs, and stays "" when the arguments have no "jumpType".
     */
    private String jumpType = "";
    /**
     * Created once in initShareDialog; showShareDialog depends on that having happened.
     */
    private SharePopupWindow shareDialog = null;
    /**
     * Set by loadGoodsData to the type requested on each load.
     */
    private String goodsType = "commodity";
    /**
     * At most one listener is held; setOnGoodsLoadedListener replaces it.
     */
    private GoodsLoadedListener goodsLoadedListener;

    /**
     * ButterKnife fills these in onCreateView, so none of them may be touched before that.
     */
    @BindView(R.id.bga_view) BGABanner bga_view;
    @BindView(R.id.rl_collection) RelativeLayout rl_collection;
    @BindView(R.id.iv_collection) ImageView iv_collection;
    @BindView(R.id.tv_add_shopcart) TextView tv_add_shopcart;
    @BindView(R.id.btn_buy) Button btn_buy;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_stock) TextView tv_stock;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.gv_suit) RecyclerView gv_suit;
    @BindView(R.id.layout_product) LinearLayout layout_product;
    @BindView(R.id.gv_product) RecyclerView gv_product;
    @BindView(R.id.wv_content) WebView wv_content;
    @BindView(R.id.layout_suit) LinearLayout layout_suit;
    @BindView(R.id.civ_shop_img) ImageView civ_shop_img;
    @BindView(R.id.tv_shop_name) TextView tv_shop_name;
    @BindView(R.id.tv_workshop_address) TextView tv_workshop_address;
    @BindView(R.id.tv_workshop_brief) TextView tv_workshop_brief;
    @BindView(R.id.tv_works_number) TextView tv_works_number;
    @BindView(R.id.tv_fans_num) TextView tv_fans_num;
    @BindView(R.id.tv_follow) TextView tv_follow;
    /**
     * layoutTop and layoutBottom receive the work images built by addWorkImages.
     */
    @BindView(R.id.layoutTop) LinearLayout layoutTop;
    @BindView(R.id.layoutBottom) LinearLayout layoutBottom;


    /**
     * Must run before onResume, because loadGoodsData switches on jumpType and, outside the H5 and
     * works_suit routes, reads currentCommodity.
     */
    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (getArguments() != null) {
            currentCommodity = (CommidityBean) getArguments().getSerializable("commodity");
            userId = UserManager.getInstance().getUserId(YQApp.getContext());
            jumpType = getArguments().getString("jumpType", "");
            if (!Tools.isNull(jumpType)) {
                if (jumpType.equals("H5") || jumpType.equals("works_suit")) {
                    // Bundle.getInt returns 0 when "id" is missing, and that 0 is then sent to the
                    // presenter.
                    jumpId = getArguments().getInt("id");
                }
            }
        }
    }

    /**
     * Views are bound before initViews and setupWebView, because both use the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root does not get layout parameters from
        // the container.
        View view = inflater.inflate(R.layout.fragment_goods_info, null);
        ButterKnife.bind(this, view);
        initViews();
        setupWebView();
        initShareDialog();
        return view;
    }

    /**
     * Both lists show two columns. A banner tap opens the preview at the tapped image, and the
     * chrome client keeps the web view hidden until its content is loaded.
     */
    private void initViews() {
        GridLayoutManager suitManager = new GridLayoutManager(getContext(), 2);
        GridLayoutManager productManager = new GridLayoutManager(getContext(), 2);
        gv_suit.setLayoutManager(suitManager);
        gv_product.setLayoutManager(productManager);

        bga_view.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object o, int position) {
                openImagePreview(position);
            }
        });

        wv_content.setWebChromeClient(new ProgressChromeClient());
    }

    private void setupWebView() {
        // The mixed-content setting is applied only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings webSettings = wv_content.getSettings();
            // 0: always allow mixed content
            webSettings.setMixedContentMode(0);
        }
    }

    /**
     * The goods are fetched again on every resume, for example after returning from the order or
     * workshop screen. This is why onCallbackGoods empties the work image layouts before filling
     * them.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadGoodsData();
    }

    /**
     * The route decides which id and type are requested. "cart" uses commodity_id; "H5" passes
     * jumpId through DecryptionUtil.enCode as a commodity; "works_suit" sends jumpId as a suit.
     * Any other value, including "", uses currentCommodity's id and type, so those routes need the
     * commodity argument.
     */
    private void loadGoodsData() {
        showLoadingDialog(getContext(), "loading...");
        switch (jumpType) {
            case "cart":
                goodsType = currentCommodity.getType();
                getPresenter().getCommodity(userId, currentCommodity.getCommodity_id(), currentCommodity.getType());
                break;
            case "H5":
                goodsType = "commodity";
                getPresenter().getCommodity(userId, DecryptionUtil.enCode(jumpId), "commodity");
                break;
            case "works_suit":
                goodsType = "suit";
                getPresenter().getCommodity(userId, jumpId, "suit");
                break;
            default:
                goodsType = currentCommodity.getType();
                getPresenter().getCommodity(userId, currentCommodity.getId(), currentCommodity.getType());
                break;
        }
    }

    /**
     * The ids with a presenter call are rl_collection and tv_follow. Spec choices open the popup,
     * and the shop image opens the workshop screen.
     */
    @OnClick({R.id.rl_collection, R.id.tv_add_cart, R.id.btn_buy, R.id.civ_shop_img, R.id.tv_follow})
    @Override
    public void onClick(View view) {
        // Until the goods loaded there is no goods, spec or shop to act on.
        if (loadedCommodity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_collection:
                showLoading(getContext(), "loading");
                // These entries carry no commodity argument: as in showSpecDialog, the server copy
                // stands in for it.
                if (jumpType.equals("H5") || jumpType.equals("works_suit")) {
                    currentCommodity = loadedCommodity;
                }
                // The false flag marks a goods favor. The presenter's reply arrives in
                // setFollowState with isShop false. As in loadGoodsData, a cart entry carries its
                // goods id in commodity_id.
                getPresenter().beFavor(userId, jumpType.equals("cart") ? currentCommodity.getCommodity_id() : currentCommodity.getId(),
                        currentCommodity.getType(), false);
                break;
            case R.id.tv_add_cart:
                showSpecDialog(false);
                break;
            case R.id.btn_buy:
                showSpecDialog(true);
                break;
            case R.id.civ_shop_img:
                Intent intent = new Intent(getActivity(), WorkShopActivity.class);
                intent.putExtra("uid", userId);
                // shopBean comes from entry 2 of the last reply.
                intent.putExtra("id", shopBean.getId());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.slide_out_right);
                break;
            case R.id.tv_follow:
                // The true flag marks a shop follow, so the reply reaches setFollowState with
                // isShop true.
                getPresenter().beFavor(userId, shopBean.getId(), "workshop", true);
                break;
        }
    }

    /**
     * Loading is dismissed before parsing, so it closes even when parsing fails. Entry 0 of the
     * array is not read.
     */
    @Override
    public void onCallbackGoods(String content) {
        dismissLoading();
        try {
            JSONArray result = new JSONArray(content);
            final Gson gson = new Gson();
            Type type;
            // getJSONObject throws JSONException rather than returning null when an entry is
            // missing or is not an object. That throw ends parsing in the catch, and every later
            // section keeps its previous content.
            if (result.getJSONObject(1) != null) {
                JSONObject jsonCommodity = result.getJSONObject(1);
                // Only id, name, info and type come from the object at first. The image, price and
                // amount are added below, and only when attributes exist.
                loadedCommodity = new CommidityBean();
                loadedCommodity.setId(jsonCommodity.getInt("id"));
                loadedCommodity.setName(jsonCommodity.getString("name"));
                loadedCommodity.setInfo(jsonCommodity.getString("info"));
                loadedCommodity.setType(jsonCommodity.getString("type"));

                // The listener hears the id and type before any view is filled.
                if (goodsLoadedListener != null)
                    goodsLoadedListener.onGoodsLoaded(loadedCommodity.getId(), loadedCommodity.getType());

                tv_name.setText(loadedCommodity.getName());
                // The description is the info string after Tools.getHtmlData, loaded with no base
                // URL.
                wv_content.loadDataWithBaseURL(null, Tools.getHtmlData(loadedCommodity.getInfo()),
                        "text/html", "utf-8", null);

                // An is_favor of 0 shows the plain heart. Any other number shows the filled one.
                if (jsonCommodity.getInt("is_favor") == 0) {
                    iv_collection.setBackgroundResource(R.drawable.icon_love_normal);
                } else {
                    iv_collection.setBackgroundResource(R.drawable.icon_love_true);
                }

                imageUrls = new ArrayList<>();
                // Each element of "img" is stored as its string form, in server order.
                for (int i = 0; i < jsonCommodity.getJSONArray("img").length(); i++) {
                    imageUrls.add(jsonCommodity.getJSONArray("img").get(i).toString());
                }
                // With no images, the banner's adapter and data are left as they were.
                if (imageUrls.size() > 0) {
                    bga_view.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            try {
                                // A NullPointerException while loading an item shows a network
                                // toast instead of reaching onCallbackGoods' catch.
                                YQApp.loadImageDiskCache(getContext(), model, itemView);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "网络似乎有点问题~", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
                    bga_view.setData(imageUrls, null);
                }

                // A missing "attr" key throws JSONException and skips the remaining sections.
                JSONArray array = jsonCommodity.getJSONArray("attr");
                if (array.length() > 0) {
                    type = new TypeToken<List<AttrBean>>() {}.getType();
                    attrList = gson.fromJson(array.toString(), type);
                    tv_price.setText("¥" + attrList.get(0).getPrice());
                    tv_stock.setText("库存:" + attrList.get(0).getStock());

                    // The first image, the first attribute's price and an amount of 1 prepare
                    // loadedCommodity for the spec popup and for sharing.
                    loadedCommodity.setImg(imageUrls.get(0));
                    loadedCommodity.setPrice(attrList.get(0).getPrice());
                    loadedCommodity.setAmount(1);
                }

                // This runs on each successful parse of entry 1, so once per resume.
                BrowseRecordManager.getInstance().addBrowseRecord(getContext(), loadedCommodity);
            }

            if (result.getJSONObject(2) != null) {
                JSONObject shop = result.getJSONObject(2);
                type = new TypeToken<ShopBean>() {}.getType();
                shopBean = new ShopBean();
                // Gson builds the shop from the whole JSON object, replacing the empty instance
                // made just above.
                shopBean = (gson.fromJson(shop.toString(), type));
                tv_shop_name.setText(shopBean.getShop_name());
                tv_workshop_address.setText(shopBean.getAddress());tv_workshop_brief.setText(shopBean.getFeature());
                tv_works_number.setText(String.valueOf(shopBean.getWork_num()));
                tv_fans_num.setText(String.valueOf(shopBean.getFans_num()));
                YQApp.loadImageDiskCache(getContext(), shopBean.getLogo(), civ_shop_img);
                // The same is_favor rule as the goods heart: 0 shows the follow prompt, and
                // anything else shows it as followed.
                if (shopBean.getIs_favor() == 0) {
                    tv_follow.setText("＋关注");
                } else {
                    tv_follow.setText("已关注");
                }
            }

            // This method only ever makes the suit and product sections visible; an empty array
            // leaves the section and its adapter as they were.
            if (result.getJSONArray(3).length() > 0) {
                layout_suit.setVisibility(View.VISIBLE);
                suitList = new ArrayList<>();
                type = new TypeToken<List<CommidityBean>>() {}.getType();
                suitList = gson.fromJson(result.getJSONArray(3).toString(), type);
                suitAdapter = new SuitAdapter(R.layout.item_suit, suitList);
                gv_suit.setAdapter(suitAdapter);
            }

            if (result.getJSONArray(4).length() > 0) {
                layout_product.setVisibility(View.VISIBLE);
                productList = new ArrayList<>();
                type = new TypeToken<List<CommidityBean>>() {}.getType();
                productList = gson.fromJson(result.getJSONArray(4).toString(), type);
                productAdapter = new SuitAdapter(R.layout.item_suit, productList);
                gv_product.setAdapter(productAdapter);
            }

            // Index 5 fills layoutTop and index 6 fills layoutBottom. Each resume parses again, so
            // both are emptied first.
            layoutTop.removeAllViews();
            // Entry 5 holds works for the top column. The same parsing is used for entry 6 below.
            if (result.getJSONArray(5).length() > 0) {
                List<WorksBean> list = new ArrayList<>();
                type = new TypeToken<List<WorksBean>>() {}.getType();
                list = gson.fromJson(result.getJSONArray(5).toString(), type);
                addWorkImages(list, true);
            }

            layoutBottom.removeAllViews();
            if (result.getJSONArray(6).length() > 0) {
                List<WorksBean> list = new ArrayList<>();
                type = new TypeToken<List<WorksBean>>() {}.getType();
                list = gson.fromJson(result.getJSONArray(6).toString(), type);
                addWorkImages(list, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Adds one full-width ImageView per works entry to the chosen column, in list order, and Glide
     * loads each picture into it.
     */
    private void addWorkImages(List<WorksBean> list, boolean isTop) {
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            int screenWidth = AppConfig.screenWidth;
            // The height keeps the image's aspect ratio at full screen width, using integer
            // division. For example, screenWidth 1080 with a 600x400 image gives 1080*400/600 =
            // 720. getWidth must not be 0, and an ArithmeticException is not one of the exceptions
            // caught in onCallbackGoods.
            int imgHeight = (screenWidth * list.get(i).getHeight()) / list.get(i).getWidth();
            //设置布局参数
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The explicit width and height replace the MATCH_PARENT and WRAP_CONTENT given to the
            // constructor.
            lp.width = screenWidth;
            lp.height = imgHeight;
            imageView.setLayoutParams(lp);
            // CENTER_CROP fills the computed box when the real picture's ratio differs from the
            // reported width and height.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Views are appended to the layout that onCallbackGoods emptied.
            if (isTop) {
                layoutTop.addView(imageView);
            } else {
                layoutBottom.addView(imageView);
            }
            // The placeholder image shows until the picture loads.
            Glide.with(getContext())
                    .load(list.get(i).getPic())
                    .crossFade()
                    .placeholder(R.drawable.img_wrong)
                    .into(imageView);
        }
    }


    /**
     * Closes the loading dialog and confirms that the cart update succeeded.
     */
    @Override
    public void onAddedToCart() {
        dismissLoading();
        Toast.makeText(getContext(), "正在购物车等您~", Toast.LENGTH_SHORT).show();

    }

    /**
     * The result string must equal "关注成功" exactly to show the followed state; any other text shows
     * the unfollowed one. isShop picks the shop text: for example, beFavor(..., true) from
     * tv_follow updates the follow label, while the rl_collection request updates the heart icon.
     */
    @Override
    public void setFollowState(String result, boolean isShop) {
        dismissLoading();
        if (isShop) {
            if (result.equals("关注成功")) {
                tv_follow.setText("已关注");
            } else {
                tv_follow.setText("＋关注");
            }
        } else {
            if (result.equals("关注成功")) {
                iv_collection.setBackgroundResource(R.drawable.icon_love_true);
            } else {
                iv_collection.setBackgroundResource(R.drawable.icon_love_normal);
            }
        }
    }

    /**
     * A plain message from the presenter closes the loading dialog and is shown as a toast.
     */
    @Override
    public void onCallbackMessage(String text) {
        dismissLoading();
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the banner list from the last reply, the tapped index and type 1 to PlusImageActivity.
     */
    private void openImagePreview(int position) {
        Intent intent = new Intent(getContext(), PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", imageUrls);
        intent.putExtra("position", position);
        intent.putExtra("type", 1);
        startActivityWithAnim(intent);
    }

    /**
     * buyNow tells the popup and its confirm callback whether the choice leads to an order or to
     * the cart. The popup receives the current commodity and the parsed attribute list.
     */
    private void showSpecDialog(boolean buyNow) {
        if (jumpType.equals("H5") || jumpType.equals("works_suit")) {
            currentCommodity = loadedCommodity;
        }
        specDialog = new PropertyPopupWindow(getContext(), currentCommodity, attrList, buyNow);
        specDialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        specDialog.setInputMethodMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Confirm passes the chosen goods on, and close only dismisses the popup.
        specDialog.setListener(new PropertyPopupWindow.PropertyCallback() {
            @Override
            public void onConfirm(CommidityBean commidity, boolean buyNow) {
                Logy.d(commidity.getName() + "," + commidity.getPrice() + "," + commidity.getAttrId() + "," + commidity.getType());
                handleSpecSelected(commidity, buyNow);
            }

            @Override
            public void onClose() {
                specDialog.dismiss();
            }
        });
        // The popup is anchored to the bottom of the activity's decor view.
        specDialog.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * An attribute id of 0 means no spec was chosen: a toast asks for one and the popup stays
     * open. Otherwise the popup is dismissed after either branch.
     */
    private void handleSpecSelected(CommidityBean bean, boolean buyNow) {
        Logy.d("属性ID=======================" + bean.getAttrId());
        if (bean.getAttrId() == 0) {
            Toast.makeText(getContext(), "请选择商品属性", Toast.LENGTH_SHORT).show();
        } else {
            if (buyNow) {
                List<OrderBean> orderList = new ArrayList<>();
                List<CommidityBean> subList = new ArrayList<>();

                CommidityBean commidity = new CommidityBean();
                Logy.d("属性ID=======================" + bean.getAttrId());
                // In the order item, the id slot carries the chosen attribute id rather than the
                // goods id.
                commidity.setId(bean.getAttrId());
                commidity.setImg(bean.getImg());
                commidity.setAttrStr(bean.getAttrStr());
                commidity.setAmount(bean.getAmount());
                commidity.setPrice(bean.getPrice());
                commidity.setType(bean.getType());
                commidity.setName(bean.getName());
                subList.add(commidity);

                // The single item becomes the list of the shared shopBean, replacing any list a
                // previous purchase left there. It is then wrapped in one OrderBean.
                shopBean.setList(subList);
                OrderBean orderBean = new OrderBean();
                orderBean.setShop(shopBean);
                orderList.add(orderBean);

                Intent intent = new Intent(getContext(), ConfirmOrderActivity.class);
                // The order screen receives the list as a Serializable, with type "buy" and
                // categoryType "fair".
                intent.putExtra("orderList", (Serializable) orderList);
                intent.putExtra("type", "buy");
                intent.putExtra("categoryType", "fair");
                startActivityWithAnim(intent);

            } else {
                // The goods id is chosen as in loadGoodsData: a cart entry carries it in
                // commodity_id.
                int commodityId = 0;
                if (jumpType.equals("cart")) {
                    commodityId = bean.getCommodity_id();
                } else {
                    commodityId = bean.getId();
                }
                // Sends the chosen attribute, type and amount to the cart; a success reply arrives
                // in onAddedToCart.
                getPresenter().updateCartOne(userId, commodityId, bean.getAttrId(), "buy", bean.getType(), bean.getAmount());
            }
            specDialog.dismiss();
        }
    }

    /**
     * Called from onCallbackGoods with the loaded goods' id and type each time entry 1 parses.
     */
    public interface GoodsLoadedListener {
        void onGoodsLoaded(int id, String type);
    }

    /**
     * Passing null is allowed, because onCallbackGoods checks before calling.
     */
    public void setOnGoodsLoadedListener(GoodsLoadedListener goodsLoadedListener) {
        this.goodsLoadedListener = goodsLoadedListener;
    }

    /**
     * Hides the web view while a page loads and shows it only when progress reaches 100.
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress != 100) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The null check keeps a single share popup per fragment instance, even if onCreateView runs
     * again.
     */
    private void initShareDialog() {
        if (shareDialog == null) {
            shareDialog = new SharePopupWindow(getActivity());
            shareDialog.setListener(new SharePopupWindow.ShareListener() {
                @Override
                public void onDismiss() {
                    shareDialog.dismiss();
                }

                @Override
                public void onWechatShare() {
                    // Only the loaded goods are shared. The dialog is dismissed whether or not a
                    // share was sent.
                    if (loadedCommodity != null)
                        shareGoods(loadedCommodity, 1);
                    shareDialog.dismiss();
                }

                @Override
                public void onWechatComment() {
                    // Each share handler dismisses the popup whether or not anything was shared;
                    // this one uses share type 2.
                    if (loadedCommodity != null)
                        shareGoods(loadedCommodity, 2);
                    shareDialog.dismiss();
                }

                @Override
                public void onQqShare() {
                    // Type 3 shares to QQ.
                    if (loadedCommodity != null)
                        shareGoods(loadedCommodity, 3);
                    shareDialog.dismiss();
                }
            });
        }
    }

    /**
     * resource is 2 for type "suit" and 1 otherwise. Because it is a double, the link ends in
     * "?r=1.0" or "?r=2.0": for example, suit id 57 gives ".../Goods/57?r=2.0".
     */
    private void shareGoods(CommidityBean bean, int type) {
        double resource = 1;
        if (bean.getType().equals("suit")) {
            resource = 2;
        }
        final String title = bean.getName();
        final String img = bean.getImg();
        final int id = bean.getId();

        switch (type) {
            // Types 1 and 2 differ only in the final flag passed to YQApp.shareWeChat.
            case 1:
                YQApp.shareWeChat(title, "点击查看此商品详情", img,
                        "http://app.goods-share.example/Share/Goods/" + id + "?r=" + resource, false);
                break;
            case 2:
                YQApp.shareWeChat(title, "点击查看此商品详情", img,
                        "http://app.goods-share.example/Share/Goods/" + id + "?r=" + resource, true);
                break;
            case 3:
                // QQ sharing takes the title, description, link and image as entries of a plain
                // map.
                HashMap bundle = new HashMap<>();
                bundle.put("title", title);
                bundle.put("description", "点击查看此商品详情");//描述
                bundle.put("url", "http://app.goods-share.example/Share/Goods/" + id + "?r=" + resource);
                bundle.put("imgUrl", img);
                YQApp.shareQQ(getActivity(), bundle);
                break;
        }
    }

    /**
     * Only valid after onCreateView, when shareDialog exists and getView is non-null.
     */
    public void showShareDialog() {
        // The anchor is the fragment's own view, which is in the window.
        View view = getView();
        shareDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a view that was never bound; the web view is destroyed before the
        // fragment lets go of it.
        if (wv_content != null)
            wv_content.destroy();
    }
}
