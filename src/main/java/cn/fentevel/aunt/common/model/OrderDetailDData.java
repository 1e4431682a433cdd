/*
 * Plain data holder for one order's details: task name, address, creation time, the task_log and
 * task_lat strings, customer and author contact fields, grab time, commission, service time and
 * type, actual paid price, remarks, a notify URL, a message, and two int fields, status and del.
 * There is no logic; each private field has a getter and setter that store and return it
 * unchanged. Unset String fields stay null and the int fields stay 0, so readers must handle both.
 */
package cn.fentevel.aunt.common.model;

public class OrderDetailDData {
    /**
     * The field name is capitalized while its accessors are getId/setId, so code that maps by
     * field name sees "Id" and code that maps by bean property sees "id".
     */
    private String Id;

    /**
     * Underscored like the task_* fields; its getter and setter sit at the end of the class.
     */
    private String order_no;

    private String task_name;
    private String task_address;
    private String task_create_at;
    private String task_log;
    private String task_lat;
    private String task_author_id;
    private String task_aunt_id;

    private String name;
    private String phone;
    private String ordermarger;

    private String author_name;
    private String author_phone;

    /**
     * A String, so its date and time format is whatever the populating code supplies; nothing here
     * parses or validates it.
     */
    private String grabtime;        //抢单时间

    /**
     * Money values here and in reale_price are Strings with no rounding or parsing, so arithmetic
     * on them needs conversion by the caller.
     */
    private String brokerage;       //佣金

    private String doord;

    private String dnumber;

    private String ytime;       // 服务时间

    /**
     * Kept as a String like the other counts and numbers here, so callers convert it before
     * comparing or summing.
     */
    private String suotaskcount;

    private String type;        //服务类型

    private String reale_price;     //实际支付价格

    private String customerremark;

    private String notifyurl;

    private String msg;

    /**
     * A Java int defaults to 0, so an order whose status was never set reads the same as one
     * explicitly set to 0.
     */
    private int status;

    /**
     * Same default as status: unset reads as 0.
     */
    private int del;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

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

    public String getTask_aunt_id() {
        return task_aunt_id;
    }

    public void setTask_aunt_id(String task_aunt_id) {
        this.task_aunt_id = task_aunt_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrdermarger() {
        return ordermarger;
    }

    public void setOrdermarger(String ordermarger) {
        this.ordermarger = ordermarger;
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

    public String getGrabtime() {
        return grabtime;
    }

    public void setGrabtime(String grabtime) {
        this.grabtime = grabtime;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public String getDoord() {
        return doord;
    }

    public void setDoord(String doord) {
        this.doord = doord;
    }

    public String getDnumber() {
        return dnumber;
    }

    public void setDnumber(String dnumber) {
        this.dnumber = dnumber;
    }

    public String getYtime() {
        return ytime;
    }

    public void setYtime(String ytime) {
        this.ytime = ytime;
    }

    public String getSuotaskcount() {
        return suotaskcount;
    }

    public void setSuotaskcount(String suotaskcount) {
        this.suotaskcount = suotaskcount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReale_price() {
        return reale_price;
    }

    public void setReale_price(String reale_price) {
        this.reale_price = reale_price;
    }

    public String getCustomerremark() {
        return customerremark;
    }

    public void setCustomerremark(String customerremark) {
        this.customerremark = customerremark;
    }

    public String getNotifyurl() {
        return notifyurl;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
