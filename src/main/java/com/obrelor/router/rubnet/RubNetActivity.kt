/*
 * Edits a router's network-access settings. The user picks one of three modes (password,
 * authorization or white list), moves clients between the pending and authorized lists, adds or
 * removes white-list entries, and then saves. The view model publishes three values: the loaded
 * config, the online hosts and the save result. The config observer copies the loaded config into
 * `config`, and renderPage/renderLists redraw the screen from it. Every list click edits `config`
 * in place and then calls renderLists. The title menu writes `currentMode` into `config` and
 * passes it to saveConfig. setupLists runs before observeData, so each list has its adapter before
 * any models are set.
 */
package com.obrelor.router.rubnet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.RubNetClient
import com.obrelor.base.bean.router.mqtt.RubNetConfig
import com.obrelor.base.bean.router.mqtt.TerminalBlack
import com.obrelor.base.bean.router.mqtt.TerminalInfo
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.blackwhitelist.BlackWhiteListMacActivity
import com.obrelor.router.databinding.ActivityRubNetBinding
import com.obrelor.router.databinding.ItemRubNetAuthClientBinding
import com.obrelor.router.databinding.ItemRubNetClientBinding
import java.io.Serializable

class RubNetActivity : BaseVMActivity<ActivityRubNetBinding, RubNetViewModel>() {

    /**
     * Chooses which control a row shows: ALLOW shows the allow button, and DELETE shows the delete
     * icon, but only on non-primary rows.
     */
    private enum class ClientAction { ALLOW, DELETE }
    /**
     * Set only when the view model delivers a non-null config. It blocks saving, and it stops host
     * updates from redrawing lists before any config exists.
     */
    private var configLoaded = false

    override fun viewModelClass(): Class<RubNetViewModel> {
        return RubNetViewModel::class.java
    }

