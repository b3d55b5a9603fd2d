/*
 * Edits the parental-control URL filter for one strategy passed as the "strategy" extra, with the
 * host's alias as the title. The URLs live in urlList. Every successful add and every switch flip
 * sends the switch state and the whole list to the router through saveUrlConfig. Adds go through
 * an InputDialog and are checked for being non-empty, valid and unique, and the add button caps
 * the list at 10.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.model.ParentalStrategy;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.view.InputDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 家长控制 URL过滤
 */
public class ParentControlUrlLimit extends BaseActivity implements
		OnClickListener, OnCheckedChangeListener {

	// UI Object
	private RelativeLayout whitelistLayout;
	private LinearLayout addUrlLayout;
	Button addUrlButton;
	private ListView urlListView;
	private ToggleButton urlSwitch;


	// Data
	ArrayList urlList = new ArrayList();
	UrlListAdapter urlAdapter;
	InputDialog addUrlDialog = null;

	// Temp var
	boolean changed = false;

	// Transmission
	private ParentalStrategy strategy;
	private Host host;

	Dialog dialog;

	/**
	 * 返回结果
	 */
	private void setRebootResult(boolean result) {
		Intent data = new Intent();
		data.putExtra("reboot_required", result);
		setResult(RESULT_OK, data);
	}

	/**
	 * 添加URL到列表中
	 */
	private boolean addUrl(String url) {
		boolean result = false;
		if (url.equals("")) {
			ToastUtil.show(getApplicationContext(), R.string.url_empty);
		} else {
			if (!ValidationUtils.isValidUrl(url)) {
				ToastUtil.show(getApplicationContext(), R.string.url_invalid);
			} else {
				if (!ValidationUtils.isUrlUnique(urlList,
						url)) {
					ToastUtil.show(getApplicationContext(),
							R.string.url_duplicate);
				} else {
					changed = true;
					urlList.add(url);
					urlAdapter.notifyDataSetChanged();
					saveUrlConfig();
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		TextView headerTitleText = (TextView) findViewById(R.id.header_title);
		headerTitleText.setText(host.getAlias());

		ImageButton back = (ImageButton) findViewById(R.id.btn_back);
		back.setOnClickListener(this);

		Button save = (Button) findViewById(R.id.btn_save);
		save.setOnClickListener(this);
		save.setVisibility(View.GONE);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		whitelistLayout = (RelativeLayout) findViewById(R.id.whitelist);

		urlListView = (ListView) findViewById(R.id.url_list);
		urlListView.setEmptyView(findViewById(R.id.empty_view));
		urlAdapter = new UrlListAdapter(this);
		urlListView.setAdapter(urlAdapter);

		addUrlLayout = (LinearLayout) findViewById(R.id.add_url_layout);
		// The touch listener returns false, so touches still reach the layout's children and their
		// default handling.
		addUrlLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});


		addUrlButton = (Button) findViewById(R.id.btn_add_url);
		addUrlButton.setOnClickListener(this);

		urlSwitch = (ToggleButton) findViewById(R.id.url_switch);
		urlSwitch.setOnCheckedChangeListener(this);

		loadUrls();
	}

	/**
	 * 从策略中加载URL
	 */
	private void loadUrls() {
		urlList.clear();
		urlList.addAll(Arrays.asList(strategy.getUrls()));
		urlAdapter.notifyDataSetChanged();

		urlSwitch.setChecked(strategy.isUrlFilterEnabled());
	}
	
	/**
	 * 请求修改策略
	 */
	final void saveUrlConfig() {
		// With the filter on, an empty list is rejected with a toast and nothing is sent. With the
		// filter off, an empty list is still sent.
		if (urlSwitch.isChecked() == true && (urlList.size() <= 0)) {
			ToastUtil.show(getApplicationContext(),
					R.string.urls_cannot_be_none);
		} else {
			// Success changes nothing on screen; failure only shows a save-failed toast.
			RouterApi.setUrlFilter(strategy.getId(), urlSwitch.isChecked(),
					urlList.toArray(), new AsyncResultHandler<String>() {

				@Override
				public void onSuccess(String data) {
				}

				@Override
				public void onFailure(String errorType, int errorContent) {
					ToastUtil.show(getApplicationContext(),
							R.string.save_parentcontrol_failed);
				}
			});
		}
	}

	/**
	 * 添加URL的Dialog
	 */
	public void showAddUrlDialog() {
		int[] buttons = new int[] { R.string.cancel, R.string.ok };
		addUrlDialog = new InputDialog(this, R.string.add_url,
				R.string.add_url_tips, buttons, true, true);
		addUrlDialog.setButtonListener(new OnDialogButtonClickListener() {

			@Override
			public void onDialogButtonClick(int requestCode, boolean isPositive) {
				if (isPositive) {
					addUrl(addUrlDialog.getText().toString());
				}
			}
		}).setShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both branches save, so each flip of the switch sends a request; the whitelist row is
		// visible only while filtering is on.
		if (isChecked) {
			whitelistLayout.setVisibility(View.VISIBLE);
			saveUrlConfig();
		} else {
			whitelistLayout.setVisibility(View.GONE);
			saveUrlConfig();
		}
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_save:
			if (strategy.isUrlFilterEnabled() != urlSwitch.isChecked()) {
				changed = true;
			}
			if (changed) {
				saveUrlConfig();
			} else {
				finish();
			}
			break;
		case R.id.btn_add_url:
			// The list is capped at 10. At or above that count the dialog is not opened, and a
			// toast shows the limit.
			if (urlList.size() >= 10) {
				ToastUtil.show(getApplicationContext(), getString(R.string.url_num, 10));
			} else {
				addUrlDialog.show();
				// The field is cleared on each show, so a previous entry does not carry over.
				addUrlDialog.setText("");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_parentcontrol_urllimit);

		strategy = ((ParentalStrategy) getIntent().getSerializableExtra(
				"strategy"));
		host = (Host) getIntent().getSerializableExtra("host");

		urlList.clear();
		urlList.addAll(Arrays.asList(strategy.getUrls()));

		initTitleBar();

		// The add dialog is built before initViews, so it exists before the add button can be
		// tapped.
		showAddUrlDialog();
		initViews();
	}
}
