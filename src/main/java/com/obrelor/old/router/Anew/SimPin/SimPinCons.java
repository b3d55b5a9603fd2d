/*
 * Integer codes that the presenter writes into, and compares with, fields of the UcMSystem SIM
 * messages. The groups overlap in value (CloseLock and Ready are both 0), so a code only has
 * meaning next to its field.
 */
package com.obrelor.old.router.Anew.SimPin;

public class SimPinCons {

    /** Sim卡状态 */
    public static final int Ready       = 0;
    public static final int NoSim       = 1;
    public static final int Blocked     = 2;
    public static final int PinRequired = 3;
    public static final int PukRequired = 4;
    public static final int PinUnlocked = 5;

    /** 获取pin/puk解锁次数 */
    public static final int CloseLock   = 0;
    public static final int OpenLock    = 1;

    /** 设置pin/puk锁 */
    public static final int SetPuk      = 3;
    public static final int UnLock      = 2;
}
