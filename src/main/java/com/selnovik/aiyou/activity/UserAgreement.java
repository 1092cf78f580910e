/*
 * Shows a web page inside the activity and picks its URL from the user_desc extra, which also
 * becomes the title text. initData looks up the URL, starts the load, hides the loading panel and
 * configures the WebView. The back view closes the activity.
 */
package com.selnovik.aiyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selnovik.aiyou.base.BaseActivity;
import com.selnovik.aiyou.util.ParamBuilder;
import com.selnovik.xuetang.R;
import com.orhanobut.logger.Logger;

public class UserAgreement extends BaseActivity{
    @Bind(R.id.img_book_back)       RelativeLayout imgBookBack;
    @Bind(R.id.user_desc)           TextView userDesc;
    @Bind(R.id.wv_user_agreement)  WebView webView;
    @Bind(R.id.ll_pb_loading) LinearLayout loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agruement;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must pass a user_desc string; if it is missing, desc is null and the equals
        // call below throws NullPointerException.
        String desc = intent.getStringExtra("user_desc");
        userDesc.setText(desc);
        String url;
        // Only the two exact titles map to ParamBuilder URLs; any other text falls through to the
        // fixed default address.
        if ( desc.equals("用户协议")){
            url = ParamBuilder.getUserAgreementUrl();
        }else if( desc.equals("会员宝典")){
            url = ParamBuilder.getMemberGuideUrl();
        }else {
            url = "http://www.reader.example/";
        }
        Logger.e(url);
        webView.loadUrl(url);
        // The loading panel is hidden right after loadUrl is called, not when the page finishes.
        hideViews(new View[]{loading});
        // 支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
    @OnClick(R.id.img_book_back)
    public void onImgBookBack() {
        finish();
    }
}
