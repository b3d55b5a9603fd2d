package com.obrelor.base.bean.router.mqtt

/**
 * @Description: 各模式下支持的工作模式列表
 */
data class RepeatMode(
  var mode: Int, var workmode_list: List<Int>?
)
