/*
 * Shows and edits two router features: an acceleration switch with a "go boost" jump to a web
 * page, and a game-port setting that binds one port of the current router node. The view model's
 * live data feeds the saved config, node port lists, port usage details and the WAN/LAN adaptive
 * flag into fields. Each arrival recomputes the selected port index, its label, the occupied-port
 * tip and whether the title menu, which saves, is enabled. Choosing a port from config needs both
 * gamePortConfig and currentGamePortNode, so syncSelectionFromConfig runs from both observers and
 * whichever arrives last sets the index. Saving builds a GamePortCfg from the selection, and a
 * reply triggers a re-fetch.
 */
package com.obrelor.router.gamebooster

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.GamePort
import com.obrelor.base.bean.router.mqtt.GamePortCfg
import com.obrelor.base.bean.router.mqtt.GamePortNode
import com.obrelor.base.bean.router.mqtt.PortDetail
import com.obrelor.base.common.WebActivity
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.EncryptUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.BottomMenu
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityGameBoosterBinding
import java.util.Locale

class GameBoosterActivity : BaseVMActivity<ActivityGameBoosterBinding, GameBoosterViewModel>() {

    /**
     * Raised while an observer pushes router state into the booster switch, so its listener does
     * not treat that as a user change.
     */
    private var mIsUpdating = false
    private var currentGamePortNode: GamePortNode? = null
    private var gamePortConfig: GamePortCfg? = null
    /**
     * Zero-based index into availablePorts(), or -1 for no selection; the router's portId is this
     * value plus one.
     */
    private var selectedPortIndex = -1
    /**
     * Matched against ports by 1-based index in effectivePortUsage; an empty list makes usage fall
     * back to port names.
     */
    private var portDetails: List<PortDetail> = emptyList()
    /**
     * Falls back to 1 when the response or field is missing, which lets a disconnected WAN port
     * count as free.
     */
    private var wanLanAdaptiveEn = 1

