/*
 * Maps a card number to a bank name by prefix lookup in a fixed table, done once in the
 * constructor.
 */
package cn.fentevel.aunt.common.utils;

/**
 * Bank name from a card number's BIN prefix, for a few large Chinese banks; "未知" otherwise.
 */
public class BankInfoBean {

    private static final String[][] BINS = {
            {"622202", "工商银行"}, {"622208", "工商银行"}, {"621226", "工商银行"},
            {"621700", "建设银行"}, {"436742", "建设银行"}, {"622700", "建设银行"},
            {"622848", "农业银行"}, {"622845", "农业银行"},
            {"621661", "中国银行"}, {"456351", "中国银行"}, {"601382", "中国银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"}, {"621485", "招商银行"},
            {"622262", "交通银行"}, {"622260", "交通银行"},
            {"621799", "邮储银行"}, {"622188", "邮储银行"},
    };

    private final String bankName;

    public BankInfoBean(String cardNo) {
        String name = "未知";
        int longest = 0;
        for (String[] bin : BINS) {
            // The strict > keeps the first of several equal-length matches. All prefixes have six
            // digits, so "6222021234567890" matches "622202" and gets that row's name. cardNo must
            // not be null.
            if (cardNo.startsWith(bin[0]) && bin[0].length() > longest) {
                longest = bin[0].length();
                name = bin[1];
            }
        }
        bankName = name;
    }

    public String getBankName() {
        return bankName;
    }
}
