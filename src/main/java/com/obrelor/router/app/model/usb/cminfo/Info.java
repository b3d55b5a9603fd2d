/*
 * Gson model with three fields: dist, src_size and dest_size. Each field has a getter, a setter
 * and a chainable with-method. @Expose marks every field, so all of them still take part when Gson
 * is set to skip fields without that annotation. The sizes are boxed Long values, so a key missing
 * from the JSON leaves them null rather than 0.
 */
package com.obrelor.router.app.model.usb.cminfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info {

    @Expose
    @SerializedName("dist")
    private String dist;
    /**
     * Callers must check for null before unboxing, or they will get a NullPointerException.
     */
    @Expose
    @SerializedName("src_size")
    private Long srcSize;
    @Expose
    @SerializedName("dest_size")
    private Long destSize;

    /**
     * 
     * @return
     *     The dist
     */
    public String getDist() {
        return dist;
    }

    /**
     * 
     * @param dist
     *     The dist
     */
    public void setDist(String dist) {
        this.dist = dist;
    }

    /**
     * Returns this, so calls can be chained, as in new Info().withDist(d).withSrcSize(s).
     */
    public Info withDist(String dist) {
        this.dist = dist;
        return this;
    }

    /**
     * 
     * @return
     *     The srcSize
     */
    public Long getSrcSize() {
        return srcSize;
    }

    /**
     * 
     * @param srcSize
     *     The src_size
     */
    public void setSrcSize(Long srcSize) {
        this.srcSize = srcSize;
    }

    public Info withSrcSize(Long srcSize) {
        this.srcSize = srcSize;
        return this;
    }

    /**
     * 
     * @return
     *     The destSize
     */
    public Long getDestSize() {
        return destSize;
    }

    /**
     * 
     * @param destSize
     *     The dest_size
     */
    public void setDestSize(Long destSize) {
        this.destSize = destSize;
    }

    public Info withDestSize(Long destSize) {
        this.destSize = destSize;
        return this;
    }

}
