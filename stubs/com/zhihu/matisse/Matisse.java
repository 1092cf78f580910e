// Stand-in for Matisse (com.zhihu.matisse), not served: members the app calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks media for an activity through the system document picker, limited to the chosen types
 * (several items when more than one may be picked). The result comes back to
 * onActivityResult, where {@link #obtainResult} reads the picked uris.
 */
public final class Matisse {
    private final Activity activity;
    private Set<MimeType> types = MimeType.allOf();
    private int maxSelectable = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public Matisse choose(Set<MimeType> types) {
        this.types = types;
        return this;
    }

    public Matisse maxSelectable(int max) {
        maxSelectable = max;
        return this;
    }

    /** Numbered selection, camera entry, orientation, thumbnail scale and engine belong to Matisse's own screen; the system picker has its own. */
    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse capture(boolean capture) {
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse imageEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        String[] mimes = new String[types.size()];
        boolean images = true;
        int i = 0;
        for (MimeType t : types) {
            mimes[i++] = t.mimeType;
            images &= t.mimeType.startsWith("image/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(images ? "image/*" : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
