/*
 * Shows the release notes of one new firmware version, passed in through the intent extra
 * KEY_UPDATE_INFO. It fills in the version and date, picks the description list that matches the
 * app language, and adds one bulleted TextView per note line to mInfoLayout. Screen setup has to
 * run in order: setContentView before bind, because the bound views must exist, and bind before
 * initView and initValue, which use them.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.List;

public class UpdateInfoActivity extends EasyMeshBaseActivity {

    /**
     * The extra must hold a serializable version_info_t; the caller puts one entry of the list
     * from showUpdateInfo.
     */
    public static final String KEY_UPDATE_INFO = "key_update_info";
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_version_time)
    TextView mTvVersionDate;
    @BindView(R.id.update_info_layout)
    LinearLayout mInfoLayout;
    private UcMOlUpgrade.version_info_t newVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_update_info);
        ButterKnife.bind(this);
        initView();
        initValue();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mTvTitle.setText(R.string.em_firmware_update_log);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Matched exactly against the plugin language string. Any other value, including English,
     * takes the default index.
     */
    private final String ZH = "zh";
    private final String TW = "tw";
    private final String UK = "uk";
    private final String RU = "ru";
    private final String DE = "de";

    private final int ZH_IDX = 0;
    private final int EN_IDX = 1;
    private final int TW_IDX = 2;
    private final int UK_IDX = 3;
    private final int RU_IDX = 4;
    private final int DE_IDX = 5;


    private void initValue() {
        // Without the extra, the screen keeps the layout's default texts and shows no notes.
        newVer = (UcMOlUpgrade.version_info_t) getIntent().getSerializableExtra(KEY_UPDATE_INFO);
        if (newVer == null) return;
        mTvVersion.setText(newVer.getNewestFwVer());
        mTvVersionDate.setText(newVer.getUpdateDate());

        String language = Utils.getLanguageForPlugin();

        List<UcMOlUpgrade.description_info> descriptionList = newVer.getDescInfoList();
        //按当前语言选取对应的更新描述，缺少该语言时取默认项
        if (descriptionList == null || descriptionList.isEmpty()) {
            return;
        }
        // Entries are expected in the order zh, en, tw, uk, ru, de. A language whose index is
        // beyond the list falls back to en, or to zh when the list has only 1 entry. For
        // example, "ru" with 4 entries shows en, and "tw" with 1 entry shows zh.
        int defaultIdx = descriptionList.size() > EN_IDX ? EN_IDX : ZH_IDX;
        UcMOlUpgrade.description_info infos = null;
        switch (language) {
            case ZH:
                infos = descriptionList.get(ZH_IDX);
                break;
            case TW:
                // Index 2 exists only when the size is above 2. Otherwise tw falls back, for
                // example to zh when the list has a single entry.
                infos = descriptionList.size() <= 2 ? descriptionList.get(defaultIdx) : descriptionList.get(TW_IDX);
                break;
            case UK:
                infos = descriptionList.size() > 3 ? descriptionList.get(UK_IDX) : descriptionList.get(defaultIdx);
                break;
            case RU:
                infos = descriptionList.size() > 4 ? descriptionList.get(RU_IDX) : descriptionList.get(defaultIdx);
                break;
            case DE:
                infos = descriptionList.size() > 5 ? descriptionList.get(DE_IDX) : descriptionList.get(defaultIdx);
                break;
            default:
                infos = descriptionList.get(defaultIdx);
                break;
        }

        // Every line of the chosen language gets its own view; an empty list adds nothing.
        List<String> arrStr = infos.getDescriptionList();

        for (String str : arrStr) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // dp2px converts the 4 dp spacing to pixels, so the gap between lines is the same
            // across screen densities.
            params.topMargin = Utils.dp2px(4f);
            params.bottomMargin = Utils.dp2px(4f);
            textView.setLayoutParams(params);
            // Trimmed so that padding in the source text does not push lines out of alignment with
            // the bullet.
            textView.setText("• " + str.trim());
            mInfoLayout.addView(textView);
        }
    }
}
