package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in of an older 4G router's radio bands (one of StandInRouter's legacy parts): the bands it
 * may use (0x0113 op 4), chosen automatically or by hand, a search of the bands it hears (0x0114
 * op 1, then 0x0113 op 2 lists them with the ones in use ticked), and the bands chosen by hand
 * (0x0114 op 3), as such a router keeps them in memory.
 */
public class LegacyLteBands {

    /** 1 chosen automatically, 2 by hand. */
    public volatile int mode = 2;
    /** The bands the radio hears, and the one it is on. */
    public final List<String> heard = Arrays.asList("B1", "B3", "B7", "B20");
    public volatile String current = "B3";
    /** The bands it may use. */
    public volatile List<String> chosen = new ArrayList<>(Arrays.asList("B3"));
    private volatile boolean searched;

    /** The reply to one request, or null when it is none of these. */
    byte[] answer(int type, byte[] body) throws InvalidProtocolBufferException {
        switch (type) {
            case 0x0113: { // op 2: the bands heard since a search, op 4: the bands it may use
                int op = UcMSystem.proto_band_info.parseFrom(body).getOp();
                UcMSystem.proto_band_info.Builder info = UcMSystem.proto_band_info.newBuilder().setOp(op)
                        .setBandMode(mode).setBandCurrent(current);
                for (String band : op == 2 ? (searched ? heard : new ArrayList<String>()) : chosen) {
                    info.addBandList(UcMSystem.proto_band_detail.newBuilder().setBandName(band)
                            .setBandChoose(chosen.contains(band) ? 1 : 0));
                }
                return info.build().toByteArray();
            }
            case 0x0114: { // op 1 searches, op 3 sets the mode and the bands ticked
                UcMSystem.proto_band_info set = UcMSystem.proto_band_info.parseFrom(body);
                if (set.getOp() == 1) {
                    searched = true;
                } else if (set.getOp() == 3) {
                    mode = set.getBandMode();
                    if (mode == 2) {
                        List<String> ticked = new ArrayList<>();
                        for (UcMSystem.proto_band_detail band : set.getBandListList()) {
                            if (band.getBandChoose() == 1) ticked.add(band.getBandName());
                        }
                        chosen = ticked;
                    }
                }
                return new byte[0];
            }
            default:
                return null;
        }
    }
}
