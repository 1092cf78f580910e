/*
 * Shows a splash with a book's cover, title and author, then opens BookReadActivity when the page
 * is tapped. start packs ten values into the intent. initView copies them into fields only when
 * the "from" extra is "startRead", then fills the views. The tap handler passes the stored fields
 * on to the reader and finishes this screen.
 */
package com.selnovik.aiyou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.xuetang.readbook.BookReadActivity;
import com.selnovik.aiyou.util.AppContext;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;

public class BookReadSplashActivity extends BaseActivity {


    @Bind(R.id.iv_book_read_pic)
    ImageView ivBookReadPic;

    @Bind(R.id.tv_book_read_title)
    TextView book;

    @Bind(R.id.tv_book_read_author)
    TextView author;

    @Bind(R.id.activity_book_read_splash)
    RelativeLayout mBookReadSplash;


    private String bookId;

    private String chapterId;

    private String bookName;

    private String authorName;

    private String cover;
    private String progress;
    private String bookWords;
    private String nextCid;
    private String lastCid;


    /**
     * 启动当前类的入口方法
     *
     * @param context
     */
    public static void start(Context context, String from, String bookId, String bookName, String chapterId, String nextCid,
                             String lastCid, String bookWords, String progress, String cover, String authorName) {
        // The new-task flag allows launching from the application context. Note that the author
        // name travels under the key "allonym".
        Intent intent = new Intent(context, BookReadSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        intent.putExtra("book_id", bookId);
        intent.putExtra("bookname", bookName);
        intent.putExtra("chapterid", chapterId);
        intent.putExtra("nextCid", nextCid);
        intent.putExtra("lastCid", lastCid);
        intent.putExtra("bookWords", bookWords);
        intent.putExtra("progress", progress);
        intent.putExtra("cover", cover);
        intent.putExtra("allonym", authorName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(BookReadSplashActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_read_splash;
    }

    @Override
    protected void initView() {

        Intent cataIntent = getIntent();
        // getExtras() is read directly, so the activity expects extras to be present, which start
        // always supplies.
        String from = cataIntent.getExtras().getString("from");
        // For any other "from" value every field stays null, and the views and the tap handler
        // below use those nulls.
        if (from != null && from.equals("startRead")) {
            bookId = cataIntent.getExtras().getString("book_id");
            chapterId = cataIntent.getExtras().getString("chapterid");
            bookName = cataIntent.getExtras().getString("bookname");
            authorName = cataIntent.getExtras().getString("allonym");
            cover = cataIntent.getExtras().getString("cover");
            progress = cataIntent.getExtras().getString("progress");
            bookWords = cataIntent.getExtras().getString("bookWords");
            nextCid = cataIntent.getExtras().getString("nextCid");
            lastCid = cataIntent.getExtras().getString("lastCid");

            Logger.d(bookId + "---" + "\n" + chapterId + "---" + "\n" + bookName + "---" + "\n" + authorName + "---\n" + cover
                    + "---" + "\n" + progress + "---" + "\r\n" + bookWords + "---" + "\n" + nextCid + "---" + "\n" + lastCid);
        }
        // Glide shows img_placeholder while loading and on failure, crops the image to fill the
        // view, fades it in, and caches both source and transformed images on disk.
        Glide.with(BookReadSplashActivity.this).load(cover)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder).centerCrop()
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBookReadPic);
        book.setText(bookName);
        author.setText(authorName + "/作品");
        // The whole root layout is the tap target. The reader receives the same ids, word count
        // and progress passed in, and the splash finishes so back does not return to it.
        mBookReadSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookReadActivity.start(AppContext.getContext(), "startRead", bookId, bookName, chapterId, nextCid, lastCid, bookWords, progress);
                finish();

            }
        });
    }

}
