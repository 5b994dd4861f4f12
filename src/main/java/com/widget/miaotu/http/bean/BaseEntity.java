package com.widget.miaotu.http.bean;

/**
 * The server's reply to every request: status 100 means success, any other status carries a
 * message; data is the payload.
 */
public class BaseEntity<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseEntity{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
