/*
 * Runs an editable grid of news channels, where one RecyclerView shows a header, the selected
 * channels, a second header and then the unselected channels, all mapped by position offsets onto
 * two lists. The first header's button, or a long press on a selected item, switches on an editing
 * flag that shows the edit icons. In editing mode, tapping a selected item moves it to the front
 * of the unselected list, and dragging reorders it through the ItemTouchHelper and onItemMove.
 * Tapping an unselected item appends it to the selected list in either mode. Each move draws a
 * floating bitmap that slides to the target cell, notifies the move and resyncs each channel's
 * state string.
 */
package com.selnovik.xuetang.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.widget.notice.Notice;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    private static final String TAG = LogUtils.getInstance().getTag(ChannelAdapter.class);

    /**
     * Position layout for n selected channels: 0 is the first header, 1..n are selected channels,
     * n+1 is the second header, and n+2 onward are unselected channels.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_SELECTED = 1;
    private static final int ITEM_VIEW_TYPE_UNSELECTED_HEADER = 2;
    private static final int ITEM_VIEW_TYPE_UNSELECTED = 3;

    /**
     * Both lists are the caller's own objects, changed in place by every move, so the caller and
     * the getters see the current split.
     */
    private List<NewsChannelList> selectedChannels;
    private List<NewsChannelList> unselectedChannels;

    /**
     * Read by the click, touch and bind code to choose between switching channels and editing
     * them.
     */
    private boolean isEditing = false;
    private ItemTouchHelper touchHelper;
    /**
     * Used only to postpone the move notification in addToSelectedDelayed.
     */
    private Handler handler = new Handler();
    private Context context;
    private ChannelClickListener listener;
    private LayoutInflater inflater;
    /**
     * Time of the last ACTION_DOWN in editing mode; a drag starts only on a move more than 100 ms
     * after it, and 0 after up or cancel.
     */
    private long lastTouchTime;


    /**
     * Gets taps made outside editing mode, with the index into the selected list rather than the
     * adapter position.
     */
    interface ChannelClickListener {
        void onChannelClick(View view, int position);
    }

    public void setListener(ChannelClickListener listener) {
        this.listener = listener;
    }

    /**
     * The lists are stored as given, not copied.
     */
    public ChannelAdapter(Context context, ItemTouchHelper touchHelper, List<NewsChannelList> selectedChannels, List<NewsChannelList> unselectedChannels) {
        this.inflater = LayoutInflater.from(context);
        this.touchHelper = touchHelper;
        this.context = context;
        this.selectedChannels = selectedChannels;
        this.unselectedChannels = unselectedChannels;
    }

    /**
     * Example with 3 selected: 0 is the header, 1 to 3 are selected, 4 is the unselected header,
     * and 5 onward are unselected.
     */
    @Override
    public int getItemViewType(int position) {
        // 已选栏目的标题
        if (position == 0) {
            return ITEM_VIEW_TYPE_HEADER;
        }

        // 未选栏目的标题
        if (position == selectedChannels.size() + 1) {
            return ITEM_VIEW_TYPE_UNSELECTED_HEADER;
        }

        // 已选栏目（第一个是标题，所以要减去1）
        if (position > 0 && position < selectedChannels.size() + 1) {
            return ITEM_VIEW_TYPE_SELECTED;
        }

        return ITEM_VIEW_TYPE_UNSELECTED;
    }

    /**
     * Returns the live list, including any reordering done by drags.
     */
    public List<NewsChannelList> getSelectedChannels() {
        return selectedChannels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // parent is cast to RecyclerView in the listeners below because the adapter lays out into
        // that grid.
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                View view = inflater.inflate(R.layout.item_selected_channel_header, parent, false);
                // 提供了一个"编辑"按钮
                final HeaderHolder headerHolder = new HeaderHolder(view);
                headerHolder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button relabels itself here, because enterEditMode and exitEditMode
                        // only touch icons on the attached children.
                        if (!isEditing) {
                            enterEditMode((RecyclerView) parent);
                            headerHolder.editButton.setText(R.string.finish);
                        } else {
                            exitEditMode((RecyclerView) parent);
                            headerHolder.editButton.setText(R.string.edit);
                        }
                    }
                });
                return headerHolder;

            case ITEM_VIEW_TYPE_SELECTED:
                View itemView = inflater.inflate(R.layout.item_selected_channel, parent, false);

                final SelectedHolder selectedHolder = new SelectedHolder(itemView);
                // 点击事件
                // 编辑状态下，点击取消栏目
                // 非编辑状态下，点击切换栏目
                selectedHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = selectedHolder.getAdapterPosition();
                        // 减去标题
                        int index = adapterPosition - 1;
                        String state = selectedChannels.get(index).state;
                        // In editing mode, unmodifiable channels ignore taps, and with six or
                        // fewer selected the tap only shows a notice, so removing by tap never
                        // leaves fewer than six.
                        if (isEditing) {
                            if (NewsChannelList.StateType.CHANNEL_UNMODIFIABLE.getValue().equals(state)) {
                                return;
                            }
                            if (selectedChannels.size() <= 6) {
                                new Notice(context).setMessage(R.string.edit_channel_notice).show();
                                return;
                            }
                            RecyclerView recyclerView = (RecyclerView) parent;
                            // Position size+2 is the first unselected cell, which is where the
                            // removed channel will land.
                            View last = recyclerView.getLayoutManager().findViewByPosition(selectedChannels.size() + 2);
                            View current = recyclerView.getLayoutManager().findViewByPosition(adapterPosition);
                            // If that cell is not laid out, findViewByPosition gives null and
                            // indexOfChild returns -1, so the channel moves without animation.
                            if (recyclerView.indexOfChild(last) >= 0) {
                                int destX;
                                int destY;
                                int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                                // When the remaining size-1 channels fill whole rows (for example,
                                // 5 selected with 4 spans), the selected section loses a row. In
                                // that case the target is read from the view at size+1, the second
                                // header, instead of from the first unselected cell.
                                if ((selectedChannels.size() - 1) % spanCount == 0) {
                                    View targetView = recyclerView.getLayoutManager()
                                            .findViewByPosition(selectedChannels.size() - 1 + 2);
                                    destX = targetView.getLeft();
                                    destY = targetView.getTop();
                                } else {
                                    destX = last.getLeft();
                                    destY = last.getTop();
                                }
                                // The lists change and the move is notified before the animation,
                                // which works from a snapshot of the still-existing view.
                                removeFromSelected(selectedHolder);
                                animateDrop(recyclerView, current, destX, destY);
                            } else {
                                removeFromSelected(selectedHolder);
                            }
                        } else {
                            // Outside editing mode a tap only reports the channel; the lists are
                            // left unchanged.
                            listener.onChannelClick(v, index);
                        }
                    }
                });

                // 长按事件
                selectedHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only the header's label is updated here, and only when child 0 is
                        // position 0, meaning the header is on screen; otherwise onBindViewHolder
                        // sets the label when the header is bound.
                        if (!isEditing) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            enterEditMode(recyclerView);
                            View view = recyclerView.getChildAt(0);
                            View targetView = recyclerView.getLayoutManager()
                                    .findViewByPosition(0);
                            if (view == targetView) {
                                TextView textView = (TextView) view.findViewById(R.id.tv_edit);
                                textView.setText(R.string.finish);
                            }
                        }
                        touchHelper.startDrag(selectedHolder);
                        // Returning true consumes the long press so it is not also delivered as a
                        // click.
                        return true;
                    }
                });

                // 拖动事件
                selectedHolder.rootView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // In editing mode a drag can start without a long press. For example, a
                        // down at time t followed by a move at t+150 ms calls startDrag. Returning
                        // false lets clicks and long presses still fire.
                        if (isEditing) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    lastTouchTime = System.currentTimeMillis();
                                    break;

                                case MotionEvent.ACTION_MOVE:
                                    if (System.currentTimeMillis() - lastTouchTime > 100) {
                                        touchHelper.startDrag(selectedHolder);
                                    }
                                    break;

                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    lastTouchTime = 0;
                                    break;
                            }
                        }
                        return false;
                    }
                });
                return selectedHolder;

            case ITEM_VIEW_TYPE_UNSELECTED_HEADER:
                View unselectedHeaderView = inflater.inflate(R.layout.item_unselected_channel_header, parent, false);
                // The second header has no behaviour, so an anonymous holder is enough.
                return new RecyclerView.ViewHolder(unselectedHeaderView) {
                };

            case ITEM_VIEW_TYPE_UNSELECTED:
                View unselectedView = inflater.inflate(R.layout.item_unselected_channel, parent, false);

                final UnselectedHolder unselectedHolder = new UnselectedHolder(unselectedView);
                unselectedHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This path has no isEditing check, so unselected channels can be added in
                        // either mode.
                        RecyclerView recyclerView = (RecyclerView) parent;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int adapterPosition = unselectedHolder.getAdapterPosition();
                        View previous = layoutManager.findViewByPosition(adapterPosition);
                        // Position size is the last selected channel; the added channel goes into
                        // the cell after it.
                        View target = layoutManager.findViewByPosition(selectedChannels.size() - 1 + 1);
                        if (recyclerView.indexOfChild(target) >= 0) {
                            int destX = target.getLeft();
                            int destY = target.getTop();
                            int position = selectedChannels.size() - 1 + 2;
                            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                            // position-1 equals size. If size is a multiple of spanCount, the last
                            // row is full, so the target is the start of a new row, read from the
                            // view at size+1. Otherwise the target is one cell width to the right
                            // of the last selected channel.
                            if ((position - 1) % spanCount == 0) {
                                View view1 = layoutManager.findViewByPosition(position);
                                destX = view1.getLeft();
                                destY = view1.getTop();
                            } else {
                                // 目标位置在最后一个已选栏目的右边
                                destX = target.getWidth() + destX;
                                // Only when the last item is visible and sits alone at the start
                                // of its row is destY changed. If the first header is partly
                                // scrolled off, destY gains the hidden part of the top child; if
                                // the header is fully off screen, destY gains one cell height.
                                if (((GridLayoutManager) layoutManager).findLastVisibleItemPosition() == getItemCount() - 1) {
                                    if ((getItemCount() - 1 - selectedChannels.size() - 2) % spanCount == 0) {
                                        if (((GridLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                                            if (((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() != 0) {
                                                destY = destY + (-recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop());
                                            }
                                        } else {
                                            destY = destY + target.getHeight();
                                        }
                                    }
                                } else {
                                    LogUtils.getInstance().info(TAG, "current--No");
                                }
                            }
                            // The notification is delayed by 360 ms, the animation length, only
                            // when all three hold: the tapped cell is the last visible one, it is
                            // not at the start of its row, and the selected row is not full. In
                            // every case the lists change right away.
                            if (adapterPosition != ((GridLayoutManager) layoutManager).findLastVisibleItemPosition()
                                    || (adapterPosition - selectedChannels.size() - 2) % spanCount == 0
                                    || (position - 1) % spanCount == 0) {
                                addToSelected(unselectedHolder);
                            } else {
                                addToSelectedDelayed(unselectedHolder);
                            }
                            animateDrop(recyclerView, previous, destX, destY);
                        } else {
                            // With the last selected cell off screen, the channel moves without
                            // animation.
                            addToSelected(unselectedHolder);
                        }
                    }
                });
                return unselectedHolder;
        }
        // Only reached for a type that getItemViewType never returns.
        return null;
    }


    /**
     * A selected index is position-1 and an unselected index is position-size-2. For example, with
     * 3 selected, position 7 is unselected index 2. Unmodifiable channels are drawn gray, and the
     * icons and header label follow isEditing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectedHolder) {
            SelectedHolder selectedHolder = (SelectedHolder) holder;
            // position 0 是选中标题，在这里要减去
            selectedHolder.nameView.setText(selectedChannels.get(position - 1).channelName);
            int color;
            String state = selectedChannels.get(position - 1).state;
            if (NewsChannelList.StateType.CHANNEL_UNMODIFIABLE.getValue().equals(state)) {
                color = ContextCompat.getColor(context, R.color.gray_999);
            } else {
                color = ContextCompat.getColor(context, R.color.black);
            }
            selectedHolder.nameView.setTextColor(color);
            if (isEditing) {
                selectedHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                selectedHolder.editIcon.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof UnselectedHolder) {
            UnselectedHolder unselectedHolder = (UnselectedHolder) holder;
            // position 代表自身在recyclerView里的位置，
            // 而unselectChannel是从0开始的，得到的要减去 selectChannel的长度以及两个标题
            int modify = position - selectedChannels.size() - 2;
            unselectedHolder.nameView.setText(unselectedChannels.get(modify).channelName);
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            if (isEditing) {
                headerHolder.editButton.setText(R.string.finish);
            } else {
                headerHolder.editButton.setText(R.string.edit);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The two headers are counted on top of both lists.
        return selectedChannels.size() + unselectedChannels.size() + 2;
    }

    // 添加到未选列表
    private void removeFromSelected(SelectedHolder holder) {
        int position = holder.getAdapterPosition();
        // 标题
        int modify = position - 1;

        // Positions past the selected section are ignored.
        if (modify > selectedChannels.size() - 1) {
            return;
        }
        NewsChannelList item = selectedChannels.get(modify);
        selectedChannels.remove(modify);
        unselectedChannels.add(0, item);

        // 把选中移到未选列表的最前面
        notifyItemMoved(position, selectedChannels.size() + 2);
        resetChannelStates();
    }

    /**
     * Hides the real cell and slides a bitmap copy, placed in the RecyclerView's parent, by the
     * distance from the cell's corner to destX and destY. At the end the copy is removed and the
     * cell is shown again.
     */
    private void animateDrop(RecyclerView recyclerView, final View current, float destX, float destY) {
        final ViewGroup parent = (ViewGroup) recyclerView.getParent();
        final ImageView dragView = createDragImage(parent, recyclerView, current);
        Animation animation = createTranslateAnimation(destX - current.getLeft(), destY - current.getTop());
        current.setVisibility(View.INVISIBLE);
        dragView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.removeView(dragView);
                // The visibility is restored only if the cell is still hidden, so a visibility set
                // elsewhere in the meantime is kept.
                if (current.getVisibility() == View.INVISIBLE) {
                    current.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Brings each state string in line with its list: selected entries marked unselected become
     * selected, and unselected entries marked selected become unselected. Unmodifiable entries
     * keep their state.
     */
    private void resetChannelStates() {
        String state;
        for (int i = 0; i < selectedChannels.size(); i++) {
            state = selectedChannels.get(i).state;
            if (!NewsChannelList.StateType.CHANNEL_UNMODIFIABLE.getValue().equals(state)) {
                if (NewsChannelList.StateType.CHANNEL_UNSELECTED.getValue().equals(state)) {
                    selectedChannels.get(i)
                            .setState(NewsChannelList.StateType.CHANNEL_SELECTED.getValue());
                }
            }
        }

        for (int i = 0; i < unselectedChannels.size(); i++) {
            state = unselectedChannels.get(i).state;
            if (NewsChannelList.StateType.CHANNEL_SELECTED.getValue().equals(state)) {
                unselectedChannels.get(i)
                        .setState(NewsChannelList.StateType.CHANNEL_UNSELECTED.getValue());
            }
        }
    }

    /**
     * Returns a new list with the selected channels first and the unselected ones after them; the
     * channel objects are shared.
     */
    public List<NewsChannelList> getAllChannels() {
        List<NewsChannelList> channels = new ArrayList<>();
        channels.addAll(selectedChannels);
        channels.addAll(unselectedChannels);
        return channels;
    }

    /**
     * After the transfer, size already includes the channel, so its new position is size. For
     * example, with 4 selected and position 7 tapped, the channel moves to position 5.
     */
    private void addToSelected(UnselectedHolder holder) {
        int position = transferToSelected(holder);
        if (position == -1) {
            return;
        }
        notifyItemMoved(position, selectedChannels.size() - 1 + 1);
        resetChannelStates();
    }

    /**
     * The lists change now, but notifyItemMoved runs 360 ms later, using the selected size at that
     * moment, so that the moving cell does not shift under the animation.
     */
    private void addToSelectedDelayed(UnselectedHolder holder) {
        final int position = transferToSelected(holder);
        if (position == -1) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(position, selectedChannels.size() - 1 + 1);
                resetChannelStates();
            }
        }, 360);
    }

    /**
     * Removes the channel at the holder's position from the unselected list and appends it to the
     * selected list, returning that adapter position, or -1 when the position maps outside the
     * unselected list.
     */
    private int transferToSelected(UnselectedHolder holder) {
        int position = holder.getAdapterPosition();
        int modify = position - selectedChannels.size() - 2;
        if (modify > unselectedChannels.size() - 1 || modify < 0) {
            return -1;
        }
        NewsChannelList item = unselectedChannels.get(modify);
        unselectedChannels.remove(modify);
        selectedChannels.add(item);
        return position;
    }

    /**
     * Snapshots the cell through its drawing cache, taking the bitmap before the cache is turned
     * off. The overlay is placed at the cell's screen x, and at its y relative to the
     * RecyclerView's top.
     */
    private ImageView createDragImage(ViewGroup animParent, RecyclerView recyclerView, View itemView) {
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        ImageView imageView = new ImageView(recyclerView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        imageView.setImageBitmap(bitmap);
        itemView.setDrawingCacheEnabled(false);

        int[] itemLocation = new int[2];
        itemView.getLocationOnScreen(itemLocation);

        int[] rvLocation = new int[2];
        recyclerView.getLocationOnScreen(rvLocation);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight());
        params.setMargins(itemLocation[0], itemLocation[1] - rvLocation[1], 0, 0);
        animParent.addView(imageView, params);
        return imageView;
    }

    /**
     * Called while dragging, with two adapter positions that are both expected in 1..size; the
     * header offset is removed before the list is reordered. For example, a move from 2 to 4 takes
     * index 1 out and inserts it at index 3.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        int modifyFrom = fromPosition - 1;
        NewsChannelList prev = selectedChannels.get(modifyFrom);
        selectedChannels.remove(modifyFrom);
        selectedChannels.add(toPosition - 1, prev);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Holds a selected cell; the drag-state callbacks are left empty.
     */
    class SelectedHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private RelativeLayout rootView;
        private TextView nameView;
        private ImageView editIcon;

        public SelectedHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            nameView = (TextView) itemView.findViewById(R.id.tv_channel_name);
            editIcon = (ImageView) itemView.findViewById(R.id.iv_edit);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemCleared() {

        }
    }

    class UnselectedHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootView;
        private TextView nameView;

        public UnselectedHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            nameView = (TextView) itemView.findViewById(R.id.tv_channel_name);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView editButton;

        public HeaderHolder(View itemView) {
            super(itemView);
            editButton = (TextView) itemView.findViewById(R.id.tv_edit);
        }
    }

    /**
     * Child i is taken to be adapter position i when checking whether it is unmodifiable, and
     * unmodifiable channels keep their icon hidden. Cells that are not attached get their icon in
     * onBindViewHolder.
     */
    private void enterEditMode(RecyclerView recyclerView) {
        isEditing = true;
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            ImageView editIcon = (ImageView) view.findViewById(R.id.iv_edit);
            if (editIcon != null) {
                editIcon.setVisibility(View.VISIBLE);
            }
            if (i >= 1 && i <= selectedChannels.size()) {
                String state = selectedChannels.get(i - 1).state;
                if (NewsChannelList.StateType.CHANNEL_UNMODIFIABLE.getValue().equals(state)) {
                    if (editIcon != null) {
                        editIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Hides the icons on attached cells only; the other cells follow isEditing when they are
     * bound.
     */
    private void exitEditMode(RecyclerView recyclerView) {
        isEditing = false;
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            ImageView editIcon = (ImageView) view.findViewById(R.id.iv_edit);
            if (editIcon != null) {
                editIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Moves from the current place by absolute pixel offsets over 360 ms, the same delay used by
     * addToSelectedDelayed. setFillAfter keeps the overlay at the target until it is removed.
     */
    private TranslateAnimation createTranslateAnimation(float xDiff, float yDiff) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, xDiff,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, yDiff
        );
        animation.setDuration(360);
        animation.setFillAfter(true);
        return animation;
    }

}
