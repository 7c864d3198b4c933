/*
 * Holds a reply with a list of NotificationData under "data" and the "message" and "status"
 * strings, each tagged with its JsonKey name. The list and status have getters, but message does
 * not. equals, hashCode and toString all use the three fields in the same order.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import rb.JsonKey;

public final /* data */ class MyNotificationsModel {

	public final List<NotificationData> getData() {
		return this.data;
	}

	public final String getStatus() {
		return this.status;
	}
	@JsonKey(value = "data")
	private List<NotificationData> data;
	@JsonKey(value = "message")
	private String message;
	@JsonKey(value = "status")
	private String status;

	/**
	 * Stores the list reference and both strings as passed, with no checks, so any of them may be
	 * null.
	 */
	public MyNotificationsModel(List<NotificationData> data, String message, String status) {
		this.data = data;
		this.message = message;
		this.status = status;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MyNotificationsModel)) return false;
		MyNotificationsModel that = (MyNotificationsModel) other;
		if (!ObjectUtils.areEqual(this.data, that.data)) return false;
		if (!ObjectUtils.areEqual(this.message, that.message)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A null field adds 0 at its step. With only message "a" (hash 97), the result goes 0, 97,
		// then 3007.
		int result = this.data != null ? this.data.hashCode() : 0;
		result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "MyNotificationsModel(data=" + this.data
			+ ", message=" + this.message
			+ ", status=" + this.status
			+ ")";
	}
}
