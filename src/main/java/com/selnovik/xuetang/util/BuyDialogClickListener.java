/*
 * Reacts to clicks and radio selections in the book-purchase dialog held in
 * RechargeScript.buyDialog, passing most state through static fields of RechargeScript, BookData
 * and BookReadActivity. Picking a radio option stores a type code and asks loadMoreMoney for its
 * price. Confirming either opens the recharge dialog, when the button text reports a low balance,
 * or installs RechargeScript.handler_loadcontent and then starts the purchase, so the handler is
 * set before any purchase call can post to it. After every click the radio group is cleared.
 */
package com.selnovik.xuetang.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.pay.BuyBookDiaLog;
import com.selnovik.xuetang.pay.Dialog_Pay_Money;
import com.selnovik.xuetang.readbook.BookReadActivity;

class BuyDialogClickListener implements BuyBookDiaLog.BuyBookDialogClick {
	private final Context	context;

	BuyDialogClickListener( Context _context ) {
		this.context = _context;
	}

	@Override
	public void onClick( View v ) {
		switch( v.getId() ) {
			case R.id.btn_dialog_pay_info_cancel:
				RechargeScript.buyDialog.cancel();
				break;
			case R.id.tv_verify_pay:
				BookData.isNext = 1;
				TextView tv_verify_pay = (TextView) RechargeScript.buyDialog
						.findViewById( R.id.tv_verify_pay );
				// The branch is chosen by comparing the button's visible text with this exact
				// string, and the recharge dialog is given RechargeScript.coin_another as its
				// text.
				if( tv_verify_pay.getText().toString()
						.equals( "余额不足，请充值！" ) ) {
					RechargeScript.buyDialog.dismiss();
					Dialog_Pay_Money dialog_pay_money = RechargeScript
							.payMoney_Dialog( context,
									String.valueOf( RechargeScript.coin_another ) );
					dialog_pay_money.show();
				} else {
					RechargeScript.handler_loadcontent = new Handler() {
						@Override
						public void handleMessage( Message msg ) {
							switch( msg.what ) {
								// Message 1 first records RechargeScript.chapter_id as the current
								// chapter: in the bookshelf entry for the chapterRead action,
								// otherwise in BookReadActivity.chapterid or nChapterOrder
								// depending on isCatalog. It then repeats the purchase request for
								// that chapter.
								case 1:
									if( RechargeScript.action != null
											&& RechargeScript.action
													.equals( "chapterRead" ) ) {
										RechargeScript.bookShelfBean
												.setFirst_chapterid( RechargeScript.chapter_id );
									}
									else {
										if( BookReadActivity.isCatalog == 1 ) {
											BookReadActivity.chapterid = RechargeScript.chapter_id;
										}
										else {
											BookReadActivity.nChapterOrder = RechargeScript.chapter_id;
										}
									}
									if( RechargeScript.action != null
											&& RechargeScript.action
													.equals( "chapterRead" ) ) {
										if( RechargeScript.bookShelfBean != null ) {
											BookData.getChapterBuyBook(
													RechargeScript.bookShelfBean
															.getBook_id(),
													RechargeScript.chapter_id,
													context,
													RechargeScript.bookShelfBean );
										}
									}
									else {
										if( BookReadActivity.isCatalog == 1 ) {
											BookData.getBuyBook(
													BookReadActivity.bookId,
													RechargeScript.chapter_id,
													context,
													RechargeScript.chapter_id );

											// isCatalog is reset to 0 only after the catalog path
											// runs, so a later message records the chapter in
											// nChapterOrder instead.
											BookReadActivity.isCatalog = 0;
										}
										else {
											BookData.getBuyBook(
													BookReadActivity.bookId,
													RechargeScript.chapter_id,
													context,
													RechargeScript.chapter_id );
										}
									}
									break;
								case 2:
									RechargeScript.buyDialog.dismiss();
									Dialog_Pay_Money dialog_pay_money =
											RechargeScript.payMoney_Dialog(
											context,
											String.valueOf( RechargeScript.coin_another ) );
									dialog_pay_money.show();
									break;
								default:
									break;
							}
						}
					};
					// A non-empty type means a multi-chapter option was picked in onCheck. The
					// bulk load runs once, and type is then cleared so the next confirm falls back
					// to a single-chapter purchase.
					if( !TextUtils.isEmpty( RechargeScript.type ) ) {
						RechargeScript.loadMoreContent( context );
						RechargeScript.type = "";
					}
					else if( RechargeScript.action != null
							&& RechargeScript.action
							.equals( "chapterRead" ) ) {
						// Without a bookshelf entry the chapterRead action starts no purchase at
						// all.
						if( RechargeScript.bookShelfBean != null ) {
							BookData.getChapterBuyBook(
									RechargeScript.bookShelfBean.getBook_id(),
									RechargeScript.bookShelfBean
											.getFirst_chapterid(),
									context,
									RechargeScript.bookShelfBean );
						}
					}
					else {
						if( BookReadActivity.isCatalog == 1 ) {
							BookData.getBuyBook( BookReadActivity.bookId,
									RechargeScript.chapter_id, context,
									RechargeScript.chapter_id );
							BookReadActivity.isCatalog = 0;
						}
						else {
							BookData.getBuyBook( BookReadActivity.bookId,
									RechargeScript.chapter_id, context,
									RechargeScript.chapter_id );
						}
					}
				}
				break;
			default:
				break;
		}
		RadioGroup group = (RadioGroup) RechargeScript.buyDialog
				.findViewById( R.id.rg_select_chapter );
		group.clearCheck();
	}

	@Override
	public void onCheck( RadioGroup group, int checkedId ) {
		switch( checkedId ) {
			// Each option maps to a type code that is both stored for the confirm click and passed
			// to loadMoreMoney; for example, rd_four_ten_chapter stores "2". The cleared selection
			// reaches the default case and changes nothing.
			case R.id.rd_ten_chapter:
				RechargeScript.type = "1";
				RechargeScript.loadMoreMoney( context, RechargeScript.type );
				break;
			case R.id.rd_four_ten_chapter:
				RechargeScript.type = "2";
				RechargeScript.loadMoreMoney( context, RechargeScript.type );
				break;
			case R.id.rd_tenten_chapter:
				RechargeScript.type = "3";
				RechargeScript.loadMoreMoney( context, RechargeScript.type );
				break;
			default:
				break;
		}
	}
}
