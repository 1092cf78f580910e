/*
 * Edits a chat book's cast: a right role (type 0), a left role (type 1), extra roles shown as
 * RecyclerView rows, and an optional background image, all sent to the presenter as one JSON list.
 * initData reads bookId and asks for an upload token; for a book that has a bookId it also loads
 * the roles and background, which come back through showRoles and showBookBackground. Avatars go
 * from camera or gallery (100, 101) through cropping (102) to an OSS upload, and backgrounds go
 * from Matisse (103) to an upload. pendingUploadTarget, set on each tap, chooses the slot the
 * uploaded URL fills. clickNext checks names, covers and unfinished rows before saving, and the
 * button text chosen in initData decides what showRoleManager does afterwards.
 */
package com.selnovik.xuetang.chat.roleManage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.AppComponent;
import com.selnovik.xuetang.base.BaseActivity;
import com.selnovik.xuetang.chat.chatBookDetailEdit.ChatBookDetailEdit;
import com.selnovik.xuetang.chat.di.ClickLogPresenter;
import com.selnovik.xuetang.chat.di.DaggerChatComponent;
import com.selnovik.xuetang.imageloader.ClipImageActivity;
import com.selnovik.xuetang.imageloader.ClipViewLayout;
import com.selnovik.xuetang.login.UserLogin;
import com.selnovik.xuetang.upload.ImagePathGen;
import com.selnovik.xuetang.userCenter.OssTokenGen;
import com.selnovik.xuetang.util.ActivityNavigator;
import com.selnovik.xuetang.util.DrawableUtil;
import com.selnovik.xuetang.visitorLogin.VisitorLogin;
import com.selnovik.xuetang.webView.WebUrls;
import com.google.gson.Gson;
import com.tortalor.baselayer.mask.MaskManager;
import com.tortalor.baselayer.utils.LogUtils;
import com.tortalor.baselayer.utils.NetworkUtils2;
import com.tortalor.baselayer.widget.dialog.MessageDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RoleManageActivity extends BaseActivity implements RoleManageContract.RoleManageView {

    @Bind(R.id.img_left_head)
    ImageView img_left_head;
    @Bind(R.id.txt_left_upload_hint)
    TextView txt_left_upload_hint;
    @Bind(R.id.edit_left_role_nickname)
    EditText edit_left_role_nickname;

    @Bind(R.id.img_right_head)
    ImageView img_right_head;
    @Bind(R.id.txt_right_upload_hint)
    TextView txt_right_upload_hint;
    @Bind(R.id.et_right_role_nickname)
    EditText et_right_role_nickname;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Receives every screen callback below through attachView in initData, so its loads must not
     * start before that call.
     */
    @Inject
    RoleManagePresenter presenter;
    @Inject
    ClickLogPresenter chatRolePresenter;

    private File tempFile;//拍照存储的临时文件

    private RoleManagerAdapter adapter;

    @Bind(R.id.txt_right_next)
    TextView txtRightNext;

    //uri用来存储选择图片接口返回的Uri
    List<Uri> selectedImageUris;
    @Bind(R.id.imageBackground)
    ImageView imageBackground;
    @Bind(R.id.deleteBackGround)
    ImageView deleteBackGround;
    /**
     * Says which slot the next upload fills: -1 is the background, 0 the right role, 1 the left
     * role, and 2 or more the extra role at adapter index (value - 2). For example, a value of 3
     * fills adapter row 1. Each upload reads it as the upload starts.
     */
    private int pendingUploadTarget = 0;
    /**
     * These objects are created once in initViews and then only changed in place, by showRoles,
     * uploads and clickNext, so every path works on the same two instances.
     */
    private BookRole rightRole, leftRole;

    /**
     * Set only by showRoles from the server list; rows added with clickNewRole live only in the
     * adapter.
     */
    private List<BookRole> extraRoles;

    private int rightRoleIndex;

    /**
     * Rebuilt from scratch on each clickNext, so a repeated tap does not send duplicate entries.
     */
    ArrayList<String> roleJsonList = new ArrayList<>();
    /**
     * Holds one JSON string per extra role that already has a cover, equal to that role's current
     * JSON. clickNext treats any adapter row beyond this count as an unfinished role.
     */
    ArrayList<String> extraRoleJsons = new ArrayList<>();

    /**
     * Replaced in initData by the intent's bookId extra. A non-empty id means the book is being
     * edited rather than created.
     */
    private String bookId = "";
    /**
     * Stays null unless a background upload succeeds or the background is deleted, so saveRole
     * gets null when the user leaves the background untouched.
     */
    private String backgroundUrl = null;
    private String rightRoleName = "";
    private String leftRoleName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate so tempFile exists before the camera button can use it.
        initTempFile(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A presenter that was never injected is skipped.
        if (presenter != null) {
            presenter.detachView();
        }
        if (chatRolePresenter != null) {
            chatRolePresenter.detachView();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Two components inject into this activity, and the @Inject fields are used only from
        // initData on.
        DaggerRoleManageComponent.builder()
                .setAppComponent(appComponent)
                .build().inject(RoleManageActivity.this);
        DaggerChatComponent.builder()
                .initialize(appComponent)
                .build()
                .inject(RoleManageActivity.this);
    }

    @Override
    protected void initData() {
        bookId = getIntent().getStringExtra("bookId");
        // Attaches before any load, so each load's callback has a view to reach.
        presenter.attachView(this);
        showMaskHint();
        // Requests the upload token up front so it is usually stored before the first crop or
        // background pick needs it.
        presenter.loadOssToken(UserLogin.getUserLogin().getUserId());
        // The button text set here is read again in clickNext for click logging and in
        // showRoleManager to choose between opening the editor and just closing.
        if (!"".equals(bookId) && bookId.length() > 0) {
            presenter.loadRoles(bookId);
            presenter.loadBackground(bookId);
            txtRightNext.setText("保存");
        } else {
            txtRightNext.setText("下一步");
        }
    }

    private void showMaskHint() {
        List<View> views = new ArrayList<>();
        //蒙板1
        View view = View.inflate(RoleManageActivity.this, R.layout.mask_role_manager, null);
        views.add(view);
        //显示蒙板
        MaskManager.getInstance().tryShowStepMasks(RoleManageActivity.this, "mask_MyFragment_login_wallet_contactus200", views);
    }

    @OnClick(R.id.layoutNewRole)
    public void clickNewRole() {
        // The new row has no name or cover, so it counts as unfinished in clickNext until an
        // upload for it adds its JSON to extraRoleJsons.
        BookRole newRole = new BookRole();
        adapter.addData(newRole);
        // Points at the row just added: with n rows its index is n - 1, and index + 2 gives n + 1.
        // For example, the first new row makes size 1 and target 2, which is row 0.
        pendingUploadTarget = adapter.getData().size() + 1;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoleManagerAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_left_head:
                        //点击头像上传
                        pendingUploadTarget = position + 2;  //下标为position的用户上传的头像
                        //必填检测：角色名不能为空
                        EditText edit = (EditText) adapter.getViewByPosition(recyclerView, position, R.id.edit_left_role_nickname);
                        // The target is already set when this check fails, but no picker opens, so
                        // no upload reads it.
                        if ("".equals(edit.getText().toString()) || edit.getText().toString().length() < 1) {
                            new MessageDialog(RoleManageActivity.this).setMessage("角色名不能为空").show();
                        } else {
                            showAvatarPickerPopup();
                        }
                        break;
                    case R.id.img_left_head_delete:
                        //删除该数据
                        if (adapter.getData().size() > 0) {
                            //删除以后更新数据用到的extraRoleJsons的值
                            // Drops the removed row's own stored JSON, if it has one.
                            extraRoleJsons.remove(new Gson().toJson(adapter.getData().get(position)));
                            adapter.remove(position);
                        }
                        break;
                }
            }
        });
        // Types 0 and 1 mark the right and left roles; showRoles sorts loaded roles by the same
        // values.
        rightRole = new BookRole();
        leftRole = new BookRole();
        rightRole.setType(0);
        leftRole.setType(1);
    }

    @OnClick(R.id.img_base_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.txt_right_next)
    public void clickNext() {
        // The checks run in order: network, both names, both covers, then unfinished extra rows.
        // Only the first failure shows a dialog.
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            new MessageDialog(this).setMessage(getString(R.string.no_wifi)).show();
            return;
        }
        //必填检测：角色名不能为空
        if ("".equals(et_right_role_nickname.getText().toString().trim()) || et_right_role_nickname.length() < 1 || "".equals(edit_left_role_nickname.getText().toString().trim()) || edit_left_role_nickname.length() < 1) {
            new MessageDialog(this).setMessage("角色名不能为空").show();
        } else {
            //检测角色头像是否为空
            if (rightRole.getCover() == null || rightRole.getCover().length() < 1 || leftRole.getCover() == null || leftRole.getCover().length() < 1) {
                new MessageDialog(this).setMessage("角色头像不能为空").show();
            } else {
                //检测是否创建新角色没有填角色名或者角色头像
                if (adapter.getData().size() > extraRoleJsons.size()) {
                    new MessageDialog(this).setMessage("您还有未创建的角色").show();
                } else {
                    rightRoleName = et_right_role_nickname.getText().toString().trim();
                    rightRole.setName(rightRoleName);
                    leftRoleName = edit_left_role_nickname.getText().toString().trim();
                    leftRole.setName(leftRoleName);
                    // Right role first, then left, then the extra roles in the order their uploads
                    // finished.
                    roleJsonList.clear();
                    roleJsonList.add(new Gson().toJson(rightRole));
                    roleJsonList.add(new Gson().toJson(leftRole));
                    if (extraRoleJsons.size() > 0) {
                        roleJsonList.addAll(extraRoleJsons);
                    }
                    if ("保存".equals(txtRightNext.getText().toString().trim())) {
                        // The log id is the user id if logged in, else the visitor id, else "".
                        chatRolePresenter.logCreationClick(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : (VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : ""), "SAVE");
                    } else if ("下一步".equals(txtRightNext.getText().toString().trim())) {
                        chatRolePresenter.logCreationClick(UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : (VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : ""), "NEXT");
                    }
                    // ArrayList.toString joins the JSON strings as "[a, b]", so the presenter
                    // receives the text of a JSON array of role objects.
                    presenter.saveRole(UserLogin.getUserLogin().getUserId(), bookId, roleJsonList.toString(), backgroundUrl);
                }
            }
        }
    }

    @OnClick(R.id.img_left_head)
    public void clickLeftHead() {
        showAvatarPickerPopup();
        // The target is read only when the cropped image's upload starts, so setting it after the
        // popup opens is still in time.
        pendingUploadTarget = 1;
    }

    @OnClick(R.id.img_right_head)
    public void onClick(View view) {
        showAvatarPickerPopup();
        pendingUploadTarget = 0;
    }

    @OnClick(R.id.imageBackground)
    public void imageBackground() {
        // maxSelectable(1) limits the pick to one image, which is why the result branch reads only
        // the first URI.
        Matisse.from(RoleManageActivity.this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1).restrictOrientation(-1)
                .thumbnailScale(0.85f).imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(103);
        // Marks the background as the target. The branch for request code 103 applies the uploaded
        // URL only if this value was -1 when the upload started.
        pendingUploadTarget = -1;
    }

    @Override
    public void showBookBackground(BookBackground bookBackground) {
        // Any status other than 200 shows the server's message instead of an image.
        if (bookBackground.status == 200) {
            if ("".equals(bookBackground.background) && bookBackground.background.length() <= 0) {
                hideViews(deleteBackGround);
            } else {
                // Shows the stored background without setting backgroundUrl, so an unchanged
                // background is sent to saveRole as null.
                Glide.with(getApplicationContext())
                        .load(bookBackground.background)
                        .centerCrop()
                        .crossFade()
                        .into(imageBackground);
                showViews(deleteBackGround);
            }
        } else {
            new MessageDialog(this).setMessage(bookBackground.message).show();
        }
    }

    @Override
    public void showContent() {
        // Only tells the user about a missing connection; when online it does nothing.
        if (!NetworkUtils2.getInstance().isConnected(this)) {
            new MessageDialog(this).setMessage(getResources().getString(R.string.no_wifi)).show();
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showRoleManager(final RoleManager roleManager) {
        // A status other than 200 leaves the screen open with no message.
        if (roleManager.status == 200) {
            // bookId and chapterId from the response are passed to the web view as parameters.
            Map<String, Object> map = new HashMap<>();
            map.put("bookId", roleManager.getBookId());
            map.put("chapterId", roleManager.getChapterId());
            if ("下一步".equals(txtRightNext.getText())) {
                // The event is posted sticky so a subscriber that registers after this activity
                // finishes still receives it.
                EventBus.getDefault().postSticky(new ChatBookDetailEdit());
                ActivityNavigator.getInstance().openWebViewNoTitle(RoleManageActivity.this, "", WebUrls.getStoryEditorUrl(), bookId, map, true);
                finish();
            } else {
                EventBus.getDefault().postSticky(new ChatBookDetailEdit());
                finish();
            }
        }
    }

    @Override
    public void showOssToken(OssTokenGen ossTokenGen) {
        // The stored token is read back by both upload branches in onActivityResult; a status
        // other than 200 leaves any earlier token in place.
        if (ossTokenGen.status == 200) {
            //存贮oss_token到本地，方便上传图片
            OssTokenGen.saveOssTokenGen(ossTokenGen);
        }
    }

    /**
     * Copies loaded roles into the existing rightRole and leftRole rather than replacing them, so
     * uploads and clickNext keep using the same objects.
     */
    @Override
    public void showRoles(final List<BookRole> roles) {
        if (roles.size() > 0) {
            // With exactly two roles, each goes to the slot matching its type and no extra rows
            // are shown.
            if (roles.size() == 2) {
                for (int i = 0; i < roles.size(); i++) {
                    if (roles.get(i).getType() == 0) {
                        rightRole.setId(roles.get(i).getId());
                        rightRole.setCover(roles.get(i).getCover());
                        rightRole.setName(roles.get(i).getName());
                        rightRole.setType(roles.get(i).getType());
                        et_right_role_nickname.setText(rightRole.getName());
                        hideViews(txt_right_upload_hint);
                        Glide.with(getApplicationContext())
                                .load(rightRole.getCover())
                                .into(img_right_head);
                    } else if (roles.get(i).getType() == 1) {
                        leftRole.setId(roles.get(i).getId());
                        leftRole.setCover(roles.get(i).getCover());
                        leftRole.setName(roles.get(i).getName());
                        leftRole.setType(roles.get(i).getType());
                        edit_left_role_nickname.setText(leftRole.getName());
                        hideViews(txt_left_upload_hint);
                        Glide.with(getApplicationContext())
                                .load(leftRole.getCover())
                                .into(img_left_head);
                    }
                }
            } else {
                // For other counts, the type 0 role goes right, the first remaining role goes left
                // and the rest become extra rows. For example, types [0, 1, 1, 1] give right =
                // role 0, left = role 1, and extra rows for roles 2 and 3.
                List<BookRole> leftRoles = new ArrayList<>();
                for (int i = 0; i < roles.size(); i++) {
                    if (roles.get(i).getType() == 0) {
                        rightRole.setId(roles.get(i).getId());
                        rightRole.setCover(roles.get(i).getCover());
                        rightRole.setName(roles.get(i).getName());
                        rightRole.setType(roles.get(i).getType());
                        et_right_role_nickname.setText(rightRole.getName());
                        hideViews(txt_right_upload_hint);
                        Glide.with(getApplicationContext())
                                .load(rightRole.getCover())
                                .into(img_right_head);
                        rightRoleIndex = i;
                    } else {
                        leftRoles.add(roles.get(i));
                    }
                }
                leftRole.setId(leftRoles.get(0).getId());
                leftRole.setCover(leftRoles.get(0).getCover());
                leftRole.setName(leftRoles.get(0).getName());
                leftRole.setType(leftRoles.get(0).getType());
                edit_left_role_nickname.setText(leftRole.getName());
                hideViews(txt_left_upload_hint);
                Glide.with(getApplicationContext())
                        .load(leftRole.getCover())
                        .into(img_left_head);
                extraRoles = leftRoles.subList(1, leftRoles.size());
            }
            //显示其他的扩展角色
            if (extraRoles != null) {
                adapter.addData(extraRoles);
                for (int j = 0; j < extraRoles.size(); j++) {
                    // Each loaded extra role gets its JSON, so clickNext does not count it as
                    // unfinished.
                    extraRoleJsons.add(new Gson().toJson(extraRoles.get(j)));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // The camera wrote its photo to tempFile through EXTRA_OUTPUT, so the image is
                    // read from that file rather than from data.
                    Uri uri = Uri.fromFile(tempFile);
                    startClipImage(uri);
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image's URI in data.
                    Uri uri = data.getData();
                    startClipImage(uri);
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    // data carries the cropped image's URI.
                    final Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }

                    String imagePath = ClipViewLayout.getRealFilePathFromUri(this, uri);
                    OssTokenGen ossTokenGen = OssTokenGen.getOssTokenGen();
                    // Without a stored token, a new token is requested and this crop is not
                    // uploaded, as for the background, so the user has to pick again.
                    if (ossTokenGen == null) {
                        presenter.loadOssToken(UserLogin.getUserLogin().getUserId());
                        return;
                    }
                    // Each upload builds a new client from the stored token's three credential
                    // fields.
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenGen.accessKeyId, ossTokenGen.accessKeySecret, ossTokenGen.securityToken);
                    OSS oss = new OSSClient(this, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider);
                    // The path generator gets a different first argument here than for
                    // backgrounds.
                    String objectKey = ImagePathGen.getInstance().generatePath(4, UserLogin.getUserLogin().getUserId());
                    PutObjectRequest put = new PutObjectRequest("images-bucket", objectKey, imagePath);
                    // 上传进度回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
                    // Read now rather than in the callback, because a later tap can change
                    // pendingUploadTarget before the upload ends.
                    final int target = pendingUploadTarget;
                    // An extra role is kept itself, as rows above it may be deleted while it uploads.
                    final BookRole targetRole = target > 1 ? adapter.getData().get(target - 2) : null;
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Only a 200 result changes a slot. On failure nothing changes and
                            // only a client exception is printed.
                            if (result.getStatusCode() == 200) {
                                final String imageUrl = "https://images-bucket.example/" + request.getObjectKey();
                                // The slot is the one set when the avatar was tapped, whatever
                                // was tapped while the upload ran.
                                if (target == 0) {
                                    // View updates are posted to the UI thread, while the role's
                                    // cover is set on the callback's thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideViews(txt_right_upload_hint);
                                            Glide.with(getApplicationContext())
                                                    .load(imageUrl)
                                                    .into(img_right_head);
                                        }
                                    });
                                    rightRole.setCover(imageUrl);
                                } else if (target == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideViews(txt_left_upload_hint);
                                            Glide.with(getApplicationContext())
                                                    .load(imageUrl)
                                                    .into(img_left_head);
                                        }
                                    });
                                    leftRole.setCover(imageUrl);
                                } else {
                                    // Finds the role's current row. A role deleted meanwhile takes no face.
                                    int index = adapter.getData().indexOf(targetRole);
                                    if (index < 0) {
                                        return;
                                    }
                                    BookRole role = targetRole;
                                    // Drops the role's JSON from an earlier upload: one entry per role.
                                    extraRoleJsons.remove(new Gson().toJson(role));
                                    EditText edit_role = (EditText) adapter.getViewByPosition(recyclerView, index, R.id.edit_left_role_nickname);
                                    final ImageView img = (ImageView) adapter.getViewByPosition(recyclerView, index, R.id.img_left_head);
                                    // An extra role is saved with type 1, the same type as the
                                    // left role.
                                    role.setType(1);
                                    role.setCover(imageUrl);
                                    // The name is taken from the row's field when the upload
                                    // finishes, and the stored JSON keeps that name.
                                    role.setName(edit_role.getText().toString().trim());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(getApplicationContext())
                                                    .load(imageUrl)
                                                    .into(img);
                                        }
                                    });
                                    // Appends the role's one entry. clickNext relies on this count.
                                    extraRoleJsons.add(new Gson().toJson(role));
                                }
                            }
                        }

                        @Override
                        public void onFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // 请求异常
                            if (clientException != null) {
                                // 本地异常如网络异常等
                                clientException.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    selectedImageUris = Matisse.obtainResult(data);
                    // Resolves the single selected URI to a file path for the upload request.
                    String uploadFilePath = DrawableUtil.getPathFromUri(RoleManageActivity.this, selectedImageUris.get(0));
                    if (OssTokenGen.getOssTokenGen() != null) {
                        OssTokenGen ossTokenGen = OssTokenGen.getOssTokenGen();
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenGen.accessKeyId, ossTokenGen.accessKeySecret, ossTokenGen.securityToken);
                        OSS oss = new OSSClient(this, "https://oss-cn-hangzhou.aliyuncs.com", credentialProvider);
                        String objectKey = ImagePathGen.getInstance().generatePath(5, UserLogin.getUserLogin().getUserId());
                        PutObjectRequest put = new PutObjectRequest("images-bucket", objectKey, uploadFilePath);
                        // 上传进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                LogUtils.getInstance().error("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                            }
                        });
                        // Caught at start, like the avatar branch, so only an upload that began
                        // while the target was -1 sets the background.
                        final int target = pendingUploadTarget;
                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                if (result.getStatusCode() == 200) {
                                    final String imageUrl = "https://images-bucket.example/" + request.getObjectKey();
                                    if (target == -1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Glide.with(getApplicationContext())
                                                        .load(imageUrl)
                                                        .centerCrop()
                                                        .crossFade()
                                                        .into(imageBackground);
                                                // A new background makes the delete button visible
                                                // again.
                                                showViews(deleteBackGround);
                                            }
                                        });
                                        // This URL is what the next clickNext passes to saveRole.
                                        backgroundUrl = imageUrl;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // 请求异常
                                if (clientException != null) {
                                    // 本地异常如网络异常等
                                    clientException.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // The picked image is not uploaded; the user has to pick it again once the
                        // token arrives.
                        presenter.loadOssToken(UserLogin.getUserLogin().getUserId());
                    }
                }
        }
    }

    private void showAvatarPickerPopup() {
        final View pickAvatarPopupWindow = LayoutInflater.from(RoleManageActivity.this).inflate(R.layout.layout_popupwindow, null);
        TextView btn_camera = (TextView) pickAvatarPopupWindow.findViewById(R.id.btn_camera);
        TextView btn_photo = (TextView) pickAvatarPopupWindow.findViewById(R.id.btn_photo);
        // Taps outside close the popup, because it is outside-touchable and has a background
        // drawable. setWidth then narrows it to wrap its content.
        final PopupWindow popupWindow = new PopupWindow(pickAvatarPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        View rootView = LayoutInflater.from(RoleManageActivity.this).inflate(R.layout.activity_user_center, null);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        //设置屏幕透明度
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is open; the dismiss listener sets it
        // back to 1.
        layoutParams.alpha = 0.5f;//透明度
        getWindow().setAttributes(layoutParams);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);

            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo goes to tempFile, which the result branch for 100 reads back.
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(imageCaptureIntent, 100);
                // Dismissing here also runs the dismiss listener and restores full opacity.
                popupWindow.dismiss();
            }
        });
        // 选择图片
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent imagePickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Wraps the pick intent in a chooser so the user can pick the gallery app; the
                // result comes back as request 101.
                startActivityForResult(Intent.createChooser(imagePickerIntent, "请选择图片"), 101);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 开启截图界面
     */
    private void startClipImage(Uri uri) {
        // A null URI from either source ends the flow with no crop and no upload.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(RoleManageActivity.this, ClipImageActivity.class);
        intent.putExtra("type", android.R.attr.type);
        intent.setData(uri);
        // The cropped result comes back as request 102, which uploads it.
        startActivityForResult(intent, 102);
    }

    private void initTempFile(Bundle savedInstanceState) {
        // Reuses the File saved under "tempFile" when the activity is recreated, so a photo the
        // camera took during recreation is still found. Otherwise it names a new file after the
        // current time in milliseconds.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");

        }

    }

    private static String ensureDirectory(String destinationDir) {
        // An empty path gives "", so the File is created without a parent directory.
        if (TextUtils.isEmpty(destinationDir)) {
            return "";
        }
        File directory = new File(destinationDir);
        if (!directory.exists()) {
            // The mkdirs result is not checked; the path is returned whether or not the directory
            // now exists.
            directory.mkdirs();
        }
        return destinationDir;
    }

    @OnClick(R.id.deleteBackGround)
    public void onDeleteBackGround() {
        // Shows the add-background placeholder in place of the old image.
        Glide.with(getApplicationContext())
                .load(R.drawable.img_add_background)
                .centerCrop()
                .crossFade()
                .into(imageBackground);
        hideViews(deleteBackGround);
        // An empty string, unlike the initial null, is what saveRole receives after a deletion.
        backgroundUrl = "";
    }

}
