/*
 * Lets the user pick more clients to add to a white list. The view model supplies the host list.
 * observeData drops any host whose MAC, ignoring case, is already in the list passed in through
 * the intent, and fills the list with the rest, primary clients first. Tapping a row toggles its
 * selected flag, within the max count. The confirm button is enabled only while at least one row
 * is selected, and it returns the selected clients as an ArrayList extra with RESULT_OK.
 */
package com.obrelor.router.rubnet

import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RubNetClient
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityRubNetWhiteListAddBinding
import com.obrelor.router.databinding.ItemRubNetWhiteChooseBinding

class RubNetWhiteListAddActivity : BaseVMActivity<ActivityRubNetWhiteListAddBinding, RubNetWhiteListAddViewModel>() {

    /**
     * Clients already on the white list, read from the intent. Only their count (for the limit)
     * and their MACs (for filtering) are used here.
     */
    private var existingClients: List<RubNetClient> = emptyList()
    /**
     * Zero or below turns the limit off, because the click check runs only when this is above
     * zero.
     */
    private var whiteMaxCount: Int = 0
    /**
     * Replaced in full on each onlineHosts emission. The click handler, the confirm button and the
     * returned result all read from it.
     */
    private var displayClients: MutableList<RubNetDisplayClient> = mutableListOf()

    override fun viewModelClass(): Class<RubNetWhiteListAddViewModel> = RubNetWhiteListAddViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.rub_net_add_white_list)
        // A missing extra, or one that is not a list, falls back to an empty list.
        existingClients = (intent.getSerializableExtra("rub_net_white_list") as? MutableList<RubNetClient>) ?: mutableListOf()
        whiteMaxCount = intent.getIntExtra("rub_net_white_max_count", 0)
        setupList()
        setupActions()
        observeData()
    }

    private fun setupList() {
        // Kept so the setup lambdas, whose receiver is the adapter, can reach the activity's
        // fields.
        val activity = this
        mBinding.listDevices.linear().setup {
            addType<RubNetDisplayClient>(com.obrelor.router.R.layout.item_rub_net_white_choose)
            onClick(com.obrelor.router.R.id.layout_root) {
                val item = getModel<RubNetDisplayClient>()
                // Block selecting more clients once the white list limit would be exceeded
                if (!item.selected && activity.whiteMaxCount > 0) {
                    // Example: with 3 existing clients, 2 selected and a max of 5, the total is 5,
                    // so a sixth selection is refused. Deselecting is never blocked, because
                    // already-selected rows skip this check.
                    val totalWhite = activity.existingClients.size + activity.displayClients.count { it.selected }
                    if (totalWhite >= activity.whiteMaxCount) {
                        TToast.showToastWarning(
                            getStringWithArabicNumbers(activity, R.string.rub_net_white_max_count, activity.whiteMaxCount)
                        )
                        return@onClick
                    }
                }
                item.selected = !item.selected
                // Only this row is rebound, which redraws its checkbox icon.
                notifyItemChanged(modelPosition)
                activity.updateConfirmState()
            }
            onBind {
                val item = getModel<RubNetDisplayClient>()
                val itemMainBinding = ItemRubNetWhiteChooseBinding.bind(itemView)
                // The icon depends on the manufacturer, whether accessType is 0 and whether online
                // is nonzero.
                itemMainBinding.imageDevice.setImageResource(
                    Utils.getPhoneRes(item.manufacturer, item.accessType == 0, item.online != 0)
                )
                itemMainBinding.textName.text = clientDisplayName(item)
                itemMainBinding.textMac.text = getString(R.string.rub_net_mac_format, item.client.client_mac)

                itemMainBinding.textTime.run {
                    text = item.client.client_access_time
                    // Hides the time view when the access time string is empty.
                    visible(item.client.client_access_time.isNotEmpty())
                }
                itemMainBinding.imageSelected.setImageResource(
                    if (item.selected) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect
                )
            }
        }
    }

    private fun setupActions() {
        setOnClick(mBinding.pageTitle.btnBack, mBinding.btnConfirm) {
            when (it) {
                mBinding.pageTitle.btnBack -> onBackPressedDispatcher.onBackPressed()
                mBinding.btnConfirm -> {
                    // Keeps list order, so selected primary clients come first in the result.
                    val selected = displayClients.filter { it.selected }.map { it.client }
                    val resultIntent = Intent()
                    // Wrapped in an ArrayList so the extra goes through as a Serializable.
                    resultIntent.putExtra("rub_net_selected_list", ArrayList(selected))
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
    }

    private fun observeData() {
        mViewModel.onlineHosts.observe(this) { hosts ->
            val existingMacs = existingClients.map { it.client_mac.uppercase() }.toSet()
            val candidates = RubNetClientMapper.toWhiteListCandidates(hosts)
            val filtered = candidates.filter { it.client_mac.uppercase() !in existingMacs }
            // The sort puts rows with isPrimary true first. It is stable, so the mapper's order is
            // kept within each group.
            displayClients = RubNetClientMapper.toDisplayClients(filtered, hosts).sortedByDescending { it.isPrimary }.toMutableList()
            mBinding.listDevices.setModels(displayClients)
            mBinding.layoutEmpty.visible(displayClients.isEmpty())
            mBinding.listDevices.visible(displayClients.isNotEmpty())
            // Runs again because the list was just replaced, and any earlier selection state may
            // be gone.
            updateConfirmState()
        }
    }

    private fun updateConfirmState() {
        mBinding.btnConfirm.isEnabled = displayClients.any { it.selected }
    }
}
