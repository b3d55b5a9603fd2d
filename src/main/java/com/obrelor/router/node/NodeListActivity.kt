/*
 * Displays the nodes of a mesh network as a list, starting from a MeshTopo tree passed in the
 * intent extras under "node_list". The tree is flattened breadth-first by parseTopoMesh, which
 * also records each child's parent name. Offline nodes are then moved to the end before the list
 * is handed to a BRV adapter. Each row shows the node's signal, access band, uptime, client count
 * and parent. Tapping a row opens NodeDetailActivity with that single node, and the title menu
 * opens AddNodeActivity.
 */
package com.obrelor.router.node

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.base.setOnClick
import com.obrelor.base.base.visible
import com.obrelor.base.base.getStringWithArabicNumbers
import com.obrelor.base.bean.router.mqtt.MeshTopo
import com.obrelor.base.utils.StrUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.addnode.AddNodeActivity
import com.obrelor.router.databinding.ActivityNodeListBinding
import com.obrelor.router.databinding.ItemNodeListBinding
import java.util.ArrayList
import java.util.Comparator
import java.util.LinkedList

/**
 * The view model class comes from viewModelClass. All screen setup happens in initValues, which
 * runs once with the incoming tree.
 */
class NodeListActivity : BaseVMActivity<ActivityNodeListBinding, NodeListViewModel>() {
    /**
     * Holds the flattened, sorted nodes. The same list instance becomes the adapter's models. It
     * stays empty when the intent carries no extras.
     */
    private var mNodeList: MutableList<MeshTopo> = ArrayList<MeshTopo>()

    /**
     * Orders nodes with connectStatus 0 (offline) after all others, because false compares below
     * true. sortWith is stable, so nodes within each group keep their breadth-first order.
     */
    private val mNodeComparator = Comparator<MeshTopo> { o1, o2 ->
        (o1.connectStatus == 0).compareTo(o2.connectStatus == 0)
    }

    override fun viewModelClass(): Class<NodeListViewModel> {
        return NodeListViewModel::class.java
    }

