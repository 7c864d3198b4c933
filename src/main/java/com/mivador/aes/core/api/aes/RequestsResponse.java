package com.mivador.aes.core.api.aes;

import util.ObjectUtils;
import java.util.List;
import json.JsonKey;

public final class RequestsResponse {

	@JsonKey("data")
	private List<ServiceInfo> data;

	@JsonKey("message")
	private String message;

	@JsonKey("status")
	private String status;

	/**
	 * Response holding a list of services.
	 * 
	 * @param data      data object with a list containing all the information about
	 *                  the services
	 * @param message   Message associated to the response
	 * @param status    Response status
	 */
	public RequestsResponse(List<ServiceInfo> data, String message, String status) {
		// The list is stored as passed and getData returns that same reference. A change made
		// through either one alters this object's equals and hashCode.
		this.data = data;
		this.message = message;
		this.status = status;
	}

	/**
	 * Returns the value of property data.
	 */
	public final List<ServiceInfo> getData() {
		return this.data;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof RequestsResponse))
			return false;
		RequestsResponse requestmodel = (RequestsResponse) other;
		if (!ObjectUtils.areEqual(this.data, requestmodel.data))
			return false;
		if (!ObjectUtils.areEqual(this.message, requestmodel.message))
			return false;
		if (!ObjectUtils.areEqual(this.status, requestmodel.status))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A List hash depends on element order and on each ServiceInfo hashCode, so the same
		// services in another order give a different result.
		int result = data != null ? data.hashCode() : 0;
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		return result;

	}
	@Override
	public String toString() {
		return "myNewRequestsModel(data=" + data + ", message=" + message + ", status=" + status + ')';
	}

}
