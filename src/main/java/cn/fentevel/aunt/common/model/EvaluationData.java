package cn.fentevel.aunt.common.model;

/**
 * The customer's evaluation of an order.
 */
public class EvaluationData {

    private String content;

    public String getContent() {
        return content;
    }
}
