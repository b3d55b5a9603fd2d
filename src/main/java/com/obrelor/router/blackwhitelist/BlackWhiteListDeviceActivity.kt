/*
 * Lets the user pick devices to add to a black or white list. The caller passes the mode and the
 * devices already on that list. Each device list from the view model is filtered to drop devices
 * already listed and, in ap or apclient work mode, online devices whose access_type is 0. Tapping
 * a row toggles its checked flag, and the already-listed devices count toward the same cap. The
 * title menu returns the checked devices as the result under KEY_DEV_LIST.
 */
package com.obrelor.router.blackwhitelist

import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityBlackWhiteListDeviceBinding
import com.obrelor.router.databinding.ItemBlackWhiteListDevChooseBinding

//黑白名单选择界面
class BlackWhiteListDeviceActivity : BaseVMActivity<ActivityBlackWhiteListDeviceBinding, BlackWhiteListDeviceViewModel>() {

    private var isBlackMode: Boolean = true
    /**
     * Devices already on the list, taken from the launch extras; they count toward the limit and
     * are never offered again.
     */
    private lateinit var showDevList: List<TerminalBlack>
    /**
     * The rows shown in the list; each emission from the view model replaces this list.
     */
    private var mData = mutableListOf<TerminalBlack>()

    override fun viewModelClass() = BlackWhiteListDeviceViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.em_black_select_dev)
        mBinding.pageTitle.titleMenu.isEnabled = false
        intent.extras?.let {
            isBlackMode = it.getBoolean("is_black_mode", true)
            showDevList = (it.getSerializable("black_white_list")) as MutableList<TerminalBlack>
            mViewModel.isBlackMode = isBlackMode

        }
        // A missing basic info or workmode falls back to "router", which leaves isWiredLimit
        // false.
        val  workmode = Utils.getRouterBasic()?.workmode?: "router"
         isWiredLimit = workmode == "ap" || workmode == "apclient"
        // The adapter is set up before the observer is attached, so setModels in the observer
        // always has an adapter to fill.
        initView()
        setPageViewAction()
        setDataObserver()
    }
    /**
     * Declared after initValues but initialised at construction, so the value set in initValues is
     * kept.
     */
    private var isWiredLimit: Boolean = false


    private fun initView() {
        mBinding.rvDevList.linear().setup {
            com.obrelor.router.R.layout.item_black_white_list_dev_choose.addType<TerminalBlack>()
            com.obrelor.router.R.id.item_root.onClick {
                val item = getModel<TerminalBlack>()
                // Unchecking is always allowed; checking is refused once listed plus checked
                // reaches the cap, e.g. with 3 listed and a cap of 5, only 2 more can be checked.
                if ( getCheckedCount() >= BlackWhiteListActivity.WHITE_MAX_LIMIT_SIZE && !item.checked) {
                    TToast.showToastWarning(
                        getStringWithArabicNumbers(
                            if (isBlackMode)
                                R.string.em_black_max_count
                            else R.string.em_white_max_count,
                            BlackWhiteListActivity.WHITE_MAX_LIMIT_SIZE
                        )
                    )
                    return@onClick
                }
                item.checked = !item.checked
                // The confirm menu stays enabled only while at least one row is checked.
                if (item.checked) {
                    mBinding.pageTitle.titleMenu.isEnabled = true
                } else {
                    mBinding.pageTitle.titleMenu.isEnabled = mData.count { it.checked } > 0
                }
                // A full refresh is needed because reaching or leaving the cap changes the dimming
                // of every unchecked row.
                notifyDataSetChanged()
            }

            onBind {
                val item = getModel<TerminalBlack>()
                val binding = ItemBlackWhiteListDevChooseBinding.bind(itemView)
                // At the cap, unchecked boxes are drawn at 0.4 alpha to show that they cannot be
                // picked.
                if ( getCheckedCount() >= BlackWhiteListActivity.WHITE_MAX_LIMIT_SIZE) {
                    if (item.checked) {
                        binding.itemCheck.alpha = 1f
                        binding.itemCheck.setImageResource(R.mipmap.ic_box_selected)
                    } else {
                        binding.itemCheck.alpha = 0.4f
                        binding.itemCheck.setImageResource(R.mipmap.ic_box_unselect)
                    }
                } else {
                    binding.itemCheck.alpha = 1f
                    binding.itemCheck.setImageResource(
                        if (item.checked)
                            R.mipmap.ic_box_selected
                        else R.mipmap.ic_box_unselect
                    )
                }
                binding.ivDev.setImageResource(
                    Utils.getPhoneRes(
                        item.manufactory_desc, item.access_type == 0, item.online!= 0
                    )
                )
                // A null or blank name shows the unknown-terminal text.
                binding.tvDevName.text = (item.dev_name ?: "").ifBlank { getString(R.string.net_terminal_unknown) }
                binding.tvDevMac.text = item.dev_mac
            }
        }.models = mData
    }

    private fun getCheckedCount(): Int {
        // Already-listed devices plus newly checked ones, compared against the shared cap.
        return  showDevList.size +  mData.count { it.checked }
    }

    private fun setPageViewAction() {
        arrayOf(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu).setOnClick {
            if (it == mBinding.pageTitle.btnBack) {
                onBackPressed()
            } else if (it == mBinding.pageTitle.titleMenu) {
                // Only checked rows are returned, with RESULT_OK.
                val listData = mData.filter { it.checked }
                val intent = Intent()
                intent.putExtra(KEY_DEV_LIST, listData as java.io.Serializable)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun setDataObserver() {
        mViewModel.mDevList.observe(this) {
           // The emitted list itself becomes mData, so the removals below change that list in
           // place.
           mData = it as MutableList<TerminalBlack>
              // MACs are compared ignoring case, so a listed device is hidden whatever case its
              // MAC is written in.
              mData.removeAll {
                  showDevList.any { t -> t.dev_mac.equals(it .dev_mac,ignoreCase = true)  } }

            if (isWiredLimit) {
                mData.removeIf {
                    it.access_type == 0 && it.online!=0
                }
            }

            // An empty result hides the list and shows the empty state instead.
            if (mData.size == 0) {
                mBinding.rvDevList.visible(false)
                mBinding.layoutState.onEmpty {  }.showEmpty()
            } else {
                mBinding.layoutState.showContent()
                mBinding.rvDevList.visible(true)
                mBinding.rvDevList.setModels(mData)
            }
        }
    }
}
