package com.tortalor.baselayer.widget.view.dialog;

import android.content.Context;

import com.tortalor.baselayer.widget.dialog.AlertDialogBuilder;

/**
 * Red packet for a finished task. Its open button runs the open listener (which claims the
 * reward); the screen closes it when the claim answers.
 */
public class RewardDialog extends AlertDialogBuilder {

    public interface OnOpenListener {
        void onOpen();
    }

    public RewardDialog(Context context) {
        super(context);
        setTitle("恭喜获得任务红包");
    }

    public RewardDialog setOnOpenListener(OnOpenListener listener) {
        setPositiveButton("开", (dialog, which) -> {
            if (listener != null) listener.onOpen();
        });
        return this;
    }

    public void showDialog() {
        show();
    }

    private String taskName, num, name;

    public RewardDialog setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public RewardDialog setNum(String num) {
        this.num = num;
        return this;
    }

    public RewardDialog setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * The claimed reward: the task's name, then the amount and its unit; the button now only closes.
     */
    public void showReward() {
        setTitle(taskName);
        setMessage("+" + num + name);
        setPositiveButton("确定", null);
        show();
    }

    public void close() {
        dismiss();
    }
}
