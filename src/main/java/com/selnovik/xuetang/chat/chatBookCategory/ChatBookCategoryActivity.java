/*
 * Shows a three-column grid of book category tags over an optionally blurred background, and
 * closes once a tag is picked. After injection sets presenter and chatService, initViews attaches
 * this screen to the presenter, builds the grid and starts the load, whose result comes back
 * through showCategories. A tap saves the tag, broadcasts ChatBookCategoryEnum.SUCCEED, logs the
 * choice and finishes. onDestroy detaches the view.
 */
package com.selnovik.xuetang.chat.chatBookCategory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.chat.di.ClickLogPresenter;
import com.selnovik.xuetang.chat.di.DaggerChatComponent;
import com.selnovik.xuetang.dataStore.AppSettingsStore;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.main.ActivityLinkFind;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.tortalor.baselayer.utils.BlurUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ChatBookCategoryActivity extends BaseActivity implements ChatBookCategoryContract.View2{
    @Bind(R.id.base_layout)
    LinearLayout base_layout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    ChatBookCategoryPresenter presenter;

    @Inject
    ClickLogPresenter chatService;

    private ChatBookCategoryAdapter adapter;

    /**
     * Raw image bytes from the launching intent's "bitmap" extra, which are decoded and blurred to
     * become the background.
     */
    byte[] bitmapData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_book_category;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.detachView();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // DaggerChatBookCategoryComponent sets presenter and chatService through
        // ChatBookCategoryActivity_MembersInjector, each from a freshly built instance.
        DaggerChatBookCategoryComponent.builder()
                .baseComponent(appComponent)
                .build()
                .injectActivity(this);
        DaggerChatComponent.builder()
                .initialize(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Attached before loadCategories, since the presenter's callbacks reach the screen only
        // while its view is non-null.
        presenter.attachView(this);
        bitmapData = getIntent().getByteArrayExtra("bitmap");
        // A missing or empty extra leaves the layout's own background. Otherwise the bytes are
        // decoded, blurred by BlurUtils with 25.0F and set as the layout background.
        if(bitmapData!=null&&bitmapData.length>0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            BlurUtils utils = BlurUtils.getInstance();
            bitmap = utils.blur(this,bitmap,25.0F);
            base_layout.setBackground(new BitmapDrawable(bitmap));
        }
        initRecyclerView();
        presenter.loadCategories();
    }

    protected void initRecyclerView() {
        // Starts with no data; the grid is filled when showCategories delivers tags.
        adapter = new ChatBookCategoryAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //保存推荐书单标签
                AppSettingsStore.getInstance().saveChatCategoryTag(adapter.getData().get(i));
                //发送分类推荐选择成功标识符
                org.greenrobot.eventbus.EventBus.getDefault().post(ChatBookCategoryEnum.SUCCEED);

                // The user id is the logged-in user's when there is one, else the visitor's, else
                // an empty string. It is sent together with the tapped tag's id.
                chatService.logFirstLinkClick((UserLogin.hasLogin()?UserLogin.getUserLogin().getUserId():(VisitorLogin.hasLogin()?(VisitorLogin.getVisitorLogin().getUserId()):"")),((ChatBookCategoryTag) baseQuickAdapter.getData().get(i)).id);

                // Records the tag name under the analytics event "class".
                HashMap<String, String> map = new HashMap<>(16);
                map.put("name",adapter.getData().get(i).name);
                MobclickAgent.onEvent(ChatBookCategoryActivity.this,"class",map);
                // Finishing right away returns to the previous screen. The choice stays available
                // through the saved tag and the posted event.
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void showLinkFind(ActivityLinkFind find) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showCategories(List<ChatBookCategoryTag> tags) {
        // A null or empty list is ignored, so whatever the grid already shows stays in place.
        if(tags != null && tags.size() > 0)
            adapter.setNewData(tags);
    }

    @OnClick(R.id.img_base_back)
    public void clickBack(){
        finish();
    }
}
