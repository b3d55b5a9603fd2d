package com.obrelor.router.network.net;

import com.google.gson.Gson;
import com.google.protobuf.Message;
import com.obrelor.router.network.net.cloud.CmdAppCloudAuthLResult;
import com.obrelor.router.network.net.cloud.CmdAppCommonResult;
import com.obrelor.router.network.net.cloud.CmdAppEncryptLResult;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.cloud.CmdAppPartyLoginAuthResult;
import com.obrelor.router.network.net.cloud.CmdNotificatonResult;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.cloud.CmdSharedAccountsResult;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.data.protocal.body.*;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;

/**
 * Bodies of the replies. The cloud relay answers in JSON. A local reply whose parser holds a
 * protobuf message carries that message (the first such field of the parser); a reply whose
 * parser holds plain fields carries them as JSON named like the fields. MessageParser finds the
 * method for a reply type by its name, protocal + the four digits of Utils.formatHex +
 * ParserProtoBuf.
 */
public class NetParser {
    private static final String TAG = "NetParser";
    private static final Gson GSON = new Gson();

    public static String createJson(HashMap<String, Object> map) {
        return map == null ? null : GSON.toJson(map);
    }

    /** The protobuf field a parser carries its body in, or null for a plain-field parser. */
    public static Field messageField(Class<?> parserClass) {
        for (Class<?> c = parserClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && Message.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    public static <T extends BaseProtoBufParser> T parseBody(byte[] data, Class<T> parserClass) {
        try {
            Field f = messageField(parserClass);
            if (f == null) {
                String json = new String(data, "UTF-8").trim();
                T parser = json.isEmpty() ? null : GSON.fromJson(json, parserClass);
                return parser != null ? parser : parserClass.getDeclaredConstructor().newInstance();
            }
            T parser = parserClass.getDeclaredConstructor().newInstance();
            Object msg = f.getType().getMethod("parseFrom", byte[].class).invoke(null, (Object) data);
            f.set(parser, msg);
            return parser;
        } catch (Exception e) {
            LogUtil.e(TAG, "parse " + parserClass.getSimpleName() + " failed", e);
            return null;
        }
    }

    public static Protocal0501Parser protocal0501ParserProtoBuf(byte[] data) {
        Protocal0501Parser parser = parseBody(data, Protocal0501Parser.class);
        if (parser == null || parser.protoWifiBasic == null) {
            return parser;
        }
        UcMWifi.proto_wifi_basic basic = parser.protoWifiBasic;
        parser.secOptions = basic.getSecOptionsList();
        parser.sec6GOptions = basic.getSec6OptionsList();
        parser.isDoubleBandBlend = basic.getDoubleBandBlend();
        parser.wifiDetail = new Protocal0501Parser.WifiDetail[basic.getWifiDetailCount()];
        for (int i = 0; i < parser.wifiDetail.length; i++) {
            UcMWifi.proto_wifi_detail d = basic.getWifiDetail(i);
            Protocal0501Parser.WifiDetail w = new Protocal0501Parser.WifiDetail();
            w.ssid = d.getSsid();
            w.enable = d.getEnable();
            w.channel = d.getChannel();
            w.cur_channel = d.getCurChannel();
            w.sec = d.getSec();
            w.passwd = d.getPasswd();
            w.sside_hide = d.getSsidHide();
            w.net_mode = d.getNetMode();
            w.bandwidth = d.getBandwidth();
            w.prefix = d.getPrefix();
            parser.wifiDetail[i] = w;
        }
        return parser;
    }

    public static Protocal0100Parser protocal0100ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0100Parser.class);
    }

    public static Protocal0121Parser protocal0121ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0121Parser.class);
    }

    public static Protocal0122Parser protocal0122ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0122Parser.class);
    }

    public static Protocal0123Parser protocal0123ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0123Parser.class);
    }

    public static Protocal0124Parser protocal0124ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0124Parser.class);
    }

    public static Protocal0318Parser protocal0318ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0318Parser.class);
    }

    public static Protocal0320Parser protocal0320ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0320Parser.class);
    }

    public static Protocal0515Parser protocal0515ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0515Parser.class);
    }

    public static Protocal0516Parser protocal0516ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0516Parser.class);
    }

    public static Protocal0806Parser protocal0806ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0806Parser.class);
    }

    public static Protocal0907Parser protocal0907ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0907Parser.class);
    }

    public static Protocal1000Parser protocal1000ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1000Parser.class);
    }

    public static Protocal1001Parser protocal1001ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1001Parser.class);
    }

    public static Protocal1005Parser protocal1005ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1005Parser.class);
    }

    public static Protocal1100Parser protocal1100ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1100Parser.class);
    }

    public static Protocal1608Parser protocal1608ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1608Parser.class);
    }

    public static Protocal1609Parser protocal1609ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1609Parser.class);
    }

    public static Protocal1901Parser protocal1901ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1901Parser.class);
    }

    public static Protocal2350Parser protocal2350ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2350Parser.class);
    }

    public static Protocal2351Parser protocal2351ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2351Parser.class);
    }

    public static Protocal2352Parser protocal2352ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2352Parser.class);
    }

    public static Protocal2353Parser protocal2353ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2353Parser.class);
    }

    public static Protocal2354Parser protocal2354ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2354Parser.class);
    }

    public static Protocal2355Parser protocal2355ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2355Parser.class);
    }

    public static Protocal2400Parser protocal2400ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2400Parser.class);
    }

    public static Protocal2820Parser protocal2820ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2820Parser.class);
    }

    public static Protocal2821Parser protocal2821ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2821Parser.class);
    }

    public static CmdAppCloudAuthLResult cmd17ParserJson(String json) {
        return GSON.fromJson(json, CmdAppCloudAuthLResult.class);
    }

    public static CmdAppEncryptLResult cmd21ParserJson(String json) {
        return GSON.fromJson(json, CmdAppEncryptLResult.class);
    }

    public static CmdRouterListAResult cmd202ParserJson(String json) {
        return GSON.fromJson(json, CmdRouterListAResult.class);
    }

    public static CmdWhereRouteAResult cmd233ParserJson(String json) {
        return GSON.fromJson(json, CmdWhereRouteAResult.class);
    }

    public static CmdAppNewVerAResult cmd262ParserJson(String json) {
        return GSON.fromJson(json, CmdAppNewVerAResult.class);
    }

    public static CmdNotificatonResult cmd283ParserJson(String json) {
        return GSON.fromJson(json, CmdNotificatonResult.class);
    }

    public static CmdAppPartyLoginAuthResult cmd298ParserJson(String json) {
        CmdAppPartyLoginAuthResult result = GSON.fromJson(json, CmdAppPartyLoginAuthResult.class);
        if (result != null) {
            result.setJson(json);
        }
        return result;
    }

    public static CmdSharedAccountsResult cmd333ParserJson(String json) {
        return GSON.fromJson(json, CmdSharedAccountsResult.class);
    }

    public static CmdAppCommonResult cmd343ParserJson(String json) {
        return GSON.fromJson(json, CmdAppCommonResult.class);
    }
}
