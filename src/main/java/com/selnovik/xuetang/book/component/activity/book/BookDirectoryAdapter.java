/*
 * Binds each chapter to a directory row: the trimmed title, a state label built from the cached,
 * VIP and bought flags, and a title color for read or unread. The chapter currently being read is
 * highlighted by comparing the row position with `ReadProgressStore` progress, mirrored when
 * `sortOrder` is "2". The activity must set `bookId` and `sortOrder` before rows are bound.
 */
package com.selnovik.xuetang.book.component.activity.book;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.book.component.R;
import com.selnovik.xuetang.book.component.activity.model.BookChapterModel;
import com.selnovik.xuetang.book.component.data.ReadProgressStore;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.List;

public class BookDirectoryAdapter extends BaseQuickAdapter {

    private static final String TAG = LogUtils.getInstance().getTag(BookDirectoryAdapter.class);

    /**
     * Key used to look up read progress when choosing the highlighted row.
     */
    private String bookId;
    private String sortOrder;  //1正序 2倒序

    public BookDirectoryAdapter(@Nullable List data) {
        super(R.layout.component_book_item_book_directory, data);
    }



    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The adapter holds raw items; every item is cast to `BookChapterModel`, so any other type
        // would throw `ClassCastException`.
        convertChapter(baseViewHolder, (BookChapterModel) o);
    }

    protected void convertChapter(BaseViewHolder baseHolder, BookChapterModel chapter) {
        baseHolder.setText(R.id.txt_chapter_name, chapter.getChapterTitle().trim());
        //未缓存 置空
        if (chapter.isSave()) {//缓存标识为已缓存
            baseHolder.setText(R.id.txt_state, "已缓存");
            baseHolder.setTextColor(R.id.txt_state, ContextCompat.getColor(mContext, R.color.commonBlack));
        } else {
            // Rows are recycled, so the label is cleared explicitly to stop a previous row's text
            // from staying.
            baseHolder.setText(R.id.txt_state, "");
        }

        //vip章节
        if (chapter.getIsVip() == 1) {
            // The VIP block overrides the label set above. A cached VIP chapter shows blank, an
            // uncached bought one "已购买", and any other uncached one "VIP".
            if (chapter.isSave()) {
                //如果已缓存,则vip_state显示为空
                baseHolder.setText(R.id.txt_state, "");
            } else {

                // The VIP color is set before the bought check, so "已购买" is drawn in that same
                // color.
                baseHolder.setText(R.id.txt_state, "VIP");
                baseHolder.setTextColor(R.id.txt_state, ContextCompat.getColor(mContext, R.color.fabNormal));

                if (chapter.isBuy()) {
                    baseHolder.setText(R.id.txt_state, "已购买");
                } else {
                    baseHolder.setText(R.id.txt_state, "VIP");
                    baseHolder.setTextColor(R.id.txt_state, ContextCompat.getColor(mContext, R.color.fabNormal));
                }
            }
        }
        // Sets the read or unread color first; the highlight below may overwrite it.
        if (chapter.isRead()) {
            //已阅读
            baseHolder.setTextColor(R.id.txt_chapter_name, ContextCompat.getColor(mContext, R.color.commonBlack));
        } else {
            //未阅读
            baseHolder.setTextColor(R.id.txt_chapter_name, ContextCompat.getColor(mContext, R.color.accountColor));
        }
        //如果当前为正序
        if ("1".equals(getSortOrder())) {
            //当前章节标明
            if (baseHolder.getLayoutPosition() == ReadProgressStore.getInstance().getProgress(getBookId())[0]) {
                baseHolder.setTextColor(R.id.txt_chapter_name, ContextCompat.getColor(mContext, R.color.gold_coins_color));
            }
        } else if ("2".equals(getSortOrder())) {
            //当前章节标明
            if (getData().size() - 1 - baseHolder.getLayoutPosition() == ReadProgressStore.getInstance().getProgress(getBookId())[0]) {
                baseHolder.setTextColor(R.id.txt_chapter_name, ContextCompat.getColor(mContext, R.color.gold_coins_color));
            }

        }


    }

}
