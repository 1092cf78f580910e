/*
 * Gives typed access to the scrolling content of the book detail screen. This includes the book's
 * figures and synopsis, the ticket and reward rows, three fixed comment slots and the
 * recommendation list. BookDetailBinding creates it as the include in its slot 2, invalidates it
 * together with itself, and runs its pending work through executeBindingsOn. A change made here is
 * therefore rebuilt whenever the outer detail binding is. executeBindings only clears the dirty
 * flag, since no data is bound into these views.
 */
package com.selnovik.xuetang.book.component.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnovik.xuetang.R;

/**
 * Binding of component_book_content_book_detail: the scrolling content of the book detail screen (book info, votes, synopsis, chapters, three comment slots and recommended books). It holds no variables.
 */
public class ComponentBookContentBookDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView bookCover;
    @NonNull
    public final ImageView bookStatus;
    @NonNull
    public final TextView bookName;
    @NonNull
    public final TextView bookAuthor;
    @NonNull
    public final TextView bookCategory;
    @NonNull
    public final TextView bookWordNumber;
    @NonNull
    public final TextView bookClickNumber;
    @NonNull
    public final TextView bookPlatform;
    @NonNull
    public final TextView bookMonthlyTicket;
    @NonNull
    public final TextView bookRecommend;
    @NonNull
    public final TextView bookRewardTotal;
    @NonNull
    public final TextView bookFans;
    @NonNull
    public final TextView bookSynopsis;
    @NonNull
    public final ImageView synopsisExpand;
    @NonNull
    public final TextView bookUpdateTime;
    @NonNull
    public final TextView bookLastChapter;
    @NonNull
    public final TextView catalog;
    @NonNull
    public final LinearLayout saleLayout;
    @NonNull
    public final TextView saleText;
    @NonNull
    public final LinearLayout monthlyTicket;
    @NonNull
    public final LinearLayout recommendTicket;
    @NonNull
    public final LinearLayout reward;
    @NonNull
    public final LinearLayout fans;
    @NonNull
    public final TextView commentTotal;
    @NonNull
    public final TextView writeComment;
    @NonNull
    public final TextView forum;
    @NonNull
    public final LinearLayout commentsLayout;
    @NonNull
    public final LinearLayout firstComment;
    @NonNull
    public final ImageView firstCommentAvatar;
    @NonNull
    public final TextView firstCommentName;
    @NonNull
    public final TextView firstCommentVip;
    @NonNull
    public final TextView firstCommentTime;
    @NonNull
    public final TextView firstCommentContent;
    @NonNull
    public final TextView firstCommentReply;
    @NonNull
    public final TextView firstCommentThumbUp;
    @NonNull
    public final LinearLayout secondComment;
    @NonNull
    public final ImageView secondCommentAvatar;
    @NonNull
    public final TextView secondCommentName;
    @NonNull
    public final TextView secondCommentVip;
    @NonNull
    public final TextView secondCommentTime;
    @NonNull
    public final TextView secondCommentContent;
    @NonNull
    public final TextView secondCommentReply;
    @NonNull
    public final TextView secondCommentThumbUp;
    @NonNull
    public final LinearLayout thirdComment;
    @NonNull
    public final ImageView thirdCommentAvatar;
    @NonNull
    public final TextView thirdCommentName;
    @NonNull
    public final TextView thirdCommentVip;
    @NonNull
    public final TextView thirdCommentTime;
    @NonNull
    public final TextView thirdCommentContent;
    @NonNull
    public final TextView thirdCommentReply;
    @NonNull
    public final TextView thirdCommentThumbUp;
    @NonNull
    public final TextView replace;
    @NonNull
    public final RecyclerView recommendList;

    static {
        // No nested includes, so mapBindings collects only the root and the ids listed below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 17 hold the book header, the counters, the synopsis with its expand icon, and
        // the latest-chapter and catalog entries.
        sViewsWithIds.put(R.id.bookCover, 1);
        sViewsWithIds.put(R.id.bookStatus, 2);
        sViewsWithIds.put(R.id.bookName, 3);
        sViewsWithIds.put(R.id.bookAuthor, 4);
        sViewsWithIds.put(R.id.bookCategory, 5);
        sViewsWithIds.put(R.id.bookWordNumber, 6);
        sViewsWithIds.put(R.id.bookClickNumber, 7);
        sViewsWithIds.put(R.id.bookPlatform, 8);
        sViewsWithIds.put(R.id.bookMonthlyTicket, 9);
        sViewsWithIds.put(R.id.bookRecommend, 10);
        sViewsWithIds.put(R.id.bookRewardTotal, 11);
        sViewsWithIds.put(R.id.bookFans, 12);
        sViewsWithIds.put(R.id.bookSynopsis, 13);
        sViewsWithIds.put(R.id.synopsisExpand, 14);
        sViewsWithIds.put(R.id.bookUpdateTime, 15);
        sViewsWithIds.put(R.id.bookLastChapter, 16);
        sViewsWithIds.put(R.id.catalog, 17);
        // Slots 18 to 23 are the sale row and the four ticket and fan rows.
        sViewsWithIds.put(R.id.saleLayout, 18);
        sViewsWithIds.put(R.id.saleText, 19);
        sViewsWithIds.put(R.id.monthlyTicket, 20);
        sViewsWithIds.put(R.id.recommendTicket, 21);
        sViewsWithIds.put(R.id.reward, 22);
        sViewsWithIds.put(R.id.fans, 23);
        // Slots 24 to 27 hold the comment header and the container for the comment slots.
        sViewsWithIds.put(R.id.commentTotal, 24);
        sViewsWithIds.put(R.id.writeComment, 25);
        sViewsWithIds.put(R.id.forum, 26);
        sViewsWithIds.put(R.id.commentsLayout, 27);
        // Each comment slot takes eight consecutive slots: container, avatar, name, vip, time,
        // content, reply, thumb-up. The first starts at 28, the second at 36 and the third at 44.
        // For example, the third thumb-up is 44 + 7 = 51.
        sViewsWithIds.put(R.id.firstComment, 28);
        sViewsWithIds.put(R.id.firstCommentAvatar, 29);
        sViewsWithIds.put(R.id.firstCommentName, 30);
        sViewsWithIds.put(R.id.firstCommentVip, 31);
        sViewsWithIds.put(R.id.firstCommentTime, 32);
        sViewsWithIds.put(R.id.firstCommentContent, 33);
        sViewsWithIds.put(R.id.firstCommentReply, 34);
        sViewsWithIds.put(R.id.firstCommentThumbUp, 35);
        sViewsWithIds.put(R.id.secondComment, 36);
        sViewsWithIds.put(R.id.secondCommentAvatar, 37);
        sViewsWithIds.put(R.id.secondCommentName, 38);
        sViewsWithIds.put(R.id.secondCommentVip, 39);
        sViewsWithIds.put(R.id.secondCommentTime, 40);
        sViewsWithIds.put(R.id.secondCommentContent, 41);
        sViewsWithIds.put(R.id.secondCommentReply, 42);
        sViewsWithIds.put(R.id.secondCommentThumbUp, 43);
        sViewsWithIds.put(R.id.thirdComment, 44);
        sViewsWithIds.put(R.id.thirdCommentAvatar, 45);
        sViewsWithIds.put(R.id.thirdCommentName, 46);
        sViewsWithIds.put(R.id.thirdCommentVip, 47);
        sViewsWithIds.put(R.id.thirdCommentTime, 48);
        sViewsWithIds.put(R.id.thirdCommentContent, 49);
        sViewsWithIds.put(R.id.thirdCommentReply, 50);
        sViewsWithIds.put(R.id.thirdCommentThumbUp, 51);
        // The last two slots, 52 and 53, follow the comment blocks. Inserting a view before them
        // shifts both indexes, and the constructor's reads with them.
        sViewsWithIds.put(R.id.replace, 52);
        sViewsWithIds.put(R.id.recommendList, 53);
    }

    /**
     * All bits set until the constructor's invalidateAll leaves the value 1. It is guarded by
     * synchronized(this) in every method that touches it.
     */
    private long dirtyFlags = -1L;

    public ComponentBookContentBookDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local observable field slots are reserved, which agrees with onFieldChange below.
        super(bindingComponent, root, 0);
        // Fifty-four slots: the root at 0 and the 53 views at 1 to 53. If a slot holds a view of
        // another type, construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // Only the root carries a binding tag here, so it is the only view whose tag is cleared.
        rootLayout.setTag(null);
        bookCover = (ImageView) bindings[1];
        bookStatus = (ImageView) bindings[2];
        bookName = (TextView) bindings[3];
        bookAuthor = (TextView) bindings[4];
        bookCategory = (TextView) bindings[5];
        bookWordNumber = (TextView) bindings[6];
        bookClickNumber = (TextView) bindings[7];
        bookPlatform = (TextView) bindings[8];
        bookMonthlyTicket = (TextView) bindings[9];
        bookRecommend = (TextView) bindings[10];
        bookRewardTotal = (TextView) bindings[11];
        bookFans = (TextView) bindings[12];
        bookSynopsis = (TextView) bindings[13];
        synopsisExpand = (ImageView) bindings[14];
        bookUpdateTime = (TextView) bindings[15];
        bookLastChapter = (TextView) bindings[16];
        catalog = (TextView) bindings[17];
        saleLayout = (LinearLayout) bindings[18];
        saleText = (TextView) bindings[19];
        monthlyTicket = (LinearLayout) bindings[20];
        recommendTicket = (LinearLayout) bindings[21];
        reward = (LinearLayout) bindings[22];
        fans = (LinearLayout) bindings[23];
        commentTotal = (TextView) bindings[24];
        writeComment = (TextView) bindings[25];
        forum = (TextView) bindings[26];
        commentsLayout = (LinearLayout) bindings[27];
        // The casts follow the eight-slot blocks. Container 28, 36 or 44 is a LinearLayout, the
        // next slot an ImageView, and the remaining six TextViews.
        firstComment = (LinearLayout) bindings[28];
        firstCommentAvatar = (ImageView) bindings[29];
        firstCommentName = (TextView) bindings[30];
        firstCommentVip = (TextView) bindings[31];
        firstCommentTime = (TextView) bindings[32];
        firstCommentContent = (TextView) bindings[33];
        firstCommentReply = (TextView) bindings[34];
        firstCommentThumbUp = (TextView) bindings[35];
        secondComment = (LinearLayout) bindings[36];
        secondCommentAvatar = (ImageView) bindings[37];
        secondCommentName = (TextView) bindings[38];
        secondCommentVip = (TextView) bindings[39];
        secondCommentTime = (TextView) bindings[40];
        secondCommentContent = (TextView) bindings[41];
        secondCommentReply = (TextView) bindings[42];
        secondCommentThumbUp = (TextView) bindings[43];
        thirdComment = (LinearLayout) bindings[44];
        thirdCommentAvatar = (ImageView) bindings[45];
        thirdCommentName = (TextView) bindings[46];
        thirdCommentVip = (TextView) bindings[47];
        thirdCommentTime = (TextView) bindings[48];
        thirdCommentContent = (TextView) bindings[49];
        thirdCommentReply = (TextView) bindings[50];
        thirdCommentThumbUp = (TextView) bindings[51];
        replace = (TextView) bindings[52];
        recommendList = (RecyclerView) bindings[53];
        // Stores this binding on its root view, the one BookDetailBinding includes.
        setRootTag(root);
        // Leaves a first pass pending. When this binding is nested, BookDetailBinding also calls
        // invalidateAll on it and later runs that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for all pending work, because no variable contributes its own
            // bit.
            dirtyFlags = 1L;
        }
        // Only schedules the pass; the work runs later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // BookDetailBinding asks this after its own flag is clear, so a non-zero value here
            // keeps the outer binding reported as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to apply, clearing the flag is all a pass does. Both this binding
            // and the outer one can then report no pending work.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and the value dropped, because there is no field to hold it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }
}
