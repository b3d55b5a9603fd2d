/*
 * Collects a feedback message and an optional email and sends them through the Umeng feedback SDK.
 * onClick validates the input, shows a loading dialog and stores the email in the agent's user
 * info. It then adds the message to the default conversation, syncs it with this activity as
 * listener and schedules a 5-second FeedbackTimeoutTask on timeoutTimer. When the SDK reports the
 * reply as sent, onSendUserReply cancels that task, clears both fields, sets feedbackSent and
 * shows a success dialog. The timer is created in onCreate and cancelled in onDestroy.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.view.InputDialog;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The Class FeedbackActivity.
 */
public class FeedbackActivity extends BaseActivity implements
		View.OnClickListener, SyncListener, Conversation.OnChangeListener {

	/** The contact edit. */
	private EditText contactEdit;

	/** The content edit. */
	private EditText contentEdit;

	/** The submit button. */
	private Button submitButton;

	/** The feedback agent. */
	FeedbackAgent feedbackAgent;

	/** The feedback conversation. */
	private Conversation feedbackConversation;

	/** The feedback listener. */
	FeedbackReplyListener feedbackListener;

	/** The result dialog. */
	InputDialog resultDialog;

	/** The loading dialog. */
	Dialog loadingDialog;

	/** The timeout timer. */
	private Timer timeoutTimer;

	/** The timeout task. */
	private TimerTask timeoutTask;

	/** The feedback sent. */
	static boolean feedbackSent = false;

	/** The push agent. */
	private PushAgent pushAgent;

	/**
	 * Show result dialog.
	 * 
	 * @param title
	 *            the title
	 * @param content
	 *            the content
	 */
	final void showResultDialog(int title, int content) {
		// Builds a single-button dialog with its listener and stores it in resultDialog; callers
		// must call show themselves.
		int[] btn = new int[] { R.string.ok };
		resultDialog = new InputDialog(context, title, content, btn, false);
		resultDialog.setRightButtonListener(new ResultDialogListener(
				this));
	}

	/**
	 * Inits the header.
	 */
	private void initHeader() {
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.btn_feedback);
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
		((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		contentEdit = ((EditText) findViewById(R.id.et_feedback_content));
		contactEdit = ((EditText) findViewById(R.id.et_feedback_contact));
		submitButton = ((Button) findViewById(R.id.btn_feedback));
		submitButton.setOnClickListener(this);
		feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.sync();
		pushAgent = PushAgent.getInstance(this);
		pushAgent.enable();
		pushAgent.onAppStart();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.umeng.fb.model.Conversation.OnChangeListener#onChange()
	 */
	@Override
	public void onChange() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.umeng.fb.SyncListener#onReceiveDevReply(java.util.List)
	 */
	@Override
	public void onReceiveDevReply(List arg0) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.umeng.fb.SyncListener#onSendUserReply(java.util.List)
	 */
	@Override
	public void onSendUserReply(List arg0) {
		// Runs when the conversation sync reports the reply as sent; the timeout task is cancelled
		// first so it cannot act after this success.
		loadingDialog.dismiss();
		if (timeoutTask != null) {
			timeoutTask.cancel();
		}
		contentEdit.setText("");
		contactEdit.setText("");
		feedbackSent = true;
		showResultDialog(R.string.feed_back_success_title, R.string.feed_back_success_content);
		resultDialog.show();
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
		case R.id.btn_feedback:
			String content = this.contentEdit.getText().toString().trim();
			String contact = this.contactEdit.getText().toString().trim();
			// Empty content stops with a tip, and content that isValidFeedback rejects is dropped
			// with no message. A non-empty contact must pass isValidEmail; an empty one is allowed
			// and skips the user-info update.
			if (content.equals("")) {
				ToastUtil.show(context, R.string.empty_feedback_tips);
				break;
			}
			if (ValidationUtils.isValidFeedback(content)) {
				if (!contact.equals("") && !ValidationUtils.isValidEmail(contact)) {
					ToastUtil.show(context, R.string.email_invalid);
					break;
				}
				// The loading dialog is made once and reused, and shown only if not already
				// visible, so repeated taps do not stack dialogs.
				if(loadingDialog == null){
					loadingDialog = DialogUtil.createLoadingDialog(context, getString(R.string.saving_wait));
				}
				if(!loadingDialog.isShowing()){
					loadingDialog.show();
				}
				if (!contact.equals("")) {
					UserInfo userInfo = feedbackAgent.getUserInfo();
					if (userInfo == null) {
						userInfo = new UserInfo();
					}
					// The email is merged into any contact map already in the agent's user info
					// under the key "email", creating the info or map when absent;
					// FeedbackSubmitTask then runs off the UI thread.
					Map contactInfo = userInfo.getContact();
					if(contactInfo == null){
						contactInfo = new HashMap<String, String>();
					}
					contactInfo.put("email", contact);
					userInfo.setContact(contactInfo);
					feedbackAgent.setUserInfo(userInfo);
					new Thread(new FeedbackSubmitTask(this)).start();
				}
				if(timeoutTimer != null){
					if(timeoutTask != null){
						timeoutTask.cancel();
					}
					// A java.util.TimerTask can be scheduled only once, so each submit cancels the
					// previous task and makes a new one before scheduling it below.
					timeoutTask = new FeedbackTimeoutTask(this);
				}
				feedbackConversation = feedbackAgent.getDefaultConversation();
				feedbackConversation.addUserReply(content);
				feedbackConversation.sync(this);
				// FeedbackTimeoutTask runs 5000 ms after submit unless onSendUserReply or onStop
				// cancels it first.
				timeoutTimer.schedule(timeoutTask, 5000);
			}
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
		setContentView(R.layout.activity_feedback);
		initHeader();
		initViews();
		// A daemon timer, so its thread does not keep the process alive; it serves every timeout
		// task this screen schedules.
		timeoutTimer = new Timer(true);
		feedbackListener = new FeedbackReplyListener(this);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		// Only the task is cancelled here, so the timer stays usable if the screen returns.
		if(timeoutTask != null){
			timeoutTask.cancel();
		}
		super.onStop();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		if(timeoutTimer != null){
			timeoutTimer.cancel();
		}
		super.onDestroy();
	}
}
