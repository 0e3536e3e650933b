/*
 * Callback pair: onFail takes an error message, onSuccess a typed HttpResult.
 */
package com.cysania.customer.utils.http;

public abstract class HttpCallBack<T>{

	 public abstract void onFail(String errMessage);
	 public abstract void onSuccess(HttpResult<T> t);
}
