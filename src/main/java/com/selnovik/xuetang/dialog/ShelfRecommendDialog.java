/*
 * Shows a full-screen dialog of swipeable book cards over a blurred copy of a bitmap from the
 * caller. createDialog builds the Dialog and finds the card panel only on its first call. On every
 * call it rebinds the description, card adapter and listeners to the given list. showBlurred must
 * come after it, since it shows that Dialog and fills the background view found there. Tapping a
 * cover notifies the listener, logs the click and closes the dialog half a second later.
 */
package com.selnovik.xuetang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.ShelfRecommendBean;
import com.selnovik.xuetang.utils.RuleUtils;
import com.selnovik.xuetang.utils.TextFormat;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.selnovik.xuetang.weight.panel.CardAdapter;
import com.selnovik.xuetang.weight.panel.CardSlidePanel;
import com.iyoo.framework.glide.GlideHelper;
import com.zhouwei.blurlibrary.EasyBlur;

import java.util.ArrayList;

public class ShelfRecommendDialog {
    /**
     * Kept across calls, so later createDialog calls reuse the same window and view tree.
     */
    private Dialog dialog;
    /**
     * Looked up in createDialog; showBlurred writes the blurred image into it.
     */
    private ImageView BG;
    View dialogView;

    public Dialog createDialog(final Context context, ArrayList<ShelfRecommendBean> shelfBeans,OnBookClickListener listener) {

        if (dialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_activity_shelf_recommend, null);
            RelativeLayout parent = dialogView.findViewById(R.id.dialog_loading_view);

            dialog = new Dialog(context, R.style.MyDialogStyle);
            dialog.setCancelable(true);
            // Outside taps do not close it, but back still does, since it stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(parent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
            // A dim amount of 0 leaves the content behind undimmed; the blurred BG image sits
            // behind the cards instead.
            dialogWindow.setDimAmount(0);
            cardSlidePanel = dialogView.findViewById(R.id.cardSlidePanel);
        }

        TextView des = dialogView.findViewById(R.id.tv_shelf_recommend_des);
        BG = dialogView.findViewById(R.id.BG);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        // The first book's description shows before the panel reports any card through onShow.
        if(shelfBeans.size()>0){
            des.setText(shelfBeans.get(0).bookDesc);
        }

        // Replaced on each call, so only the latest list drives the description.
        cardSlidePanel.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {
                // The index wraps over the list, e.g. with 3 books index 4 shows the book at
                // position 1.
                des.setText(shelfBeans.get(index%shelfBeans.size()).bookDesc);
            }

