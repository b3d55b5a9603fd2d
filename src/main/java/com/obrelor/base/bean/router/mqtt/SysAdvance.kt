package com.obrelor.base.bean.router.mqtt

/**
 * ## 系统动态的高级数据
 *
 * @property cpu_curr_idle CPU当前空闲占比
 * @property cpu_max_freq CPU最大频率
 * @property mem_used 已用内存大小
 * @property men_total 剩余内存大小
 * @property uptime 运行时间
 * @property systime 系统时间
 *
 */
data class SysAdvance(
    var cpu_curr_idle: Int,//CPU当前空闲占比
    var cpu_max_freq: Int,//CPU最大频率
    var mem_used: Int,//已用内存大小
    var men_total: Int,//剩余内存大小
    var uptime: Int,//运行时间
    var systime:String//系统时间
)
