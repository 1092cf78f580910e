/*
 * Holds one task type string, settable directly or through setTaskType.
 */
package com.selnovik.xuetang.taskhall;

import com.tortalor.baselayer.base.BaseBean;

public class TaskType extends BaseBean {

    public String taskType;

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
