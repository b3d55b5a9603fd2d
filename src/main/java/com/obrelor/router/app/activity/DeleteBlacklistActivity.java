/*
 * Shows one blacklisted host, passed in the intent as the serializable extra "host", with its icon
 * and ellipsized alias. The remove button asks RouterApi to set the host's blacklist value to 0.
 * The edit icon opens an InputDialog prefilled with the host name, and submitAlias checks the
 * entered text and sends it with the host's MAC through setHostAlias. Replies go to
 * RemoveHostCallback and AliasSaveCallback.
 */
package com.obrelor.router.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.view.InputDialog;

/**
 * The Class DeleteBlacklistActivity.
 */
public class DeleteBlacklistActivity extends BaseActivity implements
		View.OnClickListener {
	
	/** The host mac. */
	private String hostMac;
	
	/** The host. */
	private Host host;
	
	/** The modify alias button. */
	private ImageView modifyAliasButton;
	
	/** The remove button. */
	private Button removeButton;
	
	/** The alias text. */
	TextView aliasText;

	/** The alias dialog. */
	InputDialog aliasDialog = null;
	
	/** The device name. */
	String hostName;
	
	/** The new alias. */
	String newAlias;

	/**
	 * Inits the views.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.header_title)).setText(R.string.blacklist);
		((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
		// host must already be read in onCreate; the alias is cut with an end ellipsis to fit 300
		// pixels measured with this view's text paint.
		aliasText = (TextView) findViewById(R.id.alias);
		CharSequence endText = TextUtils.ellipsize(host.getAlias(), aliasText.getPaint(),
				300, TextUtils.TruncateAt.END);
		aliasText.setText(endText);
	}

	/**
	 * Gets the device icon res.
	 * 
	 * @return the device icon res
	 */
	private int getDeviceIconRes() {
		int res = R.drawable.imageunkown_pre;
		// Device types 1 and 2 share the phone icon; type 4 and any other value keep the unknown
		// icon.
		switch (host.getDeviceType()) {
		case 0:
			res = R.drawable.imageandroid_pre_net;
			break;
		case 1:
		case 2:
			res = R.drawable.imageiphone_pre;
			break;
		case 3:
			res = R.drawable.imagewindows_pre;
			break;
		case 5:
			res = R.drawable.imagepc_pre;
			break;
		}
		return res;
	}

	/**
	 * Inits the icon and buttons.
	 */
	private void initIconAndButtons() {
		ImageView deviceIcon = (ImageView) findViewById(R.id.rotate_circle);
		deviceIcon.setVisibility(View.VISIBLE);
		deviceIcon.setImageDrawable(getResources().getDrawable(getDeviceIconRes()));
		removeButton = (Button) findViewById(R.id.btn_remove);
		removeButton.setOnClickListener(this);
		modifyAliasButton = (ImageView) findViewById(R.id.btn_modify_alias);
		modifyAliasButton.setOnClickListener(this);
	}

	/**
	 * Submit alias.
	 */
	final void submitAlias() {
		// The empty check runs before the format check, so an empty entry gets the alias_empty
		// message rather than the generic error; nothing is sent to the router unless isValidAlias
		// accepts the text.
		newAlias = aliasDialog.getInputText();
		// validate alias
		if (newAlias.equals("")) {
			ToastUtil.show(getApplicationContext(), R.string.alias_empty);
		} else if (ValidationUtils.isValidAlias(newAlias)) {
			// update host alias
			RouterApi.setHostAlias(hostMac, newAlias, new AliasSaveCallback(this));
		} else {
			ToastUtil.show(getApplicationContext(), R.string.default_error);
		}
	}

	/**
	 * Show alias dialog.
	 */
	public void showAliasDialog() {
		int[] btn = new int[] {R.string.cancel, R.string.ok };
		String text = hostName;
		// A new dialog replaces the one in aliasDialog on each call, prefilled with the host name
		// rather than the displayed alias.
		aliasDialog = new InputDialog(this, text, 0, btn,
				true, true);
		aliasDialog
				.setLeftButtonListener(new AliasConfirmListener(this))
				.setRightButtonListener(
						new AliasCancelListener(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_remove:
			RouterApi.setHostBlacklist(host.getMac(), 0, new RemoveHostCallback(this));
			break;
		case R.id.btn_modify_alias:
			showAliasDialog();
			// The text is set after show and the cursor placed at the end of hostName, so typing
			// continues after the prefilled name.
			aliasDialog.show();
			aliasDialog.setInputText(hostName);
			aliasDialog.getEditText().setSelection(hostName.length());
			break;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_black);
		host = (Host) this.getIntent().getSerializableExtra("host");
		hostMac = host.getMac();
		hostName = host.getHostName();
		initViews();
		initIconAndButtons();
		// Builds a first dialog up front; a tap on the edit icon builds another one before showing
		// it.
		showAliasDialog();
	}
}
