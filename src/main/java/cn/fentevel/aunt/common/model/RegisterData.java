/*
 * Deserialization target for the aunt's profile. It has plain private string fields with getters
 * only, so values come solely from a reflective parser filling the fields by name. LoginData
 * extends it and adds transactionpig, so every field here also arrives with a login answer.
 */
package cn.fentevel.aunt.common.model;

/**
 * The aunt's profile returned by sign-up and profile update; field names are the JSON keys.
 */
public class RegisterData {

    /**
     * Every field, ids and dates included, is a String. A key missing from the JSON leaves its
     * field null, and the getter returns that null unchanged.
     */
    private String id;
    private String token;
    private String name;
    private String phone;
    private String address;
    private String recommend_invcode;
    private String invcode;
    private String national;
    private String edulevel;
    private String birthday;
    private String emergency_contact;
    private String emer_phone;
    private String card_z;
    /**
     * card_z and card_f are separate keys read independently, so either can be null on its own.
     */
    private String card_f;
    private String other_cert;
    private String health_cert;
    private String door_card;
    private String audit_status;
    private String faile_why;
    private String gender;
    private String zctime;
    private String openid;
    private String bank_account;
    private String bank_deposite;
    private String bank_name;
    /**
     * The key read is the field name alipay_account, and the getter's camel-case name plays no
     * part in parsing. Renaming this field would change which key is read, while renaming the
     * getter would not.
     */
    private String alipay_account;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRecommend_invcode() {
        return recommend_invcode;
    }

    public String getInvcode() {
        return invcode;
    }

    public String getNational() {
        return national;
    }

    public String getEdulevel() {
        return edulevel;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmergency_contact() {
        return emergency_contact;
    }

    public String getEmer_phone() {
        return emer_phone;
    }

    public String getCard_z() {
        return card_z;
    }

    public String getCard_f() {
        return card_f;
    }

    public String getOther_cert() {
        return other_cert;
    }

    public String getHealth_cert() {
        return health_cert;
    }

    public String getDoor_card() {
        return door_card;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public String getFaile_why() {
        return faile_why;
    }

    public String getGender() {
        return gender;
    }

    public String getZctime() {
        return zctime;
    }

    public String getOpenid() {
        return openid;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_deposite() {
        return bank_deposite;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAlipayAccount() {
        return alipay_account;
    }
}
