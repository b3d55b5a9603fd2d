/*
 * Shows and toggles the router's mesh switch through MeshViewModel. The current state arrives on
 * mMeshConfig and is copied into meshEnable and the switch image. A tap flips meshEnable at once,
 * shows a saving dialog and sends the new value. The one-shot mMeshSet result then either confirms
 * the change with a toast and image or, on failure, flips meshEnable back.
 */
package com.obrelor.router.mesh

import android.os.Bundle
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.bean.router.mqtt.MeshBtn
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivityMeshBinding

/**
 * mesh开关管理
 */
class MeshActivity : BaseVMActivity<ActivityMeshBinding, MeshViewModel>() {
    /**
     * 是否打开mesh开关
     */
    private var meshEnable = false
    override fun viewModelClass(): Class<MeshViewModel> = MeshViewModel::class.java

    /**
     * Sets the title, then wires the click handlers and attaches the observers.
     */
    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.text = getString(R.string.manage_function_mesh)
        setPageViewAction()
        setDataObserver()
    }

    private fun setDataObserver() {
        // Runs once per save result. meshEnable already holds the value that was sent, so it picks
        // the on or off toast and image.
        mViewModel.mMeshSet.observe(this) {
            hideDialog()
            if (it) {
                TToast.showToastSuccess(
                    if (meshEnable) {
                        R.string.net_terminal_child_on
                    } else {
                        R.string.net_terminal_child_off
                    }
                )
                mBinding.btnMesh.setImageResource(
                    if (meshEnable) {
                        R.mipmap.ic_switch_on
                    } else {
                        R.mipmap.ic_switch_off
                    }
                )
            } else {
                // On failure the flip made on tap is undone, so meshEnable matches the device
                // again. The image was not changed on tap, so it still shows the old state.
                meshEnable = !meshEnable
            }
        }
        // Fed by the initial read and again by each successful save, so meshEnable and the image
        // follow the last confirmed state.
        mViewModel.mMeshConfig.observe(this) {
            meshEnable = it
            mBinding.btnMesh.setImageResource(if (it) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off)
        }
    }

    private fun setPageViewAction() {
        setOnClick(mBinding.pageTitle.btnBack, mBinding.btnMesh) {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> {
                    onBackPressed()
                }

                com.obrelor.router.R.id.btn_mesh -> {
                    // Flipped before the request so the mMeshSet observer can read the intended
                    // state. For example, false becomes true and MeshBtn(1) is sent.
                    meshEnable = !meshEnable
                    showMsgDialog(R.string.common_saving_configs)
                    mViewModel.setMeshBtnConfig(MeshBtn(if (meshEnable) 1 else 0))
                }
            }
        }
    }
}
