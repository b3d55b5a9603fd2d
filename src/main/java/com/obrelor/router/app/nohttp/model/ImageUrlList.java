/*
 * One static list of image URL strings shared across the whole process.
 */
package com.obrelor.router.app.nohttp.model;

import java.util.ArrayList;

public class ImageUrlList {
    public static ArrayList<String> ImageUrl;
    static {
        ImageUrl = new ArrayList<String>();
    }
}
