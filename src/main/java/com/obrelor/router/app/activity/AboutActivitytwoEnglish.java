/*
 * Shows an About screen with a header, the installed version name and two rows, each opening a
 * fixed profile address through a view intent. onCreate inflates the layout before initHeader and
 * initViews, because both look views up by id in it. Unlike the clipboard variant, no dialog or
 * clipboard is involved; every click goes straight to startActivity.
 */
package com.obrelor.router.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrelor.router.app.R;

public class AboutActivitytwoEnglish extends BaseActivity implements View.OnClickListener {
	private TextView versionView;
	/**
	 * Reads versionName for the fixed package id. A null or empty name becomes "", and any
	 * exception is printed and also yields "".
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
		btnBack.setOnClickListener(new AboutEnglishBackClickListener(this));
        Button btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setVisibility(View.INVISIBLE);
    }

    /**
     * Only these two rows get this activity as their click listener, so onClick only has to tell
     * their ids apart.
     */
    private void initViews() {
        RelativeLayout twitterAccount = (RelativeLayout) findViewById(R.id.layout_twitter);
        RelativeLayout faceBookAccount = (RelativeLayout) findViewById(R.id.layout_facebook);
        versionView = (TextView) findViewById(R.id.router_version);
        versionView.setText(getVersionName(getApplicationContext()));
        twitterAccount.setOnClickListener(this);
        faceBookAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Both branches build the same kind of intent, with a subject extra and
        // FLAG_ACTIVITY_NEW_TASK, and differ only in the address. Any other id does nothing.
        switch (view.getId()) {
        case R.id.layout_twitter:
        	 	Uri uri = Uri.parse("https://twitter.com/example_account");
        	    intent = new Intent(Intent.ACTION_VIEW, uri);
        	    intent.putExtra(Intent.EXTRA_SUBJECT, "关注");
        	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	startActivity(intent);
            break;
        case R.id.layout_facebook:
        	Uri uris = Uri.parse("https://www.facebook.com/example.company ");
    	    intent = new Intent(Intent.ACTION_VIEW, uris);
    	    intent.putExtra(Intent.EXTRA_SUBJECT, "关注");
    	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about_two_english);
		initHeader();
        initViews();
	}

}
