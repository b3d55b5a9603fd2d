/*
 * Holds one outgoing socket request: message type, subtype, body bytes, a completion listener,
 * plus an optional protobuf Message and log object. The body comes either from a map converted to
 * JSON bytes or from raw bytes. toByteArray and toByteArrayLocal build the packet to send: they
 * may compress the body, add a protocol header, join the two, and may encrypt the result.
 */
package com.obrelor.router.network.net.data.netutil;

import com.google.protobuf.Message;
import com.obrelor.router.network.net.NetParser;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.socket.BaseSocketManager;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.HashMap;

public class BaseRequestData {
    protected short mMessageType; //消息类型
    protected short mRequestType; //请求subtype
    protected byte[] mRequest; // 请求内容
    protected ICompletionListener mListener;//回调
    protected Message message;
    // 为日志显示转的
    private Object reqObj;
    /**
     * A public field that nothing in this class sets or reads.
     */
    public long sendTimeOfMillis;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    // for log
    public void setReqObj(Object reqObj) {
        this.reqObj = reqObj;
    }

    /**
     * Appears in toString but plays no part in equals.
     */
    protected int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * If NetParser.createJson returns null, mRequest stays null and the packet is later built as a
     * header with a zero-length body.
     */
    public BaseRequestData(short mMessageType, short mRequestType,
                           HashMap<String, Object> mapRequest, ICompletionListener listener) {
        super();
        this.mMessageType = mMessageType;
        this.mRequestType = mRequestType;
        this.mRequest = mapToBytes(mapRequest);
        this.mListener = listener;
    }

    public BaseRequestData(short mMessageType, short mRequestType,
                           byte[] mRequest, ICompletionListener listener) {
        super();
        this.mMessageType = mMessageType;
        this.mRequestType = mRequestType;
        this.mRequest = mRequest;
        this.mListener = listener;
    }

    public short getMessageType() {
        return mMessageType;
    }

    public short getRequestType() {
        return mRequestType;
    }

    public byte[] getRequest() {
        return mRequest;
    }

    public ICompletionListener getListener() {
        return mListener;
    }

    public void setListener(final ICompletionListener listener) {
        this.mListener = listener;
    }

    /**
     * 把通讯对象用json包装，转化为byte数组
     */
    public byte[] mapToBytes(HashMap<String, Object> map) {
        // json.getBytes() uses the platform default charset.
        byte[] requestData = null;

        String json = NetParser.createJson(map);
        LogUtil.i("TLog_Socket", "sendSocket" + " json = " + json);

        if (json == null) {
            return requestData;
        }
        requestData = json.getBytes();
        return requestData;
    }

    /**
     * 获取发送协议包
     *
     * @param to          消息ID累加控制
     * @param sData
     * @param socketCin
     * @return 获取该通讯对象完整发送数据，即包含协议头以及body体数据的二进制
     * */
    public byte[] toByteArray(int to, BaseRequestData sData,
                              BaseSocketManager socketCin) {
        // The header's message type comes from this object, but the choice to AES-encrypt the body
        // comes from sData's message type. Each call replaces mRequest with the processed bytes,
        // so calling it a second time would compress or encrypt the already processed body again.
        byte[] req = null;
        int l = 0;
        if (mRequest != null) {
            if (socketCin.isCompress()) {
                // 压缩
                mRequest = ZLibUtils.compress(mRequest);
            }
            // For types 14, 16, 211, 299, 265 and 246 the body is encrypted after compression. For
            // example, with compression on and type 211, the body is compressed first and then
            // passed through encryptInternalLocal.
            if (sData.getMessageType() == 14 || sData.getMessageType() == 16
                    || sData.getMessageType() == 211  // MSG_TYPE=211内容传输时，进行AES加密
                    || sData.getMessageType() == 299
                    || sData.getMessageType() == 265
                    || sData.getMessageType() == 246
            ) {
                //这些消息类型都进行AES对内容加密
                mRequest = EncryptUtils.encryptInternalLocal(mRequest);
            }

            // The length is taken after compression and encryption, so the length in the header
            // matches the bytes appended after it.
            l = mRequest.length;
        }
        // 组装头部+内容
        req = new ProtocolHeader(socketCin.getCompress(),
                socketCin.getEncrypt(), (byte) to, mMessageType,
                (short) l, mRequestType).toByteArray();
        if (mRequest != null) {
            req = BytesUtils.byteArrayJoin(req, mRequest);
        }
        // This encryption covers the joined header and body, not just the body.
        if (socketCin.isEncrypt()) {
            // 加密  请求体
            req = EncryptUtils.encryptInternal(req);
        }
        return req;
    }

    /**
     * Works like toByteArray but always uses the SocketManagerLocal singleton and never encrypts
     * the body by message type. The encrypt flag is 1 only when the socket has encryption on and
     * the request type is not 256. In that case the whole packet is encrypted with
     * encryptInternalLocal. Like toByteArray, it replaces mRequest with the compressed bytes.
     */
    public byte[] toByteArrayLocal(int to, BaseRequestData sData) {
        byte[] req = null;
        int l = 0;
        SocketManagerLocal socketCin = SocketManagerLocal.getInstance();
        byte e = (byte) 0;
        if (sData.getRequestType() != 256 && socketCin.isEncrypt()) {
            e = 1;// 0x01;
        }
        if (mRequest != null) {
            if (socketCin.isCompress()) {
                mRequest = ZLibUtils.compress(mRequest);
            }
            l = mRequest.length;
        }
        req = new ProtocolHeader(socketCin.getCompress(),
                e, (byte) to, mMessageType,
                (short) l, mRequestType).toByteArray();
        if (mRequest != null) {
            req = BytesUtils.byteArrayJoin(req, mRequest);
        }
        if (e != 0) {
            // 加密  请求体
            req = EncryptUtils.encryptInternalLocal(req);
        }
        return req;
    }
    @Override
    public boolean equals(Object o) {
        // Two requests count as equal whenever their message type and subtype match, even if their
        // bodies, ids and listeners differ.
        if (o != null && o instanceof BaseRequestData) {
            if (mMessageType == ((BaseRequestData) o).mMessageType
                    && mRequestType == ((BaseRequestData) o).mRequestType) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Id:" + id + ", ");
        builder.append("Message Type:" + mMessageType + ", ");
        builder.append("Request Type:" + Utils.formatHex(mRequestType) + ", ");
        if (message != null)
            builder.append("Data: " + message.toString());
        if (reqObj != null)
            builder.append("Request:" + reqObj);
        return builder.toString();
    }
}
