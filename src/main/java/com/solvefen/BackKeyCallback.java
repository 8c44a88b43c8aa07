/*
 * Single-method interface: implementers receive onBackKey, which takes no arguments and returns
 * nothing.
 */
package com.solvefen;

public interface BackKeyCallback {
	void onBackKey();
}
