/*
 * Shows a fixed set of six gifts from two parallel arrays, whose index is both the adapter
 * position and the N in the preference flag "rewardN". The selection exists only in preferences.
 * Binding reads the flag to choose the highlight. A tap rewrites every flag so that only the
 * tapped gift's flag is true, marks the give button selected and rebinds all rows.
 */
package com.selnovik.aiyou.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.aiyou.util.SpUtil;
import com.selnovik.xuetang.R;

/**
 * The gifts a reader can give a book. Tapping one selects it: its flag "rewardN" (N its index) is
 * the only one set, and the give button becomes active.
 */
public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.GiftHolder> {

    /**
     * Same length and order as NAMES. Its length is both the item count and the bound of the loop
     * in onClick.
     */
    private static final int[] IMAGES = {R.drawable.chocolote, R.drawable.rose, R.drawable.perfume,
            R.drawable.bag, R.drawable.diamonds, R.drawable.castle};
    private static final String[] NAMES = {"巧克力", "玫瑰", "香水", "包包", "钻石", "城堡"};

    private final Activity activity;
    /**
     * Set to selected on the first tap; nothing here clears it again.
     */
    private final View rewardButton;

    public RewardAdapter(Activity activity, RecyclerView recyclerView, View rewardButton) {
        this.activity = activity;
        this.rewardButton = rewardButton;
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(activity.getLayoutInflater().inflate(R.layout.item_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftHolder holder, final int position) {
        holder.image.setImageResource(IMAGES[position]);
        holder.name.setText(NAMES[position]);
        boolean selected = SpUtil.getBoolean(activity, "reward" + position, false);
        // Set on every bind, either way, so a recycled row loses a highlight left from another
        // gift.
        holder.itemView.setBackgroundColor(selected ? Color.rgb(255, 224, 178) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six flags are written, not just the old one cleared, so at most one stays
                // true even if several were set before.
                for (int i = 0; i < IMAGES.length; i++) {
                    SpUtil.putBoolean(activity, "reward" + i, i == position);
                }
                rewardButton.setSelected(true);
                // A full rebind is needed because the previously selected row, wherever it is,
                // must lose its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return IMAGES.length;
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        GiftHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_reward);
            name = (TextView) itemView.findViewById(R.id.tv_reward_name);
        }
    }
}
