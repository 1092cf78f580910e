package com.tortalor.baselayer.widget.dialog;

import java.io.Serializable;

/**
 * One report reason offered in the chapter report dialog.
 */
public class DataBean implements Serializable {

    private String reportType;
    private String reportContent;

    public String getReportType() {
        return reportType;
    }

    public String getReportContent() {
        return reportContent;
    }
}
