/*
 * Binds BookShelfBean entries to grid cells from item_gv_bookshelf, reusing recycled cells through
 * a tagged ViewHolder that xUtils fills from its @ViewInject ids. Each cell shows a cover or a
 * default image, the book name, a serial or finished status, a reading percentage and a delete
 * badge. setIsShowDelete flips one flag and rebinds the cells, and getItemView applies that flag
 * only to books whose progress is "0" or "1".
 */
package com.selnovik.xuetang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.aiyou.bean.BookShelfBean;
import com.selnovik.xuetang.util.Util;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfAdapter extends XueTangBaseAdapter<BookShelfBean> {

    private BitmapUtils bitmapUtils;
    private Boolean isShowDelete = false;
    /**
     * Maps position to delete badge. An entry is written each time a progress "0" or "1" book is
     * bound and is replaced when that position is bound again. Recycled cells share one ImageView,
     * so the same badge can sit under several positions.
     */
    public Map<Integer, ImageView> map = new HashMap<>();
    public List<ImageView> isSelected = new ArrayList<>();

    public BookShelfAdapter(Context context, List<BookShelfBean> dataSet) {
        super(context, dataSet);
    }

    public void setIsShowDelete(boolean isShowDelete) {
        BookShelfAdapter.this.isShowDelete = isShowDelete;
        // notifyDataSetChanged makes the grid rebind its visible cells, which is where the new
        // flag takes effect.
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.item_gv_bookshelf, parent, false);
            ViewUtils.inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BookShelfBean book_shelf_data = dataSet.get(position);
        bitmapUtils = new BitmapUtils(context);
        // 有封面则显示封面，否则显示默认图
        Bitmap bookCover = Util.getBookCover(book_shelf_data.getBook_id());
        // A null cover means none is available for this book_id, so the shelf placeholder image is
        // shown.
        if ( bookCover!= null) {
            holder.imageView.setImageBitmap(bookCover);
        } else {
            holder.imageView.setImageResource(R.drawable.img_backgroud_book_shelf_add);
        }
            holder.textView.setText(book_shelf_data.getBook_name());
            // Progress "0" is labelled 连载 and "1" 完本. The word ratio gets a percent sign, so
            // "12.50" becomes "12.50%", except that "0.00" is shown as "0.01".
            if (book_shelf_data.getBookprogress().equals("0")){
                holder.img_delete.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
                if (book_shelf_data.getBookwords().equals("0.00")){
                    holder.tv_bookshelf_item_jindu.setText("0.01");
                }else {
                    holder.tv_bookshelf_item_jindu.setText(book_shelf_data.getBookwords()+"%");
                }
                holder.tv_bookshelf_item_state.setText("连载");
                map.put(position,holder.img_delete);
            }else if (book_shelf_data.getBookprogress().equals("1")){
                holder.tv_bookshelf_item_state.setText("完本");
                holder.img_delete.setVisibility(isShowDelete?View.VISIBLE:View.GONE);
                if (book_shelf_data.getBookwords().equals("0.00")){
                    holder.tv_bookshelf_item_jindu.setText("0.01");
                }else {
                    holder.tv_bookshelf_item_jindu.setText(book_shelf_data.getBookwords()+"%");
                }
                map.put(position,holder.img_delete);
            }else {
                // Any other progress value clears both texts and hides the badge even in delete
                // mode, so the badge never shows for such books.
                holder.tv_bookshelf_item_state.setText("");
                holder.tv_bookshelf_item_jindu.setText("");
                holder.img_delete.setVisibility(View.GONE);
            }
        return view;
    }

    /**
     * item_gv_bookshelf  init view
     */
    class ViewHolder {
        @ViewInject(R.id.img_bookshelf_item)
        ImageView imageView;

        @ViewInject(R.id.tv_bookshelf_item_title)
        TextView textView;

        @ViewInject(R.id.tv_bookshelf_item_jindu)
        TextView tv_bookshelf_item_jindu;

        @ViewInject(R.id.img_bookitem_delete)
        ImageView img_delete;

        @ViewInject(R.id.tv_bookshelf_item_state)
        TextView tv_bookshelf_item_state;
    }
}
