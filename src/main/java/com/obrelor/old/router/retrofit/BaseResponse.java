package com.obrelor.old.router.retrofit;

/** The cloud's reply envelope: code 0 is success, data the payload, msg the reason otherwise. */
public class BaseResponse<T> {
    public int code = -1;
    public String msg;
    public T data;
}
