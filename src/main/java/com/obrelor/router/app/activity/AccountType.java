package com.obrelor.router.app.activity;

/** The kinds of cloud account, in the order of the sign-up screen's tabs. */
enum AccountType {
    MOBILE_NUM, EMAIL
}
