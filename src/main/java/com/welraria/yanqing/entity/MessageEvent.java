package com.welraria.yanqing.entity;

/**
 * Event posted through EventBus: a type tag and its data.
 */
public class MessageEvent<T> {
    private String type;
    private T data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
