// Stand-in for BadgeView (q.rorbin.badgeview), not served: members the app calls.
package q.rorbin.badgeview;

import android.view.View;

/** A number badge drawn on a corner of a target view; setters chain. */
public interface Badge {
    Badge bindTarget(View view);

    Badge setBadgeNumber(int number);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeBackgroundColor(int color);

    Badge stroke(int color, float width, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);
}
