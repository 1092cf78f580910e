/*
 * Binds donate items to rows showing a round image, a name and a coin amount prefixed with 金币, so
 * a coin value of 50 reads as 金币50. The image loads through Glide using the application context.
 */
package com.selnovik.xuetang.fans;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.view.CircleTransform;

public class LyDonateAdapter extends BaseQuickAdapter<LyDonate, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, LyDonate item) {

        convertDonate(helper,item);
    }

    protected void convertDonate(BaseViewHolder helper, LyDonate item) {
        Glide.with(mContext.getApplicationContext()).load(item.getMimg()).transform(new CircleTransform(mContext)).into((ImageView) helper.getView(R.id.donateImage));
        helper.setText(R.id.donateName,item.getName()).setText(R.id.donateCoin,"金币"+item.getCoin());
    }

    protected LyDonateAdapter() {
        // Passes layout id 0 to the base adapter. The constructor is protected, so only subclasses
        // or this package can create the adapter.
        super(0);
    }
}
