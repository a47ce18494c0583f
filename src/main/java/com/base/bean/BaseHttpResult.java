/*
 * Holds one decoded server reply. Any field the reply omits keeps its default of 0 or null.
 */
package com.base.bean;

import java.util.List;

/**
 * The server's reply envelope: code 200 is success; data carries a single result, rows and total
 * a page of a list.
 */
public class BaseHttpResult<T> {
    private int code;
    private String msg;
    private T data;
    /**
     * rows is untyped, unlike data, so a caller must cast its elements to the item type it
     * expects.
     */
    private List<?> rows;
    private int total;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<?> getRows() {
        return rows;
    }

    public void setRows(List<?> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Any other code counts as failure, including 0 when the reply carried no code.
     */
    public boolean isSuccessFul() {
        return code == 200;
    }

}
