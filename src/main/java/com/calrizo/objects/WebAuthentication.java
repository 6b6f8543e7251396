/*
 * Serializable pair of an account id and a session id with a readable toString. Both fields are
 * boxed and stay null when the empty constructor is used.
 */
package com.calrizo.objects;

import java.io.Serializable;

import com.google.common.base.MoreObjects;

public class WebAuthentication implements Serializable {

	private Integer accountId;
	private String sessionId;

	public WebAuthentication(){}

	public WebAuthentication(Integer id, String session) {
		accountId = id;
		sessionId = session;
	}

	public String toString() {
		MoreObjects.ToStringHelper ths = MoreObjects.toStringHelper(this);
		ths.add("accountId", getAccountId());
		ths.add("sessionId", getSessionId());
		return ths.toString();
	}

	public Integer getAccountId()
	{
		return accountId;
	}

	public String getSessionId()
	{
		return sessionId;
	}




}
