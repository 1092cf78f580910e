// Stand-in for Mp3Recorder (com.czt.mp3recorder), not served: members the app calls. A microphone is a device: this records through the platform MediaRecorder (AAC audio in an MPEG-4 container, written to the given path) instead of the LAME MP3 encoder.
package com.czt.mp3recorder;

import android.content.Context;

/** Set-up of the native encoder, which this stand-in does not use. */
public final class Mp3RecorderUtil {
    private Mp3RecorderUtil() {
    }

    public static void init(Context context, boolean debug) {
    }
}
