/*
 * Serializable login reply that holds a success flag, an error code and a WebAuthentication.
 */
package com.calrizo.objects;

import java.io.Serializable;

import com.google.common.base.MoreObjects;

public class WebServiceLoginResponse implements Serializable {

	private Boolean success;
	private String errorCode;
	private WebAuthentication authentication; 

	public WebServiceLoginResponse(){}

	/**
	 * The boolean is boxed into success. With the empty constructor, getSuccess returns null, so
	 * callers that unbox it need a null check.
	 */
	public WebServiceLoginResponse(boolean resp, String error, WebAuthentication auth) {
		success = resp;
		errorCode = error;
		authentication = auth;
	}

	public String toString() {
		MoreObjects.ToStringHelper ths = MoreObjects.toStringHelper(this);
		ths.add("errorCode", getErrorCode());
		ths.add("success", getSuccess());
		ths.add("authentication", getAuthentication());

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
