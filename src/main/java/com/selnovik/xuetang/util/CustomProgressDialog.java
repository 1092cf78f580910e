/*
 * Loading dialog built from a themed layout. createDialog sets the content view and centres the
 * window, onWindowFocusChanged starts the image's frame animation, and setMessage fills in the
 * text. setMessage looks its view up in the content, so it changes nothing until setContentView
 * has run, as createDialog does.
 */
package com.selnovik.xuetang.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovik.xuetang.R;

/**
 * Loading dialog with an animated image and a message.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	/**
	 * The animation starts when the window gets focus, once the dialog is shown, and only if the
	 * image's background is an AnimationDrawable.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView image = (ImageView) findViewById(R.id.loadingImageView);
		Drawable background = image.getBackground();
		if (background instanceof AnimationDrawable) {
			((AnimationDrawable) background).start();
		}
	}

	public CustomProgressDialog setMessage(String message) {
		TextView tv = (TextView) findViewById(R.id.id_tv_loadingmsg);
		// If the layout has no message view, the call is a no-op that still returns the dialog for
		// chaining.
		if (tv != null) {
			tv.setText(message);
		}
		return this;
	}
}
