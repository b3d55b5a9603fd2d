/*
 * Screen that shows and edits the total mobile data used, which is received and returned as a
 * string extra. The value comes from the launching intent, is formatted for display, and can be
 * replaced through an input dialog whose listener filters keystrokes, warns while typing,
 * validates the submitted number and stores the result. Back hands the raw stored string to the
 * caller with RES_CODE, so the caller gets the value last confirmed in the dialog.
 */
package com.obrelor.old.router.Anew.MobileData;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.ByteConstants;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.InputFilter.MatchFilter;
import com.obrelor.old.router.view.MyWatcher;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.regex.Pattern;

public class TotalUsedActivity extends BaseActivity {


    /**
     * Intent extra key used both for the incoming value and for the one handed back in
     * onBackPressed.
     */
    public static final String KEY_TOTAL_USED_DATA = "KEY_TOTAL_USED_DATA";
    public static final int RES_CODE = 1119;

    /**
     * Raw value as received or as built in onResult; this, not the formatted text, is returned to
     * the caller.
     */
    private String used;
    /**
     * Display form of used from NewUtils.convertByteMaxWith3, also passed to the dialog as its
     * starting text.
     */
    private String usedStr;

    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_total_used)   //总用量
    TextView mTvUsed;
    @BindView(R.id.btn_total_used_update)
    Button mBtnUpdate;

    /**
     * Passed back into DialogUtils.showGbMbInputPop on every click and replaced by what it
     * returns.
     */
    DialogPlus mDialogPlus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_used);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        headerTitle.setText(R.string.mobile_data_total_used_title);
        saveTv.setVisibility(View.GONE);
        backBtn.setOnClickListener(v -> onBackPressed());
        mBtnUpdate.setOnClickListener((v) -> clickUpdate(v));
        used = getIntent().getStringExtra( KEY_TOTAL_USED_DATA );
        // A missing or empty extra falls back to a zero value, so both the formatter and the
        // returned extra always get a string.
        if (TextUtils.isEmpty( used )) {
            used = "0.000MB";
        }
        usedStr = NewUtils.convertByteMaxWith3( used );

        // Sizes the label for the widest value the input accepts, 9999.999 followed by the unit
        // text, so the view keeps one width whatever number is stored.
        int minWidth = (int) mTvUsed.getPaint().measureText( "9999.999" + ByteConstants.getInstance().MBS() );
        mTvUsed.setMinWidth( minWidth );

        mTvUsed.setText(usedStr);
    }

    @Override
    public void onBackPressed() {
        // Returns the raw used string, not usedStr, with RES_CODE as the result code even when
        // nothing was changed; finish() replaces the default back handling.
        Intent intent = new Intent();
        intent.putExtra( KEY_TOTAL_USED_DATA, used);
        setResult( RES_CODE, intent);
        finish();
    }

    @Override
    protected void initPresenter() {

    }

    private void clickUpdate(View view) {
        //通过dialogplus弹出输入框
        mDialogPlus = DialogUtils.showGbMbInputPop( mDialogPlus, mContext, R.string.main_menu_used_label, usedStr
                , mListener);

    }

    /**
     * Callbacks that DialogUtils uses to configure and check the input dialog; the filter array
     * and the watcher are created once and reused for later dialogs.
     */
    private DialogUtils.IPopInputListener mListener = new DialogUtils.IPopInputListener() {
        private InputFilter[] mFilters;
        private TextWatcher mWatcher;

        @Override
        public String onInput(String input) {
                boolean empty = TextUtils.isEmpty(input);
                // Empty input shows the allowance tip and returns an empty string.
                if (empty) {
                    CustomToast.ShowCustomToast(getString(R.string.mobile_data_monthly_allowance_input_tip));
                    return "";
                } else {
                    String data = "";
                    try {
                        // 非负数，最多六位小数
                        Pattern pattern = Pattern.compile("^([1-9]\\d*\\.\\d{1,6}|0\\.\\d{1,6}|[1-9]\\d*|0)$");
                        // Parsing runs before the pattern check, so text like "1.2.3" that gets
                        // past the input filter throws and is caught below with a toast.
                        float zzz = Float.parseFloat(input);
                        boolean dataB = pattern.matcher(input).matches();

                        String[] split = input.split("\\.");
                        // Accepted only if the pattern matches and the value lies in 0 to
                        // 9999.999: "12.5" returns "12.5", while "10000" matches but is too large,
                        // so it shows the tip and returns empty.
                        if (dataB && !(zzz < 0) && !(zzz > 9999.999f)) {
                            data = String.valueOf(zzz);
                        } else if (!(split.length == 2 && split[1].length() > 6)) {
                            CustomToast.ShowCustomToast(getString(R.string.mobile_data_total_used_input_tip));
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.toString());
                        CustomToast.ShowCustomToast(getString(R.string.mobile_data_total_used_input_tip));
                    }
                    // An empty string means rejected; data is set only on the accepted branch.
                    return data;
                }
        }

        @Override
        public InputFilter[] createFilter() {
            //最长八位字符
            if (mFilters == null) {
                // The length limit of 8 equals the length of "9999.999", the largest accepted
                // value; MatchFilter is given a pattern matching any character other than a digit
                // or a dot.
                mFilters = new InputFilter[]{new InputFilter.LengthFilter( 8 ),
                        new MatchFilter( Pattern.compile( "[^0123456789.]" ) )};
            }
            return mFilters;
        }

        @Override
        public void onResult(String input, String msg) {
            // msg is placed before the input text to form the new raw value, which is then
            // formatted and shown.
            used = msg + input;
            usedStr = NewUtils.convertByteMaxWith3( used );
            mTvUsed.setText( usedStr);
        }

        @Override
        public TextWatcher onWatcher(EditText etInput) {
            if (mWatcher == null) {
                // Warns as the user types, using the same pattern, range and six-decimal exemption
                // as onInput, but never blocks or changes the text.
                mWatcher = new MyWatcher( etInput ) {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        String edit = editable.toString();
                        LogUtil.d(TAG, "after:" + edit);
                        // Clearing the field shows the tip on each such edit.
                        if (TextUtils.isEmpty(edit)) {
                            CustomToast.ShowCustomToast(getString(R.string.mobile_data_total_used_input_tip));
                        } else {
                            try {
                                // 非负数，最多六位小数
                                Pattern pattern = Pattern.compile("^([1-9]\\d*\\.\\d{1,6}|0\\.\\d{1,6}|[1-9]\\d*|0)$");
                                float zzz = Float.parseFloat(edit);
                                boolean dataB = pattern.matcher(edit).matches();

                                String[] split = edit.split("\\.");
                                // Shows the tip when the text fails the pattern or the range,
                                // except when it has more than six digits after one dot, matching
                                // onInput.
                                if ((!dataB || zzz < 0 || zzz > 9999.999f)
                                        && !(split.length == 2 && split[1].length() > 6)) {
                                    CustomToast.ShowCustomToast(getString(R.string.mobile_data_total_used_input_tip));
                                }
                            } catch (Exception e) {
                                LogUtil.e(TAG, e.toString());
                                CustomToast.ShowCustomToast(getString(R.string.mobile_data_total_used_input_tip));
                            }
                        }
                    }
                };
            }
            return mWatcher;

        }
    };

}