            @Override
            public void onCardVanish(int index, int type) {
                
            }
        });
        cardSlidePanel.setAdapter(new CardAdapter() {
            @Override
            public int getLayoutId() {
                return R.layout.card_item;
            }

            @Override
            public int getCount() {
                // With Integer.MAX_VALUE items the panel does not run out of cards; getItem and
                // bindView fold each index back into the list by modulo.
                return Integer.MAX_VALUE;
            }

            @Override
            public void bindView(View view, int index) {
                // Card views are reused: a holder stored in the tag is found again instead of
                // repeating findViewById.
                Object tag = view.getTag();
                CardViewHolder cardViewHolder;
                if (null != tag) {
                    cardViewHolder = (CardViewHolder) tag;
                } else {
                    cardViewHolder = new CardViewHolder(view);
                    view.setTag(cardViewHolder);
                }
                cardViewHolder.bind(shelfBeans.get(index%shelfBeans.size()), context,listener);
            }

            @Override
            public Object getItem(int index) {
                return shelfBeans.get(index%shelfBeans.size());
            }

            @Override
            public Rect obtainDraggableArea(View view) {
                // A drag can start only inside both layouts' padding, since the view's bounds
                // shrink by the summed padding on each side. For a view spanning 0 to 300 with
                // left paddings 10 and 5 and right paddings 10 and 5, the rectangle runs from 15
                // to 285.
                View top = view.findViewById(R.id.card_item_content);
                View topOther = view.findViewById(R.id.card_top_layout);
                int paddingLeft = top.getPaddingLeft();
                int paddingRignt = top.getPaddingRight();
                int paddingTop = top.getPaddingTop();
                int paddingBottom = top.getPaddingBottom();

                int paddingLeftOther = topOther.getPaddingLeft();
                int paddingRignOther = topOther.getPaddingRight();
                int paddingTopOther = topOther.getPaddingTop();
                int paddingBottomOther = topOther.getPaddingBottom();

                int leftOffset = view.getLeft() + paddingLeft + paddingLeftOther;
                int rightOffset = view.getRight() - paddingRignt - paddingRignOther;
                int topOffset = view.getTop() + paddingTop+paddingTopOther;
                int bottomOffset = view.getBottom() - paddingBottom-paddingBottomOther;

                return new Rect(leftOffset,topOffset,rightOffset,bottomOffset);
            }
        });
        // Closes through dismissDialog, which skips a dialog that is not showing.
        iv_close.setOnClickListener(v -> dismissDialog());
        return dialog;
    }

    public void showBlurred(Bitmap bgBitmap, Context context) {
        // Does nothing if createDialog has not run or the dialog is already up, so the blur is
        // computed once per display.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();

            // The bitmap is blurred with radius 10, scale 4 and the fast policy, and the result
            // replaces the BG image.
            Bitmap blurBitmap = EasyBlur.with(context)//传入上下文对象
                    .bitmap(bgBitmap)//传入bitmap
                    .radius(10)
                    .scale(4)
                    .policy(EasyBlur.BlurPolicy.FAST_BLUR)
                    .blur();
            BG.setImageBitmap(blurBitmap);

        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Found once along with the dialog view and reused; its adapter and switch listener are reset
     * on each createDialog call.
     */
    CardSlidePanel cardSlidePanel;

    class CardViewHolder {
        ImageView cover;
        TextView name;
        TextView author;
        TextView hot;
        TextView grade;

        public CardViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.iv_card_cover);
            name = (TextView) view.findViewById(R.id.tv_card_name);
            author = (TextView) view.findViewById(R.id.tv_card_author);
            hot = (TextView) view.findViewById(R.id.tv_card_hot);
            grade = (TextView) view.findViewById(R.id.tv_card_grade);

        }

        /**
         * Runs each time a reused card is rebound, so the cover's click listener is replaced and
         * refers to the book now shown.
         */
        public void bind(ShelfRecommendBean shelfRecommendBean, Context context,OnBookClickListener listener) {
            GlideHelper.loadImage(context, shelfRecommendBean.bookImg, cover);
            name.setText(shelfRecommendBean.bookName);
            author.setText(shelfRecommendBean.bookAuthor);
            grade.setText(TextFormat.getGradeFormat(shelfRecommendBean.bookGrade)+"分");
            hot.setText(RuleUtils.bookHeat(shelfRecommendBean.bookHeat) + "热度");
            cover.setOnClickListener(view -> {
                // The location string passed to the listener is always BookShelfFragment.
                listener.onBookClick(shelfRecommendBean,shelfRecommendBean.currentReadChapterSort, "BookShelfFragment");
                LogControlManager.getInstance().insertOrUpdateBookCommentClick(String.valueOf(shelfRecommendBean.bookId));
                // Reads the outer dialog field, so it closes whatever Dialog this instance holds
                // when the delay ends.
                cover.postDelayed(() -> {
                    //点击之后延时 跳转页面 并且关闭本页面
                    if (dialog != null) {
                        dialog.dismiss();

                    }
                },500L);

            });
        }
    }

    /**
     * Receives the tapped book, its current chapter sort taken from that bean, and a location
     * string.
     */
    public interface OnBookClickListener {
        void onBookClick(ShelfRecommendBean shelfRecommendBean, int currentReadChapterSort, String location);
    }
}
