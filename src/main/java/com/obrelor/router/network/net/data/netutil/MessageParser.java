/*
 * Turns a received body into a BaseResult, choosing the parser by the reply type. parser sends the
 * listed cloud reply types to parseCloudMessage, which calls the method parseMsg followed by the
 * decimal type number, found by reflection. Type 213 goes instead to parseDirectInfo, which calls
 * a NetParser method whose name is built from the hex form of msgType. Reflection failures are
 * printed and give null, and a reply type not listed also gives null. Each result is cast to
 * BaseResult.
 */
package com.obrelor.router.network.net.data.netutil;

import android.util.Xml;

import com.obrelor.router.network.net.NetParser;
import com.obrelor.router.network.net.cloud.CmdAppCloudAuthAResult;
import com.obrelor.router.network.net.cloud.CmdAppCloudAuthLResult;
import com.obrelor.router.network.net.cloud.CmdAppCommonResult;
import com.obrelor.router.network.net.cloud.CmdAppEncryptAResult;
import com.obrelor.router.network.net.cloud.CmdAppEncryptLResult;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.cloud.CmdAppPartyLoginAuthResult;
import com.obrelor.router.network.net.cloud.CmdNotificatonResult;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.cloud.CmdSharedAccountsResult;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.cloud.Tlv;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.CmdFailParser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class MessageParser {

    /**
     * BaseSocketManager socket返回数据的一部分
     * @param data
     * @param msgType
     * @param rebackType
     */
    public static BaseResult parser(byte[] data, short msgType, short rebackType) {

        // Every listed case except 213 passes rebackType on unchanged; for example, 19 ends up in
        // parseMsg19 and 283 in parseMsg283.
        Object result = null;
        switch (rebackType) {
            case 1:
                result = parseCloudMessage(rebackType, data);
                break;

            case 15:
                result = parseCloudMessage(rebackType, data);
                break;

            case 17:
                result = parseCloudMessage(rebackType, data);
                break;

            case 19:
                result = parseCloudMessage(rebackType, data);
                break;

            case 21:
                result = parseCloudMessage(rebackType, data);
                break;

            case 202:
                result = parseCloudMessage(rebackType, data);
                break;

            case 233:
                result = parseCloudMessage(rebackType, data);
                break;

            case 262:
                result = parseCloudMessage(rebackType, data);
                break;

            case 268:
                result = parseCloudMessage(rebackType, data);
                break;

            case 283:
                result = parseCloudMessage(rebackType, data);
                break;

            case 298:
                result = parseCloudMessage(rebackType, data);
                break;

            case 333:
                result = parseCloudMessage(rebackType, data);
                break;

            case 344:
                result = parseCloudMessage(rebackType, data);
                break;

            // Only this case is keyed on msgType instead of rebackType.
            case 213:
                result = parseDirectInfo(msgType, data);
                break;
        }
        return (BaseResult)result;
    }

    public static BaseResult parseDirectInfo(short msgType, byte[] data) {
        Object result = null;
        Method method;
        try {
            // Builds the name as "protocal", then Utils.formatHex(msgType), then "ParserProtoBuf",
            // taking one byte[] argument. If no such method is declared, null is returned.
            method = NetParser.class.getDeclaredMethod("protocal"
                    + Utils.formatHex(msgType)
                    + "ParserProtoBuf", byte[].class);
            // The class is passed as the target, which a static method ignores. Any exception
            // thrown inside the parser arrives wrapped in InvocationTargetException and ends as a
            // null result.
            result = method.invoke(NetParser.class, new Object[] { data });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return  (BaseResult)result;
    }

    public static BaseResult parseCloudMessage(short requestType, byte[] body) {
        Object result = null;
        Method method;
        try {
            // Logs the whole body decoded as UTF-8 before dispatching.
            LogUtil.v("MessageParser", EncodingUtils.getString(body, Xml.Encoding.UTF_8.toString()));
            // Looks for a method named parseMsg plus the decimal requestType; when no method by
            // that name is declared, null is returned.
            method = MessageParser.class.getDeclaredMethod("parseMsg"+requestType, byte[].class);
            result = method.invoke(MessageParser.class, new Object[] { body });
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return  (BaseResult)result;
    }


    public static CmdAppCloudAuthAResult parseMsg15(byte[] data) {
        // Reads the body as TLVs and keeps only the random-number TLV, so randNum is null when
        // that TLV is absent.
        Map<Tlv.TlvType, Tlv> map = TlvUtils.parseByteArrayToTlvs(data);
        Tlv rand = map.get(Tlv.TlvType.TLV_RAND_TYPE);
        CmdAppCloudAuthAResult cloud17L = new CmdAppCloudAuthAResult();
        cloud17L.randNum = rand;
        return cloud17L;
    }

    public static CmdAppCloudAuthLResult parseMsg17(byte [] data) {
            // new String(data) decodes with the platform default charset, unlike parseMsg1, which
            // decodes as UTF-8 explicitly.
            String json = new String(data);
            return NetParser.cmd17ParserJson(json);
    }

    public static CmdAppEncryptAResult parseMsg19(byte[] data) {
        // Same TLV handling as parseMsg15: randNum is null when the random-number TLV is missing.
        Map<Tlv.TlvType, Tlv> map = TlvUtils.parseByteArrayToTlvs(data);
        Tlv rand = map.get(Tlv.TlvType.TLV_RAND_TYPE);
        CmdAppEncryptAResult cmd19L = new CmdAppEncryptAResult();
        cmd19L.randNum = rand;
        return cmd19L;
    }

    public static CmdAppEncryptLResult parseMsg21(byte[] data) {
        String json = new String(data);
        return NetParser.cmd21ParserJson(json);
    }

    public static CmdRouterListAResult parseMsg202(byte[] data) {
        String json = new String(data);
        return NetParser.cmd202ParserJson(json);
    }
    public static CmdWhereRouteAResult parseMsg233(byte[] data) {
        String json = new String(data);
        return NetParser.cmd233ParserJson(json);
    }
    public static CmdAppNewVerAResult parseMsg262(byte[] data) {
        String json = new String(data);
        return NetParser.cmd262ParserJson(json);
    }
    public static CmdNotificatonResult parseMsg283(byte[] data) {
        String json = new String(data);
        return NetParser.cmd283ParserJson(json);
    }

    public static CmdAppPartyLoginAuthResult parseMsg298(byte[] data) {
        String json = new String(data);
        return NetParser.cmd298ParserJson(json);
    }

    public static CmdFailParser parseMsg1(byte[] data) {
        CmdFailParser result = new CmdFailParser();
        // The body is expected to be a JSON object with string keys MESH, SN and IP and an int key
        // PORT.
        String leftData = EncodingUtils.getString(data, Xml.Encoding.UTF_8.toString());
        try{
            // getString and getInt throw when a key is missing. The partly filled result is then
            // dropped and null is returned.
            JSONObject json = new JSONObject(leftData);
            result.setMesh(json.getString("MESH"));
            result.setSn(json.getString("SN"));
            result.setIp(json.getString("IP"));
            result.setPort(json.getInt("PORT"));
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return result;
    }
    public static CmdSharedAccountsResult parseMsg333(byte[] data) {
        String json = new String(data);
        return NetParser.cmd333ParserJson(json);
    }

    public static CmdAppCommonResult parseMsg344(byte[] data) {
        String json = new String(data);
        return NetParser.cmd343ParserJson(json);
    }
}
