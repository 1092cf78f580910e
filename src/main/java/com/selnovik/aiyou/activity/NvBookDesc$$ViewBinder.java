/*
 * Connects NvBookDesc's view fields and click handlers to the inflated layout. bind works through
 * the ids one at a time. Each view is looked up as a required view in source, cast to the field's
 * type and stored on target. For ids that also carry a handler, a click listener is attached that
 * calls the matching no-argument method on target. unbind sets every field that bind assigned back
 * to null, in the same order, and leaves the listeners on the views.
 */
package com.selnovik.aiyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnovik.xuetang.R;

/**
 * The binder keeps no state of its own, so one instance can bind any NvBookDesc target; all
 * per-screen state lives in the target's fields.
 */
public class NvBookDesc$$ViewBinder<T extends com.selnovik.aiyou.activity.NvBookDesc> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, and the quoted text names the
   * field and method in that error. Because of this, a layout that drops one of these ids fails
   * here at bind time instead of later, when the field is first used.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each id that gets both a field and a listener. It holds the found View so
    // the listener goes onto the same object the field now points to.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onImgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on at the next main-thread message. So two taps landing together, even on
    // different views bound here, run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored; the target method takes no arguments and reads whatever
        // state it needs from its own fields.
        target.onImgBack();
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onShare'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // Lines in this form bind a field that has no click handler. The view is found as required and
    // then cast to the field's declared type. If the view at this id has another type, castView
    // fails and names the field.
    target.loading = finder.castView((View) finder.findRequiredView(source, R.id.rl_pb, "field 'loading'"), R.id.rl_pb, "field 'loading'");
    target.bookImage = finder.castView((View) finder.findRequiredView(source, R.id.bookImage, "field 'bookImage'"), R.id.bookImage, "field 'bookImage'");
    target.bookname = finder.castView((View) finder.findRequiredView(source, R.id.bookname, "field 'bookname'"), R.id.bookname, "field 'bookname'");
    target.type2 = finder.castView((View) finder.findRequiredView(source, R.id.type2, "field 'type2'"), R.id.type2, "field 'type2'");
    target.author = finder.castView((View) finder.findRequiredView(source, R.id.author, "field 'author'"), R.id.author, "field 'author'");
    target.words = finder.castView((View) finder.findRequiredView(source, R.id.words, "field 'words'"), R.id.words, "field 'words'");
    target.clickNum = finder.castView((View) finder.findRequiredView(source, R.id.click_num, "field 'clickNum'"), R.id.click_num, "field 'clickNum'");
    target.type1 = finder.castView((View) finder.findRequiredView(source, R.id.type1, "field 'type1'"), R.id.type1, "field 'type1'");
    target.type5 = finder.castView((View) finder.findRequiredView(source, R.id.type5, "field 'type5'"), R.id.type5, "field 'type5'");
    target.type4 = finder.castView((View) finder.findRequiredView(source, R.id.type4, "field 'type4'"), R.id.type4, "field 'type4'");
    target.typeTag = finder.castView((View) finder.findRequiredView(source, R.id.type_tag, "field 'typeTag'"), R.id.type_tag, "field 'typeTag'");
    // bookdes is both a bound TextView and a click target; onBookDes changes its line limit, so
    // the field must be set before the first click can arrive.
    view = finder.findRequiredView(source, R.id.bookdes, "field 'bookdes' and method 'onBookDes'");
    target.bookdes = finder.castView(view, R.id.bookdes, "field 'bookdes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookDes();
      }
    });
    target.catalog = finder.castView((View) finder.findRequiredView(source, R.id.catalog, "field 'catalog'"), R.id.catalog, "field 'catalog'");
    target.newccc = finder.castView((View) finder.findRequiredView(source, R.id.newccc, "field 'newccc'"), R.id.newccc, "field 'newccc'");
    target.renewalTime = finder.castView((View) finder.findRequiredView(source, R.id.renewal_time, "field 'renewalTime'"), R.id.renewal_time, "field 'renewalTime'");
    target.llCatalog = finder.castView((View) finder.findRequiredView(source, R.id.ll_catalog, "field 'llCatalog'"), R.id.ll_catalog, "field 'llCatalog'");
    target.textView1 = finder.castView((View) finder.findRequiredView(source, R.id.textView1, "field 'textView1'"), R.id.textView1, "field 'textView1'");
    target.textView3 = finder.castView((View) finder.findRequiredView(source, R.id.textView3, "field 'textView3'"), R.id.textView3, "field 'textView3'");
    target.textView4 = finder.castView((View) finder.findRequiredView(source, R.id.textView4, "field 'textView4'"), R.id.textView4, "field 'textView4'");
    target.linearLayout2 = finder.castView((View) finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'"), R.id.linearLayout2, "field 'linearLayout2'");
    target.textView5 = finder.castView((View) finder.findRequiredView(source, R.id.textView5, "field 'textView5'"), R.id.textView5, "field 'textView5'");
    target.textView6 = finder.castView((View) finder.findRequiredView(source, R.id.textView6, "field 'textView6'"), R.id.textView6, "field 'textView6'");
    // The layout id tuijian_one feeds the field recommendOne. The id and field names differ here
    // and for the other recommendation slots, so when renaming, search by R.id rather than by
    // field name.
    view = finder.findRequiredView(source, R.id.tuijian_one, "field 'recommendOne' and method 'onRecommendFirst'");
    target.recommendOne = finder.castView(view, R.id.tuijian_one, "field 'recommendOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendFirst();
      }
    });
    target.tvRecommendOne = finder.castView((View) finder.findRequiredView(source, R.id.tv_tuijian_one, "field 'tvRecommendOne'"), R.id.tv_tuijian_one, "field 'tvRecommendOne'");
    view = finder.findRequiredView(source, R.id.tuijian_two, "field 'recommendTwo' and method 'onRecommendSecond'");
    target.recommendTwo = finder.castView(view, R.id.tuijian_two, "field 'recommendTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendSecond();
      }
    });
    target.tvRecommendTwo = finder.castView((View) finder.findRequiredView(source, R.id.tv_tuijian_two, "field 'tvRecommendTwo'"), R.id.tv_tuijian_two, "field 'tvRecommendTwo'");
    view = finder.findRequiredView(source, R.id.tuijian_three, "field 'recommendThree' and method 'onRecommendThird'");
    target.recommendThree = finder.castView(view, R.id.tuijian_three, "field 'recommendThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendThird();
      }
    });
    target.tvRecommendThree = finder.castView((View) finder.findRequiredView(source, R.id.tv_tuijian_three, "field 'tvRecommendThree'"), R.id.tv_tuijian_three, "field 'tvRecommendThree'");
    target.llDes = finder.castView((View) finder.findRequiredView(source, R.id.ll_des, "field 'llDes'"), R.id.ll_des, "field 'llDes'");
    view = finder.findRequiredView(source, R.id.addshelf, "field 'addshelf' and method 'onAddBookToShelf'");
    target.addshelf = finder.castView(view, R.id.addshelf, "field 'addshelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBookToShelf();
      }
    });
    view = finder.findRequiredView(source, R.id.read, "field 'read' and method 'onStartRead'");
    target.read = finder.castView(view, R.id.read, "field 'read'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRead();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache_chapter, "field 'tvCacheChapter' and method 'onCacheChapter'");
    target.tvCacheChapter = finder.castView(view, R.id.tv_cache_chapter, "field 'tvCacheChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheChapter();
      }
    });
    target.llContainerBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_container_bottom, "field 'llContainerBottom'"), R.id.ll_container_bottom, "field 'llContainerBottom'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onRecommend'");
    target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommend();
      }
    });
    view = finder.findRequiredView(source, R.id.pengchang, "field 'pengchang' and method 'onJoinIn'");
    target.pengchang = finder.castView(view, R.id.pengchang, "field 'pengchang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinIn();
      }
    });
  }

  /**
   * Nulls each field in the order bind set it, so the target no longer holds views once the layout
   * is released. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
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
