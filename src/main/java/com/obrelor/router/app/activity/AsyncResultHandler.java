package com.obrelor.router.app.activity;

/**
 * The answer of a RouterApi call that gives a value: the value, or the kind of error
 * (MessageConstant) with the router's code.
 */
public abstract class AsyncResultHandler<T> {

	public abstract void onSuccess(T data);

	public abstract void onFailure(String errorType, int errorContent);
}
