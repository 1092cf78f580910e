/*
 * Lets the user edit a book's cover, name, summary and category, then saves them through the
 * presenter. initView fills the inputs from the ProductDetail passed in the intent and asks the
 * presenter for the category list. showCategories and the picker turn category names into
 * categoryId. Tapping the cover fetches an OSS token and opens an image picker, and
 * onActivityResult uploads the chosen image and replaces bookImage with its URL. The edited and
 * updated flags decide whether leaving asks before discarding changes, and a successful save posts
 * a sticky ChatBookDetailEdit event and closes the screen.
 */
package com.selnovik.xuetang.chat.chatBookDetailEdit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.upload.ImagePathGen;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.chat.productDetail.ProductDetail;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.selnovik.xuetang.util.DrawableUtil;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.message.MessageDialog;
import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatBookDetailEditActivity extends BaseActivity implements ChatBookDetailEditContract.ChatBookDetailEditView {

    @Inject
    ChatBookDetailEditPresenter presenter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.book_img)
    ImageView book_img;
    @Bind(R.id.editProductName)
    EditText editProductName;
    @Bind(R.id.editBookSummary)
    EditText editBookSummary;
    /**
     * Book id read from the intent extra and sent unchanged with the save request.
     */
    private String bookId;
    @Bind(R.id.layout_choose_type)
    LinearLayout layout_choose_type;
    @Bind(R.id.book_type)
    TextView book_type;

    @Bind(R.id.bookName_num)
    TextView bookName_num;
    @Bind(R.id.bookSummary_num)
    TextView bookSummary_num;

    /**
     * bookName and bookSummary are refreshed from the inputs on save. bookImage starts as the
     * passed-in cover and is replaced only after a successful upload. categoryId starts as the
     * first id in the detail's list, or empty.
     */
    private String bookName;
    private String bookSummary;
    private String bookImage;
    private String categoryId;
    private String categoryName;

    /**
     * Both lists are filled together in showCategories, so index i of categoryNames matches
     * categories.get(i). categories stays null until a non-empty list arrives, which keeps the
     * picker from opening.
     */
    private List<CategoryChooseList> categories;
    private ArrayList<String> categoryNames;

    private ProductDetail productDetail; // 即将编辑的详情
    private String productDetailKey = "productDetail";

    /**
     * Set only by a successful save. Together with edited, it decides in confirmExit whether the
     * screen can close without asking.
     */
    private boolean updated = false;

    /**
     * Set by any typing, and by taps on the cover or the category row even when the picker is then
     * dismissed.
     */
    private boolean edited = false; // 是否真正编辑过

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_book_edit;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        ChatBookDetailEditComponentImpl.builder()
                .setBaseComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void setupToolbar() {
        initToolbar(toolbar, true, getResources().getString(R.string.bookEdit));
    }

    @Override
    protected void initView() {
        // The view is attached before loadCategories so the result can reach showCategories. That
        // result is delivered on the main thread after initView returns, so categoryId below is
        // already set when it is matched.
        presenter.attachView(this);
        presenter.loadCategories();
        bookId = getIntent().getStringExtra("bookId");
        // The intent must carry a ProductDetail under productDetailKey with a non-null categoryId
        // list; without them the following lines throw.
        productDetail = (ProductDetail) getIntent().getSerializableExtra(productDetailKey);
        bookImage = productDetail.bookImage;
        List<String> mlistCateGory = productDetail.categoryId;
        bookSummary = productDetail.summary;
        bookName = productDetail.bookName;
        Glide.with(getApplicationContext()).load(bookImage).placeholder(R.drawable.add_img_default).centerCrop().crossFade().into(book_img);
        // The placeholder name 未知书名 is kept out of the field, leaving it empty for the user to
        // fill in.
        if (!"未知书名".equals(bookName)) {
            editProductName.setText(bookName);
        }
        editBookSummary.setText(bookSummary);

        // Only the first category id is edited. An empty list leaves categoryId empty, so
        // showCategories matches no name and book_type stays blank.
        if (mlistCateGory.size() > 0)
            categoryId = mlistCateGory.get(0);
        else categoryId = "";

        // Each counter is the field's current length passed through its format string; for
        // example, a 12-character name gives the name counter the value 12.
        bookName_num.setText(String.format(getResources().getString(R.string.book_edit_bookName), editProductName.getText().toString().length()));
        bookSummary_num.setText(String.format(getResources().getString(R.string.book_edit_bookSummary), editBookSummary.getText().toString().length()));
        // The watchers are added after the fields were filled, so the initial setText calls do not
        // mark the screen as edited.
        editProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edited = true;
                bookName_num.setText(String.format(getResources().getString(R.string.book_edit_bookName), editProductName.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editBookSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edited = true;
                bookSummary_num.setText(String.format(getResources().getString(R.string.book_edit_bookSummary), editBookSummary.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen clears only the saved flag. Edits made before pausing still count
        // for the exit prompt.
        updated = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    // 返回确认对话框
    private void confirmExit() {
        // Closes at once when the last change was saved or nothing was touched. Otherwise it asks
        // first, and only the positive button closes the screen.
        if (updated || !edited) {
            finish();
            return;
        }
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(getResources().getString(R.string.maybe_lose_edit))
                .setGravity(19) // 左对齐并垂直居中
                .setCancelable(false)
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                builder.dismiss();
                                finish();
                            }
                        })
                .setNegativeButton("否",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                builder.dismiss();
                            }
                        })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                break;
            // Save checks the cover, name, summary and category in that order. The first missing
            // item shows a hint and returns without sending a request.
            case R.id.action_save:
                bookName = editProductName.getText().toString();
                bookSummary = editBookSummary.getText().toString();
                // An empty bookImage means no cover was passed in and none has been uploaded yet.
                if ("".equals(bookImage) || bookImage.length() < 1) {
                    new MessageDialog(this)
                            .setMessage("给您的书籍上传一张封面吧~").show();
                    return true;
                }
                // The placeholder name counts as missing, just like an empty one.
                if ("未知书名".equals(bookName) || bookName.length() < 1) {
                    new MessageDialog(this)
                            .setMessage("给您的书籍起个名字吧~").show();
                    return true;
                }
                if ("".equals(editBookSummary.getText().toString().trim())
                        || editBookSummary.toString().trim().length() < 1) {
                    new MessageDialog(this)
                            .setMessage("给您的作品添加个简介吧~").show();
                    return true;
                }
                // book_type only gets text when showCategories matches the current id or when the
                // picker is used, so a book whose category was never matched must pick one.
                if ("".equals(book_type.getText().toString().trim())
                        || book_type.toString().trim().length() < 1) {
                    new MessageDialog(this)
                            .setMessage("给您的作品选择个分类吧~").show();
                    return true;
                }
                // The presenter answers through showEditResult, and the screen stays open until
                // that reply arrives.
                presenter.updateBook(bookId, bookImage, bookName, bookSummary, categoryId);
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_product_edit, menu);
        return true;
    }

    @OnClick(R.id.layout_choose_type)
    public void clickLayoutChooseType() {
        edited = true;
        com.bigkoo.pickerview.OptionsPickerView chooseTypePickerView = new com.bigkoo.pickerview.OptionsPickerView<String>(this);
        // Until the category list arrives, categories is null and the tap shows nothing.
        if (categories != null) {
            chooseTypePickerView.setPicker(categoryNames);
            //监听确定选择按钮
            chooseTypePickerView.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {


                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    // options1 indexes categoryNames. The id is then looked up by name, so if two
                    // categories share a name, the last matching category's id wins.
                    categoryName = categoryNames.get(options1);
                    for (int i = 0; i < categories.size(); i++) {
                        if (categoryName.equals(categories.get(i).getName()))
                            categoryId = categories.get(i).getId();
                    }
                    book_type.setText(categoryName);
                }
            });
            chooseTypePickerView.show();//弹出选择器
            chooseTypePickerView.setCyclic(false);
        }
    }

    List<Uri> selectedImages;

    @OnClick(R.id.book_img)
    public void clickBookImg() {
        // 更换封面
        edited = true;
        // The OSS token is requested while the picker is open. showOssToken stores the token, and
        // onActivityResult reads the stored token when the chosen image comes back under request
        // code 103.
        presenter.loadOssToken(UserLogin.getUserLogin().getUserId());
        //选择图片
        com.zhihu.matisse.Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(103);
    }

    /**
     * The presenter calls this whenever a request completes, and the screen takes no action.
     */
    @Override
    public void showEmpty() {
        // NO USE
    }

    @Override
    public void showContent() {
        // The presenter calls showContent from every onError. A failed request while off Wi-Fi
        // shows the no-wifi notice; a failed request on Wi-Fi shows nothing.
        if (!NetworkUtils2.getInstance().isWifi(this)) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.no_wifi)).show();
        }

    }

    @Override
    public void showCategories(List<CategoryChooseList> categories) {
        // An empty list changes nothing, leaving categories null and the picker closed.
        if (categories.size() > 0) {
            categoryNames = new ArrayList<>();
            this.categories = categories;
            for (int i = 0; i < categories.size(); i++) {
                // Shows the name of the book's current category. If several entries share that id,
                // the last one's name stays.
                if (categories.get(i).getId().equals(categoryId)) {
                    categoryName = categories.get(i).getName();
                    book_type.setText(categoryName);
                }
                categoryNames.add(categories.get(i).getName());
            }
        }
    }

    @Override
    public void showEditResult(ChatBookDetailEdit result) {
        // Status 200 marks the edit saved so confirmExit will not prompt, notifies listeners with
        // a sticky event and closes. Status 500 shows the server's message. Any other status is
        // ignored and the screen stays open.
        if (result.status == 200) {
            updated = true;
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.update_success)).show();
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChatBookDetailEdit());
            finish();
        } else if (result.status == 500) {
            new MessageDialog(this).setMessage(result.message).show();
        }
    }

    @Override
    public void showOssToken(OssTokenGen gen) {
        // Only a token with status 200 is stored; otherwise the next upload reads whatever token
        // was stored before.
        if (gen.status == 200) {
            OssTokenGen.saveOssTokenGen(gen);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation as the toolbar's home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An upload starts only for the picker opened in clickBookImg, and only when an image was
        // actually picked.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            selectedImages = com.zhihu.matisse.Matisse.obtainResult(data);
            // 实际路径
            String filename = DrawableUtil.getPath(ChatBookDetailEditActivity.this, selectedImages.get(0));
            // Credentials come from the token stored by showOssToken, so the upload depends on
            // that token having arrived before the picker returns.
            OssTokenGen gen = OssTokenGen.getOssTokenGen();
            // 创建 ossToken provider
            OSSStsTokenCredentialProvider ossTokenProvider = new OSSStsTokenCredentialProvider(gen.accessKeyId, gen.accessKeySecret, gen.securityToken);
            // 创建 ossClient
            OSS oss = new OSSClient(this, "https://oss-cn-hangzhou.aliyuncs.com", ossTokenProvider);
            // ImagePathGen builds the object key from the user id; the bucket name and the key
            // together locate the uploaded file.
            final ImagePathGen imagePathGen = ImagePathGen.getInstance();
            // 生成 key
            String key = imagePathGen.generatePath(2, UserLogin.getUserLogin().getUserId());
            // The file is read from the resolved local path of the first selected image.
            PutObjectRequest put = new PutObjectRequest("example-images", key, filename);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    logProgress(request, currentSize, totalSize);
                }

                public void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            // The upload runs asynchronously. bookImage changes only on a 200 response, so a
            // failed upload leaves the previous cover to be saved.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    handleSuccess(request, result);
                }

                public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The stored URL is the bucket host followed by the object key, and it is what
                    // the next save sends as the cover.
                    if (result.getStatusCode() == 200) {
                        // 生成完整 url
                        String storingUrl = "https://example-images.oss.example/" + request.getObjectKey();
                        bookImage = storingUrl;
                        // 回显图片
                        ChatBookDetailEditActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This runs through runOnUiThread because the upload callback
                                // comes from the SDK. It previews the local picked image rather
                                // than the uploaded URL.
                                Glide.with(getApplicationContext()).load(selectedImages.get(0)).placeholder(R.drawable.img_placeholder).centerCrop().crossFade().into(book_img);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    logFailure(request, clientExcepion, serviceException);
                }

                public void logFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Only client-side errors are printed. Service errors, and any failure, leave
                    // bookImage and the preview unchanged.
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                }
            });
        }
    }
}
