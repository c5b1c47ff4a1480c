/*
 * Stand-in for com.etymon.pj.exception.PjScriptException of the PJ PDF library, which cannot be had:
 * the failure of a PJ script, with its message.
 */
package com.etymon.pj.exception;

public class PjScriptException extends Exception {

	public PjScriptException(String messaggio) {
		super(messaggio);
	}
}
