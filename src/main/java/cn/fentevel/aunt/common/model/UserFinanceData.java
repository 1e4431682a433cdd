/*
 * Plain data holder for a finance summary: the two balances named in the field comments, the
 * auntname and parentauntname values and an invite code, all Strings with plain getters and
 * setters.
 */
package cn.fentevel.aunt.common.model;

public class UserFinanceData {

    private String auntname;

    /**
     * Both balances are Strings, so nothing here parses, rounds or compares them; unset values
     * read null.
     */
    private String  withdrawal_y;       //佣金余额

    private String parentauntname;

    private String  withdrawal_h;       //账户余额

    private String invcode;

    public String getParentauntname() {
        return parentauntname;
    }

    public void setParentauntname(String parentauntname) {
        this.parentauntname = parentauntname;
    }

    public String getAuntname() {
        return auntname;
    }

    public void setAuntname(String auntname) {
        this.auntname = auntname;
    }

    public String getWithdrawal_y() {
        return withdrawal_y;
    }

    public void setWithdrawal_y(String withdrawal_y) {
        this.withdrawal_y = withdrawal_y;
    }

    public String getInvcode() {
        return invcode;
    }

    public void setInvcode(String invcode) {
        this.invcode = invcode;
    }

    public String getWithdrawal_h() {
        return withdrawal_h;
    }

    public void setWithdrawal_h(String withdrawal_h) {
        this.withdrawal_h = withdrawal_h;
    }
}
