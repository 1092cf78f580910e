// Stand-in for Matisse (com.zhihu.matisse), not served: members the app calls.
package com.zhihu.matisse.engine.impl;

/** Names Glide as the thumbnail loader; the system picker this stand-in opens draws its own. */
public class GlideEngine {
}
