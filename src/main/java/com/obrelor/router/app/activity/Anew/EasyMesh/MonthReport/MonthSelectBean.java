/*
 * Gson target for the month list reply; data holds the date strings.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.MonthReport;

import java.util.ArrayList;

public class MonthSelectBean {

    public String code;
    public String msg;
    public ArrayList<String> data;
}
