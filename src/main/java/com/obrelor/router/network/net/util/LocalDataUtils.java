/*
 * Persists cloud-login state in the "cloud_login" preference group. This covers the logged-in
 * account as JSON, language and country choices, the login flag and country code, per-region
 * certificates and per-domain customer-service settings. Certificate lookups go through
 * getRequestDomainInfo, which maps a base URL to a key of the form key_cert_<region>.
 * saveRequestDomainCert must therefore be given that same key for getRequestDomainCert to find the
 * value. JSON values are written and read back with GsonUtils.
 */
package com.obrelor.router.network.net.util;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obrelor.router.network.net.data.AccountBean;
import com.obrelor.router.network.net.data.CustomerServiceConf;

import java.util.Locale;

public class LocalDataUtils {

    public static void saveLoginUser(AccountBean accountBean) {
        // A null account is stored as an empty string, which getLoginUser then answers with a new,
        // empty AccountBean.
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "login_user_bean", accountBean == null? "": GsonUtils.toJson(accountBean));
    }

    public static AccountBean getLoginUser() {
        String json =  SharedPreferencesUtils.getSharedPrefrences("cloud_login","login_user_bean");
        // Blank or whitespace-only JSON yields a fresh AccountBean instead of null.
        if(StringUtils.isTrimEmpty(json)) {
            return new AccountBean();
        }
        return GsonUtils.fromJson(json, AccountBean.class);
    }


    public static void saveLanguage(Locale locale) {
        // Language and country go under separate keys, so Locale("zh", "CN") stores "zh" and "CN";
        // a locale without a country stores an empty country string.
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "language_choice", locale.getLanguage());
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "language_country", locale.getCountry());
    }

    public static String getLanguage(){
        return SharedPreferencesUtils.getSharedPrefrences("cloud_login", "language_choice");
    }

    public static String getLanguageCountry() {
        return SharedPreferencesUtils.getSharedPrefrences("cloud_login", "language_country");
    }

    public static void saveAppApplyLanguageCountry(String locale) {
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "app_apply_language_country", locale);
    }

    public static String getAppApplyLanguageCountry() {
        return SharedPreferencesUtils.getSharedPrefrences("cloud_login", "app_apply_language_country");
    }

    public static void saveLoginStatus(boolean logined) {
        SharedPreferencesUtils.saveBooleanSp("cloud_login", "login_status", logined);
    }

    public static boolean getLoginStatus(){
        return SharedPreferencesUtils.getBooleanSp("cloud_login", "login_status");
    }

    public static void saveLoginCountryCode(String countryCode) {
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "login_country_code", countryCode);
    }

    public static String getLoginCountryCode() {
        return SharedPreferencesUtils.getSharedPrefrences("cloud_login", "login_country_code");
    }

    public static final String KEY_DOMAIN_PREFIX = "key_cert_";
    public static final String DOMAIN_US = "us";
    public static final String DOMAIN_SG = "sg";
    public static final String DOMAIN_EU = "eu";
    public static final String DOMAIN_CN = "cn";
    public static final String DOMAIN_DISPATCH = "dispatch";

    /**
     * The key is used exactly as given; pass the value returned by getRequestDomainInfo so the
     * getter reads the same entry.
     */
    public static void saveRequestDomainCert(String key, String cer) {
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", key, cer);
    }

    public static String getRequestDomainCert(String baseUrl) {
        String key = getRequestDomainInfo(baseUrl);
        return SharedPreferencesUtils.getSharedPrefrences("cloud_login", key);
    }

    public static String getRequestDomainInfo(String baseUrl) {
        // Release and test hosts follow different naming, hyphenated versus dotted, so this flag
        // picks which set of substrings is tested.
        boolean releaseFlag = SPUtil.Companion.get().isReleaseFlag();
        String region = DOMAIN_SG;
        if (releaseFlag) {
            // Checks run in order and the first match wins. A release URL containing "eu-cloud"
            // gives "key_cert_eu", and one matching nothing falls back to "key_cert_us", so the
            // initial sg value is always replaced.
            if (baseUrl.contains("app-cloud")) {
                region = DOMAIN_DISPATCH;
            } else if (baseUrl.contains("cn-cloud")) {
                region = DOMAIN_CN;
            } else if (baseUrl.contains("eu-cloud")) {
                region = DOMAIN_EU;
            } else if (baseUrl.contains("sg-cloud")) {
                region = DOMAIN_SG;
            } else {
                region = DOMAIN_US;
            }
        } else {
            // For test URLs, "test-app-disp" maps to dispatch, then the dotted cn, eu and sg names
            // are tried, and anything else maps to us.
            if (baseUrl.contains("test-app-disp")) {
                region = DOMAIN_DISPATCH;
            } else if (baseUrl.contains("cn.cloud")) {
                region = DOMAIN_CN;
            } else if (baseUrl.contains("eu.cloud")) {
                region = DOMAIN_EU;
            } else if (baseUrl.contains("sg.cloud")) {
                region = DOMAIN_SG;
            } else {
                region = DOMAIN_US;
            }
        }
        return KEY_DOMAIN_PREFIX + region;
    }

    public static void saveCustomerServiceConf(String domain, String customerServiceInfo) {
        // The domain is lowercased so "EU" and "eu" share one entry; a null domain throws.
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "customer_service_conf_" + domain.toLowerCase(), customerServiceInfo);
    }

    public static CustomerServiceConf getCustomerServiceConf(String domain) {
        String json = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "customer_service_conf_" + domain.toLowerCase());
        // Unlike getLoginUser, missing or blank settings return null here, so callers must check
        // for it.
        if (StringUtils.isTrimEmpty(json)) {
            return null;
        }
        return GsonUtils.fromJson(json, CustomerServiceConf.class);
    }
}
