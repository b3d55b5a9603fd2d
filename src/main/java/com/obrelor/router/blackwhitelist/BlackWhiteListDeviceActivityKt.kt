/*
 * Intent extra key under which the chosen devices are returned.
 */
package com.obrelor.router.blackwhitelist

const val KEY_DEV_LIST = "dev_list"
