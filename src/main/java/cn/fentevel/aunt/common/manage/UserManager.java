/*
 * Keeps the signed-in user's session and profile in Android preferences through PrefUtil, one
 * Constant.PREF_KEY_* key per field, behind a single lazily created instance. init must be called
 * with a Context before any accessor, because every getter and setter fetches it through
 * getContext, which otherwise throws NullPointerException. String getters default to empty and the
 * one int getter defaults to -1. isLogin works out login state from the stored uid and token, and
 * logout wipes the stored keys but keeps the account.
 */
package cn.fentevel.aunt.common.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.fentevel.aunt.common.constant.Constant;
import cn.fentevel.aunt.common.utils.PrefUtil;

import java.lang.ref.WeakReference;

public class UserManager {

    /**
     * Weak so the long-lived singleton does not hold the Context in memory; once the referent is
     * collected, getContext throws until init is called again.
     */
    private WeakReference<Context> mContext;

    public Context getContext() {
        // One check covers both init never having run and the Context having been collected; since
        // every accessor goes through here, either case shows up as NullPointerException on the
        // first read or write.
        if (mContext == null || mContext.get() == null) {
            throw new NullPointerException("context is null");
        }
        return mContext.get();
    }

    /**
     * Replaces any earlier reference, so the latest Context passed is the one all later reads and
     * writes use.
     */
    public void init(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    /**
     * Private so the only instance is LazyHolder.INSTANCE, obtained through getInstance.
     */
    private UserManager() {

    }

    /**
     * Keys are the Constant.PREF_KEY_* values. Changing one leaves values already stored under the
     * old key unread. The getters pass "" as the default, so an unset string field reads as empty, not
     * null.
     */
    public String getAccessToken() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_TOKEN, "");
    }

    /**
     * Together with setUid this decides isLogin: storing an empty token makes isLogin false even
     * while a uid is stored. Like every setter here, it does no checking and passes the value
     * straight to PrefUtil.
     */
    public void setAccessToken(String accessToken) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_TOKEN, accessToken);
    }

    /**
     * Also read by isLogin, which requires it to be non-empty.
     */
    public String getUid() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_ID, "");
    }

    public void setUid(String id) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_ID, id);
    }

    /**
     * The one profile field that logout keeps, by the exclusion array it passes to PrefUtil.clear.
     */
    public String getAccount() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_ACCOUNT, "");
    }

    public void setAccount(String account) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_ACCOUNT, account);
    }

    public void setPassword(String pwd) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_PASSWORD, pwd);
    }

    public String getPassword() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_PASSWORD, ""); }

    public String getAvatarUrl() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_PHOTO, "");
    }

    public void setAvatarUrl(String url) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_PHOTO, url);
    }

    public String getNickname() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_NAME, "");
    }

    public void setNickname(String nickname) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_NAME, nickname);
    }

    public String getGender() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_GENDER, "");
    }

    public void setGender(String gender) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_GENDER, gender);
    }

    public String getBirthday() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_BIRTHDAY, "");
    }

    public void setBirthday(String birthday) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_BIRTHDAY, birthday);
    }

    public String getPhone() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_PHONE, "");
    }

    public void setPhone(String phone) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_PHONE, phone);
    }

    public String getAddress() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_ADDRESS, "");
    }

    public void setAddress(String address) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_ADDRESS, address);
    }

    public String getRecommendInvcode() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_RECOMMEND_INVCODE, "");
    }

    public void setRecommendInvcode(String invcode) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_RECOMMEND_INVCODE, invcode);
    }

    public String getInvcode() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_INVCODE, "");
    }

    public void setInvcode(String invcode) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_INVCODE, invcode);
    }

    public String getNational() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_NATIONAL, "");
    }

    public void setNational(String national) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_NATIONAL, national);
    }

    public String getEdulevel() {
        return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_EDULEVEL, "");
    }

    public void setEdulevel(String edulevel) {
        PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_EDULEVEL, edulevel);
    }

    public String getEmergencyContact() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_EMERGENCY_CONTACT, ""); }

    public void setEmergencyContact(String emergency_contact) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_EMERGENCY_CONTACT, emergency_contact); }

    public String getEmerPhone() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_EMER_PHONE, ""); }

    public void setEmerPhone(String emer_phone) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_EMER_PHONE, emer_phone); }

    public String getCardZ() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_CARD_Z, ""); }

    public void setCardZ(String card_z) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_CARD_Z, card_z); }

    public String getCardF() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_CARD_F, ""); }

    public void setCardF(String card_f) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_CARD_F, card_f); }

    public String getOtherCert() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_OTHER_CERT, ""); }
    public void setOtherCert(String other_cert) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_OTHER_CERT, other_cert); }

    public String getHealthCert() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_HEALTH_CERT, ""); }
    public void setHealthCert(String health_cert) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_HEALTH_CERT, health_cert); }

    public String getDoorCard() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_DOOR_CARD, ""); }

    public void setDoorCard(String door_card) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_DOOR_CARD, door_card); }

    public String getAuditStatus() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_AUDIT_STATUS, ""); }

    public void setAuditStatus(String status) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_AUDIT_STATUS, status); }

    public String getFaileWhy() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_FAILE_WHY, ""); }

    public void setFaileWhy(String faile) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_FAILE_WHY, faile); }

    public String getZctime() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_ZCTIME, ""); }

    public void setZctime(String zc) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_ZCTIME, zc); }

    public String getOpenid() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_OPENID, ""); }

    public void setOpenid(String value) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_OPENID, value); }

    public String getBankAccount() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_BANK_ACCOUNT, ""); }

    public void setBankAccount(String value) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_BANK_ACCOUNT, value); }

    public String getAlipayAccount() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_ALIPAY_ACCOUNT, ""); }

    public void setAlipayAccount(String value) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_ALIPAY_ACCOUNT, value); }

    public String getBankDeposite() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_BANK_DEPOSITE, ""); }

    public void setBankDeposite(String value) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_BANK_DEPOSITE, value); }

    public String getBankName() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_BANK_NAME, ""); }

    public void setBankName(String value) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_BANK_NAME, value); }

    /**
     * Balance kept as a String with no parsing here, so callers handle any numeric format.
     */
    public String getBlance() { return PrefUtil.getStringValue(getContext(), Constant.PREF_KEY_ALIPAY_BLANCE, ""); }

    public void setBlance(String value) { PrefUtil.setStringValue(getContext(), Constant.PREF_KEY_ALIPAY_BLANCE, value); }

    /**
     * The only int field; -1 comes back when nothing is stored, so an unset flag can be told apart
     * from a stored 0.
     */
    public int getIfSetPayPWD() { return PrefUtil.getIntValue(getContext(), Constant.PREF_KEY_ALIPAY_TRANSACTIONPIG, -1); }

    public void setIfSetPayPWD(int value) { PrefUtil.setIntValue(getContext(), Constant.PREF_KEY_ALIPAY_TRANSACTIONPIG, value); }

    // Clears all PREF_KEY entries declared in Constant except the account
    public void logout() {
        // Reads mContext directly rather than through getContext, so it relies on init having run.
        // Constant.class and the "PREF_KEY" prefix tell PrefUtil which keys to clear, and the
        // one-element array names PREF_KEY_ACCOUNT as the exception, so getAccount still returns
        // the last account afterward while getUid and getAccessToken fall back to empty and
        // isLogin turns false.
        PrefUtil.clear(mContext.get(), Constant.class, "PREF_KEY", new String[]{Constant.PREF_KEY_ACCOUNT});
    }

    /**
     * INSTANCE is built when LazyHolder is first loaded, which happens on the first call here; JVM
     * class initialization makes that creation thread-safe without explicit locking.
     */
    public static UserManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, and the getters default to "", so nothing
        // stored means false. Example: uid "42" with token "" gives false; both non-empty gives
        // true.
        return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * Holder class, kept separate so the instance is not created until getInstance needs it.
     */
    private static class LazyHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

}
