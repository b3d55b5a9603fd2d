/*
 * Builds a dialog from the custom dialog layouts. Each constructor resolves the title, description
 * and button texts from resource ids or strings, records flags and sets the content layout. It
 * also sets the show listener and finds the button row. onCreate then fills in the title, the
 * description text or a supplied custom view, an optional edit field, and one or two buttons
 * inflated from their own layouts. Clicks go to listeners that the two setters store and that are
 * read at click time. On focus changes the content area is sized or centred.
 */
package com.obrelor.old.router.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.dialog.dialoganiamtion.BaseEffects;
import com.obrelor.old.router.view.dialog.dialoganiamtion.Effectstype;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

/**
 * @ClassName CustomDialog
 **/
public class CustomDialog extends Dialog implements DialogInterface, DialogInterface.OnShowListener {

    //buttom
    private static final int POSITIVE = 1;
    /**
     * Index of the negative button's text in mStrButtons; with one button its only text is also
     * read at this index.
     */
    private static final int NEGATIVE = 0;
    private int editCnt;
    /**
     * True only for the rename constructor; onCreate then skips the title view and puts the name
     * into the edit field's hint and the drawable into the dialog image.
     */
    private boolean hasHint = false;
    private boolean isNodeviceTips;
    private Context mContext;
    private View mCustomView;
    private boolean addUrlDialog;
    private boolean loginDialog;
    /**
     * Holds a resolved colour value, not a resource id. It is 0 unless the title-colour
     * constructor set it, and onCreate compares it with the resolved reboot_red to paint the title
     * red.
     */
    private int titleColor;
    //top
    private TextView mTitle;
    /**
     * Null or empty makes onCreate hide the title view.
     */
    private String mStrTitle;
    //middle
    private CharSequence mStrDesc;
    private TextView mContentDesc;
    //bottom
    private String[] mStrButtons;
    private Button mNegativeBtn;
    private Button mPositiveBtn;
    /**
     * Chooses the button row in onCreate: 2 inflates a negative and a positive button, 1 a single
     * positive button, and any other count adds no buttons.
     */
    private int mBtnCount;
    private DialogInterface.OnClickListener mOnNegativeClickListener;
    private DialogInterface.OnClickListener mOnPositiveClickListener;

    //edittext
    private boolean mHasEditText;
    /**
     * Looked up in onCreate only when mHasEditText is true; the accessors check that flag before
     * touching it.
     */
    private CleanableEditText mDialogEditText;

    /**
     * The scroll area that holds either the description block or the custom view.
     */
    private ScrollView mContainer;
    private LinearLayout mDescContainer;
    private LinearLayout mButtonLayout;
    private String mName;
    private String mMac;
    private Drawable mDrawable;
    /**
     * Makes onCreate shorten the title with a trailing ellipsis to fit 170 dp.
     */
    private boolean hasOmit;

    public CustomDialog(Context context,
                        int strTitleId,
                        int strDescId,
                        int[] strBtnsId) {
        // Delegates to the five-argument int constructor with no edit field.
        this(context, strTitleId, strDescId, strBtnsId ,false);
    }


