/*
 * Converts parent-control data between the app model and two wire shapes, legacy and travel.
 * toLegacyRequest and toTravelRequest keep operateType and send each list item through a private
 * converter, while toParentControlGet turns a travel response back into the app model. The travel
 * mapping renames the date lists: the model's allowDateList becomes accessDateList and its
 * allowedDateList becomes allowDateList, and toParentControlGet swaps them back.
 */
package com.obrelor.base.bean.router.mqtt

/**
 * map keeps the item order, so item positions match between the request and its legacy form.
 */
fun ParentControlSet.toLegacyRequest(): ParentControlLegacySet {
    val legacySetData = ParentSetDataLegacy(
        operateType = parentControlList.operateType,
        list = parentControlList.list.map { item ->
            item.toLegacyInfo()
        },
    )
    return ParentControlLegacySet(
        parentControlList = legacySetData,
    )
}

/**
 * Copies fields one to one; allowedDateList is dropped because the legacy shape has no such field.
 */
private fun ParentControlInfo.toLegacyInfo(): ParentControlLegacyInfo {
    return ParentControlLegacyInfo(
        deviceList = deviceList,
        allowDateList = allowDateList,
        timeEn = timeEn,
        controlEn = controlEn,
        urlEn = urlEn,
        urlList = urlList,
        groupName = groupName,
        urlFilterMode = urlFilterMode,
        id = id,
    )
}

/**
 * Same wrapping as toLegacyRequest, but each item goes through toTravelInfo.
 */
fun ParentControlSet.toTravelRequest(): ParentControlTravelSet {
    val travelSetData = ParentSetDataTravel(
        operateType = parentControlList.operateType,
        list = parentControlList.list.map { item ->
            item.toTravelInfo()
        },
    )
    return ParentControlTravelSet(
        parentControlList = travelSetData,
    )
}

/**
 * Each list is rebuilt with toMutableList, so the travel item shares no list objects with the
 * source item, only their elements.
 */
private fun ParentControlInfo.toTravelInfo(): ParentControlTravelInfo {
    return ParentControlTravelInfo(
        deviceList = deviceList.toMutableList(),
        accessDateList = allowDateList.map { item ->
            ParentAccessDateInfo(
                accessDate = item.accessDate,
                accessTime = item.accessTime,
                accessEn = item.accessEn,
            )
        }.toMutableList(),
        allowDateList = allowedDateList.toMutableList(),
        timeEn = timeEn,
        controlEn = controlEn,
        urlEn = urlEn,
        urlList = urlList.toMutableList(),
        groupName = groupName,
        urlFilterMode = urlFilterMode,
        id = id,
    )
}

/**
 * Reverses toTravelInfo per item, but timeEn may be null in the response; for example, a null
 * timeEn with accessEn values 0 and 1 gives 1, and an empty accessDateList gives 0.
 */
fun ParentControlTravelGet.toParentControlGet(): ParentControlGet {
    return ParentControlGet(
        parentControlList = parentControlList.map { item ->
            ParentControlInfo(
                deviceList = item.deviceList,
                allowDateList = item.accessDateList.map { date ->
                    ParentDateInfo(
                        accessDate = date.accessDate,
                        accessTime = date.accessTime,
                        accessEn = date.accessEn,
                    )
                }.toMutableList(),

                controlEn = item.controlEn,
                urlEn = item.urlEn,
                urlList = item.urlList,
                // timeEn 缺失时，按是否存在已启用的日期限制推断
                timeEn = item.timeEn ?: if (item.accessDateList.any { it.accessEn == 1 }) 1 else 0,
                groupName = item.groupName,
                urlFilterMode = item.urlFilterMode,
                id = item.id,
                allowedDateList = item.allowDateList,
            )
        }
    )
}
