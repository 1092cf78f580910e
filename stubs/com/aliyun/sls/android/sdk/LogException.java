// Stand-in for Aliyun's log service SDK (cloud logging, not rebuilt): a failed log post; never raised here.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
}
