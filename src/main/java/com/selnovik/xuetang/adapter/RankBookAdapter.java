/*
 * Binds RankBookBean rows for a ranking list: cover, name, formatted author, description,
 * category, and a formatted count followed by a unit suffix chosen by the caller. The first three
 * positions show their 1-based rank in bold text at size 10, and every other position hides the
 * rank view. Taps on the row root reach the owner through BaseQuickAdapter's child-click
 * mechanism.
 */
package com.selnovik.xuetang.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.RankBookBean;
import com.selnovik.xuetang.utils.RuleUtils;
import com.selnovik.xuetang.utils.TextFormat;
import com.iyoo.framework.glide.GlideHelper;

import java.util.List;

public class RankBookAdapter extends BaseQuickAdapter<RankBookBean, BaseViewHolder> {
    /**
     * The unit is appended verbatim after the formatted count and is empty by default. setUnit
     * does not redraw, so a new unit only shows in rows bound after the call.
     */
    private String unit = "";

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public RankBookAdapter(@Nullable List<RankBookBean> data) {
        super(R.layout.item_rank_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBookBean item) {
        TextView textView = helper.getView(R.id.tv_rank_child_position);
        ImageView ivCategoryCover = helper.getView(R.id.iv_rank_child_cover);
        TextView tvCategoryAuthor = helper.getView(R.id.tv_rank_child_author);
        // Registers the row root for child-click callbacks, so the owner handles taps through the
        // adapter's child click listener rather than the item click.
        helper.addOnClickListener(R.id.item_rank_child_root);
        // only the first three positions show a rank number
        switch (helper.getAdapterPosition()){
            // Position 0 shows "1", position 1 shows "2" and position 2 shows "3". All three
            // branches make the view visible and apply the same styling, which also undoes the
            // GONE left by a recycled lower row.
            case 0:
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(helper.getAdapterPosition() + 1));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(10);
                break;
            case 1:
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(helper.getAdapterPosition() + 1));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(10);
                break;
            case 2:
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(helper.getAdapterPosition() + 1));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(10);
                break;
            default:
                    // GONE rather than INVISIBLE removes the rank view from the layout. It also
                    // clears the number from a recycled view that was previously in the top three.
                    textView.setVisibility(View.GONE);
                    break;
            }
        GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, ivCategoryCover);
        // The author string resource is used as a String.format pattern with the author name as
        // its argument. The words value is formatted by RuleUtils before the unit is appended.
        helper.setText(R.id.tv_rank_child_name, item.bookName)
                .setText(R.id.tv_rank_child_author, String.format(mContext.getString(R.string.author), item.bookAuthorName))
                .setText(R.id.tv_rank_child_des, TextFormat.getFormatText(item.bookDesc))
                .setText(R.id.tv_rank_child_category, item.bookCategoryName)
                .setText(R.id.tv_rank_child_words, RuleUtils.bookCircleRule(item.bookWords) + unit);
    }
}
