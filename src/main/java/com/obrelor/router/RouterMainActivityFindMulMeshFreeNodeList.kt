/*
 * Gson type token for ArrayList<FreeNode>, used to deep-copy multi-node lists.
 */
package com.obrelor.router

import com.google.gson.reflect.TypeToken
import com.obrelor.base.bean.router.mqtt.FreeNode

import java.util.ArrayList

internal class RouterMainActivityFindMulMeshFreeNodeList : TypeToken<ArrayList<FreeNode>>()
