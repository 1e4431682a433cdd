package cn.fentevel.aunt.common.model;

/**
 * The profile returned by login and WeChat binding: the sign-up profile plus whether a pay
 * password is set (transactionpig, 0 or 1).
 */
public class LoginData extends RegisterData {

    private int transactionpig;

    public int getTransactionpig() {
        return transactionpig;
    }
}
