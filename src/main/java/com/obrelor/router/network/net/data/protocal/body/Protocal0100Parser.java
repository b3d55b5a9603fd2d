/*
 * A plain holder of device-information fields with no parsing of its own. sn and soft_ver start as
 * empty strings and guide_done starts at -1; the other fields start at Java defaults.
 */
package com.obrelor.router.network.net.data.protocal.body;

public class Protocal0100Parser extends BaseProtoBufParser {

    public String mesh_id;

    public String model;//路由器型号

    public String firm;//路由器自己的厂商

    public String mac;//mac地址

    public String sn = "";//设备的sn号

    public String ssid;//无线信道的名称

    public int work_mode;//工作模式

    public int dev_mode;

    public int wifi_mode;

    public String soft_ver = "";//软件版本号

    public String hard_ver;//硬件版本号

    public int relase_date;//发布时间

    public int quick_mode_switch_support;

    public boolean has_initial_pwd; // 是否初始化设置过密码

    public boolean local_encrypt; // 本地局域网数据是否加密标志

    public boolean is_mqtt; // 支不支持mqtt

    public String wanType; //上网方式

    public int pldt;

    public int encrypt_type; // 密码类型

    public String login_user_name;

    public int guide_done = -1;

    public int skip_fast_set;

    public mode[] modes;

    public Protocal0100Parser(){}

    /**
     * Creates mode_num entries, each with a fresh three-int cmd array of zeros; the no-argument
     * constructor leaves modes null.
     */
    public Protocal0100Parser(int mode_num) {
        modes = new mode[mode_num];
        for (int i = 0; i < mode_num; i++) {
            modes[i] = new mode();
        }
    }

    public boolean is_upgrade; // 是否有升级

    /**
     * mode is an inner, non-static class, so each instance is bound to an enclosing parser, as new
     * mode() above uses.
     */
    public class mode {
        public int[] cmd = new int[3];
    }
}
