/*
 * Binds recommended books to cards and also acts as the book-shelf view for its own
 * BookShelfAddPresenter. Each card shows cover, name, author, summary, an optional grade and hot
 * icon, and an action button whose behaviour depends on the item's buttonType. Pressing the button
 * on a type 1 item asks the presenter to add the book to the shelf and passes along both the item
 * and the button. When showAddResult reports success, it switches the item to type 3 and animates
 * the new label in, so a later press opens the reader instead. Tapping the card itself opens the
 * book's page.
 */
package com.selnovik.xuetang.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.RecommendBookBean;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.recommend.BookShelfAddPresenter;
import com.selnovik.xuetang.ui.recommend.BookShelfContract;
import com.selnovik.xuetang.utils.BookInfoFormartUtil;
import com.selnovik.xuetang.utils.TextFormat;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.glide.GlideHelper;
import com.iyoo.framework.rxbus.RxBus;

import java.util.List;

public class RecommendNormalAdapter extends BaseQuickAdapter<RecommendBookBean, BaseViewHolder> implements BookShelfContract.BookShelfView {
    /**
     * One presenter serves every card; it is created in the constructor with this adapter as its
     * view.
     */
    private final BookShelfAddPresenter presenter;

    public RecommendNormalAdapter(@Nullable List<RecommendBookBean> data) {
        super(R.layout.item_recommend_type_normal, data);
        presenter = new BookShelfAddPresenter();
        presenter.setView(this);
    }

    @Override
    public void showAddResult(BaseBean baseBean, RecommendBookBean bookBean, final TextView tv) {
        // Only a 200 status with both the bean and the view present changes anything; every other
        // result is ignored.
        if (baseBean.status == 200 && bookBean != null && tv != null) {
            // The bean is updated as well as the view so the new state survives a rebind:
            // buttonType 3 routes later presses to the reader, and buttonName becomes the bound
            // label.
            bookBean.buttonType = 3;
            RxBus.getInstance().post("BOOK_SHEKF_ADD_SUCCESS", "");
            bookBean.buttonName = "开始阅读";
            LogControlManager.getInstance().insertOrUpdateBookMallShelfClick(String.valueOf(bookBean.bookId));
            // The label flips in two 300 ms rotations about the Y axis. It turns edge-on at 90
            // degrees, the text is swapped in onAnimationEnd while it cannot be seen, and then it
            // turns back to 0, taking 600 ms in all.
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv, View.ROTATION_Y, 0.0F, 90.0F)
                    .setDuration(300);
            final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tv, View.ROTATION_Y, 90.0F, 0.0F)
                    .setDuration(300);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tv.setText("开始阅读");
                    objectAnimator2.start();
                }
            });
            objectAnimator.start();

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideError() {

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBookBean item) {
        ImageView cover = helper.getView(R.id.iv_book_other_cover);
        ImageView ivHot = helper.getView(R.id.iv_hot);
        TextView tvGrade = helper.getView(R.id.tv_category_grade);
        TextView author = helper.getView(R.id.tv_book_other_author);
        TextView tvAdd = helper.getView(R.id.tv_book_other_add);
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, cover);
        helper.setText(R.id.tv_book_other_name, item.bookName)
                .setText(R.id.tv_book_other_author, item.bookAuthorName)
                .setText(R.id.tv_book_other_desc, BookInfoFormartUtil.formatSummary(item.bookDesc))
                .setText(R.id.tv_book_other_add, item.buttonName);

        // 按钮类型：0：不显示；  1：加入书架；  3：加入成功，开始阅读
        if (item.buttonType == 0) {
            tvAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind, so it always reads the item currently bound;
        // any buttonType other than 1, such as 3, opens the reader and logs a free-read click.
        helper.setOnClickListener(R.id.tv_book_other_add, v -> {
            if (item.buttonType == 1) {
                presenter.addToBookShelf(item.bookId, 0, item.bookAuthorId, item.bookImg, item.bookStatus, item.bookName,
                        item.bookAuthorName, item.bookCategoryId, item.bookCategoryName, "0", item, tvAdd);
            } else {
                Navigator.getInstance().openReadFromRecommend(mContext, item, 0, "RecommendNormalAdapter");
                LogControlManager.getInstance().insertOrUpdateBookMallFreeClick(String.valueOf(item.bookId));
            }
        });
        if (item.showGrade == 0) {
            tvGrade.setVisibility(View.GONE);
        } else {
            tvGrade.setVisibility(View.VISIBLE);
            // bookGrade is a string and must parse as a float, otherwise parseFloat throws
            // NumberFormatException; the formatted value gets the 分 suffix.
            tvGrade.setText(TextFormat.getGradeFormat(Float.parseFloat(item.bookGrade)) + "分");
        }

        if (TextUtils.isEmpty(item.showLeftLabel)) {
            ivHot.setVisibility(View.GONE);
        } else {
            ivHot.setVisibility(View.VISIBLE);
        }
        author.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_author_gray, 0, 0, 0);
        helper.setOnClickListener(R.id.item_rank_child_root, v -> {
            Navigator.getInstance().openBook(mContext, item.bookId, 0, item.bookCategoryId, item.bookName, item.bookAuthorId);
            LogControlManager.getInstance().insertOrUpdateBookMallClick(String.valueOf(item.bookId));
        });
    }
}
