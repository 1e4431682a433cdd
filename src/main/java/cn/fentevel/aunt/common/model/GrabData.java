/*
 * Deserialization target for the grab-task list. The outer object holds the list under data, and
 * each Data item carries one task's fields as strings.
 */
package cn.fentevel.aunt.common.model;

import java.util.List;

/**
 * One page of tasks near the caller, under "data".
 */
public class GrabData {

    /**
     * No code here assigns it, so it is null when the answer has no data key, and callers must
     * check before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * A task to grab; distance is in km, reale_price the price paid.
     */
    public static class Data {

        private String id;
        private String task_name;
        private String author_name;
        private String author_phone;
        private String task_address;
        private String task_create_at;
        /**
         * Numbers arrive as strings, so FormatUtil.toDecimal would show "3.5" as "3.50" and a null
         * as "0.00".
         */
        private String distance;
        private String reale_price;

        public String getId() {
            return id;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAuthor_phone() {
            return author_phone;
        }

        public String getTask_address() {
            return task_address;
        }

        public String getTask_create_at() {
            return task_create_at;
        }

        public String getDistance() {
            return distance;
        }

        public String getReale_price() {
            return reale_price;
        }
    }
}
