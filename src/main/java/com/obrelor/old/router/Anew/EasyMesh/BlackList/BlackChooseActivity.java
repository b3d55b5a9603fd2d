/*
 * Screen that lets the user pick how to add an entry to the blacklist or whitelist: by choosing a
 * device or by typing a MAC address. onCreate reads the list mode and the current entry count from
 * the launching intent, then initView sets the title and wires the two option rows. Tapping either
 * row marks that row checked, unmarks the other, and starts BlackAddActivity with the same mode
 * and count. Only the typed-MAC row also sets the key_is_choose_add extra, always to false.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackAdd.BlackAddActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;

public class BlackChooseActivity extends EasyMeshBaseActivity {


    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.choose_dev_layout)
    LinearLayout mChooseLayout;
    @BindView(R.id.iv_choose_dev)
    ImageView mIvChooseDev;
    @BindView(R.id.input_mac_layout)
    LinearLayout mInputMacLayout;
    @BindView(R.id.iv_input_mac)
    ImageView mIvInputMac;
    /**
     * List mode from the intent: true for the blacklist, which is also the default when the extra
     * is absent.
     */
    private boolean isBlack;
    /**
     * Number of entries already in the list, 0 if the extra is absent; it is never read here, only
     * forwarded to BlackAddActivity.
     */
    private int curNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_black_choose);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        isBlack = intent.getBooleanExtra(BlackListActivity.KEY_IS_BLACK_LIST,true);
        curNum = intent.getIntExtra(BlackListActivity.KEY_BLACK_NUM,0);
        initView();
    }

    private void initView() {
        mTvTitle.setText(isBlack ? R.string.em_setting_box_black:R.string.em_white_list);
        // The bar's text menu has no role on this screen, so it is hidden.
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> {
            onBackPressed();
        });

        mChooseLayout.setOnClickListener(this::clickChoose);
        mInputMacLayout.setOnClickListener(this::clickInputMac);
    }

    private void clickChoose(View view){
        // The checkmarks are swapped before launching, so the row tapped last stays marked if the
        // user comes back to this screen.
        mIvChooseDev.setImageResource(R.mipmap.em_ic_pop_checked);
        mIvInputMac.setImageResource(R.mipmap.em_ic_pop_unchecked);
        Intent intent = new Intent(mContext,BlackAddActivity.class);
        intent.putExtra(BlackListActivity.KEY_IS_BLACK_LIST,isBlack);
        intent.putExtra(BlackListActivity.KEY_BLACK_NUM,curNum);
        startActivity(intent);
    }

    private void clickInputMac(View view){
        mIvInputMac.setImageResource(R.mipmap.em_ic_pop_checked);
        mIvChooseDev.setImageResource(R.mipmap.em_ic_pop_unchecked);
        Intent intent = new Intent(mContext,BlackAddActivity.class);
        // Only this path puts key_is_choose_add into the intent, always as false; clickChoose
        // leaves the key out entirely.
        intent.putExtra("key_is_choose_add",false);
        intent.putExtra(BlackListActivity.KEY_IS_BLACK_LIST,isBlack);
        intent.putExtra(BlackListActivity.KEY_BLACK_NUM,curNum);
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {

    }
}
