/*
 * Serializable holder for an authentication reply: status text and code, token, subdomain and
 * expiry. The fields are read through getters only, and toString prints each of them by name.
 */
package com.calrizo.objects;

import java.io.Serializable;

import n8.e;

public class AuthenticationResponse implements Serializable {

	private String statusText;
	private Integer status;
	private String token;
	private String subdomain;
	private String expiry;

	public AuthenticationResponse(){}

	/**
	 * Neither constructor sets expiry, so objects built with either one report a null expiry.
	 */
	public AuthenticationResponse(String msg, Integer statusCode, String t,
			String sub) {
		statusText = msg;
		status = statusCode;
		token = t;
		subdomain = sub;
	}

	public String toString() {
		e.a_2 ths = e.a(this);
		ths.a("statusText", getStatusText());
		ths.a("status", getStatus());
		ths.a("token", getToken());
		ths.a("subdomain", getSubdomain());
		ths.a("expiry", getExpiry());
		return ths.toString();
	}

	public String getStatusText()
	{
		return statusText;
	}

	public Integer getStatus()
	{
		return status;
	}

	public String getToken()
	{
		return token;
	}

	public String getSubdomain()
	{
		return subdomain;
	}

	public String getExpiry()
	{
		return expiry;
	}


}
