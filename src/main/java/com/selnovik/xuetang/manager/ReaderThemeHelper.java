/*
 * Maps a reader theme number 0 to 5 to a page background, either as a Bitmap or as a drawable
 * resource id. setApplication must have been called before createThemeBitmap handles theme 0,
 * because that case decodes a drawable through the stored Application; the colour cases resolve
 * colours through BaseApplication's instance. Theme numbers outside 0 to 5 match no case in either
 * switch.
 */
package com.selnovik.xuetang.manager;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.base.BaseApplication;
import com.tortalor.baselayer.utils.ScreenUtils;

public class ReaderThemeHelper {

    /**
     * Set once through setApplication and never cleared; a second call throws, so the first
     * Application registered stays in use.
     */
    private static Application application;

    public static void setApplication(Application application) {
        if (ReaderThemeHelper.application != null)
            throw new IllegalStateException("application already holded 'application'");
        ReaderThemeHelper.application = application;
    }

    public static Bitmap createThemeBitmap(int themeValue){
        // A screen-sized ARGB_8888 bitmap is allocated first for every theme, four bytes per
        // pixel, so a 1080 x 1920 screen takes about 8.3 MB; for theme 0 it is then replaced by
        // the decoded drawable, whose size follows the resource, not the screen.
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getInstance().getScreenWidth(BaseApplication.getInstance()), ScreenUtils.getInstance().getScreenHeight(BaseApplication.getInstance()), Bitmap.Config.ARGB_8888);
        // For a theme value with no case the bitmap is returned as allocated, with every pixel
        // transparent.
        switch (themeValue) {
            case 0:
                //背景换成新的图片 读取图片 加载进去
                bitmap = BitmapFactory.decodeResource(application.getResources(), R.drawable.theme_kraft_back);
                break;
            case 1:
                // eraseColor fills every pixel with the theme colour, looked up through
                // ContextCompat so the lookup also works below API 23.
                bitmap.eraseColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.read_theme_white));
                break;
            case 2:
                bitmap.eraseColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.read_theme_green));
                break;
            case 3:
                bitmap.eraseColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.read_theme_pink));
                break;
            case 4:
                bitmap.eraseColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.read_theme_black));
                break;
            case 5:
                bitmap.eraseColor(ContextCompat.getColor(BaseApplication.getInstance(),R.color.read_theme_night));
                break;
        }

        return bitmap;
    }

    public static int getThemeBackgroundRes(int theme){
        // Stays 0 when no case matches; 0 is never a valid Android resource id, so a caller can
        // test the result against it.
        int resourceId = 0;
        switch (theme) {
            case 0:
                resourceId = R.drawable.theme_kraft_back;
                break;
            case 1:
                resourceId = R.drawable.theme_white_bg;
                break;
            case 2:
                resourceId = R.drawable.theme_green_bg;
                break;
            case 3:
                resourceId = R.drawable.theme_pink_bg;
                break;
            case 4:
                resourceId = R.drawable.theme_black_bg;
                break;
            case 5:
                resourceId = R.drawable.theme_night_bg;
                break;
        }
        return resourceId;
    }
}
