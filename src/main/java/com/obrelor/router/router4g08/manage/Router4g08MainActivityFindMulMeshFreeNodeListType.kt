/*
 * Gives Gson a TypeToken capturing ArrayList<FreeNode>, so JSON arrays deserialize into typed
 * lists.
 */
package com.obrelor.router.router4g08.manage

import com.google.gson.reflect.TypeToken
import com.obrelor.base.bean.router.mqtt.FreeNode
import java.util.ArrayList

class Router4g08MainActivityFindMulMeshFreeNodeListType internal constructor() : TypeToken<ArrayList<FreeNode>>()
