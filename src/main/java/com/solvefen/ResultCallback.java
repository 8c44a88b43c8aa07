/*
 * Receives either the response body or an error string from an asynchronous request.
 */
package com.solvefen;

public interface ResultCallback{
	public abstract void onSuccess(String result) ;
	public abstract void onFailure(String errorMsg) ;
}
