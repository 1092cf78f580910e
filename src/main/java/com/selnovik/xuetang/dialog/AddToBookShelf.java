/*
 * Builds a dialog that spans the screen width, sits at the bottom of the screen and shows the
 * dialog_add_book_lay layout over the dialog_trans background. creatDialog does all the setup and
 * returns the instance it also keeps in the static addToBookShelf field.
 */
package com.selnovik.xuetang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selnovik.xuetang.R;

/**
 * 添加到我的书架
 */
public class AddToBookShelf extends Dialog{


	public AddToBookShelf(Context context) {
		super(context);
		this.context=context;
	}

private Context context;
public static Dialog addToBookShelf;
	

public static Dialog creatDialog(Context context){	
	addToBookShelf=new AddToBookShelf(context);
	addToBookShelf.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_trans));
	addToBookShelf.getWindow();
	Window win = addToBookShelf.getWindow();
	win.getDecorView().setPadding(0, 0, 0, 0);
	WindowManager.LayoutParams lp = win.getAttributes();
	// With the decor padding set to zero above, MATCH_PARENT lets the content run from edge to
	// edge of the screen.
	lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	win.setAttributes(lp);
	View view=LayoutInflater.from(context).inflate(R.layout.dialog_add_book_lay, null, false);
	addToBookShelf.setContentView(view);
	addToBookShelf.getWindow().getAttributes().gravity = Gravity.BOTTOM;
	return addToBookShelf;
}

	
}
