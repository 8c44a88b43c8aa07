/*
 * Interface with no methods; implementing it adds no behaviour to a class.
 */
package com.solvefen;

public interface CloseCallback {
}
