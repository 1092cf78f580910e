/*
 * Shows the paid-chapter panel for the reader. It holds the book and chapter names, several price
 * figures, a balance, a check box and one action button. initViews finds the views in rootView and
 * styles the button, and initEvents wires the button to onClick. onClick picks between the two
 * VipPayListener callbacks by comparing the button's current text with two string resources. The
 * setters push values into the views, skipping nulls, and must run after initViews.
 */
package com.selnovik.xuetang.view.popup;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.tortalor.baselayer.utils.DensityUtils;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

public class VipPayPopup extends BasePopupWindow {

    private TextView bookNameView;
    private ImageView backView;
    private TextView chapterNameView;
    private TextView vipPriceView;
    private TextView priceView;
    private TextView balanceView;
    private TextView wordsPriceView;
    private BaseButton rechargeButton;
    private CheckBox checkBox;

    private String bookName;
    private String chapterName;
    private String vipPrice;
    private String price;
    private String balance;
    private String wordsPrice;
    /**
     * Stores the last value given to setChecked. isChecked ignores this field and reads the
     * CheckBox, so a tap on the box itself is still reported.
     */
    private boolean checked;

    private VipPayListener listener;

    /**
     * Cache for findView, keyed by view id. It is created in initViews, so findView must not be
     * called before that.
     */
    private SparseArray<View> viewCache;

    public VipPayPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_vip_pop;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.right_enter_right_exit_anim;
    }

    @Override
    protected void initViews() {

        viewCache = new SparseArray<>();

        bookNameView = (TextView) rootView.findViewById(R.id.tvBookName);
        backView = (ImageView) rootView.findViewById(R.id.ivBack);
        chapterNameView = (TextView) rootView.findViewById(R.id.tvChapterName);
        wordsPriceView = (TextView) rootView.findViewById(R.id.tvWordsPrice);
        priceView = (TextView) rootView.findViewById(R.id.tvPrice);
        balanceView = (TextView) rootView.findViewById(R.id.tvBalance);
        checkBox = (CheckBox) rootView.findViewById(R.id.checkBox);
        rechargeButton = (BaseButton) rootView.findViewById(R.id.goRecharge);
        vipPriceView = (TextView) rootView.findViewById(R.id.tvVipPrice);

        // Sets the drawable for the enabled state, then the size as 44 dp and 185 dp in the order
        // setSize takes them. Both are converted to pixels with the application instance.
        rechargeButton.setEnableTrue(R.drawable.base_btn_radius_ture_selector_white);
        rechargeButton.setSize(DensityUtils.getInstance().dp2px(BaseApplication.getInstance(), 44.0F)
                , DensityUtils.getInstance().dp2px(BaseApplication.getInstance(), 185.0F));
        rechargeButton.setGravity(Gravity.CENTER_HORIZONTAL);
        rechargeButton.setEnable(true);
        // The starting label is buy_the_chapter, so a tap calls onBuyClick until the label is
        // changed to go_recharge.
        rechargeButton.setText(R.string.buy_the_chapter);
        rechargeButton.setTextSize(16);
        rechargeButton.setTextColor(R.color.commonPrimaryOrange);
    }

    /**
     * 从缓存中获取View　，找不到则　空间的findViewById来获取View
     * @param id
     * @param <T> view
     * @return T view
     */
    public <T extends View> T findView(@IdRes int id) {
        // A miss, including an id whose earlier lookup returned null, falls through to
        // findViewById. The result is stored even when it is null, so a missing id is looked up
        // again each time.
        View view = viewCache.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        // This cast is unchecked and the caller picks T. A view of another type fails with a
        // ClassCastException where the result is assigned.
        return (T) view;
    }

    @Override
    protected void initEvents() {
        rechargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goRecharge:
                if (null != listener) {
                    // The action is chosen by the label. buy_the_chapter calls onBuyClick, and
                    // go_recharge calls onRechargeClick. Any other text, or a missing listener,
                    // makes the tap do nothing, and the popup is not dismissed here in any case.
                    if (rechargeButton.getText().equals(baseContext.getResources().getString(R.string.buy_the_chapter))) {
                        listener.onBuyClick();
                    } else if (rechargeButton.getText().equals(baseContext.getResources().getString(R.string.go_recharge))) {
                        listener.onRechargeClick();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        // A null value leaves the previous text in place. The price and balance setters below
        // follow the same rule.
        if (null != bookName)
            bookNameView.setText(bookName);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // A null listener or a missing back view leaves any earlier listener in place.
        if (null != listener && null != backView) {
            backView.setOnClickListener(listener);
        }
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
        if (null != chapterName)
            chapterNameView.setText(chapterName);
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
        if (null != vipPrice)
            vipPriceView.setText(vipPrice);
    }

    public void setWordsPrice(String wordsPrice) {
        this.wordsPrice = wordsPrice;
        if (null != wordsPrice)
            wordsPriceView.setText(wordsPrice);
    }

    public void setPrice(String price) {
        this.price = price;
        if (null != price)
            priceView.setText(price);
    }

    public void setBalance(String balance) {
        this.balance = balance;
        if (null != balance)
            balanceView.setText(balance);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Sets both the stored flag and the box. Calling this before initViews throws a
        // NullPointerException, because checkBox is still unassigned.
        checkBox.setChecked(checked);
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }

    public void setListener(VipPayListener listener) {
        this.listener = listener;
    }

    public interface VipPayListener {

        void onBuyClick();

        void onRechargeClick();

    }

}
