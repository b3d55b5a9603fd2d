/*
 * Holds one snapshot of mobile LTE state as plain mutable fields, set and read through getters and
 * setters, with a toString that prints every field. Values are stored exactly as given, with no
 * checks or conversions.
 */
package com.obrelor.old.router.Anew.ConnectSim;

public class MobileLteData {
    /**
     * Integer status code, stored as given. This class assigns it no meaning.
     */
    private int status;
    //运营商
    private String carrier;
    // 网络模式
    private String network;
    // 信号强度
    private int single;

    /**
     * Used amount and allowance are kept as strings and never parsed here, so any units or format
     * pass through unchanged.
     */
    private String used;
    private String allowance;
    // 用量告警
    private String usageAlert;

    /**
     * The getter is isLimit() and the setter is setLimit(), not the usual names generated from
     * this field.
     */
    private boolean isLimit;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getSingle() {
        return single;
    }

    public void setSingle(int single) {
        this.single = single;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }


    public String getUsageAlert() {
        return usageAlert;
    }

    public void setUsageAlert(String usageAlert) {
        this.usageAlert = usageAlert;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null carrier prints as carrier='null'.
        // Ints and the boolean print bare, for example status=0.
        return "MobileLteData{" +
                "status=" + status +
                ", carrier='" + carrier + '\'' +
                ", network='" + network + '\'' +
                ", single=" + single +
                ", used='" + used + '\'' +
                ", allowance='" + allowance + '\'' +
                ", usageAlert='" + usageAlert + '\'' +
                ", isLimit=" + isLimit +
                '}';
    }


}
