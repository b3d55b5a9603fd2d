package com.obrelor.router.app.activity;

/** A RouterApi answer whose value the caller does not read. */
public abstract class GenericDataCallback extends AsyncResultHandler<Object> {
}
