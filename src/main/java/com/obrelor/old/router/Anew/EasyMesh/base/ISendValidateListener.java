/*
 * Callback receiving a typed result on success or a status code on failure.
 */
package com.obrelor.old.router.Anew.EasyMesh.base;

public interface ISendValidateListener<T> {
	void onSuccess(T obj);
	void onFailure(int statusCode);
}