    /**
     * Kept apart from config.mode and copied into it only when the user saves, so switching modes
     * without saving leaves config.mode unchanged.
     */
    private var currentMode: Int = RUB_NET_MODE_PASSWORD
    /**
     * Working copy of the settings. Every list edit mutates it directly, and all rendering reads
     * from it.
     */
    private var config = RubNetConfig()
    /**
     * Latest online hosts. renderLists passes them to the mapper together with each client list.
     */
    private var terminalHosts: MutableList<TerminalInfo> = mutableListOf()
    private val addWhiteListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // The cast is unchecked. If the extra is missing or has another type, the handler
            // returns and nothing changes.
            val selected = result.data?.getSerializableExtra("rub_net_selected_list") as? MutableList<RubNetClient>
                ?: return@registerForActivityResult
            // Existing entries come first, so when a returned client repeats a MAC, the entry
            // already in the list is kept.
            config.white_list = distinctClients(config.white_list + selected)
            renderLists()
        }
    private val addWhiteMacLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            val mac = result.data?.getSerializableExtra("mac_item") as? TerminalBlack ?: return@registerForActivityResult
            // A whiteMaxCount of zero or less means no limit. Example: with a limit of 10 and 10
            // entries, a warning is shown and the entry is dropped. The check runs before
            // de-duplication, so a full list also refuses a MAC that is already in it.
            if (config.whiteMaxCount > 0 && config.white_list.size >= config.whiteMaxCount) {
                TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.rub_net_white_max_count, config.whiteMaxCount))
                return@registerForActivityResult
            }
            config.white_list = distinctClients(config.white_list + RubNetClient(mac.dev_name, mac.dev_mac))
            renderLists()
        }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.wifi_access_title)
        // The dialog stays up until the first config emission; both the null branch and the
        // success branch of that observer hide it.
        showLoadingDialog()
        setupLists()
        setupActions()
        observeData()
    }

    private fun setupLists() {
        mBinding.listPending.linear().setup {
            addType<RubNetDisplayClient>(com.obrelor.router.R.layout.item_rub_net_auth_client)

            // Moves a pending client to the authorized list. Example: with authorizedMaxCount 5
            // and 5 authorized clients, a warning is shown and the client stays pending.
            onClick(com.obrelor.router.R.id.btn_allow) {
                val item = getModel<RubNetDisplayClient>()
                if (config.authorizedMaxCount > 0 && config.authorized_list.size >= config.authorizedMaxCount) {
                    TToast.showToastWarning(getStringWithArabicNumbers(this@RubNetActivity, R.string.wifi_access_authorized_count_max, config.authorizedMaxCount))
                    return@onClick
                }
                // MACs are compared without regard to case, so "aa:bb" removes "AA:BB".
                config.pending_list.removeAll { sameMac(it, item.client) }
                config.authorized_list = distinctClients(config.authorized_list + item.client)
                renderLists()
            }

            onBind {
                ItemRubNetAuthClientBinding.bind(itemView).bindAuthClient(getModel(), ClientAction.ALLOW)
            }
        }
        mBinding.listAuthorized.linear().setup {
            addType<RubNetDisplayClient>(com.obrelor.router.R.layout.item_rub_net_auth_client)

            // Removing an authorized client sends it back to pending rather than dropping it.
            // Primary rows are ignored, and bindAuthClient also hides their delete icon.
            onClick(com.obrelor.router.R.id.image_delete) {
                val model = getModel<RubNetDisplayClient>()
                if (!model.isPrimary) {
                    config.authorized_list.removeAll { sameMac(it, model.client) }
                    config.pending_list = distinctClients(config.pending_list + model.client)
                    renderLists()
                }
            }
            onBind {
                ItemRubNetAuthClientBinding.bind(itemView).bindAuthClient(getModel(), ClientAction.DELETE)
            }
        }
        mBinding.listWhite.linear().setup {
            addType<RubNetDisplayClient>(com.obrelor.router.R.layout.item_rub_net_client)
            // Unlike the authorized list, a white-list delete removes the entry outright.
            onClick(com.obrelor.router.R.id.image_delete) {
                val model = getModel<RubNetDisplayClient>()
                if (!model.isPrimary) {
                    config.white_list.removeAll { sameMac(it, model.client) }
                    renderLists()
                }
            }
            onBind {
                ItemRubNetClientBinding.bind(itemView).bindClient(getModel(), ClientAction.DELETE)
            }
        }
    }

    private fun setupActions() {
        setOnClick(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu,
            mBinding.layoutPassword,
            mBinding.layoutAuthorization,
            mBinding.layoutWhiteList,
            mBinding.btnAddWhite
        ) { view ->
            when (view) {
                mBinding.pageTitle.btnBack -> onBackPressedDispatcher.onBackPressed()
                mBinding.pageTitle.titleMenu -> {
                    // Without a successfully loaded config, saving is refused, so defaults are
                    // never sent.
                    if (!configLoaded) {
                        TToast.showToastError(R.string.common_connect_device_failed)
                        return@setOnClick
                    }
                    config.mode = currentMode
                    showLoadingDialog()
                    mViewModel.saveConfig(config)
                }
                mBinding.layoutPassword -> selectMode(RUB_NET_MODE_PASSWORD)
                mBinding.layoutAuthorization -> selectMode(RUB_NET_MODE_AUTHORIZATION)
                mBinding.layoutWhiteList -> selectMode(RUB_NET_MODE_WHITE_LIST)
                mBinding.btnAddWhite -> openWhiteListAddPage()
            }
        }
    }

    private fun observeData() {
        mViewModel.config.observe(this) { loaded ->
            hideDialog()
            // A null config means loading failed. The page falls back to an empty default config
            // in password mode. configLoaded is left unchanged, so after a failed first load,
            // saving stays blocked.
            if (loaded == null) {
                TToast.showToastError(R.string.common_connect_device_failed)
                config = RubNetConfig()
                currentMode = RUB_NET_MODE_PASSWORD
                renderPage()
                return@observe
            }
            configLoaded = true
            // The lists are rebuilt from copied clients, so later edits act on new lists rather
            // than on the ones the view model delivered.
            config = loaded.copy(
                pending_list = loaded.pending_list.map { it.copy() }.toMutableList(),
                authorized_list = loaded.authorized_list.map { it.copy() }.toMutableList(),
                white_list = loaded.white_list.map { it.copy() }.toMutableList()
            )
            // Mode values outside the range between the password and white-list constants are
            // clamped to the nearer end.
            currentMode = config.mode.coerceIn(RUB_NET_MODE_PASSWORD, RUB_NET_MODE_WHITE_LIST)
            renderPage()
        }
        // Hosts that arrive before the config are only stored; the renderPage call after loading
        // uses them.
        mViewModel.onlineHosts.observe(this) { hosts ->
            terminalHosts = hosts.toMutableList()
            if (configLoaded) renderLists()
        }
        // Hides the dialog that the title menu showed before calling saveConfig.
        mViewModel.saveResult.observe(this) { saved ->
            hideDialog()
            if (saved) {
                TToast.showToastSuccess(R.string.common_save_success)
            } else {
                TToast.showToastError(R.string.common_save_failed)
            }
        }
    }

    private fun selectMode(mode: Int) {
        // Clicking the mode that is already active does not redraw the page.
        if (currentMode == mode) return
        currentMode = mode
        renderPage()
    }

    /**
     * Sets the three check icons and the tip text. The authorization and white-list panels show
     * only in their own modes; password mode shows neither.
     */
    private fun renderPage() {
        mBinding.imagePasswordSelected.setImageResource(if (currentMode == RUB_NET_MODE_PASSWORD) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
        mBinding.imageAuthorizationSelected.setImageResource(if (currentMode == RUB_NET_MODE_AUTHORIZATION) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
        mBinding.imageWhiteSelected.setImageResource(if (currentMode == RUB_NET_MODE_WHITE_LIST) R.mipmap.ic_box_selected else R.mipmap.ic_box_unselect)
        mBinding.textModeTip.setText(
            when (currentMode) {
                RUB_NET_MODE_AUTHORIZATION -> R.string.wifi_access_tip_auth
                RUB_NET_MODE_WHITE_LIST -> R.string.wifi_access_tip_whitelist
                else -> R.string.wifi_access_tip_password
            }
        )
        mBinding.layoutAuthorizationContent.visible(currentMode == RUB_NET_MODE_AUTHORIZATION)
        mBinding.layoutWhiteContent.visible(currentMode == RUB_NET_MODE_WHITE_LIST)
        renderLists()
    }

    /**
     * sortedByDescending on a Boolean puts primary clients first. The sort is stable, so other
     * clients keep their list order.
     */
    private fun renderLists() {
        val authorized = RubNetClientMapper.toDisplayClients(config.authorized_list, terminalHosts)
            .sortedByDescending { it.isPrimary }
        val pending = RubNetClientMapper.toDisplayClients(config.pending_list, terminalHosts)
            .sortedByDescending { it.isPrimary }
        val white = RubNetClientMapper.toDisplayClients(config.white_list, terminalHosts)
            .sortedByDescending { it.isPrimary }

        // The pending section is always shown: its empty placeholder and its list swap by size.
        // The authorized section is hidden when that list is empty.
        mBinding.layoutPending.visible(true)
        mBinding.layoutPendingEmpty.visible(pending.isEmpty())
        mBinding.listPending.visible(pending.isNotEmpty())
        mBinding.layoutAuthorized.visible(authorized.isNotEmpty())

        mBinding.listPending.setModels(pending)
        mBinding.listAuthorized.setModels(authorized)
        mBinding.listWhite.setModels(white)
    }

    private fun ItemRubNetAuthClientBinding.bindAuthClient(data: RubNetDisplayClient, action: ClientAction) {
        // The icon is picked from the manufacturer, from whether accessType is 0, and from whether
        // online is non-zero.
        imageDevice.setImageResource(Utils.getPhoneRes(data.manufacturer, data.accessType == 0, data.online != 0))
        textName.text = clientDisplayName(data)
        textMac.text = this@RubNetActivity.getString(R.string.rub_net_mac_format, data.client.client_mac)
        textTime.text = data.client.client_access_time
        // An empty access time hides the time view instead of leaving a blank line.
        textTime.visible(data.client.client_access_time.isNotEmpty())
        btnAllow.visible(action == ClientAction.ALLOW)
        imageDelete.visible(action == ClientAction.DELETE && !data.isPrimary)
    }

    /**
     * Same binding as bindAuthClient, applied to the white-list row layout.
     */
    private fun ItemRubNetClientBinding.bindClient(data: RubNetDisplayClient, action: ClientAction) {
        imageDevice.setImageResource(Utils.getPhoneRes(data.manufacturer, data.accessType == 0, data.online != 0))
        textName.text = clientDisplayName(data)
        textMac.text = this@RubNetActivity.getString(R.string.rub_net_mac_format, data.client.client_mac)
        textTime.text = data.client.client_access_time
        textTime.visible(data.client.client_access_time.isNotEmpty())
        btnAllow.visible(action == ClientAction.ALLOW)
        imageDelete.visible(action == ClientAction.DELETE && !data.isPrimary)
    }

    private fun openWhiteListAddPage() {
        // The limit is checked here before the menu opens, and the MAC-entry result handler checks
        // it again.
        if (config.whiteMaxCount > 0 && config.white_list.size >= config.whiteMaxCount) {
            TToast.showToastWarning(getStringWithArabicNumbers(this, R.string.rub_net_white_max_count, config.whiteMaxCount))
            return
        }
        val addItems = mutableListOf(getString(R.string.em_black_select_dev), getString(R.string.manage_info_blackwhite_list_add_mac))
        BottomMenu(this)
            .setTitle(getString(R.string.common_add_type))
            .setSelection(-1)
            .setMenu(addItems)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Position 0 opens the client picker with the current white list and its
                    // limit. Any other position opens the MAC entry page in white (non-black)
                    // mode, with the current list converted to TerminalBlack items.
                    if (position == 0) {
                        val intent = Intent(this@RubNetActivity, RubNetWhiteListAddActivity::class.java).apply {
                            putExtra("rub_net_white_list", config.white_list as Serializable)
                            putExtra("rub_net_white_max_count", config.whiteMaxCount)
                        }
                        addWhiteListLauncher.launch(intent)
                    } else {
                        val data = Bundle()
                        data.putBoolean("is_black_mode", false)
                        val mList = config.white_list
                            .map { TerminalBlack(it.client_mac, it.client_name) }
                            .toMutableList()

                        data.putSerializable("black_white_list", mList as Serializable)

                        val intent = Intent(
                            this@RubNetActivity,
                            BlackWhiteListMacActivity::class.java
                        )
                        intent.putExtras(data)
                        addWhiteMacLauncher.launch(intent)
                    }
                }
            })
            .showMenu()
    }

    // Keeps the first client for each MAC (case-insensitive) and returns copies of them.
    private fun distinctClients(clients: List<RubNetClient>): MutableList<RubNetClient> {
        // HashSet.add returns false for a MAC key it already holds, so later duplicates are
        // skipped.
        val seen = HashSet<String>()
        val result = mutableListOf<RubNetClient>()
        clients.forEach {
            val key = it.client_mac.uppercase()
            if (seen.add(key)) {
                result.add(it.copy())
            }
        }
        return result
    }

    /**
     * The same case-insensitive MAC rule used by distinctClients, used here to find entries to
     * remove.
     */
    private fun sameMac(first: RubNetClient, second: RubNetClient): Boolean {
        return first.client_mac.equals(second.client_mac, ignoreCase = true)
    }

}
