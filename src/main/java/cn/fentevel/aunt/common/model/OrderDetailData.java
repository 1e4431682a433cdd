/*
 * Plain data holder for an order with fewer fields than OrderDetailDData: task name, address,
 * creation time, task_log, task_lat, author id, name and phone, actual paid price, doord, type,
 * dnumber, notifyurl and customer remark. Every field is a String with a plain getter and setter
 * and no other logic, so any unset field reads null. It has no status, del, order number or grab
 * time fields.
 */
package cn.fentevel.aunt.common.model;

public class OrderDetailData {
    /**
     * Capitalized field behind getId/setId, so field-based and property-based mapping see
     * different names, "Id" and "id".
     */
    private String Id;
    private String task_name;
    private String task_address;
    private String task_create_at;
    private String task_log;
    private String task_lat;
    private String task_author_id;

    /**
     * Kept as a String, so any amount arithmetic needs conversion by the caller.
     */
    private String reale_price;     //实际支付价格
    private String author_name;
    private String author_phone;

    private String doord;

    /**
     * Plain String here, with no type checking or fixed set of values.
     */
    private String type;

    private String dnumber;

    private String notifyurl;
    private String customerremark;

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_address() {
        return task_address;
    }

    public void setTask_address(String task_address) {
        this.task_address = task_address;
    }

    public String getTask_create_at() {
        return task_create_at;
    }

    public void setTask_create_at(String task_create_at) {
        this.task_create_at = task_create_at;
    }

    public String getTask_log() {
        return task_log;
    }

    public void setTask_log(String task_log) {
        this.task_log = task_log;
    }

    public String getTask_lat() {
        return task_lat;
    }

    public void setTask_lat(String task_lat) {
        this.task_lat = task_lat;
    }

    public String getTask_author_id() {
        return task_author_id;
    }

    public void setTask_author_id(String task_author_id) {
        this.task_author_id = task_author_id;
    }

    public String getReale_price() {
        return reale_price;
    }

    public void setReale_price(String reale_price) {
        this.reale_price = reale_price;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_phone() {
        return author_phone;
    }

    public void setAuthor_phone(String author_phone) {
        this.author_phone = author_phone;
    }

    public String getDoord() {
        return doord;
    }

    public void setDoord(String doord) {
        this.doord = doord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDnumber() {
        return dnumber;
    }

    public void setDnumber(String dnumber) {
        this.dnumber = dnumber;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public String getCustomerremark() {
        return customerremark;
    }

    public void setCustomerremark(String customerremark) {
        this.customerremark = customerremark;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
