/*
 * Declares no members of its own; it only extends BaseProtoBufParser.
 */
package com.obrelor.router.network.net.data.protocal.body;

public class Protocal2350Parser extends BaseProtoBufParser {
}
