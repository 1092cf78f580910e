/*
 * Binds each CategoryBookBean to one row of the item_category_child layout, through the convert
 * callback that BaseQuickAdapter calls for each bound position. The cover, name, author and
 * description come from the bean, and the grade and hot values go through formatting helpers
 * before they are shown.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.CategoryBookBean;
import com.selnovik.xuetang.utils.RuleUtils;
import com.selnovik.xuetang.utils.TextFormat;
import com.iyoo.framework.glide.GlideHelper;

import java.util.List;

public class CategoryBookAdapter extends BaseQuickAdapter<CategoryBookBean, BaseViewHolder> {
    public CategoryBookAdapter(@Nullable List<CategoryBookBean> data) {
        super(R.layout.item_category_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBookBean item) {
        ImageView ivCategoryCover = helper.getView(R.id.iv_category_cover);
        TextView tvCategoryAuthor = helper.getView(R.id.tv_category_author);
        // The placeholder drawable fills both drawable arguments, and bookImg is the source that
        // is loaded into the cover view.
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, ivCategoryCover);
        // The grade is formatted by TextFormat and the hot value by RuleUtils, and a fixed suffix
        // string is then appended to each result.
        helper.setText(R.id.tv_category_name, item.bookName)
                .setText(R.id.tv_category_author, item.bookAuthorName)
                .setText(R.id.tv_category_grade, TextFormat.getGradeFormat(item.bookGrade) + "分")
                .setText(R.id.tv_category_desc, TextFormat.getFormatText(item.bookDesc))
                .setText(R.id.tv_category_word, RuleUtils.bookWordsRule(item.hot) + "热度");
        // The icon is set on each bind and placed to the left of the author text, so a recycled
        // row always has it again.
        tvCategoryAuthor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_author_gray, 0, 0, 0);
    }
}
