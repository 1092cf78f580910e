/*
 * Binds the book shelf, a grid of several item kinds, each with its own layout: normal books, the
 * book being read, an add tile, a recommendation and an empty-record placeholder. The adapter
 * keeps an edit mode for choosing books to delete. A long press on a book marks it, turns edit
 * mode on, posts a bus event and vibrates. In edit mode, taps on the marks or the checkbox toggle
 * each item's delete flag. Every change of mode or flag refreshes the whole list, and each bind
 * reads editMode and item.delete to show the checkboxes and marks.
 */
package com.selnovik.xuetang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.ShelfBean;
import com.iyoo.framework.glide.GlideHelper;
import com.iyoo.framework.rxbus.RxBus;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class ShelfAdapter extends BaseMultiItemQuickAdapter<ShelfBean, BaseViewHolder> {
    /**
     * Shared by every bound row; change it through setEditMode so the list is redrawn.
     */
    private boolean editMode = false;
    public ShelfAdapter(List<ShelfBean> data) {
        super(data);
        // 0：阅读记录为空  1：普通  2：阅读中  3：添加  4：推荐
        addItemType(ShelfBean.TYPE_READ_NULL, R.layout.item_shelf_read_null);
        addItemType(ShelfBean.TYPE_NORMAL, R.layout.item_shelf_normal);
        addItemType(ShelfBean.TYPE_READ, R.layout.item_shelf_read);
        addItemType(ShelfBean.TYPE_ADD,R.layout.item_shelf_add);
        addItemType(ShelfBean.TYPE_RECOMMEND, R.layout.item_shelf_recommend);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full refresh is needed because the checkbox and mark visibility of every visible row
        // depends on this flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void convert(BaseViewHolder helper, ShelfBean item) {
        int realPosition = helper.getAdapterPosition();
        int type = helper.getItemViewType();
        // Items of type TYPE_READ_NULL match no case, so their layout stays as it was inflated.
        switch (type){
            case ShelfBean.TYPE_NORMAL:
                View leftView = helper.getView(R.id.v_left);
                View rightView = helper.getView(R.id.v_right);
                CheckBox checkBox = helper.getView(R.id.cb_shelf_delete);
                View view = helper.getView(R.id.v_mark);
                ImageView ivCover = helper.getView(R.id.iv_shelf_cover);
                LinearLayout llRead = helper.getView(R.id.ll_read);
                View vRight = helper.getView(R.id.v_mark_2);
                TextView tvProgress = helper.getView(R.id.tv_shelf_progress);
                ImageView ivTime = helper.getView(R.id.iv_shelf_progress);
                // Spacer views follow a cycle of three positions: remainder 0 shows only the right
                // spacer, 1 only the left, and 2 neither. For example, position 7 gives 7 % 3 = 1,
                // so the left spacer shows. Both spacers are set every time because the row may be
                // recycled.
                if (realPosition%3 == 0){
                    leftView.setVisibility(View.GONE);
                    rightView.setVisibility(View.VISIBLE);
                }else if (realPosition%3 == 1){
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.GONE);
                }else {
                    leftView.setVisibility(View.GONE);
                    rightView.setVisibility(View.GONE);
                }
                checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
                vRight.setVisibility(editMode?View.VISIBLE : View.GONE);
                // In edit mode v_mark is shown only on items not yet marked for deletion; a marked
                // item has it hidden.
                if (item.delete){
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(editMode ? View.VISIBLE : View.GONE);
                }

                // A long press while edit mode is off marks the pressed item, switches edit mode
                // on, posts BOOK_SHELF_LONG_CLICK and vibrates for 100 ms; in edit mode it does
                // nothing. Both paths return false, so the press is reported as not consumed.
                helper.setOnLongClickListener(R.id.cv_read,c->{
                    if (editMode){
                        return false;
                    }
                    // The position is read at press time rather than taken from realPosition,
                    // because the row may have moved since it was bound.
                    int longPosition = helper.getAdapterPosition();
                    ShelfBean delete = getData().get(longPosition);
                    delete.delete = true;

                    setEditMode(true);
                    RxBus.getInstance().post("BOOK_SHELF_LONG_CLICK","");
                    Vibrator vibrator = (Vibrator)c.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    return false;
                });
                GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, ivCover);
                helper.setText(R.id.tv_shelf_name, item.bookName);
                helper.setText(R.id.tv_shelf_state, item.bookStatus == 1 ? R.string.finished :R.string.serialization);
                QBadgeView badgeView;
                // The badge is built once per llRead view and kept in its tag, so a recycled row
                // reuses its badge instead of binding another one to the same view.
                if (llRead.getTag()==null){
                    badgeView = new QBadgeView(mContext);
                    badgeView.bindTarget(llRead).setBadgeTextSize(12f,true).setBadgeBackgroundColor(ContextCompat.getColor(mContext,R.color.color_ff4f21)).setShowShadow(false);
                    llRead.setTag(badgeView);
                }else {
                    badgeView = (QBadgeView) llRead.getTag();
                }
                badgeView.setBadgeNumber(item.updateChapterNum);
                helper.setChecked(R.id.cb_shelf_delete, item.delete);
                // The mark overlay, the second mark and the checkbox all toggle the same delete
                // flag, then refresh the whole list so the checkbox and overlays follow it.
                helper.setOnClickListener(R.id.v_mark, v -> {
                    item.delete = !item.delete;
                    notifyDataSetChanged();
                });
                helper.setOnClickListener(R.id.v_mark_2, v->{
                    item.delete = !item.delete;
                    notifyDataSetChanged();
                });
                helper.setOnClickListener(R.id.cb_shelf_delete, v -> {
                    item.delete = !item.delete;
                    notifyDataSetChanged();
                });

                helper.addOnClickListener(R.id.cv_read);
                // A read book shows how many chapters remain: e.g. bookChapterCount 120 and
                // currentReadChapterSort 45 give "还剩75章未读". An unread book shows the time icon and
                // "未读过" instead.
                if (item.isRead){
                    ivTime.setVisibility(View.GONE);
                    tvProgress.setText("还剩" + (item.bookChapterCount - item.currentReadChapterSort) + "章未读");

                }else{
                    ivTime.setVisibility(View.VISIBLE);
                    tvProgress.setText("未读过");
                }
                break;
            // The book being read follows the same edit-mode visibility rules as a normal book. It
            // has no spacers and always shows the remaining-chapter count, whether or not it has
            // been read.
            case ShelfBean.TYPE_READ:
                View vMark = helper.getView(R.id.v_mark);
                CheckBox cbChoose = helper.getView(R.id.cb_shelf_delete);
                View vDelete = helper.getView(R.id.v_mark_2);
                cbChoose.setVisibility(editMode ? View.VISIBLE : View.GONE);
                vDelete.setVisibility(editMode?View.VISIBLE : View.GONE);
                if (item.delete){
                    vMark.setVisibility(View.GONE);
                }else {
                    vMark.setVisibility(editMode ? View.VISIBLE : View.GONE);
                }
                // Same long-press behaviour as for a normal book.
                helper.setOnLongClickListener(R.id.cv_read,c->{
                    if (editMode){
                        return false;
                    }
                    int longPosition = helper.getAdapterPosition();
                    ShelfBean delete = getData().get(longPosition);
                    delete.delete = true;

                    setEditMode(true);
                    RxBus.getInstance().post("BOOK_SHELF_LONG_CLICK","");
                    Vibrator vibrator = (Vibrator)c.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    return false;
                });
                ImageView ivCover2 = helper.getView(R.id.iv_shelf_cover);
                LinearLayout cv = helper.getView(R.id.ll_read);
                GlideHelper.loadImage(mContext, R.drawable.img_placeholder, R.drawable.img_placeholder, item.bookImg, ivCover2);
                helper.setText(R.id.tv_shelf_name, item.bookName);
                helper.setText(R.id.tv_shelf_state, item.bookStatus == 1 ? R.string.finished :R.string.serialization);
                helper.setText(R.id.tv_shelf_progress, "还剩" + (item.bookChapterCount - item.currentReadChapterSort) + "章未读");
                QBadgeView badgeView2;
                // Same tag-cached badge as above, here on the ll_read view of this layout.
                if (cv.getTag()==null){
                    badgeView2 = new QBadgeView(mContext);
                    badgeView2.bindTarget(cv).setBadgeTextSize(12f,true).setBadgeBackgroundColor(ContextCompat.getColor(mContext,R.color.color_ff4f21)).setShowShadow(false);
                    cv.setTag(badgeView2);
                }else {
                    badgeView2 = (QBadgeView) cv.getTag();
                }
                badgeView2.setBadgeNumber(item.updateChapterNum);
                helper.setChecked(R.id.cb_shelf_delete, item.delete);
                // Both the continue button and the card report clicks through the adapter's
                // item-child click listener.
                helper.addOnClickListener(R.id.tv_shelf_continue).addOnClickListener(R.id.cv_read);
                helper.setOnClickListener(R.id.v_mark, v -> {
                    item.delete = !item.delete;
                    notifyDataSetChanged();
                });

                helper.setOnClickListener(R.id.cb_shelf_delete, v -> {
                    item.delete = !item.delete;
                    notifyDataSetChanged();
                });
                helper.setOnClickListener(R.id.v_mark_2,v->{
                    item.delete = !item.delete;
                    notifyDataSetChanged();
                });
                break;
            case ShelfBean.TYPE_ADD:
                View view1 = helper.getView(R.id.v_left);
                View view2 = helper.getView(R.id.v_right);
                // The add tile follows the same three-position spacer cycle as a normal book.
                if (realPosition%3 == 0){
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                }else if (realPosition%3 == 1){
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                }else {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.rl_root);
                break;
            case ShelfBean.TYPE_RECOMMEND:
                // ivCover is declared in case TYPE_NORMAL; a switch shares one scope, so case
                // TYPE_RECOMMEND assigns it here.
                ivCover = helper.getView(R.id.iv_shelf_cover);
                helper.addOnClickListener(R.id.cv_read);
                helper.setText(R.id.tv_shelf_name,item.bookName);
                // today_read is passed for both drawable arguments of the recommendation cover,
                // where the book rows use img_placeholder.
                GlideHelper.loadImage(mContext, R.drawable.today_read, R.drawable.today_read, item.bookImg, ivCover);
                break;
        }
    }
}
