/*
 * Reads protocol frames from a socket stream: a fixed 16-byte header, decoded into a
 * ProtocolHeader after optional decryption, then a body of a given length. getHeader follows the
 * encryption flag of the socket manager it is handed. getHeaderLocal instead tries decryption and
 * keeps the result only if the decoded fields look valid, reporting what it found to the
 * SocketManagerLocal singleton. Both header readers use readFully and copy the raw bytes into the
 * caller's array before any decryption. Both return null on end of stream, an I/O error or a zero
 * first byte.
 */
package com.obrelor.router.network.net.data.netutil;

import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.socket.BaseSocketManager;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.http.util.ByteArrayBuffer;

public class NetUtils {

    private static final String TAG = "NetUtils";
    private static final int BUFFER_SIZE = 4096;

    // 读取header
    public static ProtocolHeader getHeader(InputStream in, byte[] headerByte, BaseSocketManager socketManager) {
        // headerByte must hold at least 16 entries, because all 16 are overwritten. socketManager
        // must be non-null once a full header has arrived, since its isEncrypt is then read.
        int headerSize = ProtocolHeader.HEADER_LENGTH;
        byte[] byteArray = new byte[headerSize];
        try {
            // Reads are repeated until all 16 bytes arrive. End of stream before that is
            // treated as no header and returns null.
            if (!readFully(in, byteArray))
                return null;

        } catch (SocketException e) {
            LogUtil.e(TAG, "cloud header头部异常");
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Callers get the bytes exactly as they came off the wire; only the local byteArray may
        // later be replaced by its decrypted form.
        for (int i = 0; i < byteArray.length; i++) {
            headerByte[i] = byteArray[i];
        }

        //如果需要仍然是加密封包，需要解密
        if (socketManager.isEncrypt()) {
            // Decryption happens before the zero check, so on an encrypted link that check sees
            // the real first byte.
            byteArray = EncryptUtils.decryptInternal(byteArray, ProtocolHeader.HEADER_LENGTH);
        }
        // Byte 0 holds the version and header-length nibbles, so it is zero only when both nibbles
        // are zero.
        if (byteArray[0] == 0) {// 断开连接
            return null;
        }
        return new ProtocolHeader(byteArray);
    }

    /**
     * Same contract as getHeader, but SocketManagerLocal's state decides whether a trial
     * decryption runs, and the outcome of that trial may update the state.
     */
    public static ProtocolHeader getHeaderLocal(InputStream in, byte[] headerByte) {
        int headerSize = ProtocolHeader.HEADER_LENGTH;
        byte[] byteArray = new byte[headerSize];
        try {
            if (!readFully(in, byteArray)) {
                return null;
            }
        } catch (SocketException e) {
            LogUtil.e(TAG, "local header error");
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        for (int i = 0; i < byteArray.length; i++) {
            headerByte[i] = byteArray[i];
        }

        // 判断是否需要解密，若需要且解密后的头部字段错乱，证明设备没加密，则不解密
        if (SocketManagerLocal.getInstance().isEncrypt() || !SocketManagerLocal.getInstance().isEncryptSet()) {
            byte[] resultBytes = EncryptUtils.decryptInternalLocal(byteArray, ProtocolHeader.HEADER_LENGTH);
            ProtocolHeader protocolHeader = new ProtocolHeader(resultBytes);
            // Trial parse: a compress or encrypt flag outside 0..1, a negative body length, a
            // negative message type, or a request type or response code below -1 marks the
            // decryption as wrong. For example, request bytes 0xFF 0xFF read as -1 and pass, while
            // 0xFF 0xFE read as -2 and fail.
            if (protocolHeader.getHdrVer() < 0 || protocolHeader.getCompress() < 0 || protocolHeader.getCompress() > 1 ||
                    protocolHeader.getEncrypt() < 0 || protocolHeader.getEncrypt() > 1 || protocolHeader.getBodyLength() < 0 ||
                    protocolHeader.getRequestType() < -1 || protocolHeader.getMessageType() < 0 || protocolHeader.getRespCode() < -1) {
                // 解密后头部错乱，则认为没加密
                if (SocketManagerLocal.getInstance().isSetEncryptEnabled()) {
                    // byteArray keeps the raw bytes here, and the state is written only when
                    // isSetEncryptEnabled allows it.
                    SocketManagerLocal.getInstance().setEncrypt(false, true);
                }
            } else {
                // Only decrypted bytes that pass the check replace the raw bytes used for the
                // final parse.
                byteArray = resultBytes;
                if (SocketManagerLocal.getInstance().isSetEncryptEnabled()) {
                    SocketManagerLocal.getInstance().setEncrypt(true, true);
                }
            }
        }
        if (byteArray[0] == 0) {// 断开连接
            return null;
        }
        return new ProtocolHeader(byteArray);
    }


    /**
     * Reads contentLength bytes in chunks of at most 4096 and stops early at end of stream.
     * Returns null for a zero length, or when the stream ends or a read fails before the body is
     * complete.
     */
    public static byte[] readMessageBodyByteArray(InputStream in, int contentLength) {
        if (contentLength == 0)
            return null;

        byte[] bufferBytes = new byte[NetUtils.BUFFER_SIZE];
        ByteArrayBuffer m_arrayBuffer = new ByteArrayBuffer(NetUtils.BUFFER_SIZE);

        // With contentLength 10000 and full reads, the requests are 4096, 4096 and then 1808, so
        // no byte past the body is taken from the stream. A negative length makes getLen negative,
        // so InputStream.read throws IndexOutOfBoundsException, which the catch turns into null.
        int getLen = Math.min(contentLength, BUFFER_SIZE);
        int readLen;

        try {
            while ((readLen = in.read(bufferBytes, 0, getLen)) != -1) {
                m_arrayBuffer.append(bufferBytes, 0, readLen);
                contentLength -= readLen;
                if (contentLength <= 0)
                    break;
                getLen = Math.min(contentLength, BUFFER_SIZE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (contentLength > 0)
            return null;
        return m_arrayBuffer.toByteArray();
    }

    /**
     * A single read may return fewer bytes than asked, hence the loop. On end of stream it returns
     * false even if some bytes are already in buf, and an IOException propagates to the caller.
     */
    private static boolean readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n == -1)
                return false;
            off += n;
        }
        return true;
    }

}
