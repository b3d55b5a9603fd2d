package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

/**
 * Stand-in of the SIM card in an older 4G router (one of StandInRouter's legacy parts): its state
 * (0x0608), the PIN that locks it and the tries left (0x010B, 0x010C), and the APN profile it
 * dials with (0x060A), as such a router keeps them in memory.
 */
public class LegacySimCard {

    /** The SIM's state: 0 ready, 1 none, 2 blocked, 3 locked by its PIN, 4 locked by its PUK. */
    public volatile int state = 3;
    public volatile String pin = "1234";
    public volatile int pinTries = 3;
    public volatile int pukTries = 10;
    /** The APN profile the router dials with. */
    public volatile UcMWan.proto_sim_info profile = UcMWan.proto_sim_info.newBuilder()
            .setProfileName("Carrier").setApn("internet").setPdpType(0).setAuthType(0).setIsSys(0).build();

    /** The reply to one request, or null when it is none of these. */
    byte[] answer(int type, byte[] body) throws InvalidProtocolBufferException {
        switch (type) {
            case 0x0608: // the SIM's state and profile
                return UcMWan.proto_sim_status.newBuilder().setSta(state).setSimInfo(profile).build().toByteArray();
            case 0x010B: { // the tries left: op 0 the PIN's, 1 the PUK's
                int op = UcMSystem.proto_sim_err_num.parseFrom(body).getOp();
                return UcMSystem.proto_sim_err_num.newBuilder().setOp(op).setErrNum(op == 0 ? pinTries : pukTries)
                        .setSimSta(state).build().toByteArray();
            }
            case 0x010C: { // the PIN typed (op 2): the right one unlocks the SIM, a wrong one costs a try
                UcMSystem.proto_set_sim_pin set = UcMSystem.proto_set_sim_pin.parseFrom(body);
                if (set.getOp() == 2 && state == 3) {
                    if (pin.equals(set.getPin())) {
                        state = 0;
                        pinTries = 3;
                    } else if (--pinTries == 0) {
                        state = 4;
                    }
                }
                return UcMSystem.proto_resp_set_sim_pin.newBuilder().setPinNum(pinTries).setPukNum(pukTries)
                        .setSimSta(state).build().toByteArray();
            }
            case 0x060A: { // the APN profile to dial with
                UcMWan.proto_set_sim set = UcMWan.proto_set_sim.parseFrom(body);
                profile = profile.toBuilder().setProfileName(set.getProfileName()).setApn(set.getApn())
                        .setUserName(set.getUser()).setPassword(set.getPasswd()).setPdpType(set.getPdpType())
                        .setAuthType(set.getAuthType()).setApnCloud(set.getApnCloud()).build();
                return new byte[0];
            }
            default:
                return null;
        }
    }
}
