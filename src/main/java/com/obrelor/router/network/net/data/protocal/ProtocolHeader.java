/*
 * Models the 16-byte header that comes before every message and converts between its fields and
 * the big-endian wire layout. One constructor builds an outgoing header, with defaults for version
 * 2, header length 4, source, response code and padding. The other constructor decodes received
 * bytes. toByteArray packs two nibbles into each of bytes 0 and 1, then writes source, id, four
 * 16-bit fields high byte first, a fixed byte at index 12 and 24 bits of padding. Decoding skips
 * index 12, so decoding and then re-encoding always puts 1 there.
 */
package com.obrelor.router.network.net.data.protocal;

import com.obrelor.router.network.net.constants.Constants;

public class ProtocolHeader {
    /**
     * NetUtils reads exactly this many bytes per header, and toByteArray always returns an array
     * of this size.
     */
    public static final int HEADER_LENGTH = 16;

    public static final byte HEADER_VER_LEN = 0x14;
    // 版本号0x02
    byte hdrVer = (byte) 0x02;
    // 消息头长度 0X04
    byte hdrLen = (byte) 0x04;
    // 压缩标示
    byte compress;
    // 加密标示
    byte encrypt;
    // 报文来源
    byte source = (byte) Constants.DeviceType.CL_APP.ordinal();
    // 报文标识
    byte id;
    // 报文类型
    short msgType;
    // 消息体长度
    short bodyLen;
    // 请求协议号
    short reqType;
    // 响应返回码
    short respCode = (short) 0x00;
    // 预留
    int padding = 0x00;

    /**
     * Fields not passed in keep their declared defaults, so the result is ready for toByteArray.
     */
    public ProtocolHeader(byte compress, byte encrypt, byte id,
                          short msgType, short bodyLength, short requestType) {
        super();
        this.compress = compress;
        this.encrypt = encrypt;
        this.id = id;
        this.msgType = msgType;
        this.bodyLen = bodyLength;
        this.reqType = requestType;
    }

    /**
     * headerByte needs at least 16 entries, since index 15 is read. source and id are copied
     * unchanged.
     */
    public ProtocolHeader(byte[] headerByte) {
        int temp;
        byte temp_byte;
        /**
         * 第一个字节：版本号和报头定长
         */
        temp_byte = headerByte[0];
        // The byte is promoted to int with sign extension, so the 0x0F mask is needed: 0xF4 gives
        // version 15 and length 4.
        hdrVer = (byte)(((temp_byte >>> 4) & 0x0F));
        hdrLen = (byte)((temp_byte & 0x0F));
        /**
         * 第2个字节：压缩标示和加密标示
         */
        temp_byte = headerByte[1];
        compress = (byte)(((temp_byte >>> 4) & 0x0F));
        encrypt = (byte) ((temp_byte & 0x0F));
        /**
         * 第3个字节：来源
         */
        source = headerByte[2];
        /**
         * 第4个字节：报文标识
         */
        id = headerByte[3];
        /**
         * 第5、6个字节：报文类型
         */
        temp = (headerByte[4] << 8) & 0xFF00;
        // Shifting then masking with 0xFF00 drops sign bits: bytes 0x01 and 0x2C give 300, while
        // 0x80 and 0x00 give 0x8000, which the short cast turns into -32768.
        temp = temp | (headerByte[5] & 0xFF);
        msgType = (short) temp;
        /**
         * 第7、8个字节：消息体长度
         */
        temp = (headerByte[6] << 8) & 0xFF00;
        temp = temp | (headerByte[7] & 0xFF);
        // Body lengths above 32767 therefore come back negative, which is the case
        // getHeaderLocal's check rejects.
        bodyLen = (short) temp;
        /**
         * 第9、10个字节：请求协议号
         */
        temp = (headerByte[8] << 8) & 0xFF00;
        temp = temp | (headerByte[9] & 0xFF);
        reqType = (short) temp;
        /**
         * 第11、12个字节：响应返回码
         */
        temp = (headerByte[10] << 8) & 0xFF00;
        temp = temp | (headerByte[11] & 0xFF);
        respCode = (short) temp;
        /**
         * 第14～16个字节：预留
         */
        padding = (headerByte[13] << 16) & 0xFF0000;
        padding = padding | (headerByte[14] << 8) & 0xFF00;
        padding = padding | (headerByte[15] & 0xFF);
    }

