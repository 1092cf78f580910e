// Stand-in for Matisse (com.zhihu.matisse), not served: members the app calls.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken in Matisse's own screen would go; the system picker used here takes none. */
public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
