package com.obrelor.router.app.auth;

/** How the app proves itself to the cloud: with the cloud account, or only as this app's version. */
public enum AuthType {
    CLOUD_ACCOUNT_AUTH, VERSION_AUTH
}
