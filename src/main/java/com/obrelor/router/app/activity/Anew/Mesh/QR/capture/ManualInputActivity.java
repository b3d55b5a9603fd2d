/*
 * Lets the user type a serial code by hand instead of scanning a QR code. The launch extra "type"
 * picks the mode: with 2 the labels change and the code is forwarded to ManualAddNovaActivity;
 * with any other value the code is handed to the callback held by QrScan and the page closes.
 * Every edit passes through an InputFilter that delegates to Utils.editTextFilter. After each
 * change, the connect button is enabled or disabled by the text length. Views are bound by
 * ButterKnife in onCreate before any of them are used.
 */
package com.obrelor.router.app.activity.Anew.Mesh.QR.capture;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.QR.QrScan;
import com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAdd.ManualAddNovaActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;

public class ManualInputActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.tv_title)
    TextView mTitle;


    private String sn = "";
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_manual_input);
        // Must come before initValues, which dereferences the bound views; otherwise those fields
        // are still null and throw.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        ivGrayBack.setOnClickListener(this);
        ivBarMenu.setVisibility(View.GONE);

        btnConnect.setOnClickListener(this);
        // Installs the filter field below, so typed and pasted text both pass through
        // Utils.editTextFilter.
        etCode.setFilters(new InputFilter[]{filter});

        // Defaults to 1 when the caller sets no "type" extra, which selects the callback mode.
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 2){
            mTitle.setText(R.string.qr_add_node_enter_sn_desc_android);
            btnConnect.setText(R.string.qr_sn_join);
            tvTitleName.setText(R.string.qr_enter_sn_android);
        }else {
            tvTitleName.setText(R.string.qr_enter_sn_to_connect_android);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_gray_back:
                // No camera scanner here (QrScan opens this page as the scan module): back closes it.
                finish();
                break;

            case R.id.btn_connect:
                sn = etCode.getText().toString();
                // In mode 2 this page is not finished, so it stays on the back stack behind
                // ManualAddNovaActivity.
                if (mType == 2){
                    Intent intent = new Intent(mContext, ManualAddNovaActivity.class);
                    intent.putExtra("snType", 2);
                    intent.putExtra("sn", sn);
                    startActivity(intent);
                }else {
                    // Requires a callback to have been registered on QrScan before this page
                    // opens, since the result is used directly.
                    QrScan.getInstance().getCallBack().OnReceiveDecodeResult(mContext, sn);
                    finish();
                }
                break;
        }
    }
    /**
     * A field initializer runs at construction, so the filter exists before onCreate calls
     * initValues.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return Utils.editTextFilter(18,source,start,end,dest);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by closing the page and returning true; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Invoked through the TextWatcher that the generated ManualInputActivity_ViewBinding attaches
     * to et_code.
     */
    @OnTextChanged(value = R.id.et_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnabel();
    }

    private void isBtnEnabel() {
        // Only lengths 11 or 17 and above enable the button: length 11 gives true, 12 to 16 give
        // false, 17 or 18 give true.
        boolean enabled = etCode.getText().length() >=17 || etCode.getText().length()==11;
        btnConnect.setEnabled(enabled);
    }

    /**
     * True when the character lies in a CJK ideograph, CJK symbol, general punctuation or
     * halfwidth/fullwidth forms block; for example a fullwidth comma gives true, while 'A' gives
     * false.
     */
    public boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A|| ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS){
            return true;
        }
        return false;
    }


    /**
     * Stops at the first matching character; an empty string gives false.
     */
    public boolean checkNameChese(String name) {
        boolean res=false;
        char [] cTemp = name.toCharArray();
        for(int i=0;i<name.length();i++){
            if(isChinese(cTemp[i])){
                res=true;
                break;
            }
        }
        return res;
    }

}
