/*
 * Builds a titled dialog whose body is either a text description, optionally with an edit field,
 * or a caller-supplied view, plus one or two buttons. Each constructor stores its inputs and sets
 * a layout; onCreate then fills title, body and buttons from those fields and routes button clicks
 * to listeners set through the chainable setters. When the window gains focus the body area is
 * resized to the custom view or the description is centred. When shown with an edit field, it
 * posts a call that toggles the soft keyboard.
 */
package com.obrelor.router.app.view.dialog.dialoganiamtion;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;

public class CustomUpDateDialog extends Dialog implements DialogInterface, DialogInterface.OnShowListener {
    private static final int NEGATIVE = 0;
    private static final int POSITIVE = 1;
    private String mStrTitle;
    private CharSequence mStrDesc;
    private TextView mTitle;
    private TextView mContentDesc;
    private LinearLayout mContainer;
    private LinearLayout mDescContainer;
    private Button mNegativeBtn;
    private Button mPositiveBtn;
    private LinearLayout mButtonLayout;
    private DialogInterface.OnClickListener mOnNegativeClickListener;
    private DialogInterface.OnClickListener mOnPositiveClickListener;
    private Context mContext;
    private String[] mStrButtons;
    private int mBtnCount;
    private boolean mHasEditText;
    private CleanableEditText mDialogEditText;
    private View mCustomView;
    private boolean loginDialog;//是否属于登陆弹窗
    private boolean addUrlDialog;//是否属于添加网址弹窗
    private int titleColor;//设置显示字体颜色

    /**
     * Text mode: the button count comes from strBtns.length, so a null array throws here. Views
     * are looked up in onCreate, so the edit-field accessors need the dialog to have been created
     * first.
     */
    public CustomUpDateDialog(Context context, String strTitle,
                              CharSequence strDesc, String[] strBtns, boolean editText) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mStrTitle = strTitle;
        this.mStrDesc = strDesc;
        this.mBtnCount = strBtns.length;
        this.mStrButtons = strBtns;
        this.mHasEditText = editText;
        setContentView(R.layout.layout_network_customdialog);
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    /**
     * Custom-view mode: title and button labels are resource ids resolved here with getString, and
     * no description or edit field is used, so customView fills the body.
     */
    public CustomUpDateDialog(Context context, int title,
                              View customView, int[] btns) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mStrTitle = context.getString(title);
        this.mCustomView = customView;
        String[] strButtons = new String[btns.length];
        for (int i = 0; i < btns.length; i++) {
            strButtons[i] = context.getString(btns[i]);
        }
        this.mBtnCount = strButtons.length;
        this.mStrButtons = strButtons;
        this.mHasEditText = false;
        setContentView(R.layout.layout_customdialog_update);
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = (TextView) findViewById(R.id.dialog_title);
        if (!TextUtils.isEmpty(mStrTitle)) {
            mTitle.setText(mStrTitle);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        mContentDesc = (TextView) findViewById(R.id.dialog_desc);
        mContainer = (LinearLayout) findViewById(R.id.container);
        mDescContainer = (LinearLayout) findViewById(R.id.desc_container);
        // A non-empty description wins over a custom view; the custom view replaces the
        // container's children only when the description is empty, and with neither the container
        // is hidden.
        if (!TextUtils.isEmpty(mStrDesc)) {
            mContentDesc.setText(mStrDesc);
        } else {
            if(mCustomView != null){
                mContainer.removeAllViews();
                mContainer.addView(mCustomView);
            }else {
                mContainer.setVisibility(View.GONE);
            }
        }


        if (mHasEditText) {
            mDialogEditText = (CleanableEditText) findViewById(R.id.dialog_edit_text);
            mDialogEditText.setVisibility(View.VISIBLE);
        }
        // Only counts of 2 and 1 add buttons; any other count leaves the button area empty. With
        // two labels, index 0 goes to the negative button and index 1 to the positive one.
        if (mBtnCount == 2) {
            LinearLayout parent = (LinearLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.layout_network_customdialog_two_button, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mButtonLayout.addView(parent, layoutParams);
            mNegativeBtn = (Button) parent.findViewById(R.id.dialog_negative);
            mNegativeBtn.setText(mStrButtons[0]);
            mNegativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the click does nothing; nothing here dismisses the
                    // dialog, so closing it is left to the listener.
                    if (mOnNegativeClickListener != null) {
                        mOnNegativeClickListener.onClick(CustomUpDateDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            mPositiveBtn = (Button) parent.findViewById(R.id.dialog_positive);
            mPositiveBtn.setText(mStrButtons[1]);
            mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPositiveClickListener != null) {
                        mOnPositiveClickListener.onClick(CustomUpDateDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
        } else if (mBtnCount == 1) {
            // A single label becomes the positive button and reports BUTTON_POSITIVE.
            LinearLayout parent = (LinearLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.layout_network_customdialog_one_button, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mButtonLayout.addView(parent, layoutParams);
            mPositiveBtn = (Button) parent.findViewById(R.id.dialog_positive);
            mPositiveBtn.setText(mStrButtons[0]);
            mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPositiveClickListener != null) {
                        mOnPositiveClickListener.onClick(CustomUpDateDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Heights are read here rather than in onCreate because the views have been measured by
        // the time the window gains focus; the container is set to the custom view's height.
        if (mCustomView != null) {
            ViewGroup.LayoutParams layoutParams = mContainer.getLayoutParams();
            layoutParams.height = mCustomView.getHeight();

            mContainer.setLayoutParams(layoutParams);
        } else {
            // When the container is taller than the description block, the block is centred; this
            // cast requires the block's parent to be a FrameLayout.
            if (mContainer.getHeight() > mDescContainer.getHeight()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDescContainer
                        .getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                mDescContainer.setLayoutParams(layoutParams);
            }
        }

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Returns this so setters can be chained; the listener is read at click time, so it may be set
     * before or after show.
     */
    public CustomUpDateDialog setOnNegtiveClickListener(DialogInterface.OnClickListener onNegativeClickListener) {
        this.mOnNegativeClickListener = onNegativeClickListener;
        return this;
    }

    public CustomUpDateDialog setOnPositiveClickListener(DialogInterface.OnClickListener onPositiveClickListener) {
        this.mOnPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public String getEditContent() {
        // Returns null when the dialog was built without an edit field.
        return mHasEditText ? mDialogEditText.getText().toString() : null;
    }

    public void setEditContent(String content) {
        if (mHasEditText) {
            mDialogEditText.setText(content);
        }
    }

    public EditText getEditTextView() {
        return mHasEditText ? mDialogEditText : null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (mHasEditText) {
            // Posting runs the keyboard toggle on the UI thread after the show callback returns,
            // once the edit text is in place.
            mDialogEditText.post(new Runnable() {
                @Override
                public void run() {
                    Utils.toggleInputMehtod(mContext);
                }
            });
        }

    }

}
