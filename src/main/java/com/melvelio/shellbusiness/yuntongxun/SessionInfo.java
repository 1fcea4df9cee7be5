/*
 * Serializable holder of a session's id, token and key strings, with plain getters and setters
 * that do no checks; each field is null until it is set.
 */
package com.melvelio.shellbusiness.yuntongxun;

import java.io.Serializable;

public class SessionInfo implements Serializable {
	
	/**
	 * A fixed id keeps serialized instances readable across builds whose fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String sessionId;
	private String sessionToken;
	private String sessionKey;

	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getSessionToken() {
		return sessionToken;
	}
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
