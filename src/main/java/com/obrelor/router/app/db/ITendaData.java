/*
 * Content-provider contract for stored router credentials. It defines the provider authority, the
 * URI and MIME types for the router_auth_info table, and its columns: the BaseColumns fields plus
 * router id, product and encrypted password.
 */
package com.obrelor.router.app.db;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ITendaData {
    String AUTHORITY = "com.obrelor.router.app.provider";

    class RouterAuthInfo implements RouterAuthInfoColumns {
        /**
         * The authority is repeated here as a literal, so changing AUTHORITY also requires
         * changing these three strings.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://com.obrelor.router.app.provider/router_auth_info");

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.obrelor.router.app.provider.router_auth_info";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.obrelor.router.app.provider.router_auth_info";


    }

    interface RouterAuthInfoColumns extends BaseColumns {

        String ROUTER_ID = "router_id";
        String ROUTER_PRODUCT = "router_product";


        String ENCRYPTED_PASSWORD = "encrypted_password";
    }
}
