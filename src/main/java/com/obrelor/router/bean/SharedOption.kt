package com.obrelor.router.bean

/**
 * Body of the device share requests: the account shared with (or removed), the device (sn, mesh
 * id, type) and the owner's account id.
 */
class SharedOption {
    var account: String = ""
    var sn: String = ""
    var mesh_id: String? = null
    var uuid: String = ""
    var dev_type: String? = null
}
