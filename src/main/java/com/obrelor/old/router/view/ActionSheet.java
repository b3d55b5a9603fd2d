/*
 * Builds and shows bottom-anchored dialogs, each inflated from its own layout with the ActionSheet
 * style. Each reports which control was tapped to an OnActionSheetSelected callback, then
 * dismisses. Every factory repeats the same steps: inflate, wire each control to pass its code and
 * dismiss, pin the window to the bottom, disable cancelling on outside touch, attach the optional
 * cancel listener, set the content and show. showSheet reports the fixed codes 0, 1 and 2, while
 * the other factories report the tapped view's resource id. Each returns the already-shown Dialog
 * so the caller can dismiss it later.
 */
package com.obrelor.old.router.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.old.router.R;

/**
 * 底部弹出Dialog
 */

public class ActionSheet {
	/**
	 * Receives a code naming the tapped control; which codes arrive depends on the factory that
	 * built the sheet.
	 */
	public interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	/**
	 * Only the static factories are offered, so no instance is ever created.
	 */
	private ActionSheet() {
	}

	/**
	 * 创建底部ActionSheetDialog 并显示
	 */
	public static Dialog showSheet(Context context,
			final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener) {
		// A new Dialog is created on each call; nothing is shared between sheets.
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.layout_actionsheet, null);
		// The very large minimum width makes the content stretch as wide as the window allows.
		layout.setMinimumWidth(10000);
		TextView picture_tv = (TextView) layout.findViewById(R.id.picture);
		TextView carmera_tv = (TextView) layout.findViewById(R.id.carmera);
		TextView cancel_tv = (TextView) layout.findViewById(R.id.cancel);
		// The callback must be non-null, since every control calls it directly on click.
		picture_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 0 for the picture row; the callback runs before dismiss, while the dialog
				// is still showing.
				actionSheetSelected.onClick(0);
				dlg.dismiss();
			}
		});
		carmera_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 1 for the carmera row.
				actionSheetSelected.onClick(1);
				dlg.dismiss();
			}
		});
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 2 for the cancel row. This is a click followed by dismiss, not a cancel, so
				// cancelListener is not called here.
				actionSheetSelected.onClick(2);
				dlg.dismiss();
			}
		});
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		// BOTTOM gravity anchors the sheet to the bottom edge of the screen, and x 0 leaves it
		// horizontally unshifted.
		lp.gravity = Gravity.BOTTOM;
		// Pushes the edited attributes to the dialog's window.
		dlg.onWindowAttributesChanged(lp);
		// Taps outside leave the sheet open; the back key can still cancel it, and that is when
		// cancelListener runs.
		dlg.setCanceledOnTouchOutside(false);
		// A null listener is skipped, so a cancel then triggers no callback.
		if (cancelListener != null)
			dlg.setOnCancelListener(cancelListener);
		dlg.setContentView(layout);
		// Shown before returning, so callers always receive a live dialog.
		dlg.show();
		return dlg;
	}

	/**
	 * 创建底部下载文件ActionSheet 并显示
	 */
	public static Dialog showDownloadSheet(Context context, String downloadPath,
			final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener) {
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.layout_download_actionsheet, null);
		layout.setMinimumWidth(10000);
		TextView path_tv = (TextView) layout.findViewById(R.id.download_path_tv);
		// The path is set once here; tapping it reports R.id.download_path_tv, just like a button.
		path_tv.setText(downloadPath);
		Button cancel_btn = (Button) layout
				.findViewById(R.id.download_actionsheet_cancel_btn);
		Button ok_btn = (Button) layout.findViewById(R.id.download_actionsheet_ok_btn);
		path_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports a view id rather than an index, so callers compare the value against
				// R.id constants.
				actionSheetSelected.onClick(R.id.download_path_tv);
				dlg.dismiss();
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSheetSelected.onClick(R.id.download_actionsheet_cancel_btn);
				dlg.dismiss();
			}
		});
		ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ok button reports its id, then the sheet closes.
				actionSheetSelected.onClick(R.id.download_actionsheet_ok_btn);
				dlg.dismiss();
			}
		});
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null)
			dlg.setOnCancelListener(cancelListener);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}

	/**
	 * 新建文件夹ActionSheet
	 */
	public static Dialog showNewFileSheet(Context context,
			final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener) {
		// Same construction as showSheet, but with the new-folder layout and two buttons.
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.layout_newfile_actionsheet, null);
		layout.setMinimumWidth(10000);

		CleanableEditText newfile_et = (CleanableEditText) layout
				.findViewById(R.id.newfile_et);
		Button newfile_cancel_btn = (Button) layout.findViewById(R.id.newfile_cancel_btn);
		Button newfile_confirm_btn = (Button) layout.findViewById(R.id.newfile_confirm_btn);
		newfile_cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel button also goes through the callback and dismiss rather than
				// cancelling the dialog.
				actionSheetSelected.onClick(R.id.newfile_cancel_btn);
				dlg.dismiss();
			}
		});
		newfile_confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm reports its id, and the sheet closes as soon as the callback returns.
				actionSheetSelected.onClick(R.id.newfile_confirm_btn);
				dlg.dismiss();
			}
		});
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null)
			dlg.setOnCancelListener(cancelListener);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}

	/**
	 * 上传文件ActionSheet
	 */
	public static Dialog showUploadFileSheet(Context context,
			final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener) {
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.layout_upload_actionsheet, null);
		layout.setMinimumWidth(10000);
		Button upload_picture_btn = (Button) layout
				.findViewById(R.id.upload_picture_btn);
		Button upload_video_btn = (Button) layout.findViewById(R.id.upload_video_btn);
		Button upload_file_btn = (Button) layout.findViewById(R.id.upload_file_btn);
		Button upload_cancel_btn = (Button) layout.findViewById(R.id.upload_cancel_btn);
		// Each of the four upload buttons reports its own id, so one callback can tell picture,
		// video, file and cancel apart.
		upload_picture_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSheetSelected.onClick(R.id.upload_picture_btn);
				dlg.dismiss();
			}
		});
		upload_video_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSheetSelected.onClick(R.id.upload_video_btn);
				dlg.dismiss();
			}
		});
		upload_file_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSheetSelected.onClick(R.id.upload_file_btn);
				dlg.dismiss();
			}
		});
		upload_cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Like every other control here, this is a click with dismiss, so cancelListener
				// does not run.
				actionSheetSelected.onClick(R.id.upload_cancel_btn);
				dlg.dismiss();
			}
		});
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null)
			dlg.setOnCancelListener(cancelListener);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}

	/**
	 * 上传确认ActionSheet
	 */
	public static Dialog showUploadFileConfireSheet(Context context,
			final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener) {
		// This sheet has two controls, the confirm button and the path text, and both report their
		// ids and dismiss.
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.layout_upload_confire_actionsheet, null);
		layout.setMinimumWidth(10000);
		// No text is set on this view here; it keeps whatever the layout gives it.
		TextView upload_confire_path_tv = (TextView) layout
				.findViewById(R.id.upload_confire_path_tv);
		Button upload_confire_btn = (Button) layout.findViewById(R.id.upload_confire_btn);
		upload_confire_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSheetSelected.onClick(R.id.upload_confire_btn);
				dlg.dismiss();
			}
		});
		upload_confire_path_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the path also closes the sheet, after the callback has received its id.
				actionSheetSelected.onClick(R.id.upload_confire_path_tv);
				dlg.dismiss();
			}
		});
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null)
			dlg.setOnCancelListener(cancelListener);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}

}
