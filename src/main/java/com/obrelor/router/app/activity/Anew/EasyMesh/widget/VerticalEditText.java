/*
 * Builds a vertical label-over-input widget. Styled attributes give the title's pixel size and
 * color, and they choose either a password field or a clearable field. initView adds the title
 * first and the chosen field below it.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class VerticalEditText extends LinearLayout{
	private Context mContext;
	private float contentMargin;
	private float titleSize;
	private int titleColor;
	private boolean isPassword ;
	private TextView mTvTitle;
	private EditText mEtContent;
	private View mBottomLine;
	
	public VerticalEditText(Context context) {
		this(context,null);
	}

	public VerticalEditText(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public VerticalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// attrs is null when the one-argument constructor is used; obtainStyledAttributes still
		// returns an array, so every value falls back to its default.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalEditText);
		// Unset attributes keep the Java defaults (0, false).
		titleSize = a.getDimension(R.styleable.VerticalEditText_title_size, 0);
		titleColor = a.getColor(R.styleable.VerticalEditText_title_color, 0);
		isPassword = a.getBoolean(R.styleable.VerticalEditText_isPassword, false);
		// The array is recycled only after all three values are copied into fields, and before
		// initView reads those fields.
		a.recycle();
		initView();

	}
	private void initView(){
		mTvTitle = new TextView(mContext);
		mTvTitle.setTextColor(titleColor);
		// COMPLEX_UNIT_PX is used because getDimension has already converted the attribute to
		// pixels.
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

		if(isPassword){
			mEtContent = new DisplayPasswordEditText(mContext);
		}else{
			mEtContent = new CleanableEditText(mContext);
		}
		addView(mTvTitle);
		addView(mEtContent);
	}
}
