/*
 * Holds typed references to every view of a book detail page layout and to three included layout
 * bindings, all resolved once from the inflated root view. The constructor calls mapBindings,
 * which walks the view tree and fills a 46-slot array using the static includes table and the
 * viewsWithIds table. The includes table says which layouts are inflated under which parent slot,
 * and the viewsWithIds table maps resource ids to slots. Each field is then cast out of its slot,
 * and each included binding is registered as contained so its rebind requests reach this binding.
 * invalidateAll, hasPendingBindings and executeBindings each forward to all three included
 * bindings, since no variables or observable fields are bound here.
 */
package com.selnovik.xuetang.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.weight.card.CardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class BookDetailBinding extends ViewDataBinding {
    /**
     * Per-slot include table sized to all 46 binding slots; it tells mapBindings which layouts are
     * inflated inside which parent slot and where each resulting binding is stored.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps a view resource id to its slot in the array mapBindings returns. Slots 6 to 45 come
     * from here, while slots 0 to 5 are the root, the two include parents and the three included
     * bindings.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * The three included-layout bindings sit in slots 5, 3 and 4, and each is forwarded to by
     * invalidateAll, hasPendingBindings and executeBindings.
     */
    @Nullable
    public final NetworkErrorBinding networkErrorBinding;
    @Nullable
    public final BookOtherBinding bookOtherBinding;
    @Nullable
    public final LoadingBinding loadingBinding;
    /**
     * Root view in slot 0; its tag is cleared in the constructor once mapping is done.
     */
    @NonNull
    private final FrameLayout pageFrame;
    @NonNull
    public final ClassicsHeader classicsHeader;
    @NonNull
    public final TextView nextText;
    @NonNull
    public final RelativeLayout completeNextLayout;
    @NonNull
    public final TextView readCompleteChapterText;
    @NonNull
    public final TextView readerWeightText;
    @NonNull
    public final NestedScrollView bookScrollView;
    @NonNull
    public final TextView addText;
    @NonNull
    public final TextView goReadText;
    @NonNull
    public final View bookBgView;
    /**
     * Slot 2, the parent that layout_book_other is included into.
     */
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    public final CardView readCard;
    @NonNull
    public final ImageView bookCoverImage;
    @NonNull
    public final TextView wordsText;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView gradeText;
    @NonNull
    public final TextView favWeightText;
    @NonNull
    public final LinearLayout bookLayout;
    @NonNull
    public final TextView headDirectoryText;
    @NonNull
    public final TextView timeTopText;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout bookParentLayout;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView updateText;
    @NonNull
    public final TextView favText;
    @NonNull
    public final View mengView;
    @NonNull
    public final ImageView bookBgImage;
    @NonNull
    public final LinearLayout directoryLayout;
    @NonNull
    public final LinearLayout descriptionExpandLayout;
    @NonNull
    public final TextView updateTopText;
    @NonNull
    public final TextView downloadPercentText;
    @NonNull
    public final TextView copyrightText;
    /**
     * Slot 1, the parent holding the included loading and network error layouts.
     */
    @NonNull
    private final FrameLayout secondaryFrame;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView completeContentText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout bookHeadLayout;
    @NonNull
    public final TextView readerText;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final TextView titleText;
    /**
     * Pending-rebind bits guarded by this. The value -1 sets every bit, so the binding reports
     * pending work even before the constructor's invalidateAll replaces it with 8.
     */
    private long dirtyFlags = -1;

    static {
        includes = new ViewDataBinding.IncludedLayouts(46);
        // Under slot 1, layout_loading goes to slot 4 and layout_network_error to slot 5. The
        // three arrays are parallel, so their entries must stay in the same order.
        includes.setIncludes(1, new String[]{"layout_loading", "layout_network_error"}, new int[]{4, 5}, new int[]{R.layout.layout_loading, R.layout.layout_network_error});
        // Under slot 2, layout_book_other goes to slot 3.
        includes.setIncludes(2, new String[]{"layout_book_other"}, new int[]{3}, new int[]{R.layout.layout_book_other});
        // Slot numbers must be unique and below 46, since they index the array sized in the
        // constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_book_bg, 6);
        viewsWithIds.put(R.id.v_book_bg, 7);
        viewsWithIds.put(R.id.toolbar, 8);
        viewsWithIds.put(R.id.title, 9);
        viewsWithIds.put(R.id.refreshLayout, 10);
        viewsWithIds.put(R.id.ch_shelf, 11);
        viewsWithIds.put(R.id.nsv_book, 12);
        viewsWithIds.put(R.id.ll_book, 13);
        viewsWithIds.put(R.id.cv_read, 14);
        viewsWithIds.put(R.id.iv_book_cover, 15);
        viewsWithIds.put(R.id.tv_book_name, 16);
        viewsWithIds.put(R.id.tv_book_author, 17);
        viewsWithIds.put(R.id.tv_book_status, 18);
        viewsWithIds.put(R.id.tv_book_words, 19);
        viewsWithIds.put(R.id.tv_book_category, 20);
        viewsWithIds.put(R.id.tv_book_reader, 21);
        viewsWithIds.put(R.id.tv_book_reader_weight, 22);
        viewsWithIds.put(R.id.tv_book_grade, 23);
        viewsWithIds.put(R.id.tv_book_fav, 24);
        viewsWithIds.put(R.id.tv_book_fav_weight, 25);
        viewsWithIds.put(R.id.tv_book_des, 26);
        viewsWithIds.put(R.id.tv_book_des_expand, 27);
        viewsWithIds.put(R.id.ll_book_dirctory, 28);
        viewsWithIds.put(R.id.tv_book_update, 29);
        viewsWithIds.put(R.id.tv_book_time, 30);
        viewsWithIds.put(R.id.tv_read_complete_chapter, 31);
        viewsWithIds.put(R.id.tv_complete_content, 32);
        viewsWithIds.put(R.id.rl_complete_next, 33);
        viewsWithIds.put(R.id.v_meng, 34);
        viewsWithIds.put(R.id.tv_book_next, 35);
        viewsWithIds.put(R.id.tv_book_copyright, 36);
        viewsWithIds.put(R.id.ll_book_head, 37);
        viewsWithIds.put(R.id.tv_book_update_top, 38);
        viewsWithIds.put(R.id.tv_book_time_top, 39);
        viewsWithIds.put(R.id.tv_book_head_directory, 40);
        viewsWithIds.put(R.id.rl_book_parent, 41);
        viewsWithIds.put(R.id.pb_book_down, 42);
        viewsWithIds.put(R.id.tv_book_down_percent, 43);
        viewsWithIds.put(R.id.tv_book_go_read, 44);
        viewsWithIds.put(R.id.tv_book_add, 45);
    }

    public BookDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Three local field slots, one for each included binding. This count fixes the bit layout
        // of dirtyFlags: bit 3 (value 8) follows slots 0 to 2.
        super(bindingComponent, view, 3);
        // Walks the tree under view once, placing each tagged or id-mapped view and each included
        // binding at its slot. The 46 must match the includes size and exceed every slot number
        // used below.
        Object[] views = mapBindings(bindingComponent, view, 46, includes, viewsWithIds);
        this.classicsHeader = (ClassicsHeader) views[11];
        this.networkErrorBinding = (NetworkErrorBinding) views[5];
        // Registering the included binding as contained makes this binding its parent, so its
        // rebind requests go through this one.
        setContainedBinding(this.networkErrorBinding);
        this.loadingBinding = (LoadingBinding) views[4];
        setContainedBinding(this.loadingBinding);
        this.bookOtherBinding = (BookOtherBinding) views[3];
        setContainedBinding(this.bookOtherBinding);
        this.pageFrame = (FrameLayout) views[0];
        // Clearing the tag removes the layout marker that mapBindings used to locate this view;
        // the same is done for slots 1 and 2.
        this.pageFrame.setTag(null);
        this.nextText = (TextView) views[35];
        this.completeNextLayout = (RelativeLayout) views[33];
        this.readCompleteChapterText = (TextView) views[31];
        this.readerWeightText = (TextView) views[22];
        this.bookScrollView = (NestedScrollView) views[12];
        this.addText = (TextView) views[45];
        this.goReadText = (TextView) views[44];
        this.bookBgView = (View) views[7];
        this.headerLayout = (LinearLayout) views[2];
        this.headerLayout.setTag(null);
        this.readCard = (CardView) views[14];
        this.bookCoverImage = (ImageView) views[15];
        this.wordsText = (TextView) views[19];
        this.categoryText = (TextView) views[20];
        this.gradeText = (TextView) views[23];
        this.favWeightText = (TextView) views[25];
        this.bookLayout = (LinearLayout) views[13];
        this.headDirectoryText = (TextView) views[40];
        this.timeTopText = (TextView) views[39];
        this.refreshLayout = (SmartRefreshLayout) views[10];
        this.bookParentLayout = (RelativeLayout) views[41];
        this.authorText = (TextView) views[17];
        this.toolbar = (Toolbar) views[8];
        this.descriptionText = (TextView) views[26];
        this.updateText = (TextView) views[29];
        this.favText = (TextView) views[24];
        this.mengView = (View) views[34];
        this.bookBgImage = (ImageView) views[6];
        this.directoryLayout = (LinearLayout) views[28];
        this.descriptionExpandLayout = (LinearLayout) views[27];
        this.updateTopText = (TextView) views[38];
        this.downloadPercentText = (TextView) views[43];
        this.copyrightText = (TextView) views[36];
        this.secondaryFrame = (FrameLayout) views[1];
        this.secondaryFrame.setTag(null);
        this.timeText = (TextView) views[30];
        this.completeContentText = (TextView) views[32];
        this.statusText = (TextView) views[18];
        this.nameText = (TextView) views[16];
        this.bookHeadLayout = (LinearLayout) views[37];
        this.readerText = (TextView) views[21];
        this.downloadProgress = (ProgressBar) views[42];
        this.titleText = (TextView) views[9];
        // Stores this binding on the root view, where the data binding library looks it up when
        // asked for the binding of that view.
        setRootTag(view);
        // Marks everything dirty and schedules the first rebind. Every field must be assigned
        // before this point, because the call touches the included bindings.
        invalidateAll();
    }

    /**
     * Sets the invalidate-all bit and resets each included binding the same way. It then asks for
     * a rebind, which the library schedules rather than running at once.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        bookOtherBinding.invalidateAll();
        loadingBinding.invalidateAll();
        networkErrorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True while any bit of dirtyFlags is set or while any included binding still has pending
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // included layouts are checked outside the lock
        return bookOtherBinding.hasPendingBindings() ||
                loadingBinding.hasPendingBindings() ||
                networkErrorBinding.hasPendingBindings();
    }

    /**
     * Swaps dirtyFlags to zero inside one lock so an invalidate from another thread is not lost
     * between the read and the reset. It then runs the pending bindings of each included layout in
     * a fixed order: book other, loading, network error.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(bookOtherBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(networkErrorBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returns false for every field change, so no observed change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
