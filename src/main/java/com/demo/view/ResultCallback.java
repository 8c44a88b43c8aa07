/*
 * Receives the label of the sector that the wheel points at.
 */
package com.demo.view;

public interface ResultCallback {
	public void onResult(String msg);
}
