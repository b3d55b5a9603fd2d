/*
 * Lets the user choose a location name for either a mesh node or the router itself and submits it
 * through the hosting activity's view model. The choices are a fixed list of room names plus a
 * custom entry. lazyInit reads the current name, the length limit, the serial and the MAC, then
 * builds and binds the list. mSelectIndex and mCustomPlace are state shared by the row clicks, the
 * edit dialog and the bind callback. On save, custom text takes priority over the selected preset.
 */
package com.obrelor.router.moreinfo

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.NodeLocation
import com.obrelor.base.utils.ByteLenFilter
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.PopupEditDialog
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.FragmentPlaceSettingBinding
import com.obrelor.router.databinding.ItemPlaceFooterBinding
import com.obrelor.router.databinding.ItemPlaceSettingBinding
import razerdp.basepopup.BasePopupWindow

class FragmentPlaceSetting : BaseFragment<FragmentPlaceSettingBinding>() {
    private var isNode = false
    private var mSelectIndex = 0
    private var mDeviceName = ""
    private var mSn = ""
    private var mMac: String? = null
    private var mCustomPlace = ""
    private var mPlaceArray: MutableList<Any> = ArrayList()

    /**
     * Maximum byte length that ByteLenFilter enforces in the custom-name dialog.
     */
    private var lengthLimit = 60

    override fun lazyInit() {
        mBinding!!.textTitle.setText(R.string.add_device_position_title)
        // True means a mesh node is being edited, and false means the router itself; this also
        // chooses the save target.
        isNode = (activity as DeviceMoreInfoActivity).getInfoType()
        Utils.getRouterBasic()?.let {
            Utils.getRouterBasic()?.support_item_rule?.let { rule ->
                val ruleAlias = rule.find { item -> item.item == "alias_string" }
                // Falls back to 60 when the router rules have no alias_string entry or that entry
                // has no rule_len.
                lengthLimit = ruleAlias?.rule_len ?: 60
            }
        }
        if (isNode) {
            val mesh = (activity as DeviceMoreInfoActivity).getMeshData()
            mSn = mesh!!.sn
            mMac = mesh.mac
            // A node with no stored location starts on the living-room preset.
            mDeviceName = mesh.location ?: getString(R.string.add_device_position_living_room)
        } else {
            Utils.getRouterBasic()!!.apply {
                mSn = sn!!
                // A null or blank mac falls back to lan_mac.
                mMac = if (mac.isNullOrBlank()) lan_mac else mac
                mDeviceName = location
            }
        }
        // The trailing pair is the placeholder model for the custom place footer
        mPlaceArray = arrayListOf(
            getString(R.string.add_device_position_living_room),
            getString(R.string.add_device_position_main_bedroom),
            getString(R.string.add_device_position_room),
            getString(R.string.add_device_position_secondary_bedroom),
            getString(R.string.add_device_position_study_room),
            getString(R.string.add_device_position_guest_room),
            getString(R.string.add_device_position_dining_room),
            getString(R.string.add_device_position_kitchen_room),
            getString(R.string.add_device_position_shower_room),
            getString(R.string.add_device_position_toilet),
            "1" to 1
        )
        // The trailing Pair never equals a string, so only presets can match. For example,
        // "Garage" gives -1, so the index becomes 10 (size 11 minus 1), which is the footer, and
        // "Garage" becomes the custom text.
        mSelectIndex = mPlaceArray.indexOf(mDeviceName)
        if (mSelectIndex == -1) {
            mSelectIndex = mPlaceArray.size - 1
            mCustomPlace = mDeviceName
        }
        mBinding!!.listPlace.linear().setup {
            // String models render as preset rows and the Pair model renders as the custom footer.
            addType<String> { com.obrelor.router.R.layout.item_place_setting }
            addType<Pair<String, Int>> { com.obrelor.router.R.layout.item_place_footer }
            onClick(com.obrelor.router.R.id.layout_place) {
                mSelectIndex = modelPosition
                mDeviceName = getModel<String>()
                // Clearing the custom text makes save use this preset, and redrawing every row
                // removes the highlight from the old selection.
                mCustomPlace = ""
                notifyItemRangeChanged(0, mPlaceArray.size)
            }
            onClick(com.obrelor.router.R.id.layout_custom) {
                // The dialog is prefilled with the existing custom text, or with the current name
                // when there is none.
                mSelectIndex = modelPosition
                val custome = mCustomPlace.ifBlank { mDeviceName }
                showEditDialog(custome)
            }
            onBind {
                // Both row types highlight themselves and show the check mark only when their
                // position equals mSelectIndex.
                if (itemViewType == com.obrelor.router.R.layout.item_place_setting) {
                    getModel<String>().also { model ->
                        ItemPlaceSettingBinding.bind(itemView).apply {
                            textPlace.text = model
                            textPlace.setTextColor(
                                resources.getColor(if (mSelectIndex == modelPosition) R.color.red_ff6905 else R.color.black_454a52)
                            )
                            imageChoice.visible(mSelectIndex == modelPosition)
                        }
                    }
                } else if (itemViewType == com.obrelor.router.R.layout.item_place_footer) {
                    ItemPlaceFooterBinding.bind(itemView).apply {
                        // The footer shows the custom text, which is empty after a preset is
                        // picked.
                        textCustomName.text = mCustomPlace
                        textCustom.setTextColor(
                            resources.getColor(if (mSelectIndex == modelPosition) R.color.red_ff6905 else R.color.black_454a52)
                        )
                        imageChoice.visible(mSelectIndex == modelPosition)
                    }
                }
            }
        }.models = mPlaceArray
        setPageViewAction()
    }

    private fun setPageViewAction() {
        setOnClick(mBinding!!.btnBack, mBinding!!.titleMenu) {
            when (it.id) {
                com.obrelor.router.R.id.btn_back -> (activity as DeviceMoreInfoActivity).onBackPressed()
                com.obrelor.router.R.id.title_menu -> {
                    // Custom text overrides the preset name, and an empty result stops the save
                    // with a warning instead.
                    if (mCustomPlace.isNotBlank()) {
                        mDeviceName = mCustomPlace
                    }
                    if (mDeviceName.isBlank()) {
                        TToast.showToastWarning(R.string.mesh_node_location_custom_tip)
                        return@setOnClick
                    }
                    (activity as DeviceMoreInfoActivity).apply {
                        showMsgDialog(R.string.common_saving_configs)
                        // The saving dialog is shown before the request, and isNode tells the view
                        // model whether this is a node or the router.
                        mViewModel.setNodeLocation(NodeLocation(mSn, mMac, mDeviceName), isNode)
                    }
                }
            }
        }
    }

    private fun showEditDialog(place: String) {
        PopupEditDialog(requireContext())
            .setTitle(
                getString(R.string.add_device_position_custome),
                getString(R.string.common_cancel),
                getString(R.string.common_save),
                getString(R.string.internet_internet_vlan_tip),
                content = place
            )
            .setInputFilter(ByteLenFilter(lengthLimit))
            .setEditListener(object : PopupEditDialog.EditListener {
                // Only a save reaches here, where the text is stored and all rows are redrawn;
                // cancelling leaves mCustomPlace unchanged even though mSelectIndex already points
                // at the footer.
                override fun showContent(dialog: BasePopupWindow, content: String) {
                    dialog.dismiss()
                    mCustomPlace = content
                    mBinding!!.listPlace.adapter!!.notifyItemRangeChanged(0, mPlaceArray.size)
                }
            }).showPopupWindow()
    }
}