    public byte[] toByteArray() {
        byte[] headerBytes = new byte[ProtocolHeader.HEADER_LENGTH];
        /**
         * 第1个字节：4位协议版本+4位消息头长度
         */
        byte h_len = (byte) (hdrVer << 4 & 0xF0);
        byte l_len = (byte) (hdrLen & 0x0F);
        // The nibbles never overlap, so adding them equals OR: the defaults 2 and 4 give 0x24.
        headerBytes[0] = (byte) (h_len + l_len);
        /**
         * 第2个字节：4位压缩标示+4位加密标示
         */
        byte compress_len = (byte) (compress << 4 & 0xF0);
        byte encrypt_len = (byte) (encrypt & 0x0F);
        // For example, compress 1 and encrypt 0 give 0x10.
        headerBytes[1] = (byte) (compress_len + encrypt_len);
        /**
         * 第3个字节：来源
         */
        headerBytes[2] = source;
        /**
         * 第4个字节：1个字节的报文标识
         */
        headerBytes[3] = id;
        /**
         * 第5～6个字节：报文类型
         * (short)高8位
         */
        headerBytes[4] = (byte) (msgType >>> 8 & 0xFF);
        /**
         * 第5～6个字节：报文类型
         * (short)低8位
         */
        headerBytes[5] = (byte) (msgType & 0xFF);
        /**
         * 第7～8个字节：消息体长度
         * (short)高8位
         */
        headerBytes[6] = (byte) (bodyLen >>> 8 & 0xFF);
        /**
         * 第7～8个字节：消息体长度
         * (short)低8位
         */
        headerBytes[7] = (byte) (bodyLen & 0xFF);
        /**
         * 第9～10个字节：请求协议号
         * (short)高8位
         */
        headerBytes[8] = (byte) (reqType >>> 8 & 0xFF);
        /**
         * 第9～10个字节：请求协议号
         * (short)低8位
         */
        headerBytes[9] = (byte) (reqType & 0xFF);
        /**
         * 第11～12个字节：响应返回码
         * (short)高8位
         */
        headerBytes[10] = (byte) (respCode >>> 8 & 0xFF);
        /**
         * 第11～12个字节：响应返回码
         * (short)低8位
         */
        headerBytes[11] = (byte) (respCode & 0xFF);
        // 第13个字节：固定为1
        headerBytes[12] = (byte) (1);
        // Bits of padding above bit 23 are not written.
        headerBytes[13] = (byte) (padding >>> 16 & 0xFF);
        headerBytes[14] = (byte) (padding >>> 8 & 0xFF);
        headerBytes[15] = (byte) (padding & 0xFF);

        return headerBytes;
    }

    /**
     * Any nonzero flag counts as set, not only 1.
     */
    public boolean isCompress() {
        return (compress == 0) ? false : true;
    }

    public boolean isEncrypt() {
        return (encrypt == 0) ? false : true;
    }

    public short getBodyLength() {
        return bodyLen;
    }

    public byte getId() {
        return id;
    }

    public short getMessageType() {
        return msgType;
    }

    public short getRequestType() {
        return reqType;
    }

    public short getRespCode() {
        return respCode;
    }

    public byte getHdrVer() {
        return hdrVer;
    }

    public byte getHdrLen() {
        return hdrLen;
    }

    public byte getCompress() {
        return compress;
    }

    public void setCompress(byte compress) {
        this.compress = compress;
    }

    public byte getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(byte encrypt) {
        this.encrypt = encrypt;
    }
}
