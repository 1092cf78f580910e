/*
 * Draws the player overlay over a video: top and bottom bars, seek bar, play and lock buttons,
 * loading spinner, cover image, replay layer and error views, all looked up in initView from the
 * inflated layout. Player states arrive through showPlayState and window modes through
 * setPlayerState, and the class shows, hides and animates views to match, with mShowing and
 * isLocked choosing the branch. A thin bottom progress bar stands in for the full bars while they
 * are hidden. setProgress refreshes bars and time labels, and a seek is only made when a drag
 * ends. Play, error and completion events go to an optional MenuClickListener.
 */
package com.selnovik.xuetang.video.component.activity.videodetial;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnovik.xuetang.video.component.R;
import com.selnovik.xuetang.video.component.view.MarqueeTextView;
import com.selnovik.xuetang.video.component.view.Network4GStatusView;
import com.selnovik.xuetang.video.component.view.VideoErrorStatusViw;
import com.iyoo.player.controller.GestureVideoController;
import com.iyoo.player.utils.L;
import com.iyoo.player.utils.WindowUtil;

public class StandardVideoController extends GestureVideoController implements View.OnClickListener
        , SeekBar.OnSeekBarChangeListener {

    protected ImageView lockButton;
    protected ImageView fullscreenButton;
    protected LinearLayout topContainer;
    protected LinearLayout bottomContainer;
    protected ImageView backButton;
    protected SeekBar seekBar;
    protected TextView totalTimeView;
    protected TextView currTimeView;
    protected MarqueeTextView titleView;
    private ImageView thumbView;
    private ImageView playButton;
    private ImageView startPlayButton;
    private ProgressBar loadingView;
    private ProgressBar bottomProgress;//直播和点播底部的精简进度条
    private TextView sysTimeView;
    //动画
    private Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_in);
    private Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_out);
    /**
     * Set while the finger is on the seek bar. setProgress skips its updates during that time so
     * the thumb is not pulled back to the playing position.
     */
    private boolean isDragging;//标志当前用户是否正在拖动进度条
    //结束页面 重播按钮容器
    private FrameLayout startPlayAgainLayout;
    private ImageView startPlayAgainButton;

    //无网络显示
    private Network4GStatusView network4GStatusView;

    //VideoErrorStatusViw
    private VideoErrorStatusViw errorStatusView;
    //操作完成之后的回调接口
    private MenuClickListener menuClickListener;

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    public StandardVideoController(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_video_layout_video_controller;
    }

    @Override
    protected void initView() {
        // super.initView() runs first because it supplies controllerView. Every view field used by
        // the other methods is only non-null after this method has run.
        super.initView();
        L.setDebug(true);
        fullscreenButton = (ImageView) controllerView.findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = (LinearLayout) controllerView.findViewById(R.id.bottom_container);
        topContainer = (LinearLayout) controllerView.findViewById(R.id.top_container);
        seekBar = (SeekBar) controllerView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = (TextView) controllerView.findViewById(R.id.total_time);
        currTimeView = (TextView) controllerView.findViewById(R.id.curr_time);
        backButton = (ImageView) controllerView.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        lockButton = (ImageView) controllerView.findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        thumbView = (ImageView) controllerView.findViewById(R.id.thumb);
        thumbView.setOnClickListener(this);
        playButton = (ImageView) controllerView.findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        startPlayButton = (ImageView) controllerView.findViewById(R.id.start_play);
        startPlayButton.setOnClickListener(this);
        loadingView = (ProgressBar) controllerView.findViewById(R.id.loading);
        bottomProgress = (ProgressBar) controllerView.findViewById(R.id.bottom_progress);
        titleView = (MarqueeTextView) controllerView.findViewById(R.id.title);

        sysTimeView = (TextView) controllerView.findViewById(R.id.sys_time);
        startPlayAgainButton = (ImageView) controllerView.findViewById(R.id.start_play_again);
        startPlayAgainLayout = (FrameLayout) controllerView.findViewById(R.id.start_play_again_fl);
        startPlayAgainButton.setOnClickListener(this);
        startPlayAgainLayout.setOnClickListener(this);

        // Both status views are built here but stay detached until showNetWorkError or
        // showErrorStatus adds them over the controls.
        network4GStatusView = new Network4GStatusView(getContext());
        errorStatusView = new VideoErrorStatusViw(getContext());
    }

    @Override
    public void showNetWork4G() {
    }

    @Override
    public void hideNetWork4G() {
    }

    @Override
    public void hideStatusView() {
    }

    @Override
    public void showNetWorkError() {
        // Removing first keeps addView from failing when the view is already a child, since a view
        // can have only one parent, and it puts the view back on top of the other children.
        // Removing a view that is not a child does nothing.
        removeView(network4GStatusView);
        addView(network4GStatusView);
    }

    @Override
    public void hideNetWorkError() {
        removeView(network4GStatusView);
    }


    public void showErrorStatus() {
        // Same remove-then-add pattern as showNetWorkError, applied to the error view.
        removeView(errorStatusView);
        addView(errorStatusView);
    }

    public void hideErrorStatus() {
        removeView(errorStatusView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen || id == R.id.back) {//全屏和窗口化切换
            doStartStopFullScreen();
        } else if (id == R.id.lock) {//锁屏
            toggleLock();
        } else if (id == R.id.iv_play || id == R.id.thumb || id == R.id.start_play) {//暂停播放
            doPauseResume();
        } else if (id == R.id.start_play_again) {
            // Replay from the end screen: the player is asked to retry and the overlay controls
            // are hidden.
            mediaPlayer.retry();
            hide();
        }
    }

    /**
     * 开始拖住进度条
     *
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Both pending runnables are cancelled so the controls do not fade out and the progress
        // refresh does not move the thumb during the drag. onStopTrackingTouch posts them again.
        isDragging = true;
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    /**
     * 停止拖动进度条时才将视频跳转到指定位置
     *
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Maps the bar position to a media position. For example, a duration of 120000 with
        // progress 250 of max 1000 seeks to 30000.
        long newPosition = (mediaPlayer.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
        mediaPlayer.seekTo((int) newPosition);//从progress跳转
        isDragging = false;
        // The progress refresh restarts, and show() re-arms the auto-hide timer that
        // onStartTrackingTouch cancelled.
        post(mShowProgress);
        show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }
        // Only the current-time label follows the finger, using the same duration times progress
        // over max formula as onStopTrackingTouch, which makes the actual seek.
        long duration = mediaPlayer.getDuration();
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(stringForTime((int) newPosition));//拖动的过程中修改当前播放时间
    }

    /**
     * 锁屏
     */
    protected void toggleLock() {
        // Order matters. Unlocking clears mShowing before show() so showControls takes its
        // not-showing branch and brings the controls back. Locking calls hide() while isLocked is
        // still false so the controls really hide. After that, hide and show only touch the lock
        // button. Gestures stay off while locked.
        if (isLocked) {
            isLocked = false;
            mShowing = false;
            gestureEnabled = true;
            show();
            lockButton.setSelected(false);
        } else {
            hide();
            isLocked = true;
            gestureEnabled = false;
            lockButton.setSelected(true);
        }
        //通过回调把锁屏事件给外部
        mediaPlayer.setLock(isLocked);
    }

    /**
     * 播放器模式切换：正常、全屏
     *
     * @param playerState
     */
    @Override
    public void setPlayerState(int playerState) {
        // Code 10 is the normal window and 11 is full screen, as the log lines show; any other
        // value is ignored. While locked, both branches return before changing anything, so the
        // current layout stays.
        switch (playerState) {
            case 10: // 正常
                L.e("PLAYER_NORMAL");
                if (isLocked) return;
                //竖屏
                setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Gestures only work in full screen. In the small window the lock, back, title,
                // clock and top bar are removed.
                gestureEnabled = false;
                fullscreenButton.setSelected(false);//切换按钮效果
                backButton.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                titleView.setVisibility(View.INVISIBLE);
                sysTimeView.setVisibility(View.GONE);
                topContainer.setVisibility(View.GONE);
                break;
            case 11: // 全屏
                L.e("PLAYER_FULL_SCREEN");
                if (isLocked) return;
                //横屏
                gestureEnabled = true;
                fullscreenButton.setSelected(true);
                backButton.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                sysTimeView.setVisibility(View.VISIBLE);
                // In full screen the lock button and top bar only appear if the controls are
                // showing. When they are hidden, the lock button is removed and the top bar is
                // left as it was.
                if (mShowing) {
                    lockButton.setVisibility(View.VISIBLE);
                    topContainer.setVisibility(View.VISIBLE);
                } else {
                    lockButton.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * The null check lets this be called before initView has set the field.
     */
    public void hideStartPlayButton() {
        if (startPlayButton != null) {
            startPlayButton.setVisibility(GONE);
        }
    }

    @Override
    public void hide() {
        // Does nothing if the controls are already hidden, so repeated calls change nothing.
        if (mShowing) {
            if (mediaPlayer.isFullScreen()) {//全屏时才显示锁住屏幕按钮
                lockButton.setVisibility(View.GONE);//先将锁频屏幕按钮隐藏
                if (!isLocked) {//没锁屏
                    hideControlsWithAnimation();                    //则隐藏所有的控制控件
                }
            } else {//非全屏
                // In the small window only the bottom bar and the centre start button hide,
                // because setPlayerState has already removed the top bar and lock button there.
                bottomContainer.setVisibility(View.GONE);
                bottomContainer.startAnimation(fadeOutAnimation);
                startPlayButton.setVisibility(View.GONE);
            }
            // Skipped while locked. The thin bar was already shown by the hide() that toggleLock
            // runs before setting the lock.
            if (!isLocked) {
                bottomProgress.setVisibility(View.VISIBLE);//显示底部精简进度条
                bottomProgress.startAnimation(fadeInAnimation);
            }
            mShowing = false;
        }
    }

    /**********
     * 显示控制条
     *********/
    private void showControls(final int timeout) {
        // The clock label is refreshed on every call, even when the controls are already visible.
        if (sysTimeView != null)
            sysTimeView.setText(getCurrentSystemTime());
        if (!mShowing) {
            if (mediaPlayer.isFullScreen()) {//全屏时才显示锁屏按钮
                lockButton.setVisibility(View.VISIBLE);//显示锁屏幕按钮
                if (!isLocked) {//没锁屏
                    showControlsWithAnimation();
                }
            } else {//非全屏
                bottomContainer.setVisibility(View.VISIBLE);
                bottomContainer.startAnimation(fadeInAnimation);
                startPlayButton.setVisibility(View.VISIBLE);
            }
            if (!isLocked) {
                bottomProgress.setVisibility(View.GONE);//隐藏底部精简进度条
                bottomProgress.startAnimation(fadeOutAnimation);
            }
            mShowing = true;
        }
        // The pending fade-out is cancelled on each call, so every show restarts the timer. A
        // timeout of 0 keeps the controls up until hide() is called, and completion passes
        // Integer.MAX_VALUE to much the same effect.
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    /**
     * Full-screen counterpart of the small-window branch of showControls, adding the top bar.
     */
    private void showControlsWithAnimation() {
        bottomContainer.setVisibility(View.VISIBLE);
        bottomContainer.startAnimation(fadeInAnimation);
        topContainer.setVisibility(View.VISIBLE);
        topContainer.startAnimation(fadeInAnimation);
        startPlayButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        showControls(sDefaultTimeout);
    }

    /**********
     * 表示播放状态
     ********/
    @Override
    public void showPlayState(int currentPlayState) {
        // The state is stored first. Code 2 and any code not listed below change no views.
        this.currentPlayState = currentPlayState;
        switch (currentPlayState) {
            case -1:
                L.e("STATE_ERROR");
                // On error the spinner, cover, thin bar and top bar are cleared, the listener is
                // told, and the error view is laid over the controller.
                loadingView.setVisibility(View.GONE);
                thumbView.setVisibility(View.GONE);
                bottomProgress.setVisibility(View.GONE);
                topContainer.setVisibility(View.GONE);
                if (menuClickListener != null)
                    menuClickListener.onPlayError();
                showErrorStatus();
                break;
            case 0:
                L.e("STATE_IDLE");
                // Idle returns the overlay to a fresh start. The controls are hidden, the lock is
                // released on both the button and the player, and all four progress values go back
                // to zero, leaving only the cover image.
                hide();
                isLocked = false;
                lockButton.setSelected(false);
                mediaPlayer.setLock(false);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                bottomProgress.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                startPlayAgainLayout.setVisibility(GONE);
                thumbView.setVisibility(View.VISIBLE);
                break;
            case 1:
                L.e("STATE_PREPARING");
                loadingView.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.VISIBLE);
                startPlayAgainLayout.setVisibility(GONE);
                break;
            case 2:
                L.e("STATE_PREPARED");
                break;
            case 3:
                L.e("STATE_PLAYING");
                if (menuClickListener != null)
                    menuClickListener.onPlaying();
                // Starts the progress refresh. It is removed again on completion and paused during
                // a drag.
                post(mShowProgress);
                playButton.setSelected(true);
                startPlayButton.setSelected(true);
                loadingView.setVisibility(View.GONE);
                thumbView.setVisibility(GONE);
                startPlayAgainLayout.setVisibility(GONE);
                break;
            case 4:
                L.e("STATE_PAUSED");
                playButton.setSelected(false);
                startPlayButton.setSelected(false);
                break;
            case 6:
                L.e("STATE_BUFFERING");
                loadingView.setVisibility(View.VISIBLE);
                thumbView.setVisibility(GONE);
                break;
            case 7:
                loadingView.setVisibility(View.GONE);
                thumbView.setVisibility(GONE);
                L.e("STATE_BUFFERED");
                break;
            case 5:
                L.e("STATE_PLAYBACK_COMPLETED");
                // The controls stay up with the replay layer in place of the start button. The
                // refresh is removed before both bars are set to their max so that it cannot
                // overwrite them, and the lock is released as well.
                showControls(Integer.MAX_VALUE);
                startPlayButton.setVisibility(View.GONE);
                removeCallbacks(mShowProgress);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                isLocked = false;
                mediaPlayer.setLock(false);
                startPlayAgainLayout.setVisibility(VISIBLE);
                //播放完成
                if (menuClickListener != null)
                    menuClickListener.onPlayCompleted();
                if (seekBar != null) {
                    seekBar.setProgress(seekBar.getMax());
                }
                if (bottomProgress != null) {
                    bottomProgress.setProgress(bottomProgress.getMax());
                }
                break;
        }
    }

    /**
     * Mirrors showControlsWithAnimation for the full-screen hide.
     */
    private void hideControlsWithAnimation() {
        topContainer.setVisibility(View.GONE);
        topContainer.startAnimation(fadeOutAnimation);
        bottomContainer.setVisibility(View.GONE);
        bottomContainer.startAnimation(fadeOutAnimation);
        startPlayButton.setVisibility(View.GONE);
    }

    /**********
     * 实时监听播放进度 更新seekbar进度
     ************/
    @Override
    protected int setProgress() {
        // Returns 0 without touching the views while dragging or with no player. Otherwise it
        // returns the current position after updating the bars.
        if (mediaPlayer == null || isDragging) {
            return 0;
        }
        // The title is copied from the player only while the label is empty, so a title set
        // elsewhere is kept.
        if (titleView != null && TextUtils.isEmpty(titleView.getText())) {
            titleView.setText(mediaPlayer.getTitle());
        }
        int position = (int) mediaPlayer.getCurrentPosition();
        int duration = (int) mediaPlayer.getDuration();
        if (seekBar != null) {
            // A duration of 0 or less is treated as a live stream, and the bar is disabled. The
            // ratio is computed in double so it does not truncate to 0: position 30000 of 120000
            // with max 1000 gives 250, and the thin bar receives the same value.
            if (duration > 0) {
                seekBar.setEnabled(true);
                int pos = (int) (position * 1.0 / duration
                        * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {//直播情况下
                seekBar.setEnabled(false);
            }
            // Below 95 the buffer percent is scaled by 10, so 40 becomes 400 on both bars.
            int percent = mediaPlayer.getBufferPercentage();
            if (percent >= 95) { //缓冲接近完成时视为已全部缓冲
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }
        // The time labels are updated even when the bar is disabled for live streams.
        if (totalTimeView != null) totalTimeView.setText(stringForTime(duration));
        if (currTimeView != null) currTimeView.setText(stringForTime(position));
        return position;
    }


    /**
     * Of these six callbacks, this class itself calls only onPlaying, onPlayCompleted and
     * onPlayError. The listener is also handed to both status views.
     */
    public interface MenuClickListener {
        void onErrorRetry();

        void onShareClick();

        void onVideoClose();

        void onPlaying();

        void onPlayCompleted();

        void onPlayError();
    }

    /**
     * The same listener goes to the network and error views and is kept for the play-state
     * callbacks in showPlayState.
     */
    public void setMenuClick(MenuClickListener menuClick) {
        if (network4GStatusView != null)
            network4GStatusView.setMenuClick(menuClick);
        if (errorStatusView != null)
            errorStatusView.setMenuClick(menuClick);

        menuClickListener = menuClick;
    }

    /**
     * Only the controller's own reference is cleared. The status views keep the listener they were
     * given earlier.
     */
    public void clearMenuClickListener() {
        menuClickListener = null;
    }

    public void setCoverImg(String img) {
        // The cover is made visible before loading so the placeholder shows at once. The same
        // placeholder is used if loading fails, and the downloaded source is cached on disk.
        thumbView.setVisibility(View.VISIBLE);
        //设置封面图片
        Glide.with(getContext())
                .load(img)
                .placeholder(R.drawable.app_video_placeholder)
                .error(R.drawable.app_video_placeholder)
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(thumbView);
    }

    @Override
    public boolean onBackPressed() {
        // In full screen, back forces portrait on the hosting activity, leaves full screen and is
        // consumed. Otherwise the base class decides.
        if (mediaPlayer.isFullScreen()) {
            WindowUtil.scanForActivity(getContext())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaPlayer.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }
}
