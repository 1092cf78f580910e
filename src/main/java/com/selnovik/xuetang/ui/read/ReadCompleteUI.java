/*
 * Shows the screen reached at the end of a book: a header saying whether the book is finished, a
 * like and dislike pair, and one recommended book that can be opened or swapped. On start it asks
 * the presenter for a recommendation. A successful recommendation sets the title and like count,
 * then triggers a detail request and an OSS download of the book's text, whose callback fills the
 * excerpt. Detail arrival fills the cover card, hides the loading layout and stops the refresh
 * spin. A vote is cached per user and book in CacheStore, so the buttons stay locked when the
 * screen is opened again.
 */
package com.selnovik.xuetang.ui.read;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.binding.ReadCompleteBinding;
import com.selnovik.xuetang.bean.BookDetailBean;
import com.selnovik.xuetang.bean.EndRecommendBean;
import com.selnovik.xuetang.cache.CacheStore;
import com.selnovik.xuetang.dialog.LoadingDialogUtils;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.navigation.Navigator;
import com.selnovik.xuetang.ui.read.config.ReadSettings;
import com.selnovik.xuetang.ui.tab.TabUI;
import com.selnovik.xuetang.utils.BookInfoFormartUtil;
import com.selnovik.xuetang.utils.RuleUtils;
import com.selnovik.xuetang.utils.TextFormat;
import com.selnovik.xuetang.utils.aliyun.OssUtils;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.base.BaseBean;
import com.iyoo.framework.glide.GlideHelper;
import com.iyoo.framework.login.UserLogin;
import com.iyoo.framework.login.VisitorLogin;
import com.iyoo.framework.toast.ToastBuilder;
import com.iyoo.framework.utils.ActivityUtils;

public class ReadCompleteUI extends BaseUI implements ReadCompleteContract.ReadCompleteView, OssUtils.OnBookCallback {
    /**
     * Set in initView; initData and every callback dereference it.
     */
    private ReadCompleteBinding binding;

    private ReadCompletePresenter presenter;

    private int bookId;
    /**
     * Id of the recommendation on screen, sent as bookId when the user asks for another one.
     */
    private int recommendBookId;
    /**
     * Like count shown in the lover line; replaced by each recommendation and raised locally after
     * a successful like.
     */
    private int fablousCount = 0;
    private String categoryId;
    private String bookStatus;

    /**
     * Detail of the recommended book. It stays null until the first showBookDetail, and the
     * continue button does nothing while it is null.
     */
    private BookDetailBean bookDetail;

    private ObjectAnimator rotateAnimator;
    /**
     * Cleared once a vote succeeds or a cached vote is found; both vote buttons return early while
     * it is false.
     */
    private boolean canVote = true;
    /**
     * Created on the first vote tap and reused afterwards; hideError closes it when a request
     * completes.
     */
    private Dialog loadingDialog;

    @Override
    protected void initListener() {
        //绑定oss回调
        OssUtils.getInstance().bindCallbackComplete(this);
    }

    @Override
    protected void initData() {
        //初始化数据
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing.
        bookId = intent.getIntExtra("bookId", 0);
        categoryId = intent.getStringExtra("categoryId");
        bookStatus = intent.getStringExtra("BOOK_STATUS");

        //初始化加载mvp
        presenter = new ReadCompletePresenter(getActivity());
        presenter.setView(this);
        // The first argument 0 keeps bookId out of the request; the finished book goes as
        // oldBookId.
        presenter.loadEndRecommend(0, bookId, categoryId);

        //初始化标题栏
        setupToolbar(binding.toolbar, true, "");
        // Only a status of exactly "1" shows the finished header; anything else, including null,
        // shows the still-updating text.
        binding.tvReadCompleteHead.setText("1".equals(bookStatus) ? "全书完" : "作者还没更新，敬请期待");

        // Votes are cached under the logged-in user's id, else the visitor id, else an empty id.
        // showLikeResult uses the same lookup, so both must stay in step.
        String userId = "";
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getVisitorId();
        }

