/*
 * Deserialization target for wallet and withdraw lists: an outer orderlist, and one Orderlist per
 * entry mixing string and int fields.
 */
package cn.fentevel.aunt.common.model;

import java.util.List;

/**
 * One page of wallet entries or withdraw records.
 */
public class WalletData {

    private List<Orderlist> orderlist;

    public List<Orderlist> getOrderlist() {
        return orderlist;
    }

    /**
     * A wallet entry; add_time is in seconds; way 1 is Alipay.
     */
    public static class Orderlist {

        private String order_sn;
        /**
         * The amount is text, and FormatUtil.toDecimal turns it into two decimals.
         */
        private String money;
        /**
         * A count of seconds held as text, so parse it and multiply by 1000 before passing it to
         * java.util.Date, which expects milliseconds.
         */
        private String add_time;
        private String type;
        private String tx_order_no;
        private String msg;
        /**
         * Primitive ints read 0 when their key is absent, so a missing value cannot be told apart
         * from an explicit 0.
         */
        private int cashout_status;
        private int status;
        private int withcashout;
        private int way;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getMoney() {
            return money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getType() {
            return type;
        }

        public String getTx_order_no() {
            return tx_order_no;
        }

        public String getMsg() {
            return msg;
        }

        public int getCashout_status() {
            return cashout_status;
        }

        public int getStatus() {
            return status;
        }

        public int getWithcashout() {
            return withcashout;
        }

        public int getWay() {
            return way;
        }
    }
}
