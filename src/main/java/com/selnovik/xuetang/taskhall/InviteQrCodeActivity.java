/*
 * Shows the face-to-face QR code page: a toolbar plus two instruction lines built from HTML. The
 * first line embeds two drawable resources as inline images by writing their integer ids into img
 * tags and resolving them in an ImageGetter.
 */
package com.selnovik.xuetang.taskhall;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;

/**
 * 面对面扫一扫 二维码
 */
public class InviteQrCodeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_describe_one)
    TextView tvDescribeOne;
    @Bind(R.id.tv_describe_two)
    TextView tvDescribeTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_qr_code;
    }

    /**
     * Empty because this screen has no injected fields and loads no data.
     */
    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, true, R.string.text_QrCode);
        // Each src holds a drawable resource id as decimal text, which the ImageGetter below turns
        // back into an int with Integer.parseInt.
        tvDescribeOne.setText(Html.fromHtml("1.打开 <img src='" + R.drawable.share_wechat + "'> 或 <img src='" + R.drawable.share_qq_friend + "'> ，点击右上角的 <font color='#ff4f21'>+</font>",
                new Html.ImageGetter() {
                    public Drawable getDrawable(String source) {
                        int id = Integer.parseInt(source);
                        Drawable drawable;
                        // getDrawable(int, Theme) exists from LOLLIPOP on; older versions use the
                        // single-argument form.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            drawable = getResources().getDrawable(id,null);
                        } else {
                            drawable = getResources().getDrawable(id);
                        }
                        // Html image spans draw using these bounds, so without them the icons
                        // would have zero size and not appear.
                        drawable.setBounds(0, 0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                        return drawable;
                    }
                },null));
        // No ImageGetter is needed here because this line has only a font tag and no images.
        tvDescribeTwo.setText(Html.fromHtml("2.使用 <font color='#ff4f21'>扫一扫</font> 扫描下方二维码"));
    }
}
