package cn.fentevel.aunt.common.model;

import java.util.List;

/**
 * One page of the aunts I invited.
 */
public class JuniorAuntData {

    private List<Orderlist> orderlist;

    public List<Orderlist> getOrderlist() {
        return orderlist;
    }

    /**
     * An invited aunt: name, phone and date joined.
     */
    public static class Orderlist {

        private String name;
        private String phone;
        private String zctime;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getZctime() {
            return zctime;
        }
    }
}