    /**
     * @param context
     * @param strTitleId     标题id
     * @param strDescId      注释id
     * @param strBtnsId      按钮id
     * @param hasEditText    是否有输入框
     * @param addUrlDialog   是否为url
     */
    public CustomDialog(Context context,
                        int strTitleId,
                        int strDescId,
                        int[] strBtnsId,
                        boolean hasEditText,
                        boolean addUrlDialog) {
        // Loads the dialog from resource ids. It may show an edit field, and addUrlDialog gives
        // that field the URL hint.
        super(context, R.style.MyDialog);
        mContext = context;
        mStrTitle = context.getString(strTitleId);

        // A description id of 0 means no description: mStrDesc stays null, and onCreate then shows
        // a custom view or hides the container.
        if (strDescId != 0) {
            mStrDesc = context.getString(strDescId);
        }

        // Button texts are resolved in the order given; in a two-button dialog index 0 labels the
        // negative button and index 1 the positive one.
        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = hasEditText;
        this.addUrlDialog = addUrlDialog;

        // setContentView runs here, so findViewById already works inside the constructor.
        setContentView(R.layout.layout_network_customdialog);
        setCancelable(true);
        // The dialog is its own show listener, so onShow runs the input-method toggle when an edit
        // field is present.
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    /**
     * The same as the URL constructor without the URL flag, so the edit field keeps the layout's
     * hint.
     */
    public CustomDialog(Context context,
                        int strTitleId,
                        int strDescId,
                        int[] strBtnsId,
                        boolean hasEditText) {
        super(context, R.style.MyDialog);
        mContext = context;
        mStrTitle = context.getString(strTitleId);

        if (strDescId != 0) {
            mStrDesc = context.getString(strDescId);
        }


        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = hasEditText;

        setContentView(R.layout.layout_network_customdialog);
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    /**
     * Plays the given entrance effect on show instead of the input-method toggle.
     */
    public CustomDialog(Context context,
                        int strTitleId,
                        int strDescId,
                        int[] strBtnsId,
                        boolean hasEditText,
                        final Effectstype mType) {
        super(context, R.style.MyDialog);
        mContext = context;
        mStrTitle = context.getString(strTitleId);

        if (strDescId != 0) {
            mStrDesc = context.getString(strDescId);
        }

        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = hasEditText;

        setContentView(R.layout.layout_network_customdialog);
        setCancelable(true);
        // The panel that the entrance effect animates.
        final LinearLayout mLinearLayoutView = (LinearLayout) findViewById(R.id.layout_custom);
        // This listener replaces the dialog's own onShow, so this constructor never runs the
        // input-method toggle. The effect runs for 700 ms.
        setOnShowListener(dialog -> {
            int decorator = 700;
            BaseEffects animator = mType.getAnimator();
            animator.setDuration(Math.abs(decorator));
            animator.start(mLinearLayoutView);
        });
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    /**
     * Lets the caller pick the title colour; loginDialog turns the edit field into a password
     * field with the login hint.
     */
    public CustomDialog(Context context, int strTitleId, int strDescId, int[] strBtnsId, boolean hasEditText, boolean loginDialog, int titleColor) {
        super(context, R.style.MyDialog);
        mContext = context;
        mStrTitle = context.getString(strTitleId);

        if (strDescId != 0) {
            mStrDesc = context.getString(strDescId);
        }


        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = hasEditText;
        this.loginDialog = loginDialog;
        // The titleColor parameter is a colour resource id. Its resolved value goes into the
        // field, while the raw id picks the layout below.
        this.titleColor = mContext.getResources().getColor(titleColor);
        // Only the reboot_red id selects the layout with the orange title; other colours keep the
        // standard layout.
        if (titleColor == R.color.reboot_red) {
            setContentView(R.layout.layout_customdialog_orange_title);
        } else {
            setContentView(R.layout.layout_network_customdialog);
        }
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    /**
     * @param context
     * @param strTitleId     标题id
     * @param customView     区间、多选列表
     * @param btncount       按钮数
     */
    public CustomDialog(Context context,
                        int strTitleId,
                        View customView,
                        int btncount,
                        boolean isNodeviceTips) {
        // Shows a supplied view with a given button count on the rounded no-device background.
        super(context, R.style.MyDialog);
        mContext = context;
        // The title id is not read; mStrTitle is null, so onCreate hides the title view.
        mStrTitle = null;
        mCustomView = customView;
        // Only a count is stored; this constructor sets no button texts.
        mBtnCount = btncount;
        mHasEditText = false;
        this.isNodeviceTips = isNodeviceTips;
        setContentView(R.layout.layout_network_customdialog);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_custom);
        // Replaces the panel's background with the rounded no-device drawable.
        linearLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_nodevice_radius));
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = findViewById(R.id.button_layout);
    }

    public CustomDialog(Context context,
                        int strTitleId,
                        View customView,
                        int[] strBtnsId) {
        // Shows a supplied view, such as a list, under a title from a resource, with no edit
        // field.
        super(context, R.style.MyDialog);
        mContext = context;
        mStrTitle = context.getString(strTitleId);
        mCustomView = customView;

        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = false;

        setContentView(R.layout.layout_network_customdialog);
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    public CustomDialog(Context context,
                        int strTitleId,
                        int[] strBtnsId,
                        boolean hasEditText) {
        // A title and buttons with no description, so onCreate hides the container unless a custom
        // view is present.
        super(context, R.style.MyDialog);

        mContext = context;
        mStrTitle = context.getString(strTitleId);

        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = hasEditText;

        // This constructor does not call setCancelable, so the Dialog default applies.
        setContentView(R.layout.layout_network_customdialog);

        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    public CustomDialog(Context context,
                        String strTitleId,
                        int strDescId,
                        int[] strBtnsId,
                        boolean hasEditText,
                        boolean hasOmit) {
        super(context, R.style.MyDialog);
        mContext = context;
        // The title string is used as given, with no resource lookup.
        mStrTitle = strTitleId;
        this.hasOmit = hasOmit;
        if (strDescId != 0) {
            mStrDesc = context.getString(strDescId);
        }

        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = hasEditText;

        // Always uses the orange-title layout, whatever the flags.
        setContentView(R.layout.layout_customdialog_orange_title);
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    /**
     * @param context
     * @param strTitle
     * @param customView 区间、多选列表
     * @param strBtns
     */
    public CustomDialog(Context context,
                        String strTitle,
                        View customView,
                        String[] strBtns) {
        // Takes the title and button texts as strings, used as given, around a supplied view.
        super(context, R.style.MyDialog);
        mContext = context;
        mStrTitle = strTitle;
        mCustomView = customView;

        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = false;

        setContentView(R.layout.layout_network_customdialog);
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    public CustomDialog(Context context,
                        String strTitle,
                        CharSequence strDesc,
                        String[] strBtns) {
        // Delegates to the string constructor that plays the fade-in effect on show.
        this(context, strTitle, strDesc, strBtns, false);
    }

    public CustomDialog(Context context, String name, String mac, int[] strBtnsId, Drawable mDrawable, boolean hasEditText, boolean hasHint) {
        // The rename dialog: it has no title, and the name and drawable are shown only when
        // hasEditText is true, since onCreate reads them inside the edit-field branch.
        super(context, R.style.MyDialog);
        mContext = context;
        this.mMac = mac;
        this.mName = name;
        this.hasHint = hasHint;
        this.mDrawable = mDrawable;

        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = hasEditText;

        // The rename layout is the one expected to hold the dialog_image view used in onCreate.
        setContentView(R.layout.layout_customdialog_rename);
        setCancelable(true);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    /**
     * @param context
     * @param strTitle
     * @param strDesc
     * @param strBtns
     * @param hasEditText
     */
    public CustomDialog(Context context,
                        String strTitle,
                        CharSequence strDesc,
                        String[] strBtns, boolean hasEditText) {
        // Strings for the title, description and buttons; a CharSequence description can carry
        // styled text.
        super(context, R.style.MyDialog);
        mContext = context;
        mStrTitle = strTitle;
        mStrDesc = strDesc;

        mBtnCount = strBtns.length;
        mStrButtons = strBtns;
        mHasEditText = hasEditText;

        setContentView(R.layout.layout_network_customdialog);
        setCancelable(true);
        final LinearLayout mLinearLayoutView = (LinearLayout) findViewById(R.id.layout_custom);
        // Fades the panel in over 700 ms; like the Effectstype constructor, this listener replaces
        // the input-method toggle.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BaseEffects animator = Effectstype.Fadein.getAnimator();
                animator.setDuration(Math.abs(700));
                animator.start(mLinearLayoutView);
            }
        });
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    /**
     * @param context
     * @param title
     * @param strDescId
     * @param strBtnsId
     */
    public CustomDialog(Context context,
                        String title,
                        String strDescId,
                        int[] strBtnsId) {
        // Takes the title and description as strings and the buttons as resource ids, and cannot
        // be cancelled.
        super(context, R.style.MyDialog);
        mContext = context;
        mStrTitle = title;


        // A null description leaves mStrDesc null, so the container is hidden unless a custom view
        // is present.
        if (strDescId != null) {
            mStrDesc = strDescId;
        }

        String[] strBtns = new String[strBtnsId.length];
        for (int i = 0; i < strBtnsId.length; i++) {
            strBtns[i] = context.getString(strBtnsId[i]);
        }
        mBtnCount = strBtns.length;
        mStrButtons = strBtns;

        setContentView(R.layout.layout_network_customdialog);
        // Back press and outside taps do not close this dialog; only a button listener can.
        setCancelable(false);
        setOnShowListener(this);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With hasHint set, the rename layout is in use and the title is never looked up, so
        // mTitle stays null.
        if (!hasHint) {
            mTitle = (TextView) findViewById(R.id.dialog_title);
            if (!TextUtils.isEmpty(mStrTitle)) {
                // titleColor is 0 unless the colour constructor set it, so only that constructor,
                // given reboot_red, paints the title red.
                if (titleColor == mContext.getResources().getColor(R.color.reboot_red)) {
                    mTitle.setTextColor(Color.RED);
                }
                if (hasOmit) {
                    // Cuts the title to fit 170 dp at the title's current paint, ending in an
                    // ellipsis; a shorter title is left whole.
                    CharSequence charSequence = TextUtils.ellipsize(mStrTitle, mTitle.getPaint(), Utils.dip2px(mContext, 170), TextUtils.TruncateAt.END);
                    mTitle.setText(charSequence);
                } else {
                    mTitle.setText(mStrTitle);
                }
            } else {
                mTitle.setVisibility(View.GONE);
            }
        }

        // Looked up in every layout, since setmContentDesc writes to it later.
        mContentDesc = (TextView) findViewById(R.id.dialog_desc);

        mContainer = (ScrollView) findViewById(R.id.container);
        mDescContainer = (LinearLayout) findViewById(R.id.desc_container);

        // A description text wins over a custom view, and with neither the whole scroll container
        // is hidden.
        if (!TextUtils.isEmpty(mStrDesc)) {
            mContentDesc.setText(mStrDesc);
        } else if (mCustomView != null) {
            // The layout's own children are removed first, because a ScrollView can hold only one
            // child.
            mContainer.removeAllViews();
            mContainer.addView(mCustomView);
        } else {
            mContainer.setVisibility(View.GONE);
        }

        //添加EditText
        if (mHasEditText) {
            // The field ships hidden in the layout and is shown only for dialogs built with an
            // edit field.
            mDialogEditText = (CleanableEditText) findViewById(R.id.dialog_edit_text);
            mDialogEditText.setVisibility(View.VISIBLE);
            // loginDialog and addUrlDialog are set by different constructors, so at most one of
            // these hints applies.
            if (loginDialog) {
                mDialogEditText.setHint(R.string.router_login_hint);
                // The password variation masks the typed characters.
                mDialogEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            if (addUrlDialog) {
                mDialogEditText.setHint(R.string.hint_dialog);
            }
            if (hasHint) {
                // The device's current name becomes the hint, so an empty field still shows what
                // is being renamed.
                mDialogEditText.setHint(mName);
                ImageView imageView = (ImageView) findViewById(R.id.dialog_image);
                imageView.setImageDrawable(mDrawable);
            }
        }
        // mStrButtons must hold at least mBtnCount texts for the indexing below.
        if (mBtnCount == 2) {
            LinearLayout btLayout = (LinearLayout) LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.layout_network_customdialog_two_button, null);
            ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            mNegativeBtn = (Button) btLayout.findViewById(R.id.dialog_negative);
            mPositiveBtn = (Button) btLayout.findViewById(R.id.dialog_positive);

            // 描述为账号在其他地方登录且已有用户头像时隐藏确认按钮
            if(mStrDesc != null && mStrDesc.equals(mContext.getString(R.string.account_other_login_content))
                    && !TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("cloud_login", "usericon"))){
                // Hides only the positive button; the negative button stays so the dialog can
                // still be left.
                mPositiveBtn.setVisibility(View.GONE);
            }else {
                mPositiveBtn.setVisibility(View.VISIBLE);
            }

            // The row is added before its texts are set; the buttons are found on the inflated row
            // itself, so the order does not matter.
            mButtonLayout.addView(btLayout, lps);

            mNegativeBtn.setText(mStrButtons[NEGATIVE]);
            mNegativeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnNegativeClickListener != null) {
                        // The listener receives this dialog and BUTTON_NEGATIVE. The dialog is not
                        // dismissed here, so closing it is up to the listener.
                        mOnNegativeClickListener.onClick(CustomDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            mPositiveBtn.setText(mStrButtons[POSITIVE]);
            mPositiveBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnPositiveClickListener != null) {
                        // As with the negative button, the dialog stays open unless the listener
                        // dismisses it.
                        mOnPositiveClickListener.onClick(CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
        } else if (mBtnCount == 1) {
            LinearLayout btLayout = (LinearLayout) LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.layout_network_customdialog_one_button, null);
            ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            mButtonLayout.addView(btLayout, lps);

            mPositiveBtn = (Button) btLayout.findViewById(R.id.dialog_positive);
            // The single button takes its text from index 0 but acts as the positive button and
            // reports BUTTON_POSITIVE.
            mPositiveBtn.setText(mStrButtons[NEGATIVE]);
            mPositiveBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnPositiveClickListener != null) {
                        mOnPositiveClickListener.onClick(CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, once views have real sizes. With a custom view, the scroll
        // container takes exactly the view's measured height.
        if (mCustomView != null) {
            ViewGroup.LayoutParams lps = mContainer.getLayoutParams();
            lps.height = mCustomView.getHeight();
            mContainer.setLayoutParams(lps);

        } else {
            // Otherwise, when the container is taller than its text block, the block is centred in
            // it.
            if (mContainer.getHeight() > mDescContainer.getHeight()) {
                // The cast relies on desc_container sitting directly inside the ScrollView, whose
                // children get FrameLayout parameters.
                FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) mDescContainer.getLayoutParams();
                lps.gravity = Gravity.CENTER;
                mDescContainer.setLayoutParams(lps);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    public CustomDialog setOnNegtiveClickListener(DialogInterface.OnClickListener onNegativeClickListener) {
        this.mOnNegativeClickListener = onNegativeClickListener;
        return this;
    }

    public CustomDialog setOnPositiveClickListener(DialogInterface.OnClickListener onPositiveClickListener) {
        this.mOnPositiveClickListener = onPositiveClickListener;
        return this;
    }

    //获取输入框信息
    public String getEditContent() {
        // Returns null for a dialog without an edit field. The field is looked up in onCreate, so
        // the dialog must have been created first.
        return mHasEditText ? mDialogEditText.getText().toString() : null;
    }

    /**
     * The same precondition as getEditContent: the dialog needs an edit field and must have been
     * created.
     */
    public void setEditHintContent(String mEditHintContent) {
        if (mHasEditText) {
            mDialogEditText.setHint(mEditHintContent);
        }
    }

    public void setEditContent(String mDialogEditText) {
        if (mHasEditText) {
            this.mDialogEditText.setText(mDialogEditText);
        }
    }

    //设置提示语的内容
    public void setmContentDesc(String mContentDesc) {
        // mContentDesc is found in onCreate, so the dialog must have been created first. The text
        // is set even if the container was hidden because there was no description.
        this.mContentDesc.setText(mContentDesc);
    }

    //url操作方法
    public String getUrlEditContent() {
        // Behaves exactly like getEditContent.
        return mHasEditText ? mDialogEditText.getText().toString() : null;
    }

    public void setUrlEditContent(String mDialogEditText) {
        if (mHasEditText) {
            this.mDialogEditText.setText(mDialogEditText);
        }
    }

    //获取输入框控件
    public EditText getEditTextView() {
        // The same field the text accessors use; null for a dialog without an edit field.
        return mHasEditText ? mDialogEditText : null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (mHasEditText) {
            // Posting to the field puts off the input-method toggle until the current show
            // handling has finished and the field is in the window.
            mDialogEditText.post(new Runnable() {
                @Override
                public void run() {
                    Utils.toggleInputMehtod(mContext);
                }
            });
        }
    }
}
