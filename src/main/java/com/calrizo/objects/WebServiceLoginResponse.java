package com.calrizo.objects;

import java.io.Serializable;

import n8.e;

/**
 * Serializable login reply; success is a boxed Boolean and is null when the empty constructor is
 * used, so unboxing it can throw.
 */
public class WebServiceLoginResponse implements Serializable {

	private Boolean success;
	private String errorCode;
	private WebAuthentication authentication; 

	public WebServiceLoginResponse(){}

	public WebServiceLoginResponse(boolean resp, String error, WebAuthentication auth) {
		success = resp;
		errorCode = error;
		authentication = auth;
	}

	public String toString() {
		e.a_2 ths = e.a(this);
		ths.a("errorCode", getErrorCode());
		ths.a("success", getSuccess());
		ths.a("authentication", getAuthentication());

		return ths.toString();
	}

	public WebAuthentication getAuthentication()
	{
		return authentication;
	}

	public String getErrorCode()
	{
		return errorCode;
	}
	
	public Boolean getSuccess()
	{
		return success;
	}




}
