package cn.fentevel.aunt.common.model;

/**
 * The envelope of every server answer: {"code":..., "msg":..., "data":...}.
 */
public class BaseResult<T> {

    public int code;

    public String msg;

    public T data;
}
