/*
 * Shows a chapter-sale panel with the book name, chapter name, a coin figure and one buy button.
 * initViews looks up each view in rootView and styles the button, and initEvents routes the
 * button's taps to this popup's onClick. A tap is forwarded to the BookSaleBuyListener if one has
 * been set. The setters write straight into the looked-up views, so they must be called only after
 * initViews has run.
 */
package com.selnovik.xuetang.view.popup;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.baseButton.BaseButton;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

public class BookSalePopup extends BasePopupWindow {

    private TextView bookNameView;
    private ImageView backView;
    private TextView chapterNameView;
    private TextView coinView;
    private BaseButton buyButton;

    private String bookName;
    private String chapterName;
    private String coin;

    private BookSaleBuyListener listener;

    /**
     * Cache for findView, keyed by view id. It is created in initViews, so calling findView before
     * that throws a NullPointerException.
     */
    private SparseArray<View> viewCache;

    public BookSalePopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_book_sale;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.right_enter_right_exit_anim;
    }

    @Override
    protected void initViews() {

        viewCache = new SparseArray<>();

        bookNameView = (TextView) rootView.findViewById(R.id.sale_bookName);
        backView = (ImageView) rootView.findViewById(R.id.sale_ivBack);
        chapterNameView = (TextView) rootView.findViewById(R.id.sale_ChapterName);
        coinView = (TextView) rootView.findViewById(R.id.walletCoin);
        buyButton = (BaseButton) rootView.findViewById(R.id.buySaleBook);

        buyButton.setGravity(Gravity.CENTER_HORIZONTAL);
        buyButton.setEnable(true);
        buyButton.setText(R.string.buy_the_chapter);
        buyButton.setTextSize(16);
        buyButton.setTextColor(R.color.white);
    }

    /**
     * 从缓存中获取View　，找不到则　空间的findViewById来获取View
     * @param id
     * @param <T> view
     * @return T view
     */
    public <T extends View> T findView(@IdRes int id) {
        // A cache miss falls through to findViewById, and this includes an id whose earlier lookup
        // returned null. The result is stored even when it is null, so a missing id is searched
        // for again on every call.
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
        // Relies on initViews having already assigned buyButton.
        buyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buySaleBook:
                // Without a listener the tap is ignored. The popup stays open either way, since
                // nothing here dismisses it.
                if (null != listener)
                    listener.onBuyClick2();
                break;
            default:
                break;
        }
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        // A null name leaves the previous text in place. setCoin has no such check and passes its
        // value straight to setText.
        if (null != bookName)
            bookNameView.setText(bookName);
    }

    public void setCoin(String coin) {
        this.coin = coin;
        coinView.setText(coin);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // A null listener or a missing back view is ignored, so any earlier listener stays
        // attached.
        if (null != listener && null != backView) {
            backView.setOnClickListener(listener);
        }
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
        if (null != chapterName)
            chapterNameView.setText(chapterName);
    }


    public void setListener(BookSaleBuyListener listener) {
        this.listener = listener;
    }

    public interface BookSaleBuyListener {

        void onBuyClick2();

    }

}
