/*
 * Collects a Wi-Fi SSID, password, band and security mode, checks them, and packs them into an
 * Advance.WifiConfig. The band and security pop-ups write their choice into on-screen text and
 * mSecurity, and the save handler reads both back. In guide mode the config and work mode are
 * handed to GuideWiFiActivity. Otherwise they are wrapped in an Advance.WorkMode and sent through
 * em_SetOperationMode, with a saving pop-up that the completion listener closes before, on
 * success, recording the mode and opening OperationModeActivity after a delay.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.upperwifi

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import com.orhanobut.dialogplus.DialogPlus
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity
import com.obrelor.old.router.Anew.EasyMesh.OperationMode.OperationModeActivity
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils
import com.obrelor.old.router.Anew.base.BasePresenter
import com.obrelor.old.router.databinding.ActivityInputWifiBinding
import com.obrelor.old.router.util.DialogUtils
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.ICompletionListener
import com.obrelor.router.network.net.data.protocal.BaseResult
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance
import com.obrelor.router.network.net.util.Utils
import java.io.Serializable

class InputWiFiActivity : EasyMeshBaseActivity<BasePresenter?>() {
    private var mBinding: ActivityInputWifiBinding? = null
    private var mBandDialog: DialogPlus? = null
    private var mSecurDialog: DialogPlus? = null
    /**
     * mSecurityArray (labels) and mValueArray (protocol values) are parallel lists, so the pop-up
     * index picks both; index 0 is "none" in each.
     */
    private var mSecurityArray: MutableList<String> = ArrayList()
    private var mBandArray: MutableList<String> = ArrayList()
    private var mValueArray: MutableList<String> = ArrayList()
    /**
     * Only the security pop-up changes this; until then the save handler uses wpa2-psk.
     */
    private var mSecurity: String = SEC_WPA2_PSK
    private var mWorkMode: Int = 2
    private var isGuide: Boolean = false

    override fun initPresenter() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityInputWifiBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        mBandArray = mutableListOf(getString(R.string.novaDevInfo_title_24G), getString(R.string.novaDevInfo_title_5G))
        // Order must match mSecurityArray entry for entry, or a label would send another value.
        mValueArray = mutableListOf(
            SEC_NONE,
            SEC_WPA_PSK, SEC_WPA2_PSK, SEC_WPA_MIX,
            SEC_WPA3_SAE, SEC_WPA3_SAE_MIX
        )
        mSecurityArray = mutableListOf(
            getString(R.string.tw_wifi_security_none),
            getString(R.string.tw_wifi_security_wpa_psk),
            getString(R.string.tw_wifi_security_wpa2_psk),
            getString(R.string.wifi_sec_wpa_mixed),
            getString(R.string.tw_wifi_security_wpa3_sae),
            getString(R.string.wifi_sec_wpa3_sae_mixed),
        )
        // If the intent carries any extras, mWorkMode is replaced by key_work_mode, or by 0 when
        // that key is absent; the default of 2 survives only with no extras at all.
        intent.extras?.let {
            mWorkMode = it.getInt("key_work_mode", 0)
            isGuide = it.getBoolean("isGuide", false)
        }
        mBinding?.toolbar?.tvTitleName?.setText(getString(R.string.add_device_repeater_wifi_handle))
        mBinding?.toolbar?.tvBarMenu?.visibility = View.GONE
        mBinding?.toolbar?.ivGrayBack?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The SSID filter passes a limit of 32 with the typed range and the current text to
        // Utils.editTextFilter; dstart and dend are not used.
        val inputFilter =
            InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
                Utils.editTextFilter(32, source, start, end, dest)
            }
        mBinding?.apply {
            etWifiSsid.filters = arrayOf(inputFilter)
            // Limits typing to 63 characters, the same upper bound the save check enforces.
            etWifiPwd.filters = arrayOf(InputFilter.LengthFilter(63))
        }
        setPageAction()

    }

    private fun setPageAction() {
        mBinding?.apply {
            tvBand.setOnClickListener {
                showBandDialog(tvBand.text.toString())
            }
            tvEncrypt.setOnClickListener {
                showEncryptDialog(tvEncrypt.text.toString())
            }
            btnSave.setOnClickListener {
                // An empty SSID is refused, and the toast gives the allowed range of 1 to 32.
                if (etWifiSsid.text.toString().isEmpty()) {
                    CustomToast.ShowCustomToast(
                        Utils.getStringWithArabicNumbers(
                            this@InputWiFiActivity, R.string.tw_wifi_ssid_tips, 1, 32
                        )
                    )
                    return@setOnClickListener
                }
                // The password check is skipped for "none"; for example, 7 characters are
                // rejected, while 8 and 63 are accepted.
                if (mSecurity != SEC_NONE) {
                    val pwd = etWifiPwd.text
                    if (pwd.length < 8 || pwd.length >= 64) {
                        CustomToast.ShowCustomToast(
                            Utils.getStringWithArabicNumbers(
                                this@InputWiFiActivity, R.string.error_wifi_pwd, 8, 63
                            )
                        )
                        return@setOnClickListener
                    }
                }
                // The band comes from the shown text: the 2.4G label gives 0, and any other text
                // gives 1.
                val band: Int = if (tvBand.text.toString() == getString(R.string.novaDevInfo_title_24G)) {
                    0
                } else {
                    1
                }
                // When security is "none" the password is sent as empty, so text left in the
                // hidden field is dropped.
                val wifiConfig: Advance.WifiConfig = Advance.WifiConfig.newBuilder()
                    .setSsid(etWifiSsid.text.toString())
                    .setMac("")
                    .setSecurity(mSecurity)
                    .setPasswd(if (mSecurity != SEC_NONE) etWifiPwd.text.toString() else "")
                    .setType(band)
                    .setCrypto("tkip+aes")
                    .setHandset(1)
                    .build()
                if (isGuide) {
                    val intent = Intent(this@InputWiFiActivity, GuideWiFiActivity::class.java)
                    intent.putExtra("key_work_mode", mWorkMode)
                    // The config is passed on as a Serializable extra together with the work mode,
                    // and nothing is sent to the device here.
                    intent.putExtra("key_wifi_cfg", wifiConfig as Serializable)
                    startActivity(intent)
                } else {
                    // The request carries one Wi-Fi entry and the current time in milliseconds as
                    // its timestamp.
                    val workMode = Advance.WorkMode.newBuilder()
                        .setMode(mWorkMode)
                        .addAllWifiInfo(mutableListOf(wifiConfig))
                        .setTimestamp(System.currentTimeMillis())
                        .build()

                    setWorkMode(workMode)
                    // The saving pop-up stays open until either listener callback hides it.
                    PopUtils.showSavePop(mContext, R.string.em_common_saving)
                }
            }
        }
    }

    private fun setWorkMode(mWorkBean: Advance.WorkMode) {
        mRequestService.em_SetOperationMode(mWorkBean, object : ICompletionListener {
            override fun onSuccess(result: BaseResult?) {
                // The local state is updated only after the device accepts the request, and bridge
                // is set for every mode except 0.
                NetWorkUtils.getInstence().setWorkMode(mWorkMode)
                NetWorkUtils.getInstence().setBridge(mWorkMode != 0)
                PopUtils.hideSavePop(true, R.string.common_save_success)
                // After 1500 ms OperationModeActivity is started, and this activity is not
                // finished.
                EMUtils.saveDelay(1500, EMUtils.IDelayCallback {
                    startActivity(Intent(
                        this@InputWiFiActivity,
                        OperationModeActivity::class.java
                    ))
                })

            }

            override fun onFailure(responseCode: Int) {
                // On failure the pop-up closes with no message, and the entered values remain for
                // another try.
                PopUtils.hideSavePop()
            }

        })
    }

    private fun showBandDialog(mBand: String?) {
        // indexOf gives -1 when the shown text is not in the list, and that value is passed on as
        // the selected index.
        val selectedIdx: Int = mBandArray.indexOf(mBand)
        mBandDialog = DialogUtils.showSelectPop(
            null,
            this, EMUtils.createSelectPopVH(), 0,
            mBandArray, selectedIdx
        ) {
            // Only the text changes here; the save handler later maps it back to a band number.
            mBinding?.tvBand?.text = mBandArray.get(it)
            mBandDialog?.dismiss()
        }
    }

    private fun showEncryptDialog(mEncrypt: String?) {
        val selectedIdx: Int = mSecurityArray.indexOf(mEncrypt)
        mSecurDialog = DialogUtils.showSelectPop(
            null,
            this, EMUtils.createSelectPopVH(), 0,
            mSecurityArray, selectedIdx
        ) {
            mBinding?.apply {
                tvEncrypt.text = mSecurityArray.get(it)
                // Index 0 is "none", so its password row is hidden, and any other choice shows it.
                wifiPwdLayout.visibility = if (it==0) View.GONE else View.VISIBLE
                mSecurity = mValueArray.get(it)
            }
            mSecurDialog?.dismiss()
        }
    }
    /**
     * These strings are the security values written into WifiConfig, and SEC_NONE also controls
     * whether a password is checked and sent.
     */
    companion object {
        const val SEC_NONE = "none"
        const val SEC_WPA_PSK = "wpa-psk"
        const val SEC_WPA2_PSK = "wpa2-psk"
        const val SEC_WPA_MIX = "wpa/wpa2-psk"
        const val SEC_WPA3_SAE = "wpa3-sae"
        const val SEC_WPA3_SAE_MIX = "wpa3-sae/wpa2-psk"
    }
}
