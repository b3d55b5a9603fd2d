package com.obrelor.router.network.net.data.protocal.body;

/**
 * Reply 0x0114 (set the mobile bands, or start a band search): an acknowledgement without body.
 */
public class Protocal0120Parser extends BaseProtoBufParser {
}
