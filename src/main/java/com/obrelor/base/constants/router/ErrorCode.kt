package com.obrelor.base.constants.router

/** 正确 */
const val CODE_SUCCESS = 0
/** MQTT 断开 */
const val CODE_MQTT_BREAK = 5000
/** MQTT 超时 **/
const val CODE_TIMEOUT = 5002

/**************1.其它错误******************/
/** mqtt周期过短丢弃报文 */
const val MQTT_ERR_OVER_FLOW = -2
/** mqtt 网络断开 */
const val ERR_MQTT_NET_BREAK = 91
/** mqtt流量超出 */
const val ERR_MQTT_SPEEDING = 92
/** mqtt诊断过程中被其他用户删除中断 */
const val MQTT_ERR_DIAGNOSIS_BY_OTHER = 23

/**************2.HTTP服务端错误******************/
/** 服务处理错误 */
const val ERR_SERVICE_ERROR = 100001
/** 参数错误 */
const val HTTP_ERR_INVALID_PARAM = 100011
/**header中缺少必要字段 */
const val HTTP_ERR_HEADER = 100012
/** 路由服务器RPC通信失败 */
const val HTTP_ERR_RPC_SERVER = 100013
/** 服务请求错误 */
const val HTTP_ERR_SERVER_REQUEST = 100014
/** 服务端token错误，请刷新token重试 */
const val HTTP_ERR_SERVER_TOKEN = 100414

/**************3. HTTP 用户服务错误 4XX******************/
/** token 需要刷新 */
const val ERR_TOKEN_NEED_REFRESH = 100410
/** token 刷新失败，请退出 */
const val ERR_TOKEN_FRESH_FAILURE = 100413
/** token 不存在 */
const val ERR_TOKEN_NOT_FIT = 100417
/** token 失效 */
const val ERR_TOKEN_TIMEOUT = 100418
/** token 过期时间小于阈值 */
const val ERR_TOKEN_VALID = 100416
/** 用户名或密码不正确 */
const val ERR_USER_NOT_FOUND = 100421
/** 密码错误 */
const val ERR_PASSWD = 100422
/** 账号被禁用 */
const val ERR_USER_STATUS = 100423
/** 注册码过期 */
const val ERR_RAND_CODE_EXP_TIME = 100424
/** 注册码不正确 */
const val ERR_RAND_CODE = 100425
/** 验证码错误 */
const val ERR_VERIFY_CODE = 100426
/** 重置密码失败 */
const val ERR_PASSWD_RESET = 100427
/** 账号已存在 */
const val ERR_USER_EXIST = 100428
/** 注册失败 */
const val ERR_REGISTER = 100429
/** 修改密码失败新旧密码相同 */
const val ERR_PASSWD_EQUAL = 100430
/** 修改密码失败新密码验证错误 */
const val ERR_PWD_NEW = 100431
/** 修改密码失败旧密码错误 */
const val ERR_PWD_OLD = 100432
/** 修改密码失败更新密码失败 */
const val ERR_PWD_UPDATE = 100433
/** 获取路由器列表为空 */
const val ERR_BIND_LIST = 100434
/** 绑定设备失败 */
const val ERR_BIND = 100435
/** 解绑设备失败 */
const val ERR_UNBIND = 100436
/** 取消注册失败 */
const val ERR_UN_CANCEL = 100437
/** 验证码类型错误 */
const val ERR_VERIFY_CODE_TYPE = 100438
/** 发送验证码失败 */
const val ERR_VERIFY_CODE_SEND = 100439
/** 第三方账号已绑定 */
const val ERR_THIRD_ALREADY_BIND = 100440
/** 第三方账号未找到 */
const val ERR_THIRD_NOT_FIND = 100441
/** 无法取消注册 */
const val ERR_NO_CANCEL = 100442
/** 发送短信失败 */
const val ERR_SEND_SMS = 100443
/** 发送邮箱失败 */
const val ERR_SEND_EMAIL = 100444
/** 验证码已达上限 */
const val ERR_VERIFY_CODE_TOTAL = 100445
/** 用户已注销 */
const val ERR_USER_LOGGED_OUT = 100446
/** 验证码已经过期 */
const val ERR_VERIFY_CODE_TIMEOUT = 100447
/** 提交重置密码信息错误，当前账号已重置密码 */
const val ErrResetPassword = 100448
/** 需要确认注册地国家码 */
const val ErrConfirmCountryCode = 100449
/** 需要确认是否创建账号 */
const val ErrConfirmRegistration = 100450
/** 第三方账号未绑定 */
const val ErrThirdNeedBind = 100451
/** 当前无法注销账号 */
const val ErrUnableCancelAccount = 100452
/** 无法获取国家/地区码，请稍后再试 */
const val ErrNotCountryCode = 100453
/** 第三方/邮箱/手机绑定次数超限 */
const val ErrPersonalThirdBindAlready = 100454

/**************4. 设备服务相关错误******************/
/** 设备账号已经绑定过设备密码 */
const val ErrTdAccountIsBound = 102132
/** 用户密码错误*/
const val ERR_NO_PASSWORD = 8001

/**************5. 其它服务错误******************/
/** 证书签名失败*/
const val ERR_CERT_SIGN = 100900
/** 请先更新应用到最新版 */
const val ERR_OLD_APP_MANAGE = 9028

/**************6. 路由设备端错误******************/
/** 修改设备名称失败 */
const val ERR_MODIFY_DEVICE_NAME = 100511


/**************7. 局域网设备服务端返回******************/
/** 局域网解绑子设备，校验设备的主人不对 */
const val ERR_SHARE_MEMBER = 101010
/** 扫描到自己 */
const val ERR_SCAN_SELF = 101004
/** 局域网绑定设备数量超限 */
const val ErrAuthorizationOverLimit = 101013
/** 当前版本不支持本地绑定 */
const val ErrAuthorizationNotSupported = 101018
/** 用户拒绝对应的绑定请求 */
const val ERR_USER_REJECT_INVITE = 101016
/** 该授权邀请已失效 */
const val ERR_USER_SHARE_INVALID = 101017
/** 子设备强制解绑 */
const val ERR_DEVICE_UNBIND = 101009
