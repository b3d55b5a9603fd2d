/*
 * Models one type-length-value field of the mesh UDP discovery messages and encodes it as bytes.
 * TlvType codes are the enum ordinals, and toTlvByteArray writes a one-byte type, a one-byte
 * length, then the value.
 */
package com.obrelor.router.network.net.mesh.udp;

public class TlvMeshUdp {

    private TlvType type = TlvType.TYPE_INVALID;
    private byte[] value;

    public TlvMeshUdp(TlvType type, byte[] value) {
        this.type = type;
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public TlvType getType() {
        return type;
    }

    public void setType(TlvType type) {
        this.type = type;
    }

    /**
     * TlvMeshUdp转byte[]
     */
    public byte[] toTlvByteArray() {
        // The type code is the enum ordinal, so TYPE_ROLE encodes as 3.
        short type = this.type.parseShort();
        short length = (short) value.length;
        byte[] typeByte;
        byte[] lengthByte;
        // Type and length each take one byte holding their low eight bits.
        typeByte = new byte[]{(byte) (type & 0xFF)};
        lengthByte = new byte[]{(byte) (length & 0xFF)};

        byte[] tlv = new byte[typeByte.length + lengthByte.length + value.length];
        System.arraycopy(typeByte, 0, tlv, 0, typeByte.length);
        // The length lands at offset 1 right after the type; for example, TYPE_ROLE with value
        // {0x01} encodes as {3, 1, 1}.
        System.arraycopy(lengthByte, 0, tlv, lengthByte.length, lengthByte.length);
        System.arraycopy(value, 0, tlv, typeByte.length + lengthByte.length, value.length);
        return tlv;
    }

    public enum TlvType {
        /**
         * 0 - 无效
         */
        TYPE_INVALID,
        /**
         * 1 - 品牌
         */
        TYPE_BRAND,
        /**
         * 2 - 型号
         */
        TYPE_MODEL,
        /**
         * 3 - 角色
         */
        TYPE_ROLE,
        /**
         * 4 - LAN IP
         */
        TYPE_LANIP,
        /**
         * 5 - 默认配置
         */
        TYPE_DEFCFG,
        /**
         * 6 - 网络信息
         */
        TYPE_NETWORK,
        /**
         * 7 - 绑定用户名
         */
        TYPE_USRBIND,
        /**
         * 8 - mpp加密类型
         */
        TYPE_MPPSEC,
        /**
         * 9 - 配置系统时间
         */
        TYPE_CFG_SYSTIME,
        /**
         * 10 - 上网mac地址
         */
        TYPE_DEVMAC,
        /**
         * 11 - Wi-Fi2.4g ssid
         */
        TYPE_DEVSSID,
        /**
         * 12 - MeshId
         */
        TYPE_MESHID,
        /**
         * 13 - 序列号
         */
        TYPE_SN,
        /**
         * 14 - mesh网络生存时间
         */
        TYPE_MESH_TTL,
        /**
         * 15 - 客户端数量
         */
        TYPE_CLIENT,
        /**
         * 16 - 配置时间戳
         */
        TYPE_CFG_TIMESTAMP,
        /**
         * 17 - mqtt支持情况
         */
        TYPE_MQTT_SUPPORT,
        /**
         * 18 - 快速设置标记
         */
        TYPE_QUICKSET,
        /**
         * 19 - 产品类型
         */
        TYPE_PRODUCT,
        /**
         * 20 - 设备名称
         */
        TYPE_DEVICE_NAME,
        /**
         * 21 - 设备位置
         */
        TYPE_LOCATION,
        /**
         * 22 - 登录密码
         */
        TYPE_PASSWD,
        /**
         * 23 - 加密类型
         */
        TYPE_ENCRYPT,
        /**
         * 24 - 集成标识
         */
        TYPE_INTEGRATE,
        /**
         * 25 - 模块兼容版本
         */
        TYPE_MODELCMPATVER,
        /**
         * 26 - 类型上限
         */
        TYPE_MAX;

        private final short shortValue;

        TlvType() {
            // Codes come from declaration order, so adding or reordering a constant changes the
            // wire values of every later type.
            this.shortValue = (short) this.ordinal();
        }

        public short parseShort() {
            return shortValue;
        }
    }
}
