/*
 * String key constants, each equal to its own field name and prefixed PREF_KEY.
 */
package cn.fentevel.aunt.common.constant;

public class Constant {

    /**
     * Each value matches its field name exactly, so changing a value rather than renaming the
     * field changes the key string that every reader and writer uses.
     */
    public static final String PREF_KEY_PHONE = "PREF_KEY_PHONE";
    public static final String PREF_KEY_INVCODE = "PREF_KEY_INVCODE";
    public static final String PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD";
    public static final String PREF_KEY_NAME = "PREF_KEY_NAME";
    public static final String PREF_KEY_BIRTHDAY = "PREF_KEY_BIRTHDAY";
    public static final String PREF_KEY_GENDER = "PREF_KEY_GENDER";
    public static final String PREF_KEY_ADDRESS = "PREF_KEY_ADDRESS";
    public static final String PREF_KEY_NATIONAL = "PREF_KEY_NATIONAL";
    public static final String PREF_KEY_EDULEVEL = "PREF_KEY_EDULEVEL";
    public static final String PREF_KEY_HEALTH_CERT = "PREF_KEY_HEALTH_CERT";
    public static final String PREF_KEY_OTHER_CERT = "PREF_KEY_OTHER_CERT";
    public static final String PREF_KEY_EMERGENCY_CONTACT = "PREF_KEY_EMERGENCY_CONTACT";
    public static final String PREF_KEY_EMER_PHONE = "PREF_KEY_EMER_PHONE";
    public static final String PREF_KEY_PHOTO = "PREF_KEY_PHOTO";
    /**
     * Keys here are named after the ID, both card sides, a time field and a door card.
     */
    public static final String PREF_KEY_ID = "PREF_KEY_ID";
    public static final String PREF_KEY_CARD_Z = "PREF_KEY_CARD_Z";
    public static final String PREF_KEY_CARD_F = "PREF_KEY_CARD_F";
    public static final String PREF_KEY_ZCTIME = "PREF_KEY_ZCTIME";
    public static final String PREF_KEY_DOOR_CARD = "PREF_KEY_DOOR_CARD";
    /**
     * Names here cover a token, an audit status and a failure reason.
     */
    public static final String PREF_KEY_TOKEN = "PREF_KEY_TOKEN";
    public static final String PREF_KEY_AUDIT_STATUS = "PREF_KEY_AUDIT_STATUS";
    public static final String PREF_KEY_FAILE_WHY = "PREF_KEY_FAILE_WHY";
    /**
     * Names here cover a bank name, account and deposit bank, then an account, transaction field
     * and balance with an ALIPAY prefix.
     */
    public static final String PREF_KEY_BANK_NAME = "PREF_KEY_BANK_NAME";
    public static final String PREF_KEY_BANK_ACCOUNT = "PREF_KEY_BANK_ACCOUNT";
    public static final String PREF_KEY_BANK_DEPOSITE = "PREF_KEY_BANK_DEPOSITE";
    public static final String PREF_KEY_ALIPAY_ACCOUNT = "PREF_KEY_ALIPAY_ACCOUNT";
    public static final String PREF_KEY_ALIPAY_TRANSACTIONPIG = "PREF_KEY_ALIPAY_TRANSACTIONPIG";
    public static final String PREF_KEY_ALIPAY_BLANCE = "PREF_KEY_ALIPAY_BLANCE";
    /**
     * Names here cover a recommender's invite code, an account and an open ID, alongside the
     * separate invite code key above.
     */
    public static final String PREF_KEY_RECOMMEND_INVCODE = "PREF_KEY_RECOMMEND_INVCODE";
    public static final String PREF_KEY_ACCOUNT = "PREF_KEY_ACCOUNT";
    public static final String PREF_KEY_OPENID = "PREF_KEY_OPENID";
}
