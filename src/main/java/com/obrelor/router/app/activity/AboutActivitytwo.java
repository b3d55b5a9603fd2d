/*
 * Shows an About screen: a header with a title, a back button and a hidden save button, the
 * installed version name, and two tappable rows. onCreate inflates the layout first, and then
 * initHeader and initViews look up the views by id and wire them. In onClick, one row copies an
 * account name to the clipboard and then shows a cancel/ok dialog. The other row launches a view
 * intent on a fixed profile address. The dialogs are kept in fields because showDialog and
 * showOkDialog only build them, and the caller calls show().
 */
package com.obrelor.router.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.InputDialog;

public class AboutActivitytwo extends BaseActivity implements View.OnClickListener {
	private TextView versionView;
	private InputDialog dialog;
	InputDialog okDialog;
	/**
	 * Looks up the version name of the fixed application package id, not the passed context's own
	 * package. A null or empty name, or any exception such as a missing package, yields "", so the
	 * version view never receives null.
	 */
	private String getVersionName(Context context) {
		String  name = "";
		try 
		{
			name = context.getPackageManager().getPackageInfo(
					"com.obrelor.router.app", 0).versionName;
			if(TextUtils.isEmpty(name))
			{
				name = "";
			}
		} 
		catch (Exception e) 
		{
				e.printStackTrace();
		}
		return name;
	}

    private void initHeader() {
		TextView title = (TextView) this.findViewById(R.id.header_title);
		title.setText(R.string.about);
		ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new AboutBackClickListener(this));
        Button btnSave = (Button) findViewById(R.id.btn_save);
        // INVISIBLE hides the save button but keeps its space in the header layout.
        btnSave.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the two-button dialog but does not show it. btnlist gives the labels in order, cancel
     * then ok, and onClick calls dialog.show() right after this.
     */
    private void showDialog(int title, int des) {
        int[] btnlist = { R.string.cancel, R.string.ok };
        dialog = new InputDialog(context, title, des, btnlist, false);
        dialog.setFirstButtonListener(new FocusDialogFirstButtonListener(this))
                .setSecondButtonListener(new FocusDialogSecondButtonListener(this));
    }

    /**
     * getPackageInfo throws NameNotFoundException for a name the package manager does not know,
     * which becomes false; any other outcome returns true.
     */
    private boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private void initViews() {
        RelativeLayout wbOfficialAccount = (RelativeLayout) findViewById(R.id.layout_weibo);
        RelativeLayout wxOfficialAccount = (RelativeLayout) findViewById(R.id.layout_weixin);
        versionView = (TextView) findViewById(R.id.router_version);
        versionView.setText(getVersionName(getApplicationContext()));
        wbOfficialAccount.setOnClickListener(this);
        wxOfficialAccount.setOnClickListener(this);
    }

    /**
     * Same pattern as showDialog, with a single ok label. The dialog is stored in okDialog and the
     * caller must show it.
     */
    final void showOkDialog(int title, int des) {
        final int[] btnlist = { R.string.ok };
        okDialog = new InputDialog(context, title, des, btnlist, false);
        okDialog.setFirstButtonListener(new OkDialogButtonListener(this));
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        ClipboardManager cmb;
        switch (view.getId()) {
        case R.id.layout_weixin:
            // Above API 11 the ClipData-based clipboard is used. At 11 and below, the older
            // android.text ClipboardManager takes the plain text instead.
            if (Build.VERSION.SDK_INT > 11) {
                cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("ExampleCo", getString(R.string.weixin_name)));
            } else {
                android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(getString(R.string.weixin_name));
            }
            // The name is copied before the dialog appears, so it is already on the clipboard when
            // the dialog asks the user to follow the account.
            showDialog(R.string.focus_weixin, R.string.focus_content);
            dialog.show();
            break;
        case R.id.layout_weibo:
            Uri uri = Uri.parse("http://weibo.com/u/1000000000");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, "关注");
            intent.setFlags(0x10000000);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about_two);
		initHeader();
        initViews();
	}

}
