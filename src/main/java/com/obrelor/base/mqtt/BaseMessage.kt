package com.obrelor.base.mqtt

/**
 * Reply of a router topic: {"err_code":0,"resp_data":{...}}. resp_data stays as parsed (a JSON
 * tree); callers convert it to the bean they expect.
 */
class BaseMessage {
    var resp_data: Any? = null
    var err_code = -1
}
