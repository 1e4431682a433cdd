/*
 * Deserialization target for the my-orders list: an outer object with orderlist, and one Orderlist
 * per order with every field a string.
 */
package cn.fentevel.aunt.common.model;

import java.util.List;

/**
 * One page of my orders.
 */
public class OrderData {

    /**
     * Null when the answer lacks orderlist, since nothing here sets it.
     */
    private List<Orderlist> orderlist;

    public List<Orderlist> getOrderlist() {
        return orderlist;
    }

    /**
     * An order; status "1".."5" (not served, to confirm, completed, to evaluate, cancelled); task_log / task_lat are longitude / latitude.
     */
    public static class Orderlist {

        private String id;
        private String order_no;
        /**
         * This is text, not a number, so test it with equals, e.g. "5".equals(getStatus()) for a
         * cancelled order, because == on strings compares references.
         */
        private String status;
        private String task_name;
        private String task_address;
        private String task_create_at;
        /**
         * Coordinates stay strings, so parse them, e.g. with Double.parseDouble, before numeric
         * use, and expect null when the key is absent.
         */
        private String task_log;
        private String task_lat;
        private String author_name;
        private String author_phone;
        private String ordermarger;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getTask_address() {
            return task_address;
        }

        public String getTask_create_at() {
            return task_create_at;
        }

        public String getTask_log() {
            return task_log;
        }

        public String getTask_lat() {
            return task_lat;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAuthor_phone() {
            return author_phone;
        }

        public String getOrdermarger() {
            return ordermarger;
        }
    }
}
