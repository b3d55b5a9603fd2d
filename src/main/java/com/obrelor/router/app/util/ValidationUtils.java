package com.obrelor.router.app.util;

import android.content.Context;

import com.obrelor.router.app.R;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Input rules of the first version's screens. The check* and validate* forms toast the label of
 * the first empty field and return false; the is* forms only answer.
 */
public class ValidationUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    /** Printable ASCII without the space. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,32}$");
    private static final Pattern URL = Pattern.compile("^[A-Za-z0-9._~:/?#@!$&'()*+,;=%-]+\\.[A-Za-z0-9._~:/?#@!$&'()*+,;=%-]+$");

    /** Each value must be non-empty; labels[i] names values[i] in the toast. */
    public static boolean checkNotEmpty(Context context, int[] labels, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null || values[i].trim().length() == 0) {
                ToastUtil.show(context, context.getString(R.string.l4_field_empty, context.getString(labels[i])));
                return false;
            }
        }
        return true;
    }

    public static boolean validateInputs(Context context, int[] labels, String[] values) {
        return checkNotEmpty(context, labels, values);
    }

    public static boolean checkNames(Context context, int[] labels, String[] values) {
        return checkNotEmpty(context, labels, values);
    }

    public static boolean validateSsids(Context context, int[] labels, String[] values) {
        return checkNotEmpty(context, labels, values);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isEmailValid(String text) {
        return isEmail(text);
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isMobileValid(String text) {
        return isMobileNumber(text);
    }

    /** A cloud account is a mobile number or an e-mail address. */
    public static boolean isUsername(String text) {
        return isMobileNumber(text) || isEmail(text);
    }

    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isPasswordValid(String text) {
        return isValidPassword(text);
    }

    public static boolean isValidCloudPassword(String text) {
        return isValidPassword(text);
    }

    public static boolean isVerifCode(String text) {
        return text != null && VERIFY_CODE.matcher(text).matches();
    }

    public static boolean isVerifyCodeValid(String text) {
        return isVerifCode(text);
    }

    public static boolean isValidVerifyCode(String text) {
        return isVerifCode(text);
    }

    /** A client alias: not blank, at most 32 bytes in UTF-8. */
    public static boolean isValidAlias(String alias) {
        return alias != null && alias.trim().length() > 0
                && alias.getBytes(StandardCharsets.UTF_8).length <= 32;
    }

    /** A host name or address of a filtered site: no spaces, at least one dot, at most 128 characters. */
    public static boolean isValidUrl(String url) {
        return url != null && url.length() <= 128 && URL.matcher(url).matches();
    }

    public static boolean isUrlUnique(List<?> urls, String url) {
        return !urls.contains(url);
    }

    /** Feedback text: at most 500 characters. */
    public static boolean isValidFeedback(String content) {
        return content != null && content.trim().length() > 0 && content.length() <= 500;
    }
}
