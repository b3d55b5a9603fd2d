/*
 * Reply envelope for the month list: status code, message and encrypted data.
 */
package com.obrelor.old.router.Anew.EasyMesh.MonthReport;

public class MonthSelectBean{

    public String code;
    public String msg;

    public MonthBean.EncryptDataBean data;
}
