/*
 * Turns reply bodies into parser objects. parseBody picks the format by reflection: it decodes
 * protobuf when the parser class holds a Message field and JSON otherwise, and the per-type
 * methods call it with their class. A few methods then copy fields of the decoded message into the
 * plain fields, lists and arrays their readers use, or fill a second member; a few decode the body
 * directly. The cmd methods map cloud JSON strings onto result classes with the same shared Gson.
 * Failures inside parseBody come back as null, so callers must check the result.
 */
package com.obrelor.router.network.net;

import com.google.gson.Gson;
import com.google.protobuf.Message;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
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
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHandQos;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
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
    /**
     * Gson instances can be used from several threads at once, so every method shares this one.
     */
    private static final Gson GSON = new Gson();

    public static String createJson(HashMap<String, Object> map) {
        // A null map gives null rather than the text null that Gson would write for it.
        return map == null ? null : GSON.toJson(map);
    }

    /** The protobuf field a parser carries its body in, or null for a plain-field parser. */
    public static Field messageField(Class<?> parserClass) {
        // Walks from the class itself up through its superclasses, stopping before Object, so a
        // message field inherited from a base parser is found too. Within one class, the order is
        // whatever getDeclaredFields returns.
        for (Class<?> c = parserClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static fields are skipped, and the field's declared type must be Message or a
                // subtype, so a field declared as Object is never picked even if it holds a
                // message.
                if (!Modifier.isStatic(f.getModifiers()) && Message.class.isAssignableFrom(f.getType())) {
                    // Made accessible here so parseBody can set a private or protected field.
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
                // The body is decoded as UTF-8 and trimmed, so whitespace and line ends around the
                // JSON don't matter.
                String json = new String(data, "UTF-8").trim();
                // A blank body, for example just a CRLF, trims to empty and skips Gson. The JSON
                // literal null makes Gson return null. Both cases end in a parser built by the
                // no-arg constructor, so this path never yields null unless it throws.
                T parser = json.isEmpty() ? null : GSON.fromJson(json, parserClass);
                return parser != null ? parser : parserClass.getDeclaredConstructor().newInstance();
            }
            // The parser class must have a no-arg constructor that newInstance can call; otherwise
            // it throws, and the catch below returns null.
            T parser = parserClass.getDeclaredConstructor().newInstance();
            // parseFrom(byte[]) is the static factory of generated protobuf message classes. It is
            // looked up on the field's type and invoked with a null target, and the cast passes
            // the whole array as the single argument. A malformed body makes parseFrom throw,
            // which reaches the catch wrapped in InvocationTargetException.
            Object msg = f.getType().getMethod("parseFrom", byte[].class).invoke(null, (Object) data);
            // Only the message field is written; the parser's other fields keep their constructor
            // values until a wrapper method fills them.
            f.set(parser, msg);
            return parser;
        } catch (Exception e) {
            LogUtil.e(TAG, "parse " + parserClass.getSimpleName() + " failed", e);
            return null;
        }
    }

    public static Protocal0501Parser protocal0501ParserProtoBuf(byte[] data) {
        Protocal0501Parser parser = parseBody(data, Protocal0501Parser.class);
        // A failed parse (null), or a reply without the basic message, is returned as it is, and
        // the derived fields below stay unset.
        if (parser == null || parser.protoWifiBasic == null) {
            return parser;
        }
        UcMWifi.proto_wifi_basic basic = parser.protoWifiBasic;
        // Copied into ArrayLists because the lists a protobuf message returns can't be changed;
        // readers get their own modifiable lists.
        parser.secOptions = new ArrayList<>(basic.getSecOptionsList());
        parser.sec6GOptions = new ArrayList<>(basic.getSec6OptionsList());
        parser.isDoubleBandBlend = basic.getDoubleBandBlend();
        // One WifiDetail per detail entry, in message order; a message with zero entries gives an
        // empty array, not null.
        parser.wifiDetail = new Protocal0501Parser.WifiDetail[basic.getWifiDetailCount()];
        for (int i = 0; i < parser.wifiDetail.length; i++) {
            UcMWifi.proto_wifi_detail d = basic.getWifiDetail(i);
            Protocal0501Parser.WifiDetail w = new Protocal0501Parser.WifiDetail();
            w.ssid = d.getSsid();
            // When the message carries no enable value, -100 is stored instead of the default that
            // getEnable() would give.
            w.enable = d.hasEnable() ? d.getEnable() : -100;
            w.type = d.getType();
            w.channel = d.getChannel();
            w.cur_channel = d.getCurChannel();
            w.sec = d.getSec();
            w.passwd = d.getPasswd();
            // Names differ between the two sides from here on: ssidHide goes to sside_hide, and
            // mode goes to net_mode.
            w.sside_hide = d.getSsidHide();
            w.net_mode = d.getMode();
            w.bandwidth = d.getBandwidth();
            w.prefix = d.getPrefix();
            parser.wifiDetail[i] = w;
        }
        return parser;
    }

    /** The hosts of a host-list reply as OlHostDev rows. */
    private static ArrayList<OlHostDev> hosts(UcMOlHost.ol_host_common_ack ack) {
        // Always returns a list, empty when the ack is null, so after a successful parse the
        // callers' host fields are never null.
        ArrayList<OlHostDev> list = new ArrayList<>();
        if (ack == null) {
            return list;
        }
        // Protobuf getters return a default instance and an empty list when unset, so an ack
        // without info or hosts also yields an empty list.
        for (UcMOlHost.ol_host_dev h : ack.getInfo().getHostList()) {
            OlHostDev dev = new OlHostDev();
            dev.mac = h.getMac();
            dev.ip = h.getIp();
            dev.host_name = h.getHostName();
            // online_time keeps OlHostDev's own initial value when the message carries none.
            if (h.hasOnlineTime()) dev.online_time = h.getOnlineTime();
            dev.access_type = h.getAccessType();
            // Only an online value of exactly 1 counts as ONLINE; 0, or any other number such as
            // 2, maps to OFFLINE.
            dev.state = h.getOnline() == 1 ? CmdRouterListAResult.DevInfo.OnlineState.ONLINE
                    : CmdRouterListAResult.DevInfo.OnlineState.OFFLINE;
            list.add(dev);
        }
        return list;
    }

    public static Protocal1000Parser protocal1000ParserProtoBuf(byte[] data) {
        Protocal1000Parser parser = parseBody(data, Protocal1000Parser.class);
        if (parser != null) {
            // The host rows go to olHostDevArray; on a failed parse, null is returned and nothing
            // is filled.
            parser.olHostDevArray = hosts(parser.ol_host_common_ack);
        }
        return parser;
    }

    public static Protocal1001Parser protocal1001ParserProtoBuf(byte[] data) {
        Protocal1001Parser parser = parseBody(data, Protocal1001Parser.class);
        if (parser != null) {
            // Same conversion as for 1000, but the rows land in allBaseInfoHosts.
            parser.allBaseInfoHosts = hosts(parser.ol_host_common_ack);
        }
        return parser;
    }

    public static Protocal1005Parser protocal1005ParserProtoBuf(byte[] data) {
        Protocal1005Parser parser = parseBody(data, Protocal1005Parser.class);
        if (parser != null) {
            // Same conversion as for 1000, filling olHostDevArray.
            parser.olHostDevArray = hosts(parser.ol_host_common_ack);
        }
        return parser;
    }

    /** The bound cloud account: plain fields as JSON (the work-mode member is no part of it). */
    public static Protocal0318Parser protocal0318ParserProtoBuf(byte[] data) {
        // The body is read as JSON here instead of through parseBody, so the format doesn't depend
        // on the fields the parser class holds. A blank body, or the literal null, gives a new
        // empty parser. Malformed JSON throws JsonSyntaxException to the caller, since nothing
        // here catches it.
        String json = new String(data, java.nio.charset.StandardCharsets.UTF_8).trim();
        Protocal0318Parser parser = json.isEmpty() ? null : GSON.fromJson(json, Protocal0318Parser.class);
        return parser != null ? parser : new Protocal0318Parser();
    }

    public static Protocal0503Parser protocal0503ParserProtoBuf(byte[] data) {
        Protocal0503Parser parser = parseBody(data, Protocal0503Parser.class);
        if (parser != null) {
            // fillDetails runs only after the body has been decoded; a null parser is returned
            // without it.
            parser.fillDetails();
        }
        return parser;
    }

    public static Protocal0601Parser protocal0601ParserProtoBuf(byte[] data) {
        Protocal0601Parser parser = parseBody(data, Protocal0601Parser.class);
        // The caller gets whatever fill() returns, not necessarily the decoded parser object.
        return parser == null ? null : parser.fill();
    }

    /** The hand QoS rules (qosInfo; qosRules is not this reply's message). */
    public static Protocal1100Parser protocal1100ParserProtoBuf(byte[] data) {
        try {
            // The parser is built directly and qosInfo set by name, rather than through parseBody,
            // whose messageField would take whichever Message field it meets first.
            Protocal1100Parser parser = new Protocal1100Parser();
            // A body that isn't a valid hand_qos_info makes parseFrom throw; the catch logs it and
            // returns null, the same as parseBody does.
            parser.qosInfo = UcMHandQos.hand_qos_info.parseFrom(data);
            return parser;
        } catch (Exception e) {
            LogUtil.e(TAG, "parse Protocal1100Parser failed", e);
            return null;
        }
    }

    public static Protocal1200Parser protocal1200ParserProtoBuf(byte[] data) {
        Protocal1200Parser parser = parseBody(data, Protocal1200Parser.class);
        // Without the info message, ruleArray is left as the decoded parser holds it.
        if (parser == null || parser.info == null) {
            return parser;
        }
        // ruleArray is set to a new list with one row per rule, in the order the message lists
        // them.
        parser.ruleArray = new ArrayList<>();
        for (UcMParentControl.parent_control_rule r : parser.info.getRuleList()) {
            // Each row uses the OlHostDev(7) constructor and is then filled through setters with
            // the rule's own values.
            OlHostDev row = new OlHostDev(7);
            row.setMac(r.getMac());
            row.setDays(r.getDays());
            row.setTime_desc(r.getTimeDesc());
            row.setUrls(r.getUrls());
            row.setRestricted(r.getRestricted());
            row.setPc_flag(r.getPcFlag());
            parser.ruleArray.add(row);
        }
        return parser;
    }

    /** The black list, under both names its readers use (the old pages read blackListHash). */
    public static Protocal0905Parser protocal0905ParserProtoBuf(byte[] data) {
        Protocal0905Parser parser = parseBody(data, Protocal0905Parser.class);
        // The copy happens only when blackListHash came out empty. If the body already filled it,
        // it is kept as it is and the linked map is not merged in. After a copy, both maps hold
        // the same entries.
        if (parser != null && parser.blackListHash.isEmpty()) {
            parser.blackListHash.putAll(parser.blackListLinkedHash);
        }
        return parser;
    }

    /** The visit records: plain fields as JSON. */
    public static Protocal0903Parser protocal0903ParserProtoBuf(byte[] data) {
        // No derived fields: what parseBody decodes is returned as it is.
        return parseBody(data, Protocal0903Parser.class);
    }

    /** The upgrade status (reply 0x031C): its readers take it as Protocal0001Parser. */
    public static Protocal0001Parser protocal0328ParserProtoBuf(byte[] data) {
        // Decoded into the same class as reply 0001 below, so both replies reach their readers as
        // one type.
        return parseBody(data, Protocal0001Parser.class);
    }

    // ---- one method per reply type (tools/parsergen.py keeps this list) ----
    public static Protocal0001Parser protocal0001ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0001Parser.class);
    }

    public static Protocal0100Parser protocal0100ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0100Parser.class);
    }

    public static Protocal0107Parser protocal0107ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0107Parser.class);
    }

    public static Protocal0109Parser protocal0109ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0109Parser.class);
    }

    public static Protocal0111Parser protocal0111ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0111Parser.class);
    }

    public static Protocal0112Parser protocal0112ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0112Parser.class);
    }

    public static Protocal0113Parser protocal0113ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0113Parser.class);
    }

    public static Protocal0114Parser protocal0114ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0114Parser.class);
    }

    public static Protocal0116Parser protocal0116ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0116Parser.class);
    }

    public static Protocal0117Parser protocal0117ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0117Parser.class);
    }

    public static Protocal0118Parser protocal0118ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0118Parser.class);
    }

    public static Protocal0119Parser protocal0119ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0119Parser.class);
    }

    public static Protocal0120Parser protocal0120ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0120Parser.class);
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

    public static Protocal0320Parser protocal0320ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0320Parser.class);
    }

    public static Protocal0324Parser protocal0324ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0324Parser.class);
    }

    public static Protocal0388Parser protocal0388ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0388Parser.class);
    }

    public static Protocal0402Parser protocal0402ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0402Parser.class);
    }

    public static Protocal0505Parser protocal0505ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0505Parser.class);
    }

    public static Protocal0507Parser protocal0507ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0507Parser.class);
    }

    public static Protocal0515Parser protocal0515ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0515Parser.class);
    }

    public static Protocal0516Parser protocal0516ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0516Parser.class);
    }

    public static Protocal0600Parser protocal0600ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0600Parser.class);
    }

    public static Protocal0602Parser protocal0602ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0602Parser.class);
    }

    public static Protocal0603Parser protocal0603ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0603Parser.class);
    }

    public static Protocal0605Parser protocal0605ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0605Parser.class);
    }

    public static Protocal0607Parser protocal0607ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0607Parser.class);
    }

    public static Protocal0608Parser protocal0608ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0608Parser.class);
    }

    public static Protocal0611Parser protocal0611ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0611Parser.class);
    }

    public static Protocal0613Parser protocal0613ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0613Parser.class);
    }

    public static Protocal0614Parser protocal0614ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0614Parser.class);
    }

    public static Protocal0700Parser protocal0700ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0700Parser.class);
    }

    public static Protocal0702Parser protocal0702ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0702Parser.class);
    }

    /** The reply to a set of the Wi-Fi off schedule (0x0703): the schedule as set, as 0x0702 holds it. */
    public static Protocal0702Parser protocal0703ParserProtoBuf(byte[] data) {
        // Uses the 0702 parser class, so both replies decode into the same schedule fields.
        return parseBody(data, Protocal0702Parser.class);
    }

    public static Protocal0704Parser protocal0704ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0704Parser.class);
    }

    public static Protocal0806Parser protocal0806ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0806Parser.class);
    }

    public static Protocal0907Parser protocal0907ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0907Parser.class);
    }

    public static Protocal0909Parser protocal0909ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal0909Parser.class);
    }

    public static Protocal1006Parser protocal1006ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1006Parser.class);
    }

    public static Protocal1104Parser protocal1104ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1104Parser.class);
    }

    public static Protocal1202Parser protocal1202ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1202Parser.class);
    }

    public static Protocal1300Parser protocal1300ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1300Parser.class);
    }

    public static Protocal1302Parser protocal1302ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1302Parser.class);
    }

    public static Protocal1600Parser protocal1600ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1600Parser.class);
    }

    public static Protocal1605Parser protocal1605ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1605Parser.class);
    }

    public static Protocal1607Parser protocal1607ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1607Parser.class);
    }

    public static Protocal1608Parser protocal1608ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1608Parser.class);
    }

    public static Protocal1609Parser protocal1609ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1609Parser.class);
    }

    public static Protocal1700Parser protocal1700ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1700Parser.class);
    }

    public static Protocal1705Parser protocal1705ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1705Parser.class);
    }

    public static Protocal1706Parser protocal1706ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1706Parser.class);
    }

    public static Protocal1800Parser protocal1800ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1800Parser.class);
    }

    public static Protocal1802Parser protocal1802ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1802Parser.class);
    }

    public static Protocal1803Parser protocal1803ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1803Parser.class);
    }

    public static Protocal1804Parser protocal1804ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1804Parser.class);
    }

    public static Protocal1807Parser protocal1807ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1807Parser.class);
    }

    public static Protocal1808Parser protocal1808ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1808Parser.class);
    }

    public static Protocal1901Parser protocal1901ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1901Parser.class);
    }

    public static Protocal1903Parser protocal1903ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1903Parser.class);
    }

    public static Protocal1904Parser protocal1904ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1904Parser.class);
    }

    public static Protocal1906Parser protocal1906ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal1906Parser.class);
    }

    public static Protocal2000Parser protocal2000ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2000Parser.class);
    }

    public static Protocal2002Parser protocal2002ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2002Parser.class);
    }

    public static Protocal2100Parser protocal2100ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2100Parser.class);
    }

    public static Protocal2200Parser protocal2200ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2200Parser.class);
    }

    public static Protocal2202Parser protocal2202ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2202Parser.class);
    }

    public static Protocal2204Parser protocal2204ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2204Parser.class);
    }

    public static Protocal2300Parser protocal2300ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2300Parser.class);
    }

    public static Protocal2302Parser protocal2302ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2302Parser.class);
    }

    public static Protocal2304Parser protocal2304ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2304Parser.class);
    }

    public static Protocal2306Parser protocal2306ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2306Parser.class);
    }

    public static Protocal2308Parser protocal2308ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2308Parser.class);
    }

    public static Protocal2310Parser protocal2310ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2310Parser.class);
    }

    public static Protocal2313Parser protocal2313ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2313Parser.class);
    }

    public static Protocal2315Parser protocal2315ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2315Parser.class);
    }

    public static Protocal2317Parser protocal2317ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2317Parser.class);
    }

    public static Protocal2323Parser protocal2323ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2323Parser.class);
    }

    public static Protocal2326Parser protocal2326ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2326Parser.class);
    }

    public static Protocal2327Parser protocal2327ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2327Parser.class);
    }

    public static Protocal2329Parser protocal2329ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2329Parser.class);
    }

    public static Protocal2334Parser protocal2334ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2334Parser.class);
    }

    public static Protocal2337Parser protocal2337ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2337Parser.class);
    }

    public static Protocal2339Parser protocal2339ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2339Parser.class);
    }

    public static Protocal2341Parser protocal2341ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2341Parser.class);
    }

    public static Protocal2343Parser protocal2343ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2343Parser.class);
    }

    public static Protocal2345Parser protocal2345ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2345Parser.class);
    }

    public static Protocal2346Parser protocal2346ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2346Parser.class);
    }

    public static Protocal2348Parser protocal2348ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2348Parser.class);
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

    public static Protocal2802Parser protocal2802ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2802Parser.class);
    }

    public static Protocal2804Parser protocal2804ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2804Parser.class);
    }

    public static Protocal2808Parser protocal2808ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2808Parser.class);
    }

    public static Protocal2812Parser protocal2812ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2812Parser.class);
    }

    public static Protocal2818Parser protocal2818ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2818Parser.class);
    }

    public static Protocal2820Parser protocal2820ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2820Parser.class);
    }

    public static Protocal2821Parser protocal2821ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2821Parser.class);
    }

    public static Protocal2900Parser protocal2900ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2900Parser.class);
    }

    /** The reply to granting nodes the add (0x1D01): no fields, but a result that carries a refusal's code. */
    public static BaseProtoBufParser protocal2901ParserProtoBuf(byte[] data) {
        // parseBody works on BaseProtoBufParser itself: its own fields decide between protobuf and
        // JSON, and the result has no subclass fields to read.
        return parseBody(data, BaseProtoBufParser.class);
    }

    public static Protocal2905Parser protocal2905ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2905Parser.class);
    }

    public static Protocal2906Parser protocal2906ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2906Parser.class);
    }

    public static Protocal2909Parser protocal2909ParserProtoBuf(byte[] data) {
        return parseBody(data, Protocal2909Parser.class);
    }

    // ---- end of reply types ----

    public static CmdAppCloudAuthLResult cmd17ParserJson(String json) {
        // Gson returns null for a null or empty string and throws JsonSyntaxException for
        // malformed text. The cmd methods catch neither, unlike parseBody.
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
        // Same Gson mapping as the other cmd methods, with null and malformed input behaving the
        // same way.
        CmdAppPartyLoginAuthResult result = GSON.fromJson(json, CmdAppPartyLoginAuthResult.class);
        if (result != null) {
            // Keeps the raw reply text on the result alongside the mapped fields; skipped when
            // Gson returned null.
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
