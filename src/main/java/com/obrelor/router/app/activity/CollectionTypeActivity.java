/*
 * Lets the user pick the router's WAN connection type: PPPoE, dynamic or static. onStart reads the
 * stored type from AppState. It shows that type's label, or for -1 starts detection through
 * RouterApi with a DetectCallback. A button click cancels detectTimer, marks userSelected and
 * passes the view id to handleTypeClick. That method locks the buttons, then either opens the
 * PPPoE or static settings screen and finishes, or sends the dynamic type to the router and waits
 * on ConnectionTypeCallback.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.router.app.R;

import java.util.HashMap;
import java.util.Timer;

/**
 * The Class CollectionTypeActivity.
 */
public class CollectionTypeActivity extends BaseActivity implements
		View.OnClickListener {

	/** The detecting text. */
	private TextView detectingText;

	/** The pppoe button. */
	private Button pppoeButton;

	/** The dynamic button. */
	private Button dynamicButton;

	/** The static button. */
	private Button staticButton;

	/** The user selected. */
	boolean userSelected = false;

	/** The connection type. */
	private int connectionType;

	/** The connecting animation. */
	AnimationDrawable connectingAnimation;

	/** The detect timer. */
	Timer detectTimer = new Timer();

	/**
	 * Inits the views.
	 */
	private void initViews() {
		detectingText = (TextView) findViewById(R.id.txt_detecting);
		pppoeButton = (Button) findViewById(R.id.btn_pppoe);
		dynamicButton = (Button) findViewById(R.id.btn_dynamic);
		staticButton = (Button) findViewById(R.id.btn_static);
		pppoeButton.setOnClickListener(this);
		dynamicButton.setOnClickListener(this);
		staticButton.setOnClickListener(this);
		ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);
		Button save = (Button) findViewById(R.id.btn_save);
		TextView title = (TextView) findViewById(R.id.header_title);
		ImageView connAnim = (ImageView) findViewById(R.id.connecting_anim);
		// The layout must give the ImageView an AnimationDrawable for this cast to succeed;
		// AnimationStartTask is posted to the view's queue so it runs later on the UI thread,
		// after onCreate has returned.
		connectingAnimation = (AnimationDrawable) connAnim.getDrawable();
		connAnim.post(new AnimationStartTask(this));
		backBtn.setVisibility(View.GONE);
		save.setVisibility(View.GONE);
		title.setText(R.string.connection_type);
	}

	/**
	 * Handle type click.
	 * 
	 * @param id
	 *            the clicked view id, or a connection type (0 dynamic,
	 *            1 static, 2 pppoe)
	 */
	public void handleTypeClick(int id) {
		Intent intent = new Intent();
		// The first switch locks all three buttons only for real button ids, so a second tap
		// cannot start another request; the raw type codes 0, 1 and 2 skip this step.
		switch (id) {
		case R.id.btn_pppoe:
			setButtonsClickable(0);
			break;
		case R.id.btn_dynamic:
			setButtonsClickable(0);
			break;
		case R.id.btn_static:
			setButtonsClickable(0);
			break;
		default:
			break;
		}
		// Each branch accepts both a button id and its type code, so handleTypeClick(2) opens
		// PppoeSettingActivity just as a PPPoE tap does. The PPPoE and static branches finish this
		// screen after the slide transition; the dynamic branch stays here and sends nettype 0
		// with the session, leaving ConnectionTypeCallback to handle the reply.
		switch (id) {
		case R.id.btn_pppoe:
		case 2:
			intent.setClass(CollectionTypeActivity.this,
					PppoeSettingActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			finish();
			break;
		case R.id.btn_dynamic:
		case 0:
			HashMap<String, Object> req_param = new HashMap<String, Object>();
			req_param.put("session", AppState.getSession());
			req_param.put("nettype", 0);
			RouterApi.setWanType(req_param, new ConnectionTypeCallback(
					CollectionTypeActivity.this));
			break;
		case R.id.btn_static:
		case 1:
			intent.setClass(CollectionTypeActivity.this,
					StaticSettingActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			finish();
			break;
		}
	}

	/**
	 * Sets the buttons clickable.
	 * 
	 * @param param
	 *            0 to disable the buttons, anything else to enable them
	 */
	public void setButtonsClickable(int param) {
		if (param == 0) {
			pppoeButton.setClickable(false);
			dynamicButton.setClickable(false);
			staticButton.setClickable(false);
		} else {
			pppoeButton.setClickable(true);
			dynamicButton.setClickable(true);
			staticButton.setClickable(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Resets the stored type to -1, the value onStart answers by showing the detecting text
		// and starting detection again.
		AppState.setConnectionType(-1);
		super.onBackPressed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		userSelected = true;
		// Cancelled and nulled, so the cancel in onDestroy is skipped; once cancelled, a Timer
		// accepts no new tasks.
		if (detectTimer != null) {
			detectTimer.cancel();
			detectTimer = null;
		}
		handleTypeClick(v.getId());

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_type);
		initViews();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		if (detectTimer != null) {
			detectTimer.cancel();
			detectTimer = null;
		}
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Reset on every start, so only a click after this start counts as a user choice. A stored
		// value outside -1 to 2 leaves the text as it was and starts no detection.
		userSelected = false;
		connectionType = AppState.getConnectionType();
		switch (connectionType) {
		case -1:
			detectingText.setText(R.string.detecting);
			RouterApi.detectWanType(new DetectCallback(this));
			break;
		case 0:
			detectingText.setText(R.string.dynamic);
			break;
		case 1:
			detectingText.setText(R.string.staticip);
			break;
		case 2:
			detectingText.setText(R.string.pppoe);
			break;
		default:
			break;
		}
	}
}
