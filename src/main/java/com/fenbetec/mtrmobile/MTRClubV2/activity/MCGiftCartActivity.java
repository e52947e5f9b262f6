/*
 * Shows the gift cart for one promotion and lets the user change quantities, remove items, pick a
 * redemption method and check out. onCreate reads the promotion and session ids from the Intent.
 * It then builds the views, and builds an adapter with an inflated header and footer. Loading is
 * left to a GiftCartPresenter, which calls back into setData, showLoading, onLoadDataError and
 * onCheckoutSuccess. Editing an item can switch the bottom button from checkout to update mode
 * through onStateChange(false). An update sends every remaining item's quantity, plus each removed
 * item with quantity "0". onResume reloads the cart every time the screen returns.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.LogUtil;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.GiftCartAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.giftcart.GiftCartContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.giftcart.GiftCartModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.giftcart.GiftCartPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushUpdateCart;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MCGiftCartActivity extends MCBaseActivity implements GiftCartContract.View {
    private static final String TAG = MCGiftCartActivity.class.getSimpleName();
    private View rel_list_group,rel_error;
    private TextView tv_error_msg;

    private TextView tv_gift_cart_cbp_balance, tv_gift_cart_date, tv_gift_cart_bpb_after_redmption;
    private View mFooterView, rel_gift_cart_total, rel_gift_cart_checkout;
    private View linHeader;
    private RecyclerView recyclerView;

    private TextView tv_redemption_method, tv_gift_cart_total, tv_gift_cart_checkout, tv_redemption_method_title;

    private View mHeaderView;
    GiftCartAdapter mAdapter;
    /**
     * Expandable menu: toggle view and the part it shows or hides
     */
    private View gift_cart_top_menu, gift_cart_menu_bottom;
    /**
     * isExpand holds the collapse state of the top menu. isAnyUpdate is set in onStateChange and
     * read when the checkout bar is clicked, to choose between updateCart and the balance check.
     */
    private boolean isExpand, isAnyUpdate;
    private ImageView imvArrow;
    private TextView headerViewTitle, headerViewMsg;

    /**
     * Handed to GiftCartAdapter at construction and then cleared and refilled in place by setData,
     * so the reference must not be replaced.
     */
    ArrayList<GiftCartItem> mCartData;

    /**
     * Products removed with the close button, each paired with quantity "0". They are appended to
     * the next update payload, and setData clears them on every reload.
     */
    List<MCPushUpdateCart.Product> removeLists;


    private GiftCartContract.Presenter presenter;

    /**
     * Redemption method names for the picker. Index i matches
     * response.getRedemption_method().get(i), and onOptionsSelect relies on that.
     */
    ArrayList<String> optionLists;
    /**
     * The first three come from the launching Intent. method_id is preset from the first
     * redemption method in setData, changed by the picker, and sent with update, checkout and the
     * checkout page.
     */
    private String promotion_id, promotion_type, session_id,method_id;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_gift_cart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        promotion_id = intent.getStringExtra("promotion_id");
        promotion_type = intent.getStringExtra("promotion_type");
        session_id = intent.getStringExtra("session_id");
        // initUI must come first because initData attaches the adapter to the recyclerView found
        // there.
        initUI();
        initData();
    }

    private void initUI() {

        LogUtil.Debug(TAG, "initUI");
        isExpand = false;

        setTitle(R.string.bps_gift_cart_title);

        addRight_Btn(R.layout.mc_view_tnc, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The T&C screen opens only once the presenter holds a response with terms; before
                // the first load a tap does nothing.
                if (presenter != null && presenter.getCacheObj() != null && presenter.getCacheObj().getTerms() != null) {
                    Intent intent = new Intent(MCGiftCartActivity.this, MCTNCActivity.class);
                    intent.putExtra(MCTNCActivity.KEY_TNC, presenter.getCacheObj().getTerms().getValue());
                    startActivity(intent);
                }
            }
        });


        gift_cart_top_menu = findViewById(R.id.gift_cart_top_menu);
        gift_cart_menu_bottom = findViewById(R.id.gift_cart_menu_bottom);
        rel_gift_cart_checkout = findViewById(R.id.rel_gift_cart_checkout);
        rel_gift_cart_total = findViewById(R.id.rel_gift_cart_total);
        imvArrow = findViewById(R.id.imvArrow);

        gift_cart_top_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isExpand = !isExpand;
                expandMenu(isExpand);
            }
        });

        tv_gift_cart_cbp_balance = findViewById(R.id.tv_gift_cart_cbp_balance);
        tv_gift_cart_date = findViewById(R.id.tv_gift_cart_date);
        tv_gift_cart_bpb_after_redmption = findViewById(R.id.tv_gift_cart_bpb_after_redmption);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        tv_gift_cart_total = (TextView) findViewById(R.id.tv_gift_cart_total);
        tv_gift_cart_checkout = (TextView) findViewById(R.id.tv_gift_cart_checkout);

        rel_error = findViewById(R.id.rel_error);
        tv_error_msg = (TextView) findViewById(R.id.tv_error_msg);
        tv_error_msg.setText(getString(R.string.bps_gift_cart_empty_cart));
        rel_list_group = findViewById(R.id.rel_list_group);

        rel_error.setVisibility(View.GONE);
        rel_list_group.setVisibility(View.VISIBLE);
        // Applies the initial collapsed state, since isExpand was reset to false above.
        expandMenu(isExpand);

        // The list stays hidden until setData fills it, so an empty header and footer never flash
        // before the data arrives.
        recyclerView.setVisibility(View.INVISIBLE);

        AccessibilityTool.setContentDescription(findViewById(R.id.tv_tnc), ((TextView) findViewById(R.id.tv_tnc)).getText().toString(), DescriptionType.BUTTON, mContext);

    }

    /**
     * Keeps the arrow icon and the visibility of the bottom part in step. true shows btn_expand
     * with the part visible, and false shows btn_collapse with it gone.
     */
    private void expandMenu(boolean isExpand) {

        if (isExpand) {
            imvArrow.setImageResource(R.drawable.btn_expand);
            gift_cart_menu_bottom.setVisibility(View.VISIBLE);
        } else {
            imvArrow.setImageResource(R.drawable.btn_collapse);
            gift_cart_menu_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners below refer to presenter, which is only created at the end of this method. This
     * works because they dereference it only when a row is clicked.
     */
    private void initData() {
        optionLists = new ArrayList<String>();
        mCartData = new ArrayList<>();
        removeLists = new ArrayList<>();
        mAdapter = new GiftCartAdapter(MCGiftCartActivity.this, mCartData);
        mAdapter.setOnItemClick(new GiftCartAdapter.OnItemClick() {
            @Override
            public void onClickAddQuality(int position, GiftCartItem item) {
                // The quantity is capped inside addQuality. The presenter is told that the cart
                // changed so the view can leave checkout mode.
                item.addQuality(1);
                mAdapter.notifyDataSetChanged();
                presenter.onStateChange();

                LogUtil.Debug(TAG, "onClickAddQuality: position = " + position + " item = " + item.getQuality());
            }

            @Override
            public void onClickMinusQuality(int position, GiftCartItem item) {
                item.minusQuality(1);
                mAdapter.notifyDataSetChanged();
                presenter.onStateChange();

                LogUtil.Debug(TAG, "onClickMinusQuality: position = " + position + " item = " + item.getQuality());
            }

            @Override
            public void onClickClose(int position, GiftCartItem item) {
                // The item leaves the visible list immediately but is kept in removeLists, so the
                // next update still reports it with quantity "0".
                mCartData.remove(position);
                mAdapter.notifyDataSetChanged();
                presenter.onStateChange();

                //for update cart action
                removeLists.add(new MCPushUpdateCart.Product(item.getProduct().getProduct_id(), "0"));

                LogUtil.Debug(TAG, "onClickClose: position = " + position + " item = " + item.getQuality());
                LogUtil.Debug(TAG, "onClickClose: adapter.size = " + mAdapter.getDatas().size());

            }
        });

        // Header and footer are inflated and registered on the adapter before it is attached to
        // the RecyclerView.
        setHeaderView(recyclerView);
        setFooterView(recyclerView);
        recyclerView.setAdapter(mAdapter);

        presenter = new GiftCartPresenter(this);
        presenter.start();
    }

    @Override
    public void setHeaderView(ViewGroup view) {

        // Inflating against the parent gives correct layout params, and attachToRoot is false
        // because the adapter places the view itself.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.mc_gift_cart_header, view, false);
        linHeader = (LinearLayout) mHeaderView.findViewById(R.id.lin_header);
        headerViewTitle = (TextView) mHeaderView.findViewById(R.id.tv_subtitle);
        headerViewMsg = (TextView) mHeaderView.findViewById(R.id.tv_content);
        mAdapter.setHeaderView(mHeaderView);
    }


    @Override
    public void setFooterView(ViewGroup view) {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.mc_gift_cart_foother, view, false);

        tv_redemption_method_title = (TextView) mFooterView.findViewById(R.id.tv_redemption_method_title);
        tv_redemption_method = (TextView) mFooterView.findViewById(R.id.tv_redemption_method);

        // A new picker is built on each tap from the current optionLists. The chosen index
        // options1 is looked up in the presenter's cached response to get both the display name
        // and method_id.
        tv_redemption_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OptionsPickerView pvOptions = new OptionsPickerView.Builder(MCGiftCartActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        BpsUpdateCartResponse response = presenter.getCacheObj();

                        BpsUpdateCartResponse.RedemptionMethod redemptionMethod = response.getRedemption_method().get(options1);
                        LogUtil.Debug(TAG, "redemptionMethod = " + redemptionMethod.getMethod_name());

                        // optionLists can be shorter than the cached method list, so it is read
                        // only when the index exists.
                        if (optionLists.size() > options1) {
                            LogUtil.Debug(TAG, "optionLists = " + optionLists.get(options1));
                        }

                        tv_redemption_method.setText(redemptionMethod.getMethod_name().getValue());
                        method_id = redemptionMethod.getMethod_id();
                    }

                }).setCancelText(getString(R.string.bps_gift_cart_pickerview_cancel))
                        .setSubmitText(getString(R.string.bps_gift_cart_pickerview_confirm))
                        .build();

                pvOptions.setPicker(optionLists);
                pvOptions.show();
            }
        });

        mAdapter.setFooterView(mFooterView);
    }


    @Override
    public void setData(GiftCartModel model) {

        BpsUpdateCartResponse response = model.getData();

        // The T&C button is disabled when the response has no terms or an empty terms value.
        disableRightCotainer(response.getTerms() == null || response.getTerms().getValue().isEmpty());

        tv_gift_cart_cbp_balance.setText(response.getCurrent_bp_balance().getBp()); //cbp
        tv_gift_cart_bpb_after_redmption.setText(response.getAfter_bp_balance() + "");                             //bpb After Redmption

        tv_gift_cart_total.setText(response.getTotal_bp() + "");


        // The header block is hidden for a missing, null or empty page message. Otherwise the
        // message is rendered as HTML.
        if (response.getPage_message() == null || response.getPage_message().getValue() == null || response.getPage_message().getValue().equals("")) {
            linHeader.setVisibility(View.GONE);
        } else {

            Tools.toTextViewHtmlFormat(headerViewMsg, response.getPage_message().getValue(), 0);
            linHeader.setVisibility(View.VISIBLE);
        }


        // All three lists are rebuilt from the freshly loaded response, so pending removals from
        // before the reload are dropped.
        optionLists.clear();
        mCartData.clear();
        removeLists.clear();

        // Redemption methods are read only when products exist. With an empty cart, optionLists
        // stays empty and method_id keeps its previous value.
        if (response.getProduct().size() > 0) {
            for (int i = 0; i < response.getProduct().size(); i++) {
                mCartData.add(new GiftCartItem(response.getProduct().get(i)));
            }

            // the first redemption method is preselected
            for (int i = 0; i < response.getRedemption_method().size(); i++) {
                if (i == 0) {
                    tv_redemption_method.setText(response.getRedemption_method().get(i).getMethod_name().getValue());
                    method_id = response.getRedemption_method().get(i).getMethod_id();
                }
                optionLists.add(response.getRedemption_method().get(i).getMethod_name().getValue());
            }

            rel_list_group.setVisibility(View.VISIBLE);
            rel_error.setVisibility(View.GONE);
        } else {//empty list: show error message

            // Without a server error message, the default empty-cart text set in initUI stays.
            if(response.getError_message()!= null && response.getError_message().getValue()!=null){

                tv_error_msg.setText(response.getError_message().getValue());
            }

            rel_error.setVisibility(View.VISIBLE);
            rel_list_group.setVisibility(View.GONE);
        }

        // The checkout bar is shown only when the cart has at least one item.
        if (mCartData.size() > 0) {
            rel_gift_cart_checkout.setVisibility(View.VISIBLE);
        } else {
            rel_gift_cart_checkout.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();

        // Every successful load returns the button to checkout mode and shows the server's
        // total_bp.
        onStateChange(true);
        recyclerView.setVisibility(View.VISIBLE);

        // The total row is read aloud as its title followed by the current total.
        AccessibilityTool.setContentDescription(rel_gift_cart_total, ((TextView) findViewById(R.id.tv_gift_cart_total_title)).getText().toString() + " " + tv_gift_cart_total.getText().toString()
                , DescriptionType.NORMAL, mContext);

    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {

        MCAPIManager.getInstance().handleCustomError(this, errCode, errMsg);

    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showAppCompatLoading();
        } else {
            dismissLoading();
        }
    }

    /**
     * In update mode the total text is recomputed from the adapter. In checkout mode it keeps the
     * value set by setData. The click listener is replaced on each call but reads isAnyUpdate only
     * when clicked, so the latest mode always decides.
     */
    @Override
    public void onStateChange(boolean isCheckoutState) {


        isAnyUpdate = !isCheckoutState;

        if (isAnyUpdate) {
            tv_gift_cart_checkout.setText(getString(R.string.bps_gift_cart_update));
            tv_gift_cart_total.setText(mAdapter.calculateTotalQuntity() + "");

        } else {
            tv_gift_cart_checkout.setText(getString(R.string.bps_gift_cart_checkout));

        }

        rel_gift_cart_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.Debug(TAG, "click: isAnyUpdate =" + (isAnyUpdate ? " True" : "false"));

                if (isAnyUpdate) {
                    updateCart();
                } else {
                    // The presenter's balance check is routed through onEnoughBonus, which either
                    // checks out or shows a dialog.
                    onEnoughBonus(presenter.checkEnoughBonus());
                }


            }
        });

        AccessibilityTool.setContentDescription(rel_gift_cart_checkout, tv_gift_cart_checkout.getText().toString(), DescriptionType.BUTTON, mContext);


    }

    /**
     * Offers to save unsaved cart edits. "Yes" sends the update and stays on the screen, while
     * "No" closes the activity without saving.
     */
    @Override
    public void showSaveChangesDialog() {

        Tools.showDialog(MCGiftCartActivity.this, getString(R.string.bps_gift_cart_stc),
                getString(R.string.bps_gift_cart_save_the_changes_msg), getString(R.string.bps_gift_cart_yes_btn), getString(R.string.bps_gift_cart_no_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //update cart
                        updateCart();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LogUtil.Debug(TAG, "Not Update Gift Cart");

                        finish();
                    }
                });
    }

    @Override
    public void onCheckoutSuccess() {
        LogUtil.Debug(TAG, "Check out Cart");

        goToCheckoutPage();
    }

    /**
     * Checkout uses whichever method_id is current, either the preselected first method or the one
     * picked. An insufficient balance only shows a dismissible dialog.
     */
    @Override
    public void onEnoughBonus(boolean isEnough) {
        if (isEnough) {
            presenter.checkout(promotion_id, session_id, method_id);
        } else {
            //show message for do not Enough balance
            Tools.showDialog(MCGiftCartActivity.this, getString(R.string.bps_gift_cart_not_enough_bo),
                    getString(R.string.bps_gift_cart_yes_btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        }
    }


    /**
     * update Gift Cart
     */
    private void updateCart() {
        // Builds the full desired cart state. For example, if A has quantity 2, B has 1 and C was
        // removed, the payload is [(A,"2"), (B,"1"), (C,"0")].
        List<MCPushUpdateCart.Product> product = new ArrayList<MCPushUpdateCart.Product>();

        for (int f = 0; f < mAdapter.getDatas().size(); f++) {
            BpsUpdateCartResponse.Product p = mAdapter.getDatas().get(f).getProduct();
            product.add(new MCPushUpdateCart.Product(p.getProduct_id(), "" + mAdapter.getDatas().get(f).getQuality()));
        }

        //for update cart action
        product.addAll(removeLists);

        presenter.update(promotion_id, session_id, method_id, product);

        LogUtil.Debug(TAG, "Update Gift Cart adapter.size = " + mAdapter.getDatas().size());

    }


    @Override
    public void setPresenter(GiftCartContract.Presenter presenter) {
        this.presenter = presenter;
    }



    /**
     * The cached cart response is passed to the checkout screen as a JSON string under
     * "BpsUpdateCartResponse". The ids and the chosen method_id travel as separate string extras.
     */
    private void goToCheckoutPage(){
        Gson gson = new Gson();
        String json = gson.toJson(presenter.getCacheObj());

        Intent intent = new Intent(this, MCCheckoutActivity.class);
        Bundle args = new Bundle();
        intent.putExtra("BpsUpdateCartResponse", json);
        args.putString("promotion_id", promotion_id);
        args.putString("promotion_type", promotion_type);
        args.putString("session_id", session_id);
        args.putString("method_id", method_id);
        intent.putExtras(args);
        startActivity(intent);


    }


    /**
     * This also runs right after onCreate, so the cart loads on first display and again each time
     * the user comes back, for example from checkout or T&C.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.loadData(promotion_id, session_id);
        }
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();

        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.vi_bps_back), DescriptionType.BUTTON, mContext);
    }

    /**
     * Wraps one server product with a locally editable quantity and its bp subtotal. The adapter's
     * rows and totals read these values.
     */
    public static class GiftCartItem {
        private boolean isExpand = false;
        private int quality = 0;
        private BpsUpdateCartResponse.Product product;
        private int subtotal_bp = 0;

        /**
         * Starts from the server's quantity and subtotal rather than computing the subtotal
         * locally.
         */
        public GiftCartItem(BpsUpdateCartResponse.Product product) {
            this.product = product;
            quality = product.getQuantity();
            subtotal_bp = product.getSubtotal_bp();
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }


        public void setProduct(BpsUpdateCartResponse.Product product) {
            this.product = product;
        }

        public BpsUpdateCartResponse.Product getProduct() {
            return product;
        }


        public int getQuality() {
            return quality;
        }

        public int getSubtotal_bp() {
            return subtotal_bp;
        }

        public void setSubtotal_bp(int subtotal_bp) {
            this.subtotal_bp = subtotal_bp;
        }

        /**
         * The subtotal is recomputed as required_bp times quantity. required_bp is a string, so a
         * value that is not an integer makes Integer.parseInt throw NumberFormatException.
         */
        public void setQuality(int quality) {
            this.quality = quality;
            subtotal_bp = Integer.parseInt(product.getRequired_bp()) * quality;
        }

        /**
         * The argument is the amount added. Quantity is clamped at
         * BpsManager.MAX_REDEMPTION_AMOUT. For example, with required_bp "50", quantity 2 plus 1
         * gives 3 and a subtotal of 150.
         */
        public void addQuality(int position) {
            quality += position;

            if(quality>= BpsManager.MAX_REDEMPTION_AMOUT){
                quality = BpsManager.MAX_REDEMPTION_AMOUT;
            }

            subtotal_bp = quality * Integer.parseInt(product.getRequired_bp());
        }

        /**
         * Quantity never goes below zero. For example, 0 minus 1 stays 0, with subtotal 0. An item
         * at zero stays in the cart and is sent as "0" on update.
         */
        public void minusQuality(int position) {
            quality -= position;

            if (quality < 0) {
                quality = 0;
            }

            subtotal_bp = quality * Integer.parseInt(product.getRequired_bp());
        }
    }
}