    override fun viewModelClass(): Class<GameBoosterViewModel> = GameBoosterViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.tw_manage_function_game_booster)
        mBinding.btnGameBooster.isChecked = false
        mBinding.btnGamePort.isChecked = false
        mBinding.pageTitle.titleMenu.isEnabled = false
        mBinding.btnGoBoost.isEnabled = false
        // The card and the save menu stay hidden unless all three game-port endpoints are reported
        // as supported.
        mBinding.layoutGamePortCard.visibility = if (isGamePortSupported()) View.VISIBLE else View.GONE
        mBinding.pageTitle.titleMenu.visibility = if (isGamePortSupported()) View.VISIBLE else View.GONE

        // 判断是否为国内版本：通过设备国家码判断
        val isInland = Utils.getRouterBasic()?.country_code.equals("CN", ignoreCase = true)

        // 根据版本设置标题
        mBinding.textGame.text = if (isInland) {
            getString(R.string.tw_manage_function_uu_title)
        } else {
            getString(R.string.tw_manage_function_gearup_title)
        }

        setPageViewAction()
        setDataObserver()
    }

    private fun isGamePortSupported(): Boolean {
        return Utils.judgeSupportFunction("/game_port/info/get") &&
            Utils.judgeSupportFunction("/game_port/cfg/set") &&
            Utils.judgeSupportFunction("/game_port/cfg/get")
    }

    private fun setDataObserver() {
        mViewModel.mUuAccelerConfig.observe(this) { config ->
            if (config != null) {
                // Setting isChecked fires the checked listener, so without this guard the router's
                // own value would be sent back to it and a toast shown.
                mIsUpdating = true
                mBinding.btnGameBooster.isChecked = config.uuAccelerEn == 1
                // 根据 UU 加速开关状态设置"去加速"按钮的可用性
                mBinding.btnGoBoost.isEnabled = config.uuAccelerEn == 1
                mIsUpdating = false
            }
        }
        // A null config is ignored, so the switch and selection keep their previous state.
        mViewModel.gamePortConfig.observe(this) { config ->
            config?.let { showGamePortConfig(it) }
        }
        mViewModel.gamePortInfo.observe(this) { response ->
            currentGamePortNode = findCurrentNode(response?.gamePortInfo.orEmpty())
            syncSelectionFromConfig()
        }
        mViewModel.gamePortSet.observe(this) { success ->
            if (success) {
                TToast.showToastSuccess(R.string.common_set_success)
                // On success config and info are re-read after GAME_PORT_REFRESH_DELAY_MS; on
                // failure they are re-read at once so the page returns to the router's state.
                mBinding.root.postDelayed({
                    mViewModel.getGamePortConfig()
                    mViewModel.getGamePortInfo()
                }, GAME_PORT_REFRESH_DELAY_MS)
            } else {
                TToast.showToastWarning(R.string.common_save_failed)
                mViewModel.getGamePortConfig()
                mViewModel.getGamePortInfo()
            }
        }
        mViewModel.wanLanAdaptive.observe(this) { response ->
            wanLanAdaptiveEn = response?.wanLanAdaptive?.wanLanAdaptiveEn ?: 1
        }
        mViewModel.portInfoList.observe(this) { response ->
            portDetails = response?.port_info_list ?: emptyList()
            updateGamePortChoiceText()
        }
    }

    private fun setPageViewAction() {
        // Also fires when showGamePortConfig sets the switch from router data; it only updates
        // visibility, tip and save state and sends nothing.
        mBinding.btnGamePort.setOnCheckedChangeListener { _, isChecked ->
            mBinding.layoutGamePortOptions.visibility = if (isChecked) View.VISIBLE else View.GONE
            updateOccupiedPortTip()
            updateSaveButtonState()
        }
        
        // UU加速开关监听器
        mBinding.btnGameBooster.setOnCheckedChangeListener { _, isChecked ->
            // 根据开关状态更新"去加速"按钮的可用性
            mBinding.btnGoBoost.isEnabled = isChecked
            
            // Only user taps reach the router; updates from the observer just toggle the go-boost
            // button.
            if (!mIsUpdating) {
                mViewModel.setUuAccelerConfig(if (isChecked) 1 else 0)
                
                if (isChecked) {
                    TToast.showToastSuccess(R.string.net_terminal_child_on)
                } else {
                    TToast.showToastSuccess(R.string.net_terminal_child_off)
                }
            }
        }
        
        // 注册所有按钮的点击事件
        setOnClick(mBinding.pageTitle.btnBack, mBinding.pageTitle.titleMenu, mBinding.btnGoBoost, mBinding.layoutPortChoice) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }
                com.obrelor.base.R.id.title_menu -> {
                    saveGamePortConfig()
                }
                // 注册"去加速"按钮的点击事件
                com.obrelor.router.R.id.btn_go_boost -> {
                    navigateToGameBooster()
                }
                com.obrelor.router.R.id.layout_port_choice -> {
                    showPortChoice()
                }
            }
        }
    }

    private fun showGamePortConfig(config: GamePortCfg) {
        gamePortConfig = config
        // Setting isChecked here triggers the game-port switch listener, which refreshes the tip
        // and save state.
        mBinding.btnGamePort.isChecked = config.gamePortEnable == 1
        mBinding.layoutGamePortOptions.visibility = if (config.gamePortEnable == 1) View.VISIBLE else View.GONE
        syncSelectionFromConfig()
    }

    private fun syncSelectionFromConfig() {
        val node = currentGamePortNode
        val config = gamePortConfig
        // The saved port is used only when the config's MAC matches this node; for example portId
        // 3 gives index 2, kept only if the node has at least three available ports, else -1.
        val configIndex = if (node != null && node.mac.equals(config?.mac, ignoreCase = true) && config != null) {
            config.portId - 1
        } else {
            -1
        }
        selectedPortIndex = configIndex.takeIf { it in availablePorts().indices } ?: -1
        updateGamePortChoiceText()
    }

    private fun updateGamePortChoiceText() {
        // A valid index shows the 1-based port label, otherwise the empty-choice text.
        mBinding.textPortChoice.text = if (selectedPortIndex >= 0) {
            getStringWithArabicNumbers(R.string.tw_iptv_port_format, selectedPortIndex + 1)
        } else {
            getString(R.string.tw_select_empty)
        }
        updateOccupiedPortTip()
        updateSaveButtonState()
    }

    private fun updateOccupiedPortTip() {
        // The tip shows only when the switch is on, the index is valid and usage is "wan" or
        // "iptv"; a "game" usage shows no tip.
        val selectedUsage = availablePorts().getOrNull(selectedPortIndex)?.takeIf { mBinding.btnGamePort.isChecked }
            ?.let { effectivePortUsage(selectedPortIndex, it) }
            ?.takeIf { it == "wan" || it == "iptv" }
        if (selectedUsage == null) {
            mBinding.textGamePortOccupied.visibility = View.GONE
            return
        }

        mBinding.textGamePortOccupied.text = getStringWithArabicNumbers(
            R.string.tw_game_port_occupied_tips,
            portOccupiedUsageName(selectedUsage)
        )
        mBinding.textGamePortOccupied.visibility = View.VISIBLE
    }

    private fun findCurrentNode(nodes: List<GamePortNode>): GamePortNode? {
        val routerInfo = Utils.getRouterBasic()
        // Both the router MAC and LAN MAC are tried, blanks dropped, compared case-insensitively;
        // no match returns null, which empties availablePorts and disables saving.
        val macCandidates = listOfNotNull(routerInfo?.mac, routerInfo?.lan_mac).filter { it.isNotBlank() }
        return nodes.firstOrNull { node -> macCandidates.any { it.equals(node.mac, ignoreCase = true) } }
    }

    private fun showPortChoice() {
        // Without a matched node the menu does not open.
        val node = currentGamePortNode ?: return
        val ports = availablePorts()
        val displayNames = ports.mapIndexed { index, port -> portDisplayName(index, port) }.toMutableList()
        val enableList = ports.indices.map { index ->
            isPortAvailable(node, index, ports[index])
        }.toMutableList()
        BottomMenu(this, enableList = enableList).setTitle(getString(R.string.tw_iptv_port_title))
            .setMenu(displayNames)
            .setSelection(selectedPortIndex)
            .setSingleClick(object : BottomMenu.SingleItemClick {
                override fun onItemClick(view: View, position: Int, enable: Boolean) {
                    // Tapping a disabled row only shows why it is taken; for a "game" port the
                    // reason is the localized game-port name.
                    if (!enable) {
                        val usage = effectivePortUsage(position, ports[position])
                        TToast.showToastWarning(getStringWithArabicNumbers(R.string.tw_game_port_occupied_tips, portOccupiedUsageName(usage)))
                        return
                    }
                    selectedPortIndex = position
                    updateGamePortChoiceText()
                }
            })
            .showMenu()
    }

    private fun availablePorts(): List<GamePort> {
        // A positive count keeps only the first count ports, for example count 4 with five ports
        // gives four; zero or negative uses the whole list.
        return currentGamePortNode?.let {
            if (it.count > 0) it.ports.take(it.count) else it.ports
        }.orEmpty()
    }

    private fun effectivePortUsage(portIndex: Int, port: GamePort): String? {
        // A detail of type 1 is "wan" unless the existing adaptive rule frees it, type 2 is
        // "iptv"; other types or no detail fall back to the port name in lower case, kept only if
        // it is wan, iptv or game.
        val detail = portDetails.firstOrNull { it.index == portIndex + 1 }
        if (detail != null) {
            when (detail.type) {
                // WAN 口在未连接且开启 WAN/LAN 自适应时不视为占用
                1 -> return if (detail.status == 0 && wanLanAdaptiveEn != 0) null else "wan"
                2 -> return "iptv"
            }
        }
        return port.name.lowercase(Locale.ROOT).takeIf { field ->
            field == "wan" || field == "iptv" || field == "game"
        }
    }

    private fun usageDisplayName(usage: String?): String? = when (usage) {
        "wan" -> getString(R.string.manage_details_port_wan)
        "iptv" -> getString(R.string.manage_details_port_iptv)
        "game" -> getString(R.string.tw_manage_function_game_port)
        else -> null
    }

    /**
     * WAN and IPTV are fixed uppercase words; "game" uses its localized name, an unknown usage is
     * returned as is and null becomes empty text.
     */
    private fun portOccupiedUsageName(usage: String?): String = when (usage) {
        "wan" -> "WAN"
        "iptv" -> "IPTV"
        else -> usageDisplayName(usage) ?: usage.orEmpty()
    }

    private fun portDisplayName(portIndex: Int, port: GamePort): String {
        // For example index 1 with usage "iptv" gives the port-2 label followed by the IPTV label
        // in parentheses.
        val displayName = getStringWithArabicNumbers(R.string.tw_iptv_port_format, portIndex + 1)
        val usageName = usageDisplayName(effectivePortUsage(portIndex, port))
        return usageName?.let { "$displayName($it)" } ?: displayName
    }

    private fun isPortAvailable(node: GamePortNode, portIndex: Int, port: GamePort): Boolean {
        // A game port is selectable only if it is the port this node's saved config already uses,
        // same MAC and portId, so re-saving the current binding works; with no config loaded every
        // game port is unavailable.
        return when (effectivePortUsage(portIndex, port)) {
            "game" -> {
                val cur = gamePortConfig ?: return false
                node.mac.equals(cur.mac, ignoreCase = true) && (portIndex + 1) == cur.portId
            }
            "wan", "iptv" -> false
            else -> true
        }
    }

    private fun updateSaveButtonState() {
        val node = currentGamePortNode
        val port = availablePorts().getOrNull(selectedPortIndex)
        // Uses the same checks as selectedGamePortConfig, so the menu is enabled exactly when
        // saving would send a config.
        mBinding.pageTitle.titleMenu.isEnabled = node != null &&
            node.support &&
            port != null &&
            isPortAvailable(node, selectedPortIndex, port)
    }

    private fun saveGamePortConfig() {
        // No valid selection sends nothing. The field is updated before the reply so later syncs
        // use the new choice; on failure the re-fetch overwrites it.
        val config = selectedGamePortConfig() ?: return
        gamePortConfig = config
        mViewModel.setGamePortConfig(config)
    }

    private fun selectedGamePortConfig(): GamePortCfg? {
        val node = currentGamePortNode
        val port = availablePorts().getOrNull(selectedPortIndex)
        return if (node == null ||
            !node.support ||
            port == null ||
            !isPortAvailable(node, selectedPortIndex, port)
        ) {
            null
        } else {
            GamePortCfg(
                gamePortEnable = if (mBinding.btnGamePort.isChecked) 1 else 0,
                mac = node.mac,
                portId = selectedPortIndex + 1
            )
        }
    }

    private fun navigateToGameBooster() {
        // 判断是否为大陆版本
        val isInland = Utils.getRouterBasic()?.country_code.equals("CN", ignoreCase = true)
        
        val sn = Utils.getRouterBasic()?.sn ?: ""
        
        // The flag is stored before the dialog opens, so the dialog appears only on the first tap
        // per router serial even if cancelled; the passed callback performs the jump.
        if (!SPUtil.get().getBoolValue("game_accel_dialog_shown_$sn")) {
            SPUtil.get().encode("game_accel_dialog_shown_$sn", true)
            // 显示加速弹窗
            DialogUtil.buildNormalDialog(
                if (isInland) getString(R.string.tw_manage_function_uu_title) else getString(R.string.tw_manage_function_gearup_title),
                if (isInland) getString(R.string.tw_manage_function_uu_tips) else getString(R.string.tw_manage_function_gearup_tips),
                getString(R.string.common_cancel),
                getString(R.string.common_ok),
                false,
                false,
                {
                    doNavigateToGameBooster(isInland)
                }
            ).show()
        } else {
            // 第二次及以后点击不再显示弹窗，直接跳转
            doNavigateToGameBooster(isInland)
        }
    }

    private fun doNavigateToGameBooster(isInland: Boolean) {
        val sn = Utils.getRouterBasic()?.sn ?: ""
        // Seconds since the epoch; the token is the MD5 of the fixed prefix, serial and this
        // timestamp, and both go into the query.
        val timestamp = System.currentTimeMillis() / 1000
        val token = EncryptUtil.md5Encrypt("GAME_BOOSTER_SECRET_PLACEHOLDER" + sn + timestamp)
        
        // 构建跳转URL
        val url = if (isInland) {
            "https://router.uu.163.com/tenda/mobile.html#/acce?gwSn=${sn}&type=tenda&ts=${timestamp}&token=${token}"
        } else {
            "https://router.booster.gearupportal.com/h5/acce?gwSn=${sn}&type=tenda&ts=${timestamp}&token=$token"
        }
        
        // Country code CN opens the page in WebActivity with url and title extras; other regions
        // hand it to an external ACTION_VIEW handler.
        if (isInland) {
            // 国内版在应用内网页中打开
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", getString(R.string.tw_manage_function_game_booster))
            toNextActivity(WebActivity::class.java, bundle)
        } else {
            // 海外版使用系统浏览器跳转
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Wait before re-reading game-port state after a successful set.
         */
        private const val GAME_PORT_REFRESH_DELAY_MS = 500L
    }
}
