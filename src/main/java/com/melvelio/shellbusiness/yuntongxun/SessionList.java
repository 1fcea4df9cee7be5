/*
 * Serializable wrapper around a list of SessionInfo; the getter returns the stored list itself,
 * which is null until setSessions is called.
 */
package com.melvelio.shellbusiness.yuntongxun;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionList implements Serializable {


	private static final long serialVersionUID = 1L;
	
	private ArrayList<SessionInfo> sessions;

	public ArrayList<SessionInfo> getSessions() {
		return sessions;
	}

	public void setSessions(ArrayList<SessionInfo> sessions) {
		this.sessions = sessions;
	}

}
