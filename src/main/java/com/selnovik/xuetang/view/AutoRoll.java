/*
 * Banner carousel: a ViewPager of images that advances one page every interval milliseconds, with
 * a dot indicator and an optional title. For more than one url, setData builds the pages with a
 * copy of the last image in front and a copy of the first at the end. setupPager then sets the
 * adapter, opens on page 1 and starts the timer. onPageSelected maps the two extra pages to their
 * real twins for the dots and title, and onPageScrollStateChanged jumps there without animation
 * once scrolling stops, so the loop looks endless. Touching the pager pauses the timer, and a
 * single tap performs a click on this view.
 */
package com.selnovik.xuetang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.util.rx.ObservableCache;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoRoll extends FrameLayout implements ViewPager.OnPageChangeListener {

    private Context context;
    /**
     * Read from attribute index 0; when true no title view is used and the dots are centered.
     */
    private boolean centered;
    private GestureDetector gestureDetector;

    private List<String> titles;
    /**
     * Pages in adapter order; for n > 1 urls it holds n + 2 views, index 0 showing the last url
     * and index n + 1 the first.
     */
    private List<ImageView> images;

    /**
     * Passes every event to the gesture detector for taps, stops auto-scrolling on press and
     * restarts it on release or cancel; returning false lets the ViewPager still handle the swipe.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    stop();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    start();
                    break;
            }
            return false;
        }
    };

    /**
     * Both are page indices into images, so the dot index is the position minus 1; selectedDot
     * starts at 1, the first real page.
     */
    private int selectedDot = 1;
    private int currentPosition = 0;

    //自动滚动管理类
    private ObservableCache autoRollManager;

    //ui控件
    private ViewPager viewPager;
    private TextView titleView;
    private LinearLayout dotContainer;

    //滚动间隔（毫秒），默认为2秒
    private int interval;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // currentPosition was already remapped in onPageSelected, so settling on an extra page
        // ends here in an unanimated jump to its twin, e.g. with 3 urls page 4 becomes page 1.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (currentPosition == images.size() - 2) {
                viewPager.setCurrentItem(currentPosition, false);
            } else if (currentPosition == 1) {
                viewPager.setCurrentItem(currentPosition, false);
            }
        }
    }

    /**
     * Serves the prebuilt ImageViews directly, so each page object is the view itself, which
     * isViewFromObject compares by identity.
     */
    private class RollPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));

        }
    }

    /**
     * Example with 3 urls (5 pages): position 0 maps to 3 and 4 maps to 1. The title becomes
     * titles[currentPosition - 1], so titles needs at least as many entries as urls. The current
     * dot is set disabled and the previous one enabled again. The listener is told of every
     * selection, even when the dot did not change.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (currentPosition == 0) {
            currentPosition = images.size() - 2;
        } else if (currentPosition == images.size() - 1) {
            currentPosition = 1;
        }
        if (selectedDot != currentPosition) {
            if (!centered) {
                titleView.setText(titles == null ? "" : titles.get(currentPosition - 1));
            }
            dotContainer.getChildAt(currentPosition - 1).setEnabled(false);
            dotContainer.getChildAt(selectedDot - 1).setEnabled(true);
            selectedDot = currentPosition;
        }
        if (pageChangedListener != null) {
            pageChangedListener.onPageChanged();
        }

    }

    /**
     * Turns the page index into a zero-based url index; 0 passes through unchanged, which covers
     * the single-image case and the time before the first page change, when page 1 shows but
     * currentPosition is still 0.
     */
    public int getCurrentIndex() {
        return currentPosition == 0 ? currentPosition : currentPosition - 1;
    }

    /**
     * Attributes are read before inflating because initViews depends on centered; index 1 is the
     * interval, 2000 ms by default. The gesture detector only acts on single taps, turning them
     * into performClick on this layout.
     */
    public AutoRoll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoRoll, defStyleAttr, 0);
        centered = a.getBoolean(0, false);
        interval = a.getInteger(1, 2000);
        a.recycle();
        inflate(getContext(), R.layout.arl_arl, this);
        initViews();
        viewPager.setOnTouchListener(touchListener);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    public AutoRoll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoll(Context context) {
        this(context, null);
    }

    /**
     * When not centered, the title view is looked up and the dots align right with an x30 end
     * margin over a gray strip; when centered, titleView stays null, so every title use checks
     * centered first.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.arl_viewpager);
        if (!centered) {
            titleView = (TextView) findViewById(R.id.arl_tv);
        }
        dotContainer = (LinearLayout) findViewById(R.id.arl_dot_container);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_indicator);
        RelativeLayout.LayoutParams dotParams = (RelativeLayout.LayoutParams) dotContainer.getLayoutParams();
        if (!centered) {
            dotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dotParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.x30), 0);
            rl.setBackgroundColor(ContextCompat.getColor(context, R.color.commonPrimaryGray));
        } else {
            dotParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        dotContainer.setLayoutParams(dotParams);
    }

    /**
     * The timer is stopped first so it cannot scroll the new pages. An empty url list returns
     * right after clearing images, without touching the pager or the dots.
     */
    public void setData(List<String> imgUrls, List<String> titles) {
        this.titles = titles;
        stop();
        images = new ArrayList<>();
        if (imgUrls.size() == 0) {
            return;
        }
        dotContainer.removeAllViews();
        selectedDot = 1;
        currentPosition = 0;
        // One url gives one page and one dot with no extra pages; setupPager then hides the dots
        // and does not start the timer.
        if (imgUrls.size() == 1) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(context, iv, imgUrls.get(0));
            addDot();
            images.add(iv);

        } else {
            // 首尾各多放一页，用于循环滚动
            for (int i = 0; i < imgUrls.size() + 2; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Example with urls A, B, C: the pages are C, A, B, C, A, and only the three
                // middle ones add a dot.
                if(0 == i) {
                    loadImage(context, iv, imgUrls.get(imgUrls.size() - 1));
                } else if (i == imgUrls.size() + 1) {
                    loadImage(context, iv, imgUrls.get(0));
                } else {
                    loadImage(context, iv, imgUrls.get(i - 1));
                    addDot();
                }
                images.add(iv);
            }
        }
        // updateTitle disables dot 0, which exists because the empty case returned above.
        updateTitle();//设置默认title
        setupPager();
        if (!centered) {
            // Screen width minus one x30 per title (per image without titles) and two more for
            // margins, e.g. 1080 - 5*30 - 2*30 = 870 px if x30 is 30 px.
            int xDotWidth = getResources().getDimensionPixelSize(R.dimen.x30);
            int realDotWidth = (titles == null ? imgUrls.size() : titles.size()) * xDotWidth;
            int tvWidth = ScreenUtils.getInstance().getScreenWidth(context) - realDotWidth - 2 * xDotWidth;
            titleView.setWidth(tvWidth);
        }
    }

    /**
     * Glide fills the view asynchronously, showing default_banner until then, and keeps both
     * source and resized images in its disk cache.
     */
    private void loadImage(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.default_banner).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    private void setupPager() {
        viewPager.setAdapter(new RollPagerAdapter());
        // Two urls already give four pages, so only the single-url case lands here. The page
        // listener is added after setCurrentItem(1), so the first page's dot and title come from
        // updateTitle, not from onPageSelected.
        if (images == null || images.size() < 4) {
            dotContainer.setVisibility(GONE);
        } else {
            viewPager.setCurrentItem(1);
            viewPager.addOnPageChangeListener(this);
            start();
        }
    }

    private void updateTitle() {
        dotContainer.getChildAt(0).setEnabled(false);
        if (!centered) {
            if (titles == null) {
                titleView.setText("");
            } else {
                titleView.setText(titles.get(0));
            }
        }
    }

    private void addDot() {
        int width = getResources().getDimensionPixelSize(R.dimen.x15);
        int height = getResources().getDimensionPixelSize(R.dimen.x15);
        int margins = getResources().getDimensionPixelSize(R.dimen.x10);
        View dot = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, 0, margins, 0);
        dot.setLayoutParams(params);
        dot.setBackgroundResource(R.drawable.arl_ball_bg_selector);
        dotContainer.addView(dot);
    }


    /**
     * Release unsubscribes the timer; the manager is replaced only by start, because a released
     * CompositeSubscription cannot hold new subscriptions.
     */
    public void stop() {
        if (autoRollManager != null) {
            autoRollManager.release();
        }
    }

    /**
     * A non-positive interval turns auto-scrolling off. Otherwise a fresh ObservableCache holds
     * one interval timer whose first tick comes after one interval, delivered on the main thread.
     */
    public void start() {
        if (interval <= 0) return;
        autoRollManager = new ObservableCache();
        autoRollManager.addSubscription(
                Observable.interval(interval, interval, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::scrollToNext, AutoRoll::logError));
    }

    /**
     * The tick count is ignored; moving past page n lands on the extra first page, which
     * onPageScrollStateChanged then swaps for the real one.
     */
    final void scrollToNext(Long next) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Timer errors are only logged under the tag AutoRoll.
     */
    static void logError(Throwable throwable) {
        LogUtils.getInstance().info("AutoRoll", throwable.getMessage());
    }

    public interface OnPageChangedListener {
        void onPageChanged();
    }

    /**
     * Optional; called after every page selection once the pager has more than one image.
     */
    private AutoRoll.OnPageChangedListener pageChangedListener;

    public void setOnPageChangedListener(AutoRoll.OnPageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }
}
