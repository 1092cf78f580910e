/*
 * Connects a BookDesc screen to the views of its inflated layout and later detaches it. bind finds
 * each view by resource id through the Finder, casts it to the field's type and stores it on the
 * target; for eleven of the views it also installs a click listener that forwards to a handler
 * method on the target. unbind clears the same 37 fields that bind fills, so it is meant to run
 * after bind, when the screen is torn down.
 */
package com.selnovik.aiyou.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * The type bound lets one binder fill the fields of BookDesc or of any subclass, because it writes
 * the package-visible fields directly through the target reference rather than through setters.
 */
public class BookDesc$$ViewBinder<T extends BookDesc> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so each id in this method must exist in the
     * searched source. The order of lookups follows no layout rule; each field is independent of
     * the others, and a new bound view only needs its own find, cast and, if it has a handler,
     * listener block.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The listeners below capture the final target, not
        // this variable, so reassigning it after a listener is set has no effect on that listener.
        View view;
        // The description names both the field and the handler bound to img_back, so a missing
        // view is reported against both of them.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
        // castView receives the same id and a field-only description, which it uses when the found
        // view cannot be cast to the field's declared type.
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a
        // double tap on back runs onImgBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onImgBack();
            }
        });
        // The share icon gets both a field and a handler; the handler starts a network request, so
        // debouncing also keeps a double tap from issuing two requests.
        view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onShare'");
        target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onShare();
            }
        });
        // From here the binder only stores views on the target without listeners. BookDesc
        // attaches its own listeners to llCatalog and catalog in its initListeners method.
        view = finder.findRequiredView(source, R.id.rl_pb, "field 'loading'");
        target.loading = finder.castView(view, R.id.rl_pb, "field 'loading'");
        view = finder.findRequiredView(source, R.id.bookImage, "field 'bookImage'");
        target.bookImage = finder.castView(view, R.id.bookImage, "field 'bookImage'");
        view = finder.findRequiredView(source, R.id.bookname, "field 'bookname'");
        target.bookname = finder.castView(view, R.id.bookname, "field 'bookname'");
        view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
        target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.words, "field 'words'");
        target.words = finder.castView(view, R.id.words, "field 'words'");
        view = finder.findRequiredView(source, R.id.click_num, "field 'clickNum'");
        target.clickNum = finder.castView(view, R.id.click_num, "field 'clickNum'");
        view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
        target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
        view = finder.findRequiredView(source, R.id.type5, "field 'type5'");
        target.type5 = finder.castView(view, R.id.type5, "field 'type5'");
        view = finder.findRequiredView(source, R.id.type4, "field 'type4'");
        target.type4 = finder.castView(view, R.id.type4, "field 'type4'");
        view = finder.findRequiredView(source, R.id.type_tag, "field 'typeTag'");
        target.typeTag = finder.castView(view, R.id.type_tag, "field 'typeTag'");
        // The description view is both a field and a tap target; its handler toggles between a
        // short and a long line limit on this same view.
        view = finder.findRequiredView(source, R.id.bookdes, "field 'bookdes' and method 'onBookDes'");
        target.bookdes = finder.castView(view, R.id.bookdes, "field 'bookdes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBookDes();
            }
        });
        view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
        target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
        view = finder.findRequiredView(source, R.id.newccc, "field 'newccc'");
        target.newccc = finder.castView(view, R.id.newccc, "field 'newccc'");
        view = finder.findRequiredView(source, R.id.renewal_time, "field 'renewalTime'");
        target.renewalTime = finder.castView(view, R.id.renewal_time, "field 'renewalTime'");
        // The catalog row is stored here without a listener because BookDesc sets one itself after
        // binding.
        view = finder.findRequiredView(source, R.id.ll_catalog, "field 'llCatalog'");
        target.llCatalog = finder.castView(view, R.id.ll_catalog, "field 'llCatalog'");
        view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
        target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
        view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
        target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
        view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
        target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
        view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
        target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
        view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
        target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
        // Each of the three recommendation images forwards to a handler for its own slot; the text
        // view bound right after each image carries that slot's title and has no listener.
        view = finder.findRequiredView(source, R.id.tuijian_one, "field 'recommendOne' and method 'onRecommendFirst'");
        target.recommendOne = finder.castView(view, R.id.tuijian_one, "field 'recommendOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onRecommendFirst();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tuijian_one, "field 'tvRecommendOne'");
        target.tvRecommendOne = finder.castView(view, R.id.tv_tuijian_one, "field 'tvRecommendOne'");
        view = finder.findRequiredView(source, R.id.tuijian_two, "field 'recommendTwo' and method 'onRecommendSecond'");
        target.recommendTwo = finder.castView(view, R.id.tuijian_two, "field 'recommendTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onRecommendSecond();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tuijian_two, "field 'tvRecommendTwo'");
        target.tvRecommendTwo = finder.castView(view, R.id.tv_tuijian_two, "field 'tvRecommendTwo'");
        view = finder.findRequiredView(source, R.id.tuijian_three, "field 'recommendThree' and method 'onRecommendThird'");
        target.recommendThree = finder.castView(view, R.id.tuijian_three, "field 'recommendThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onRecommendThird();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tuijian_three, "field 'tvRecommendThree'");
        target.tvRecommendThree = finder.castView(view, R.id.tv_tuijian_three, "field 'tvRecommendThree'");
        view = finder.findRequiredView(source, R.id.ll_des, "field 'llDes'");
        target.llDes = finder.castView(view, R.id.ll_des, "field 'llDes'");
        // The add-to-shelf button forwards to onAddBookToShelf; BookDesc may later make it
        // unclickable, which stops this listener from firing.
        view = finder.findRequiredView(source, R.id.addshelf, "field 'addshelf' and method 'onAddBookToShelf'");
        target.addshelf = finder.castView(view, R.id.addshelf, "field 'addshelf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onAddBookToShelf();
            }
        });
        // The read button forwards to onStartRead, which picks between two reading screens
        // depending on a stored per-book flag.
        view = finder.findRequiredView(source, R.id.read, "field 'read' and method 'onStartRead'");
        target.read = finder.castView(view, R.id.read, "field 'read'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onStartRead();
            }
        });
        // The cache button forwards to onCacheChapter, which opens a progress dialog and issues
        // one request for each free chapter.
        view = finder.findRequiredView(source, R.id.tv_cache_chapter, "field 'tvCacheChapter' and method 'onCacheChapter'");
        target.tvCacheChapter = finder.castView(view, R.id.tv_cache_chapter, "field 'tvCacheChapter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCacheChapter();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_container_bottom, "field 'llContainerBottom'");
        target.llContainerBottom = finder.castView(view, R.id.ll_container_bottom, "field 'llContainerBottom'");
        // The recommend button forwards to onRecommend, which sends a vote only when a user id is
        // stored.
        view = finder.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onRecommend'");
        target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onRecommend();
            }
        });
        // The last bound view forwards to onJoinIn, which checks the stored user id before opening
        // the reward screen.
        view = finder.findRequiredView(source, R.id.pengchang, "field 'pengchang' and method 'onJoinIn'");
        target.pengchang = finder.castView(view, R.id.pengchang, "field 'pengchang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onJoinIn();
            }
        });
    }

    /**
     * Sets each field bind filled back to null, in the same order, so the target stops referencing
     * the views. Listeners already set on the views are not removed here and still hold the target
     * until the views themselves are released.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.imgShare = null;
        target.loading = null;
        target.bookImage = null;
        target.bookname = null;
        target.type2 = null;
        target.author = null;
        target.words = null;
        target.clickNum = null;
        target.type1 = null;
        target.type5 = null;
        target.type4 = null;
        target.typeTag = null;
        target.bookdes = null;
        target.catalog = null;
        target.newccc = null;
        target.renewalTime = null;
        target.llCatalog = null;
        target.textView1 = null;
        target.textView3 = null;
        target.textView4 = null;
        target.linearLayout2 = null;
        target.textView5 = null;
        target.textView6 = null;
        target.recommendOne = null;
        target.tvRecommendOne = null;
        target.recommendTwo = null;
        target.tvRecommendTwo = null;
        target.recommendThree = null;
        target.tvRecommendThree = null;
        target.llDes = null;
        target.addshelf = null;
        target.read = null;
        target.tvCacheChapter = null;
        target.llContainerBottom = null;
        target.recommend = null;
        target.pengchang = null;
    }
}
