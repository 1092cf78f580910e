/*
 * Renders each BookChapter row of the directory list with three parts: the title, a state label
 * for cached, VIP or bought, and a title color for read, unread or currently reading. The activity
 * sets bookId and sortType, which are used to look up the saved reading position and to mirror row
 * positions when the list is reversed.
 */
package com.selnovik.xuetang.read;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.dataStore.ReadConfigStore;
import com.tortalor.baselayer.utils.LogUtils;

import java.util.List;

/**
 * 章节列表adapter
 */

public class BookDirectoryAdapter extends BaseQuickAdapter {
    private final static String TAG = LogUtils.getInstance().getTag(BookDirectoryAdapter.class);
    private String bookId;
    private String sortType;//排序类型

    /**
     * Rows use the item_book_directory layout, and the data may be null until setNewData is
     * called.
     */
    public BookDirectoryAdapter(@Nullable List data) {
        super(R.layout.item_book_directory, data);
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }


    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override protected void convert(BaseViewHolder helper, Object object) {
        convertChapter(helper, (BookChapter) object);
    }

    protected void convertChapter(BaseViewHolder helper, BookChapter chapter) {
        // The title is trimmed, so chapterTitle must be non-null.
        helper.setText(R.id.txt_chapter_name, chapter.getChapterTitle().trim());

        // Label priority: a non-VIP chapter shows the cached label or nothing. For a VIP chapter,
        // being cached blanks the label; otherwise it shows the bought label or "VIP".
        if (chapter.isSave()) {
            helper.setText(R.id.txt_state, "已缓存");
            helper.setTextColor(R.id.txt_state, ContextCompat.getColor(mContext, R.color.commonBlack));
        } else {
            helper.setText(R.id.txt_state, "");
        }

        if (chapter.getIsVip() == 1) {//VIP
            if (chapter.isSave()) {
                helper.setText(R.id.txt_state, "");
            } else {
                helper.setText(R.id.txt_state, "VIP");
                helper.setTextColor(R.id.txt_state, ContextCompat.getColor(mContext, R.color.fabNormal));

                if (chapter.isBuy()) {
                    helper.setText(R.id.txt_state, "已购买");
                } else {
                    helper.setText(R.id.txt_state, "VIP");
                    helper.setTextColor(R.id.txt_state, ContextCompat.getColor(mContext, R.color.fabNormal));
                }

            }
        }

        // Read chapters get the common black title and unread ones the account color; the
        // current-chapter check below can override either.
        if (chapter.isRead()) {
            helper.setTextColor(R.id.txt_chapter_name, ContextCompat.getColor(mContext, R.color.commonBlack));
        } else {
            helper.setTextColor(R.id.txt_chapter_name, ContextCompat.getColor(mContext, R.color.accountColor));
        }

        //正序
        if("1".equals(getSortType())){
            // Ascending order: the row at the saved chapter index gets the gold title color.
            if (helper.getLayoutPosition() == ReadConfigStore.getInstance().getChapterPosition(getBookId())[0]) {
                helper.setTextColor(R.id.txt_chapter_name, ContextCompat.getColor(mContext, R.color.gold_coins_color));
            }
        }else if("2".equals(getSortType())) {
            //反序,当前阅读章节颜色
            if (getData().size() - 1 - helper.getLayoutPosition() == ReadConfigStore.getInstance().getChapterPosition(getBookId())[0]) {
                // Reversed order: a row is highlighted when its mirrored index matches, e.g. with
                // 10 chapters and saved index 3, the row at position 6 turns gold.
                helper.setTextColor(R.id.txt_chapter_name, ContextCompat.getColor(mContext, R.color.gold_coins_color));
            }
        }
    }
}
