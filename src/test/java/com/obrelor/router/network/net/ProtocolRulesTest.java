/*
 * Checks pieces of the legacy protocol that need no router. These are ProtocolHeader's 16-byte
 * encoding and decoding, and MessageParser's choice of body parser from a reply type. A last case
 * checks Utils.IsModleCmdAlive against the modules a basic-info result reports. Each case builds
 * its input by hand, from JSON bytes or protobuf builders.
 */
package com.obrelor.router.network.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obrelor.router.network.net.data.netutil.MessageParser;
import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.data.protocal.body.CmdFailParser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 16-byte header and the choice of reply parser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolRulesTest {

    @Test
    public void headerPacksNibblesAndBigEndianFields() {
        // Multi-byte fields go big-endian: the 213 fills bytes 4 and 5, and the body length 300
        // fills bytes 6 and 7.
        byte[] b = new ProtocolHeader((byte) 1, (byte) 0, (byte) 7, (short) 213, (short) 300, (short) 0x1C03).toByteArray();
        assertEquals(16, b.length);
        assertEquals(0x24, b[0]);          // version 2, length 4
        assertEquals(0x10, b[1]);          // compress, no encrypt
        assertEquals(0, b[4]);
        // 213 fits in one byte, so the high byte of its short is 0; the low byte is compared as
        // the signed (byte) 213.
        assertEquals((byte) 213, b[5]);
        assertEquals(1, b[6]);             // 300 = 0x012C
        assertEquals(0x2C, b[7]);
        assertEquals(1, b[12]);

        // Decoding the same bytes gives back the flags, id, length and type, so encoding and
        // decoding agree.
        ProtocolHeader h = new ProtocolHeader(b);
        assertTrue(h.isCompress());
        assertFalse(h.isEncrypt());
        assertEquals(7, h.getId());
        assertEquals(300, h.getBodyLength());
        assertEquals(0x1C03, h.getRequestType());
        // formatHex turns 0x1C03 into "2803": the high byte 0x1C is 28 and the low byte 0x03 is 3.
        assertEquals("2803", Utils.formatHex(h.getRequestType()));
    }

    @Test
    public void replyTypeChoosesTheParser() {
        // Reply types read the same way as parser numbers: 0x1800 is 24 and 0, and it picks the
        // 2400 parser, just as 0x0A05 (10 and 5) picks the 1005 parser below.
        Protocal2400Parser sta = (Protocal2400Parser) MessageParser.parser("{\"sta\":2}".getBytes(), (short) 0x1800, (short) 213);
        assertEquals(2, sta.sta);

        byte[] wifi = UcMWifi.proto_wifi_basic.newBuilder()
                .addWifiDetail(UcMWifi.proto_wifi_detail.newBuilder().setSsid("home").setEnable(1)).build().toByteArray();
        // The 0501 body is protobuf; the parser copies its repeated Wi-Fi details into the
        // wifiDetail array.
        Protocal0501Parser basic = (Protocal0501Parser) MessageParser.parser(wifi, (short) 0x0501, (short) 213);
        assertEquals("home", basic.wifiDetail[0].ssid);
        assertEquals(1, basic.wifiDetail[0].enable);

        byte[] hosts = UcMOlHost.ol_host_common_ack.newBuilder().setInfo(UcMOlHost.ol_host_common_ack_info.newBuilder()
                .addHost(UcMOlHost.ol_host_dev.newBuilder().setMac("AA:BB:CC:00:00:01").setHostName("phone").setOnline(1))).build().toByteArray();
        // The host's name and online flag come straight from the protobuf host entry.
        Protocal1005Parser list = (Protocal1005Parser) MessageParser.parser(hosts, (short) 0x0A05, (short) 213);
        assertEquals("phone", list.olHostDevArray.get(0).getHostDeviceName());
        assertTrue(list.olHostDevArray.get(0).isOnline());

        // a reply type without a parser gives no result
        assertNull(MessageParser.parser(new byte[0], (short) 0x0F7F, (short) 213));
    }

    @Test
    public void failureReplySaysWhereTheRouterIs() {
        String json = "{\"MESH\":\"m1\",\"SN\":\"S1\",\"IP\":\"127.0.0.1\",\"PORT\":9000}";
        // The failure body is JSON naming the router's mesh, SN, IP and port; the parser exposes
        // the IP and port as typed values.
        CmdFailParser fail = (CmdFailParser) MessageParser.parser(json.getBytes(), (short) 0x0400, (short) 1);
        assertEquals("127.0.0.1", fail.getIp());
        assertEquals(9000, fail.getPort());
    }

    @Test
    public void commandIsAliveOnlyInsideAReportedModule() {
        // A basic-info result built with 1, whose first mode is given the command entry {15, 0,
        // 3}.
        Protocal0100Parser base = new Protocal0100Parser(1);
        base.modes[0].cmd = new int[]{15, 0, 3};
        // 1501 is alive under module 15's entry and 1504 is not; 1601 belongs to module 16, which
        // no mode reports.
        assertTrue(Utils.IsModleCmdAlive(base.modes, 1501));
        assertFalse(Utils.IsModleCmdAlive(base.modes, 1504));
        assertFalse(Utils.IsModleCmdAlive(base.modes, 1601));
    }
}
