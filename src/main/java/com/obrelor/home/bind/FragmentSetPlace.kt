/*
 * Lets the user pick where the newly bound device stands and rename it, then saves the place on
 * the router through the bind activity's view model. The list shows the preset places with a last
 * row for a place the user types in. mSelectIndex marks the checked row and mCustomPlace holds the
 * typed text; the row binder, the click handler and the Complete button all read both. The
 * nickname label starts from the stored router alias and then follows the view model's mAlias.
 */
package com.obrelor.home.bind

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseFragment
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.bean.router.mqtt.NodeLocation
import com.obrelor.base.bean.router.mqtt.NodeNick
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.Utils
import com.obrelor.base.widget.TToast
import com.obrelor.home.databinding.FragmentSetPlaceBinding
import com.obrelor.home.databinding.ItemSetPlaceBinding
import com.obrelor.resource.R

/**
 * The last page of binding: the device's name and where it stands. A preset place (or one typed in
 * the last row) is saved on the router; the bind screen then opens the device.
 */
class FragmentSetPlace : BaseFragment<FragmentSetPlaceBinding>() {
    /**
     * Index into mPlaces of the checked row. It starts at 0, the first preset, so Complete works
     * without any tap.
     */
    private var mSelectIndex = 0
    /**
     * Text typed for the last row. Blank means none has been typed, and it is cleared whenever a
     * preset row is picked.
     */
    private var mCustomPlace = ""
    private lateinit var mPlaces: List<String>

    override fun lazyInit() {
        val activity = activity as BindRouterActivity
        // The last entry must stay the custom row, because the binder, the click handler and
        // Complete all treat index mPlaces.size - 1 as custom.
        mPlaces = listOf(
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
            getString(R.string.mesh_node_location_custom)
        )
        val binding = mBinding!!
        binding.pageTitle.textTitle.setText(R.string.add_device_position_title)
        binding.textNick.text = Utils.getRouterBasic()?.alias.orEmpty()
        binding.listPlace.linear().setup {
            addType<String>(com.obrelor.home.R.layout.item_set_place)
            onBind {
                ItemSetPlaceBinding.bind(itemView).apply {
                    // The custom row shows the typed text once there is some, and its own label
                    // otherwise. For example, with these 11 entries, row 10 shows mCustomPlace.
                    placeName.text = if (modelPosition == mPlaces.size - 1 && mCustomPlace.isNotBlank()) mCustomPlace else getModel()
                    placeChoice.visible(mSelectIndex == modelPosition)
                }
            }
            onClick(com.obrelor.home.R.id.place_item) {
                mSelectIndex = modelPosition
                // Picking a preset drops any custom text, so going back to the last row means
                // typing it again. Picking the last row opens the dialog.
                if (modelPosition == mPlaces.size - 1) showCustomDialog() else mCustomPlace = ""
                // Redraws every row, so the old check mark goes and the new one shows.
                notifyItemRangeChanged(0, mPlaces.size)
            }
        }.models = mPlaces
        activity.mViewModel.mAlias.observe(this) { binding.textNick.text = it }
        setOnClick(binding.layoutDeviceNick, binding.btnComplete) {
            // sn can be null when no router basic info is stored; it is passed on to both requests
            // as it is.
            val sn = Utils.getRouterBasic()?.sn
            when (it) {
                // A blank alias from the dialog is ignored. The label changes only through the
                // mAlias observer, not here.
                binding.layoutDeviceNick -> DialogUtil.showNormalEditDialog(
                    getString(R.string.router_devlist_modify_alias),
                    getString(R.string.em_static_ip_device_name_hint),
                    getString(R.string.common_cancel),
                    getString(R.string.common_ok),
                    { alias -> if (alias.isNotBlank()) activity.mViewModel.setNodeNick(NodeNick(sn, alias)) },
                    editDefault = binding.textNick.text.toString()
                ).show()
                binding.btnComplete -> {
                    // On the last row the typed text is the place. It is blank if the dialog was
                    // cancelled or left empty, and the check below catches that.
                    val place = if (mSelectIndex == mPlaces.size - 1) mCustomPlace else mPlaces[mSelectIndex]
                    if (place.isBlank()) {
                        TToast.showToastWarning(R.string.mesh_node_location_custom_tip)
                        return@setOnClick
                    }
                    // The activity's message dialog is shown first, so it covers the location
                    // request that follows.
                    activity.showMsgDialog()
                    activity.mViewModel.setNodeLocation(NodeLocation(sn, location = place))
                }
            }
        }
    }

    private fun showCustomDialog() {
        DialogUtil.showNormalEditDialog(
            getString(R.string.mesh_node_location_custom),
            getString(R.string.mesh_node_location_custom_tip),
            getString(R.string.common_cancel),
            getString(R.string.common_ok),
            { text ->
                mCustomPlace = text
                // Only the last row is redrawn, because the click has already moved the selection
                // to it.
                mBinding?.listPlace?.adapter?.notifyItemChanged(mPlaces.size - 1)
            },
            editDefault = mCustomPlace
        ).show()
    }
}
