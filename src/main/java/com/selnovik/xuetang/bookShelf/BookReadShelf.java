/*
 * Shows the books saved in the local tb_bookshelf table as a grid and lets the user open one or
 * select several to delete. onCreate opens the database, fills the static list through
 * getSqltoList and only then builds the adapter over that same list, so the grid shows whatever
 * getSqltoList writes into it. The static flag visible (0 normal, 1 selection mode) decides what a
 * tap does. list_position and map record the selected grid positions and their cover ImageViews,
 * and each exit from selection mode (cancel button, long press, back key, confirmed delete) clears
 * both together. A confirmed delete removes rows by book_id, drops those beans from the list and
 * refreshes the adapter.
 */
package com.selnovik.xuetang.bookShelf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.MyGridView;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.SwipeBackActivity;
import com.selnovik.xuetang.adapter.BookShelfAdapter;
import com.selnovik.xuetang.bean.BookChapter;
import com.selnovik.aiyou.bean.BookShelfBean;
import com.selnovik.xuetang.db.BookShelfDBHelper;
import com.selnovik.xuetang.dialog.BookDeleteDialog;
import com.selnovik.xuetang.readbook.BookReadActivity;
import com.selnovik.xuetang.util.PathUtil;
import com.selnovik.xuetang.util.Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookReadShelf extends SwipeBackActivity {

    /**
     * Selection-mode flag: 1 while covers can be ticked for deletion, 0 otherwise. Being static,
     * its value outlives this activity, which is why the back button resets it to 0 before
     * finishing.
     */
    public static int visible = 0;
    /**
     * Grid positions currently ticked, stored as boxed Integers in tap order. Each entry has a
     * matching key in map.
     */
    private List<Object> list_position = new ArrayList<Object>();
    /**
     * Shared with the adapter, which is built over this instance. getSqltoList refills it in place
     * instead of replacing it, so the adapter keeps seeing current data.
     */
    public static List<BookShelfBean> list;
    /**
     * Static so the static getSqltoList can query it. It is assigned in onCreate, so getSqltoList
     * depends on onCreate having run first.
     */
    private static SQLiteDatabase db;
    private BookShelfDBHelper helper;
    public static MyGridView gv_bookShelf;
    public static BookShelfAdapter adapter;
    private Context context;
    private HttpUtils httpUtils;
    private BookChapter tbooks;
    private BookDeleteDialog dialog;
    /**
     * Position to cover ImageView for every ticked book, used to clear the selected state when a
     * selection ends.
     */
    private Map<Integer, ImageView> map = new HashMap<>();
    /**
     * Only ever cleared here, by the cancel button and the back key.
     */
    private Map<Integer, Boolean> map_select = new HashMap<>();
    private LinearLayout shelf_delete_share;
    private TextView btn_select_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read_shelf);
        findViewById(R.id.img_bookshelf_back).setOnClickListener(this::clickButton);
        findViewById(R.id.tv_delete_shelf).setOnClickListener(this::clickButton);
        context = this;
        helper = new BookShelfDBHelper(this);
        // The database must be open before getSqltoList runs, and the list must be filled before
        // initView hands it to the adapter, so these three steps stay in this order.
        db = helper.getWritableDatabase();
        getSqltoList();
        initView();
    }

    /**
     * Requests one chapter page for a book and parses the JSON into a BookShelfBean plus one
     * BookChapter per entry of "chapterList". The parsed objects stay local to the callback.
     */
    private void initData(String book_id, String chapter_id) {
        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, PathUtil.firstReadChapter(book_id, chapter_id, "1"),
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.i("书架连接失败了","ok");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.i("书架连接成功了","ok");
                        String result = "";
                        result = responseInfo.result;
                        // An empty body ends the callback before any JSON parsing.
                        if (TextUtils.isEmpty(result)) return;
                        try {
                            List<BookChapter> book_all_chapter = new ArrayList<>();
                            JSONObject json_all_chapter = new JSONObject(result);
                            BookShelfBean bookShelfBean = new BookShelfBean();
                            bookShelfBean.getBookShelf(json_all_chapter);
                            JSONArray json_array = json_all_chapter.getJSONArray("chapterList");
                            for (int i = 0; i < json_array.length(); i++) {
                                JSONObject json_everychapter = json_array.getJSONObject(i);
                                BookChapter bookChapter = new BookChapter();
                                bookChapter.getBookChapterDetail(json_everychapter);
                                book_all_chapter.add(bookChapter);
                            }
                            Log.i("筛选条件", "增加数据");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles the back icon and the delete icon. The back icon resets visible so a later shelf
     * opens in normal mode.
     */
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.img_bookshelf_back:
                visible = 0;
                finish();
                break;
            case R.id.tv_delete_shelf:
                dialog = BookDeleteDialog.createDialog(context, new BookDeleteDialog.BookDeleteListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_delete_book_cancel:
                                dialog.dismiss();
                                dialog.cancel();
                                break;
                            case R.id.tv_delete_book_sure:
                                // Collects the selected beans first and removes them only after
                                // the loop. Removing inside the loop would shift list indices, and
                                // later positions in list_position would then point at the wrong
                                // books.
                                List<Object> list_all = new ArrayList<>();
                                if (list_position != null) {
                                    for (int i = 0; i < list_position.size(); i++) {
                                        int postion = (int) list_position.get(i);
                                        ImageView imageView = map.get(postion);
                                        imageView.setSelected(false);
                                        list_all.add(list.get(postion));
                                        // Deletes the database row by the bean's book_id, one row
                                        // per selected position.
                                        deleteSqlShelf(list.get(postion).getBook_id());
                                    }
                                    list.removeAll(list_all);
                                    // Sends a GET request whose success and failure callbacks both
                                    // do nothing, so the shelf is updated locally whatever the
                                    // response is.
                                    HttpUtils httpUtils = new HttpUtils();
                                    httpUtils.send(HttpRequest.HttpMethod.GET, "http://client.shelfhost.example/Book/AddShelf",
                                            new RequestCallBack<String>() {
                                                @Override
                                                public void onFailure(HttpException e, String s) {

                                                }

                                                @Override
                                                public void onSuccess(ResponseInfo<String> responseInfo) {

                                                }
                                            });
                                    // Ends selection mode the same way longItemClick does: drops
                                    // the selection state, hides the action bar, restores the
                                    // delete icon and turns off the adapter's delete markers.
                                    map.clear();
                                    list_position.clear();
                                    adapter.notifyDataSetChanged();
                                    shelf_delete_share.setVisibility(View.GONE);
                                    btn_select_delete.setBackgroundResource(R.drawable.img_delete_book);
                                    btn_select_delete.setText("");
                                    adapter.setIsShowDelete(false);
                                    visible = 0;
                                } else {
                                    if (map.size() != 0) {
                                        map.clear();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                                dialog.cancel();
                                break;
                        }
                    }
                });
                // The dialog layout is read here so the prompt can carry the count. For example,
                // with 3 ticked books the text asks to confirm deleting these 3 books.
                TextView tv_delete_book_number = (TextView) dialog.findViewById(R.id.tv_delete_book_number);
                tv_delete_book_number.setText("确认要删除这" + list_position.size() + "本书吗？");
                // With nothing selected, the delete icon toggles selection mode instead of opening
                // the dialog.
                if (list_position.size() != 0) {
                    dialog.show();
                } else {
                    if (visible == 1) {
                        shelf_delete_share.setVisibility(View.GONE);
                        visible = 0;
                        btn_select_delete.setBackgroundResource(R.drawable.img_delete_book);
                        btn_select_delete.setText("");
                        adapter.setIsShowDelete(false);
                    } else {
                        shelf_delete_share.setVisibility(View.VISIBLE);
                        visible = 1;
                        btn_select_delete.setText("取消");
                        // Color "#00000000" is fully transparent ARGB, which removes the icon
                        // background while the button shows its "取消" (cancel) label.
                        btn_select_delete.setBackgroundColor(Color.parseColor("#00000000"));
                        adapter.setIsShowDelete(true);
                    }
                }
                break;
        }
    }

    private void initView() {
        gv_bookShelf = (MyGridView) findViewById(R.id.gv_bookshelf);
        // Inflated without a parent and set as the grid's empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.bookshelf_nulview, null, false);
        shelf_delete_share = (LinearLayout) findViewById(R.id.shelf_delete_share);
        btn_select_delete = (TextView) findViewById(R.id.btn_select_delete);
        gv_bookShelf.setEmptyView(view);
        adapter = new BookShelfAdapter(BookReadShelf.this, list);
        gv_bookShelf.setAdapter(adapter);
        // A ColorDrawable of 0 is transparent, so tapped cells show no selector highlight.
        gv_bookShelf.setSelector(new ColorDrawable(0));
        gv_bookShelf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String book_id = list.get(position).getBook_id();
                final String chapterid = list.get(position).getFirst_chapterid();
                String book_name = list.get(position).getBook_name();
                Log.i("list的规模", String.valueOf(list_position.size()));
                if (visible == 1) {
                    if (book_name != "") {
                        BookShelfBean book = new BookShelfBean();
                        // The cover view comes from the adapter's own position map, so the adapter
                        // must already have bound this position.
                        ImageView imageView = adapter.map.get(position);
                        if (imageView.isSelected()) {
                            imageView.setSelected(false);
                            Log.i("imgview的id", imageView.toString());
                            map.remove(position);
                            // The index is looked up first because remove(int) removes by index,
                            // not by value. For example, with list_position [4, 1], tapping
                            // position 1 again gives indexOf 1, and remove(1) leaves [4].
                            int index = list_position.indexOf(position);
                            list_position.remove(index);
                        } else {
                            Log.i("imgview的id", imageView.toString());
                            imageView.setSelected(true);
                            map.put(Integer.valueOf(position), imageView);
                            list_position.add(position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // The trailing placeholder that getSqltoList appends has an empty book_id, so
                    // tapping it in normal mode closes the shelf.
                    if (book_id.equals("")) {
                        BookReadShelf.this.finish();
                    } else {
                        // Both branches start BookReadActivity with the same extras: book id,
                        // first chapter id and "bookshelf" as the origin.
                        File file_chapter = new File(Util.openFile(book_id, chapterid));
                        if (file_chapter.exists()) {
                            Intent intent = new Intent(getApplicationContext(),
                                    BookReadActivity.class);
                            intent.putExtra("book_id", book_id);
                            intent.putExtra("chapter_id", chapterid);
                            intent.putExtra("from", "bookshelf");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(),
                                    BookReadActivity.class);
                            intent.putExtra("book_id", book_id);
                            intent.putExtra("chapter_id", chapterid);
                            intent.putExtra("from", "bookshelf");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        gv_bookShelf.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true marks the long press as consumed, so no item click follows it.
                longItemClick();
                return true;
            }
        });

        btn_select_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "取消" label marks that selection mode is on, so the button's text doubles as
                // its state.
                if (btn_select_delete.getText().toString().equals("取消")) {
                    btn_select_delete.setText("");
                    btn_select_delete.setBackgroundResource(R.drawable.img_delete_book);
                    if (list_position != null) {
                        for (int i = 0; i < list_position.size(); i++) {
                            int postion = (int) list_position.get(i);
                            ImageView imageView = map.get(postion);
                            imageView.setSelected(false);
                        }
                        list_position.clear();
                    }
                    if (map.size() != 0) {
                        map.clear();
                    }
                    if (map_select.size() != 0) {
                        map_select.clear();
                    }
                    if (visible == 1) {
                        shelf_delete_share.setVisibility(View.GONE);
                        visible = 0;
                        adapter.setIsShowDelete(false);
                    } else {
                        shelf_delete_share.setVisibility(View.VISIBLE);
                        visible = 1;
                        adapter.setIsShowDelete(true);
                    }
                } else {
                    // The text is set before longItemClick toggles the mode.
                    btn_select_delete.setText("取消");
                    btn_select_delete.setBackgroundColor(Color.parseColor("#00000000"));
                    longItemClick();
                }
            }
        });
    }

    /**
     * Toggles selection mode. Leaving it clears every selected cover through map, whose keys are
     * the same boxed positions stored in list_position. Entering it shows the action bar, relabels
     * the button and has the adapter draw delete markers.
     */
    private void longItemClick() {
        if (visible == 1) {
            visible = 0;
            for (Object p : list_position) {
                map.get(p).setSelected(false);
            }
            list_position.clear();
            map.clear();
            shelf_delete_share.setVisibility(View.GONE);
            btn_select_delete.setBackgroundResource(R.drawable.img_delete_book);
            btn_select_delete.setText("");
            adapter.setIsShowDelete(false);
        } else {
            visible = 1;
            shelf_delete_share.setVisibility(View.VISIBLE);
            btn_select_delete.setText("取消");
            btn_select_delete.setBackgroundColor(Color.parseColor("#00000000"));
            adapter.setIsShowDelete(true);
        }
    }

    /**
     * Rebuilds the shelf from tb_bookshelf with the most recently saved books first. For example,
     * three rows saved at times 10, 30 and 20 load in the order 30, 20, 10, followed by the
     * placeholder.
     */
    public static List<BookShelfBean> getSqltoList() {
        if (list == null) {
            list = new ArrayList<BookShelfBean>();
        } else {
            list.clear();
        }
        Cursor cursor = db.rawQuery("select * from tb_bookshelf order by savetime desc", null);
        while (cursor.moveToNext()) {
            BookShelfBean bookShelfBean = new BookShelfBean();
            bookShelfBean.setBook_id(cursor.getString(cursor.getColumnIndex("book_id")));
            bookShelfBean.setBook_name(cursor.getString(cursor.getColumnIndex("book_name")));
            bookShelfBean.setCover(cursor.getString(cursor.getColumnIndex("cover")));
            bookShelfBean.setFirst_chapterid(cursor.getString(cursor.getColumnIndex("first_chapterid")));
            bookShelfBean.setRenewal_time(cursor.getString(cursor.getColumnIndex("renewal_time")));
            bookShelfBean.setBookprogress(cursor.getString(cursor.getColumnIndex("progress")));
            bookShelfBean.setBookwords(cursor.getString(cursor.getColumnIndex("curr_progress")));
            list.add(bookShelfBean);
            // Logs the first book's name on every row, not the row just added.
            Log.i("list", list.get(0).getBook_name());
        }
        // Empty placeholder entry appended at the end of the shelf
        BookShelfBean bookShelfBean1 = new BookShelfBean();
        bookShelfBean1.setBook_id("");
        bookShelfBean1.setBook_name("");
        bookShelfBean1.setBookprogress("");
        bookShelfBean1.setCover("");
        list.add(bookShelfBean1);
        cursor.close();
        return list;
    }

    /**
     * The parameter is bound as the book_id in the WHERE clause. The caller passes a book id.
     */
    private void deleteSqlShelf(String book_name) {
        String sql = "delete from tb_bookshelf where book_id =?";
        // rawQuery only runs the statement once the cursor is stepped
        Cursor cursor = db.rawQuery(sql, new String[]{book_name});
        while (cursor.moveToNext()) {
            break;
        }
        cursor.close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in selection mode only leaves that mode, clearing the ticks and closing any open
        // delete dialog. Otherwise it closes the shelf.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (visible == 1) {
                if (list_position != null) {
                    for (int i = 0; i < list_position.size(); i++) {
                        int postion = (int) list_position.get(i);
                        ImageView imageView = map.get(postion);
                        imageView.setSelected(false);
                    }
                    list_position.clear();
                }
                if (map.size() != 0) {
                    map.clear();
                }
                if (map_select.size() != 0) {
                    map_select.clear();
                }
                shelf_delete_share.setVisibility(View.GONE);
                visible = 0;
                btn_select_delete.setText("");
                btn_select_delete.setBackgroundResource(R.drawable.img_delete_book);
                adapter.setIsShowDelete(false);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                }
            } else {
                this.finish();
            }
        }
        // Returns true for every key code, so all key events are reported as handled.
        return true;
    }
}
