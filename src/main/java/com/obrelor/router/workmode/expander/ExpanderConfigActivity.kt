/*
 * Hosts the expander setup flow in a pager with swiping turned off. The pager starts with one
 * wireless-config page and gains a success page once the device accepts the settings. Child pages
 * read the stored RepeatModeConfig through the getters and save through one of the two
 * setRepeatMode overloads, which show a progress dialog and call ExpanderConfigViewModel. Each
 * result LiveData hides the dialog. On success it clears the Utils caches and asks for reboot
 * confirmation, and only a confirmation adds and shows the success page.
 */
package com.obrelor.router.workmode.expander

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.kongzue.dialogx.dialogs.CustomDialog
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.FragmentAdapter
import com.obrelor.base.bean.router.mqtt.RepeatModeConfig
import com.obrelor.base.bean.router.mqtt.RepeatWiFi
import com.obrelor.base.bean.router.mqtt.WiFiBasic
import com.obrelor.base.bean.router.mqtt.WiFiConfig
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityExpanderConfigBinding

class ExpanderConfigActivity : BaseVMActivity<ActivityExpanderConfigBinding, ExpanderConfigViewModel>(){
    private lateinit var mChildFragment : ArrayList<Fragment>
    private lateinit var mRepeatConfig : RepeatModeConfig
    private lateinit var mAdapter : FragmentAdapter
    /**
     * Index of the visible page, kept in step with the adapter's page list by toSuccessPage and
     * onBackPressed.
     */
    private var mPageIndex = 0
    /**
     * Set by either setRepeatMode overload before any request goes out, so it is initialized by
     * the time toSuccessPage reads it.
     */
    private lateinit var mWiFiBasic: WiFiBasic
    private var mWorkMode = 2
    private var isSwitchMode = false //是否直接切换就通用模式－>中继，需要重启生效
    override fun viewModelClass(): Class<ExpanderConfigViewModel> =ExpanderConfigViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        intent.extras?.apply {
            // The launching intent must carry repeat_config; with no extras at all the lateinit
            // field stays unset and later reads of it throw.
            mRepeatConfig = getSerializable("repeat_config") as RepeatModeConfig
            // When extras exist but lack work_mode, this yields 0 rather than the field's initial
            // 2.
            mWorkMode = getInt("work_mode", 0)
            isSwitchMode = getBoolean("is_switch_mode", false)
        }

        mChildFragment = arrayListOf(ExpanderWirelessConfigFragment())
        mAdapter = FragmentAdapter(supportFragmentManager,lifecycle,mChildFragment).apply {
            mBinding.pageControl.setAdapter(this)
        }
        // With swiping off, pages change only through toSuccessPage and onBackPressed.
        mBinding.pageControl.setUserInputEnabled(false)
        setDataObserver()
    }

    private fun setDataObserver() {
        // A false result only dismisses the progress dialog, so the user stays on the current page
        // and can save again.
        mViewModel.mModeSet.observe(this) {
            hideDialog()
            if(it){
                Utils.setWiFiList(null)
                Utils.setRepeatConfig(null)
                showRebootDialog()
            }
        }

        // Result of the WiFi-then-mode chain started by setRepeatMode(config), handled the same
        // way as mModeSet.
        mViewModel.mWiFiSetting.observe(this){
            hideDialog()
            if(it){
                Utils.setWiFiList(null)
                Utils.setRepeatConfig(null)
                showRebootDialog()
            }
        }
    }

    /**
     * 获取中继模式配置信息
     */
    fun getRepeatConfig() : RepeatModeConfig = mRepeatConfig

    fun setRepeatConfig(config: RepeatModeConfig){
        Utils.setRepeatConfig(config)
        mRepeatConfig = config
    }

    /**
     * 获取wifi信息
     */
    fun getWiFiConfig() : List<RepeatWiFi> {
        // Throws NullPointerException when the stored config has no wifi_info.
        return mRepeatConfig.wifi_info!!
    }

    /**
     * 设置中继配置
     *
     */
    fun setRepeatMode(){
        showMsgDialog(R.string.common_saving_configs)
        // The WiFi stays as read from the device, so the success page shows that one.
        mWiFiBasic = mViewModel.wifiConfig.value?.wifi_basic ?: WiFiBasic()
        mViewModel.setWorkMode(getRepeatConfig())
    }

    fun setRepeatMode(config: WiFiConfig){
        showMsgDialog(R.string.common_save_ing)
        //暂存需要设置的
        mWiFiBasic = config.wifi_basic
        //先设置 WiFi 基础信息，再设置工作模式
        mViewModel.setWiFiBasic(getRepeatConfig(), config)
    }

    /**
     * 设置完成后，进入成功页面
     */
    private fun toSuccessPage(){
        // Example: from the config page (index 0) this moves to index 1, which is the success page
        // appended on the next line.
        mPageIndex++
        mAdapter.addPage(ExpanderSuccessFragment.newInstance(mWiFiBasic))
        mBinding.pageControl.currentItem = mPageIndex
    }

    override fun onBackPressed() {
        // On the first page, back leaves the activity; otherwise it drops the shown page and steps
        // back, e.g. from the success page (1) to the config page (0).
        if(mPageIndex == 0){
            super.onBackPressed()
            return
        }
        mPageIndex--
        mAdapter.removeCurPage()
        mBinding.pageControl.currentItem = mPageIndex
    }


    private fun showRebootDialog() {
        // isSwitchMode picks the restart title over the config title; declining the dialog leaves
        // the pager where it is.
        DialogUtil.showNormalRebootDialog(if(isSwitchMode) getString(R.string.common_restart_title) else getString(R.string.common_config_title)){ _: CustomDialog, confirm: Boolean ->
            if (confirm){
                toSuccessPage()
            }
        }.show()
    }
}