        //获取点赞还是点踩
        int isFablous = CacheStore.getInstance().getFablousType(userId, bookId);
        // fablousCount is still 0 here, so the pre-increment shows 1 until a recommendation
        // arrives and overwrites the text.
        if (isFablous == 1) {//点赞后的样式
            binding.tvCompleteLover.setText("有" + TextFormat.addComma(String.valueOf(++fablousCount)) + "人喜欢这部小说");
            binding.llReadCompleteFablous.setBackgroundResource(R.drawable.sp_complete_fablous);
            binding.tvReadCompleteFablous.setTextColor(Color.parseColor("#7AD0C9"));
            binding.ivReadCompleteFablous.setImageResource(R.drawable.vc_read_zan_true);
            canVote = false;
        } else if (isFablous == 2) {//点踩后的样式
            canVote = false;
            binding.llReadCompleteTread.setBackgroundResource(R.drawable.sp_complete_tread);
            binding.tvReadCompleteTread.setTextColor(Color.parseColor("#FF7E7A"));
            binding.ivReadCompleteTread.setImageResource(R.drawable.vc_read_cai_true);
        }

        //添加监听事件
        setListeners();
        //初始化动画
        initRotateAnimation();

        //时间超时
        rxManager.on("TIME_OVER", o -> {
            // The TIME_OVER event raises the login dialog only while this screen is not paused.
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    private void setListeners() {
        //进入书架
        binding.rightAction.setOnClickListener(view -> {
            // Posts TAB_SHELF on rxManager, then unwinds the back stack to TabUI.
            rxManager.post("TAB_SHELF", "");
            ActivityUtils.backToActivity(TabUI.class);
        });

        //继续看
        binding.rlCompleteNext.setOnClickListener(view -> {
            // Taps are ignored until a detail response has been stored.
            if (bookDetail == null) return;
            // Stores a start position under this screen's bookId, then opens the reader with the
            // recommended book's detail.
            ReadSettings.getInstance().setChapterPosition(String.valueOf(bookId), 1, 0, 0);
            Navigator.getInstance().openReadFromDetail(getActivity(), bookDetail, 2, "ReadCompleteUI");
            //打点
            LogControlManager.getInstance().insertOrUpdateBookEndContinueClick(String.valueOf(bookId));
        });

        //换一本
        binding.tvCompleteRefresh.setOnClickListener(view -> {
            // Spins the refresh icon; showBookDetail cancels the spin when the next detail
            // arrives.
            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
            // Sends the shown recommendation's id as bookId, along with the finished book and its
            // category.
            presenter.loadEndRecommend(recommendBookId, bookId, categoryId);
        });

        //换一本
        binding.ivCompleteRefresh.setOnClickListener(view -> {
            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
            presenter.loadEndRecommend(recommendBookId, bookId, categoryId);
        });

        //点赞
        binding.llReadCompleteFablous.setOnClickListener(view -> {
            if (!canVote) return;
            // The first tap creates the dialog through LoadingDialogUtils; later taps show the
            // same instance again.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
            } else {
                LoadingDialogUtils.showDialog(loadingDialog);
            }
            // Type 1 is a like; showLikeResult receives the same value back.
            presenter.likeBook(bookId, 1);
        });

        //点踩
        binding.llReadCompleteTread.setOnClickListener(view -> {
            if (!canVote) return;
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity());
            } else {
                LoadingDialogUtils.showDialog(loadingDialog);
            }
            // Type 2 is a dislike.
            presenter.likeBook(bookId, 2);
        });
    }

    @Override
    protected void initView() {
        // Must run before initData, which reads binding straight away.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read_complete);
    }

    @Override
    public void hideError() {
        // The presenter calls this from onCompleted for every request, so any finished call closes
        // a vote's loading dialog.
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, whose callbacks check view for null, and unbinds the OSS
        // callback set in initListener.
        presenter.detachView();
        OssUtils.getInstance().unBindCallbacCompletek();
    }

    @Override
    public void showEndRecommend(EndRecommendBean bean) {
        // Only status 200 counts as success; any other status shows the server message as a toast.
        if (bean.status == 200) {
            // Kept so the next refresh sends it as bookId.
            recommendBookId = bean.bookId;
            binding.tvCompleteLover.setText("有" + TextFormat.addComma(String.valueOf(bean.bookFablous)) + "人喜欢这部小说");
            //点赞人数
            fablousCount = bean.bookFablous;
            //小说标题
            binding.tvReadCompleteChapter.setText(bean.bookTitle);

            //加载小说详情
            presenter.loadBookDetail(bean.bookId);
            //加载小说内容
            OssUtils.getInstance().downloadBook(bean.bookContent, 0);
        } else {
            new ToastBuilder(getActivity()).setText(bean.message).show();
        }
    }

    @Override
    public void showBookDetail(BookDetailBean bean) {
        // Stored before the status check, so even a failed detail response makes the continue
        // button act.
        bookDetail = bean;

        if (bean.status == 200) {
            //加载图片
            GlideHelper.loadImage(getActivity(), R.drawable.image_placeholder, R.drawable.img_placeholder, bean.bookImg, binding.ivShelfCover);
            binding.tvCompleteName.setText(bean.bookName);
            binding.tvCompleteAuthor.setText(bean.bookAuthorName);
            // Status "1" is labelled finished and any other status is labelled serialising; the
            // word count is formatted by RuleUtils.bookCircleRule.
            binding.tvCompleteTag.setText(("1".equals(bean.bookStatus) ? "已完结 | " : "连载中 | ")
                    + RuleUtils.bookCircleRule(bean.bookWords) + "字");
            binding.tvCompleteCategory.setText(bean.bookCategoryName);
        } else {
            new ToastBuilder(getActivity()).setText(bean.message).show();
        }

        //隐藏加载界面
        hideViews(binding.loading.rootLayout);

        // Stops the spin that the refresh buttons start.
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void showLikeResult(BaseBean bean, int type) {
        if (bean.status == 200) {

            // Same user lookup as initData, so the cached vote is read back under the same key.
            String userId = "";
            if (UserLogin.hasLogin()) {
                userId = UserLogin.getUserLogin().getUserId();
            } else if (VisitorLogin.hasLogin()) {
                userId = VisitorLogin.getVisitorLogin().getVisitorId();
            }

            CacheStore.getInstance().saveFablousType(userId, bookId, type);
            // One successful vote locks both buttons.
            canVote = false;

            // Example: after a recommendation with 1234 likes, a like raises fablousCount to 1235
            // before formatting, while a dislike leaves the count unchanged.
            if (type == 1) {
                binding.tvCompleteLover.setText("有" + TextFormat.addComma(String.valueOf(++fablousCount)) + "人喜欢这部小说");
                binding.llReadCompleteFablous.setBackgroundResource(R.drawable.sp_complete_fablous);
                binding.tvReadCompleteFablous.setTextColor(Color.parseColor("#7AD0C9"));
                binding.ivReadCompleteFablous.setImageResource(R.drawable.vc_read_zan_true);
            } else {
                binding.llReadCompleteTread.setBackgroundResource(R.drawable.sp_complete_tread);
                binding.tvReadCompleteTread.setTextColor(Color.parseColor("#FF7E7A"));
                binding.ivReadCompleteTread.setImageResource(R.drawable.vc_read_cai_true);
            }
        } else {
            // On a non-200 status the vote is not cached and canVote stays true, so the user can
            // vote again.
            new ToastBuilder(getActivity()).setText(bean.message).show();
        }
    }

    @Override
    public void onSuccessDown(String str, int bookIndex) {
        // Wrapped in runOnUiThread because the OSS callback may arrive off the main thread;
        // BookInfoFormartUtil formats the text first.
        runOnUiThread(() -> binding.tvCompleteContent.setText(BookInfoFormartUtil.formatContent(str)));
    }

    @Override
    public void onFailureDown(int bookIndex) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getImmersionViewId() {
        // The toolbar is the view that immersion styling is applied to.
        return R.id.toolbar;
    }


    /**
     * 旋转动画
     */
    private void initRotateAnimation() {
        // One full turn every 800 ms, restarting until cancelled in showBookDetail.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivCompleteRefresh, "rotation", 0f, 360f);
        rotateAnimator.setDuration(800L);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }
}