    override fun initValues(savedInstanceState: Bundle?) {
        mBinding.pageTitle.textTitle.setText(R.string.nodelist_title)
        mBinding.pageTitle.titleMenu.setImageResource(R.mipmap.ic_menu_plus)

        intent?.extras?.also {
            // The extra must be a MeshTopo root; its subtree is consumed and detached by
            // parseTopoMesh.
            val meshTopo = (it.getSerializable("node_list") as MeshTopo)
            mNodeList = parseTopoMesh(meshTopo)
            mNodeList.sortWith(mNodeComparator)
        }

        mBinding.listDevice.linear().setup {
            // Only MeshTopo models are registered, so every row uses item_node_list.
            addType<MeshTopo>(com.obrelor.router.R.layout.item_node_list)

            onClick(com.obrelor.router.R.id.layout_node_item) {
                Bundle().let {
                    // The clicked node is re-sent under the same "node_list" key. Its childNode
                    // was already cleared, so only that node travels, not a subtree.
                    it.putSerializable("node_list", getModel<MeshTopo>())
                    toNextActivity(NodeDetailActivity::class.java, it)
                }
            }

            onBind {
                val meshTopo = getModel<MeshTopo>()

                // connectStatus 0 means offline and overrides every other display choice below.
                val offline = meshTopo.connectStatus == 0
                val isController = meshTopo.nodeType.equals("controller", true)
                // connectType 0 is wired, matching the access-type mapping further down.
                val isWired = meshTopo.connectType == 0

                ItemNodeListBinding.bind(itemView).apply {
                    textLabelPrimary.visible(isController)

                    imageDevice.also {
                        it.alpha = if (offline) 0.5f else 1f
                        it.setImageResource(Utils.getDeviceIcon(meshTopo.manufacturer, meshTopo.devModel, meshTopo.sn))
                    }

                    textDeviceName.also {
                        it.alpha = if (offline) 0.5f else 1f
                        it.text = meshTopo.nodeName
                        val drawableEnd = if (offline) {
                            // A value of 0 means no end drawable, so offline rows show no signal
                            // icon.
                            0
                        } else when (meshTopo.connectStatus) {
                            // 信号: 1:差 2:中（普通）其他:优
                            1 -> if (isWired) R.mipmap.ic_cable_bad else R.mipmap.ic_wifi_state_bad
                            2 -> if (isWired) R.mipmap.ic_cable_normal else R.mipmap.ic_wifi_state_normal
                            else -> if (isWired) R.mipmap.ic_cable_good else R.mipmap.ic_wifi_state_good
                        }
                        // Only the end slot is set; passing 0 for the others clears any drawable
                        // left from a recycled row.
                        it.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableEnd, 0)
                    }

                    textAccessLabel.also { //  0:有线 1:2.4G 2:5G 3:6G 4:2.4G/5G
                        val bgResource: Int
                        // Offline is tested before connectType, so an offline wired node still
                        // shows the offline label and grey style.
                        if (offline) {
                            it.text = getString(R.string.home_page_device_status_offline)
                            it.setTextColor(ContextCompat.getColor(context, R.color.gray_99a2ad))
                            bgResource = com.obrelor.base.R.drawable.shape_device_place
                        } else if (meshTopo.connectType == 0) {
                            it.text = getString(R.string.nodelist_node_access_wired)
                            it.setTextColor(ContextCompat.getColor(context, R.color.blue_009bff))
                            bgResource = com.obrelor.base.R.drawable.shape_device_wired
                        } else if (meshTopo.connectType == 1) {
                            it.text = getString(R.string.common_access_24g)
                            it.setTextColor(ContextCompat.getColor(context, R.color.green_0de097))
                            bgResource = com.obrelor.base.R.drawable.shape_device_online
                        } else if (meshTopo.connectType == 2) {
                            it.text = getString(R.string.common_access_5g)
                            it.setTextColor(ContextCompat.getColor(context, R.color.green_0de097))
                            bgResource = com.obrelor.base.R.drawable.shape_device_online
                        } else if (meshTopo.connectType == 3) {
                            it.text = getString(R.string.common_access_6g)
                            it.setTextColor(ContextCompat.getColor(context, R.color.green_0de097))
                            bgResource = com.obrelor.base.R.drawable.shape_device_online
                        } else if (meshTopo.connectType == 4) {
                            it.text = "${getString(R.string.common_access_24g)}/${getString(R.string.common_access_5g)}"
                            it.setTextColor(ContextCompat.getColor(context, R.color.green_0de097))
                            bgResource = com.obrelor.base.R.drawable.shape_device_online
                        } else {
                            it.text = getString(R.string.common_access_5g)
                            it.setTextColor(ContextCompat.getColor(context, R.color.green_0de097))
                            bgResource = com.obrelor.base.R.drawable.shape_device_online
                        }
                        it.setBackgroundResource(bgResource)
                    }

                    textRunTime.also {
                        it.visible(!offline)
                        // The text is set even when the view is hidden for offline nodes; the
                        // value comes from getTimeLong.
                        it.text = StrUtil.getOnlineTime(getTimeLong(meshTopo.connectTime))
                    }

                    // The text is explicitly blanked rather than hidden, so a recycled row never
                    // keeps a previous node's count.
                    textClient.text = if (!offline && meshTopo.clientNum != 0) {
                        getStringWithArabicNumbers(R.string.nodelist_terminal_count_format, meshTopo.clientNum)
                    } else ""

                    layoutUpNode.also {
                        // The root has no upNodeName assigned by parseTopoMesh, so it keeps
                        // whatever value arrived with it and usually hides this row.
                        it.visible(!meshTopo.upNodeName.isNullOrBlank())
                    }
                    textUpNodeLabel.text = "${getString(R.string.em_home_parent_node)}:"
                    textUpNode.text = meshTopo.upNodeName
                }
            }
        }.models = mNodeList

        setPageViewAction()
    }

    /**
     * Parses connectTime into whole seconds or units. "3600.7" goes through Float and truncates to
     * 3600, and "3600" parses directly. Any unparsable text yields 0L.
     */
    private fun getTimeLong(time: String) = try {
        if (time.contains(".")) {
            time.toFloat().toLong()
        } else {
            time.toLong()
        }
    } catch (e: Exception) {
        0L
    }

    private fun setPageViewAction() {
        // Both title buttons share one listener and are told apart by view id.
        arrayOf<View>(
            mBinding.pageTitle.btnBack,
            mBinding.pageTitle.titleMenu
        ).setOnClick {
            when (it.id) {
                com.obrelor.base.R.id.btn_back -> onBackPressed()

                com.obrelor.base.R.id.title_menu -> toNextActivity(AddNodeActivity::class.java)
            }
        }
    }

    /**
     * 层次遍历一个树形结构的节点，并把每个节点标上父节点的名字
     */
    private fun parseTopoMesh(node: MeshTopo): MutableList<MeshTopo> {
        // 用来保存遍历结果
        val result = ArrayList<MeshTopo>()
        // 用来保存节点
        val queue = LinkedList<MeshTopo>()
        // 初始化，根节点入队列
        queue.offer(node)

        // 队列为空时表示完成遍历
        while (!queue.isEmpty()) {
            // poll cannot return null here because the loop checks that the queue is non-empty.
            val front = queue.poll()
            // 获取队头节点的子节点
            val children = front.childNode
            // 如果有子节点，入队列
            if (!children.isNullOrEmpty()) {
                // 同时将子节点的父节点设为当前节点
                children.forEach {
                    // Example: root A with children B and C, where B has child D. This yields the
                    // order A, B, C, D, with B and C marked under A and D under B.
                    it.upNodeName = front.nodeName
                    queue.offer(it)
                }
            }
            // 将节点保存到结果集并去除子节点引用
            front.childNode = null
            result.add(front)
        }

        return result
    }
}
