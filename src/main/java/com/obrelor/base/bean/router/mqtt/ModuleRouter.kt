/*
 * Flattens and converts router mesh topology trees, where each node nests its children in a
 * nullable childNode list. Both toNodeList functions return nodes in breadth-first order and clear
 * childNode along the way, so a tree that must stay intact needs deepCopy first; the other
 * functions map fields recursively.
 */
package com.obrelor.base.bean.router.mqtt

import com.obrelor.base.bean.router.DeviceFirmware
import java.util.LinkedList

/**
 * 拓扑节点连接状态
 */
//节点状态，adding:配对中，success:已配对，error:配对失败
const val NODE_STATUS_ADDING = "adding"
const val NODE_STATUS_SUCCESS = "success"
const val NODE_STATUS_ERR = "error"

/**
 * 对网络拓扑进行层序遍历，获取所有子节点
 * @return
 */
fun NetTopology.toNodeList(): List<NetTopology> {
    //获取拓扑所有节点列表
    val list = mutableListOf<NetTopology>()
    //队列先进先出，一层一层读取数据
    val queue = LinkedList<Pair<NetTopology, String>>().apply {
        // The root is paired with its own devModel, so a blank root model stays blank.
        offer(Pair(this@toNodeList, this@toNodeList.devModel))
    }
    while (queue.isNotEmpty()) {
        queue.poll()?.run {
            val node = first
            val firstModel = second
            //若node中的devModel字段为空（""），则使用firstModel
            if (node.devModel.isBlank()) {
                // A blank model is inherited from the already-filled parent: root "X" with a blank
                // child and a blank grandchild gives both of them "X".
                node.devModel = firstModel
            }
            node.childNode?.forEach {
                // Children must be queued before childNode is cleared below, or they would be
                // lost.
                queue.offer(Pair(it, node.devModel))
            }
            //释放内存
            node.childNode = null
            list.add(node)
        }
    }
    return list
}

/**
 * 深拷贝网络拓扑，子节点递归复制
 * @return
 */
fun NetTopology.deepCopy(): NetTopology {
    return this.copy(
        childNode = childNode?.map {
            // New lists and new copies at each level let toNodeList flatten the copy without
            // touching this tree.
            it.deepCopy()
        }?.toMutableList()
    )
}

/**
 * 拓扑类型转换
 * 将[NetTopology]对象转换为[MeshTopo]对象
 *
 * @return 一个新创建的[MeshTopo]对象，根据[NetTopology]对象的属性进行赋值
 */
fun NetTopology.toMeshTopo(): MeshTopo {
    // isNew is true only when is_new equals 1, and any other value gives false; a null childNode
    // stays null.
    return MeshTopo(
        nodeName,
        location,
        sn,
        status,
        clientNum,
        nodeType,
        manufacturer,
        devModel,
        connectTime,
        connectType,
        ledEn,
        signal,
        currentVersion,
        cloudVersion,
        ip,
        mac,
        wanMac,
        isNew = is_new == 1,
        childNode = childNode?.map {
            it.toMeshTopo()
        }?.toMutableList(),
        devBindCap = devBindCap,
        easymeshOnly = easymeshOnly
    )
}

/**
 * 将[MeshTopo]对象转换为[DeviceFirmware]对象
 *
 * @return 一个新创建的[DeviceFirmware]对象，根据[MeshTopo]对象的属性进行赋值
 */
fun MeshTopo.toDeviceFirmware(): DeviceFirmware {
    return DeviceFirmware(
        child_nodes = childNode?.map {
            // A null childNode becomes an empty list here, unlike in toMeshTopo.
            it.toDeviceFirmware()
        }?.toMutableList() ?: mutableListOf(),
        model = devModel,
        sn = sn, // 用于匹配任务中的信息
        software_version = currentVersion, // 当前版本与目标版本一致
        node_type = nodeType,
        node_name = nodeName,
    )
}


/**
 * 拓展方法，将 [SysBasicInfo] 类型转换为 [DeviceFirmware] 类型
 *
 * @return DeviceFirmware 固件信息
 */
fun SysBasicInfo.toDeviceFirmware(): DeviceFirmware {
    // Basic info carries no topology, so the result has no children and has a blank node_type.
    return DeviceFirmware(
        child_nodes = mutableListOf(),
        model = model,
        sn = sn, // 用于匹配任务中的信息
        software_version = soft_ver, // 当前版本与目标版本一致
        node_type = "",
        node_name = alias,
        model_compatible_ver = model_compatible_ver
    )
}

/**
 * 对网络拓扑进行层序遍历，获取所有子节点
 * @return
 */
fun MeshTopo.toNodeList(): List<MeshTopo> {
    //获取拓扑所有节点列表
    val list = mutableListOf<MeshTopo>()
    //队列先进先出，一层一层读取数据
    val queue = LinkedList<MeshTopo>().apply {
        offer(this@toNodeList)
    }
    while (queue.isNotEmpty()) {
        queue.poll()?.run {
            //遍历子节点
            if (!childNode.isNullOrEmpty()) {
                // Each child records its parent's nodeName; the root's upNodeName is left
                // unchanged.
                childNode!!.forEach { mt ->
                    mt.upNodeName = nodeName
                    queue.offer(mt)
                }
            }
            //释放内存
            childNode = null
            // Nodes in the result carry no children, and the source tree is emptied the same way.
            list.add(this)
        }
    }
    return list
}
