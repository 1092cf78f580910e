package com.selnovik.xuetang.view.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.tortalor.baselayer.widget.popupWindow.BasePopupWindow;

public class CopyrightPopup extends BasePopupWindow {

    private LinearLayout container;
    private TextView    bookName;
    private TextView    author;
    private TextView    describe;
    private TextView    describeExtra;
    private ImageView   cover;
    /**
     * Kept for the Glide call in setCover. The other setters read resources through baseContext
     * instead.
     */
    private Context     context;

    public CopyrightPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_copyright;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) rootView.findViewById(R.id.layoutCopyright);
        bookName = (TextView) rootView.findViewById(R.id.tvBookName);
        author = (TextView) rootView.findViewById(R.id.tvAuthor);
        describe = (TextView) rootView.findViewById(R.id.tvDescribe);
        describeExtra = (TextView) rootView.findViewById(R.id.tvDescribe2);
        cover = (ImageView) rootView.findViewById(R.id.tvBookImg);
    }

    @Override
    protected void initEvents() {
        // Only the container gets a listener, so a tap on any child view that does not consume it
        // reaches the container and closes the popup.
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the container closes the popup; any other id is ignored.
            case R.id.layoutCopyright:
                dismiss();
                break;
            default:break;
        }
    }

    public void setBookName(String value){
        if (null != value)
            bookName.setText(value);
    }

    public void setCover(String value){
        // Only the view is null-checked, and value goes to Glide as given. Glide crops the image
        // to fill the view, fades it in, and shows img_placeholder until the load finishes.
        if (null != cover)
            com.bumptech.glide.Glide.with(context).load(value).centerCrop().crossFade()
                .placeholder(R.drawable.img_placeholder).into(cover);
    }

    public void setAuthor(String value){
        // The book_author resource is used as a format string, and value fills its placeholder. A
        // null value leaves the previous author line unchanged.
        if (null != value)
            author.setText(String.format(baseContext.getResources().getString(R.string.book_author),value));

    }

    public void setDescribe(String value){
        if (null != value)
            describe.setText(value);
    }

    public void applyTheme(int themeIndex){

        switch (themeIndex){

            case 5:
                container.setBackgroundResource(R.color.read_theme_night);
                bookName.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_night));
                author.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_night));
                describe.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_night));
                describeExtra.setTextColor(ContextCompat.getColor(baseContext, R.color.copyright_night));
                break;
            case 2:
                container.setBackgroundResource(R.color.read_theme_green);
                bookName.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_green));
                author.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_green));
                describe.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_green));
                describeExtra.setTextColor(ContextCompat.getColor(baseContext, R.color.copyright_green));
                break;
            case 3:
                container.setBackgroundResource(R.color.read_theme_pink);
                bookName.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_pink));
                author.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_pink));
                describe.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_pink));
                describeExtra.setTextColor(ContextCompat.getColor(baseContext, R.color.copyright_pink));
                break;
            case 4:
                container.setBackgroundResource(R.color.read_theme_black);
                bookName.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_black));
                author.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_black));
                describe.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_black));
                describeExtra.setTextColor(ContextCompat.getColor(baseContext, R.color.copyright_black));
                break;
            case 0:
                container.setBackgroundResource(R.color.read_theme_white);
                bookName.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_day));
                author.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_day));
                describe.setTextColor(ContextCompat.getColor(baseContext, R.color.chapter_content_day));
                describeExtra.setTextColor(ContextCompat.getColor(baseContext, R.color.copyright_day));
                break;
            default:
                break;
        }
    }
}
