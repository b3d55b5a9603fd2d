/*
 * Stand-in for the cloud's store of bound devices, the one store its servers read and write:
 * StandInCloud's REST device endpoints (list, bind, unbind, name, shares), the sign-in server's
 * delete (CloudAccountServer, 0xF6) and the first version's router lists (CloudRouterServer). A
 * StandInCloud holds one and hands it to a CloudAccountServer over it; a CloudAccountServer without
 * a cloud (inside a StandInRouter) holds its own. Each device is the JSON the device list shows (sn,
 * mark, dev_type, product, state: 1 online, ...), held by one owner: the cloud's uid of an account,
 * or the account's name where the accounts are the sign-in server's own.
 */
package com.obrelor.stubs.cloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public final class CloudDevices {

    /** The devices, in the order they were bound. */
    final List<JSONObject> list = new CopyOnWriteArrayList<>();
    /** Who holds each device, by serial number. */
    final Map<String, String> owners = new ConcurrentHashMap<>();

    /** The owner now holds the device, in place of an earlier entry of its serial number. */
    public void add(String owner, JSONObject device) {
        String sn = device.optString("sn");
        owners.put(sn, owner);
        list.removeIf(d -> sn.equals(d.optString("sn")));
        list.add(device);
    }

    /** Takes a device off its owner; false when the owner does not hold it. */
    public boolean remove(String owner, String sn) {
        if (owner == null || !owner.equals(owners.get(sn))) return false;
        owners.remove(sn);
        list.removeIf(d -> sn.equals(d.optString("sn")));
        return true;
    }

    /** The devices the owner holds, in the order they were bound. */
    public List<JSONObject> of(String owner) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : list) if (owner != null && owner.equals(owners.get(d.optString("sn")))) out.add(d);
        return out;
    }
}
