/*
 * Fills rows of item_listview_main_me from XueTang_Main_Me_Bean entries with a title, an icon and
 * a spacer whose visibility depends on the entry's type. The icon comes from the local cover file
 * if it exists. Otherwise it comes from the drawable id stored in cover when that id is
 * img_main_me_pay's, or else from cover loaded by xUtils BitmapUtils.
 */
package com.selnovik.xuetang.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.XueTang_Main_Me_Bean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.List;

/**
 *
 * 我的列表的自定义适配器
 *
 * */
public class ListView_Me_Detail extends XueTangBaseAdapter<XueTang_Main_Me_Bean> {

    public ListView_Me_Detail(Context context, List<XueTang_Main_Me_Bean> dataSet) {
        super(context, dataSet);
    }

    public View getItemView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        if (view==null){
            view = inflater.inflate(R.layout.item_listview_main_me, null,false);
            ViewUtils.inject(holder,view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // type must be a numeric string. Any nonzero value, such as "1", shows the spacer, and "0"
        // hides it.
        if (Integer.valueOf(dataSet.get(i).getType())!=0){
            holder.tv_item_spacing.setVisibility(View.VISIBLE);
        }else {
            holder.tv_item_spacing.setVisibility(View.GONE);
        }
        // getLocalCover must not be null, since the File constructor throws on a null path.
        File file = new File(dataSet.get(i).getLocalCover());
        if (file.exists()){
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(dataSet.get(i).getLocalCover()));
        }else {
            // cover holds either a drawable id written as a string or a location for BitmapUtils.
            // Only the img_main_me_pay id is treated as a resource.
            if (dataSet.get(i).getCover().equals(String.valueOf(R.drawable.img_main_me_pay))){
                holder.imageView.setImageResource(Integer.valueOf(dataSet.get(i).getCover()));
            }else {
                bitmapUtils=new BitmapUtils(context);
                // BitmapUtils.display loads the image named by cover into the row's icon view.
                bitmapUtils.display(holder.imageView,dataSet.get(i).getCover());
            }
        }
        holder.main_me_title.setText(dataSet.get(i).getTitle());
        if (dataSet.get(i).getType().equals("1")) {
        }
        return view;
    }
    class ViewHolder{
        @ViewInject(R.id.tv_item_list_main_title)
        TextView main_me_title;//标题
        @ViewInject(R.id.tv_item_list_main_me_img)
        ImageView imageView;//图片
        @ViewInject(R.id.tv_item_spacing)
        TextView tv_item_spacing;
    }
}
