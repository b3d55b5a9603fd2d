// Stand-in router, the local link's cipher: a router that encrypts its local link answers with
// header and body encrypted as one (the socket library's local key), and reads a request either
// plain (the basic-info probe, and everything before the app has seen an encrypted answer) or
// encrypted the same way. StandInRouter uses it while its `encrypting` setting is on.
package com.obrelor.stubs.router;

import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.Utils;

import java.io.DataInputStream;
import java.io.IOException;

final class LocalLinkCipher {

    private LocalLinkCipher() {
    }

    /** The request's header and body, in the clear: [header, body]. */
    static byte[][] read(DataInputStream in, byte[] head) throws IOException {
        ProtocolHeader plain = new ProtocolHeader(head);
        if (plain.getEncrypt() == 0 && plain.getMessageType() == StandInRouter.MSG_DIRECT) {
            byte[] body = new byte[plain.getBodyLength() & 0xFFFF];
            in.readFully(body);
            return new byte[][]{head, body};
        }
        byte[] clearHead = EncryptUtils.decryptInternalLocal(head, ProtocolHeader.HEADER_LENGTH);
        int length = new ProtocolHeader(clearHead).getBodyLength() & 0xFFFF;
        byte[] sealed = new byte[Utils.alignTheLengthByEncrypt(ProtocolHeader.HEADER_LENGTH + length) - ProtocolHeader.HEADER_LENGTH];
        in.readFully(sealed);
        byte[] clear = EncryptUtils.decryptInternalLocal(BytesUtils.byteArrayJoin(head, sealed), ProtocolHeader.HEADER_LENGTH + length);
        return new byte[][]{clearHead, BytesUtils.subBytes(clear, ProtocolHeader.HEADER_LENGTH)};
    }

    /** A reply frame (header and body) as the encrypting router sends it. */
    static byte[] seal(byte[] frame) {
        return EncryptUtils.encryptInternalLocal(frame);
    }
}
