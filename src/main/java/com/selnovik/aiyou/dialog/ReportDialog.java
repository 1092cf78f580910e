/*
 * Builds the report dialog from R.layout.dialog_report and sends the chosen report. submitReport
 * posts the post, user and reason ids in the request body through xUtils HttpUtils, then acts on
 * the JSON reply in a callback. It depends on NewsPaperActivity.rDialog, the report dialog that
 * screen shows: its context is used for the toasts, and it is dismissed when the reply's result is
 * "success".
 */
package com.selnovik.aiyou.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selnovik.aiyou.webview.NewsPaperActivity;
import com.selnovik.xuetang.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog where a post's report reason is chosen, and the request that sends the report.
 */
public class ReportDialog extends Dialog {

    private ReportDialog(Context context) {
        super(context);
    }

    public static ReportDialog create(Context context) {
        ReportDialog dialog = new ReportDialog(context);
        dialog.setContentView(R.layout.dialog_report);
        return dialog;
    }

    /** Reports the post; on success the report dialog closes. The server's tip is shown. */
    public static void submitReport(String reasonId, String postId, String userId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("post_id", postId);
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("reason_id", reasonId);
        // Read before sending, so rDialog must already be set when this is called; the context is
        // captured once and used by both callbacks.
        final Context context = NewsPaperActivity.rDialog.getContext();
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://client.example/Community/Report", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String msg) {
                        NewsPaperActivity.showToast(context, "举报失败，请检查网络连接！");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        try {
                            JSONObject reply = new JSONObject(info.result);
                            if ("success".equals(reply.getString("result"))) {
                                NewsPaperActivity.rDialog.dismiss();
                            }
                            // The tip is shown on success and failure alike; optString gives an
                            // empty string when the tip is missing.
                            NewsPaperActivity.showToast(context, reply.optString("tip"));
                        } catch (JSONException e) {
                            // A reply that isn't JSON or lacks a result ends here, with no toast
                            // and the dialog left open.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
