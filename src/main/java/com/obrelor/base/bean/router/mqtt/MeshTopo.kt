/*
 * Holds one node of a mesh network tree: its identity, location, connection and LED state, signal
 * strength, firmware versions, addresses, client counts and a selection flag. Each node lists its
 * children in childNode, and upNodeName points back to its parent by name. Every property has a
 * default, so an instance can be built with no arguments and filled in field by field.
 */
package com.obrelor.base.bean.router.mqtt

import java.io.Serializable

/**
 * Equality and hashing cover every constructor property, including checked and the whole childNode
 * subtree, so toggling checked or editing children changes equals and hashCode. Serializing a node
 * also serializes its descendants.
 */
data class MeshTopo(
    var nodeName: String = "",

    /**
     * 节点位置
     */
    var location: String? = null,

    /**
     * sn
     */
    var sn: String = "",

    /**
     * 连接状态
     */
    var connectStatus: Int = 0,

    /**
     * 连接终端数量
     */
    var clientNum: Int = 0,

    /**
     * 节点类型
     */
    var nodeType: String = "",

    /**
     * 节点制造商
     */
    var manufacturer: String = "",

    /**
     * 节点型号
     */
    var devModel: String = "",

    /**
     * 节点接入时间
     */
    var connectTime: String = "",

    /**
     * 节点与上一级链接类型
     */
    var connectType: Int = 0,

    /**
     * led 状态
     */
    var ledEn: Int = 0,

    /**
     * 信号强度
     */
    var signal: Int = 0,

    /**
     * 当前版本
     */
    var currentVersion: String = "",

    /**
     * 云版本
     */
    var cloudVersion: String = "",

    /**
     * IP
     */
    var ip: String = "",

    /**
     * MAC
     */
    var mac: String = "",

    /**
     * WAN MAC
     */
    var wanMac: String = "",

    /**
     * 2.4g mac
     */
    var mac24g: String = "",

    /**
     * 5g mac
     */
    var mac5g: String = "",

    /**
     * mac6g
     */
    var mac6g: String = "",

    var isNew: Boolean = false,

    /**
     * 下级节点
     */
    var childNode: MutableList<MeshTopo>? = mutableListOf(),

    /**
     * 上一级节点名称
     */
    var upNodeName: String? = "",

    /**
     * 绑定终端数
     */
    var devBindCap: Int = 0,

    var easymeshOnly:Int = 0,

    /**
     * 选中状态
     */
    var checked: Boolean = false,

) : Serializable
