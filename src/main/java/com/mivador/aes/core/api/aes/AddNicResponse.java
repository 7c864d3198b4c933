package com.mivador.aes.core.api.aes;

import util.ObjectUtils;
import json.JsonKey;

public final class AddNicResponse {

	@JsonKey("id")
	private Integer id;

	@JsonKey("message")
	private String message;

	@JsonKey("status")
	private String status;

	/**
	 * Held as a String rather than a Boolean. It has no getter, so it is read only by equals,
	 * hashCode and toString.
	 */
	@JsonKey("updated_needed")
	private String updatedNeeded;

	/**
	 * Response (status, updated_needed and id) telling if the NIC was added
	 * successfully
	 * 
	 * @param id            Response id
	 * @param message       Response message
	 * @param status        Response status
	 * @param updatedNeeded Whether an update is needed
	 */
	public AddNicResponse(Integer id, String message, String status, String updatedNeeded) {
		this.id = id;
		this.message = message;
		this.status = status;
		this.updatedNeeded = updatedNeeded;
	}

	/**
	 * Returns the value of property status.
	 */
	public final String getStatus() {
		// Status is the only field with a getter. It may be null, because the constructor accepts
		// null.
		return this.status;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AddNicResponse))
			return false;
		AddNicResponse addnicreponse = (AddNicResponse) other;
		if (!ObjectUtils.areEqual(this.id, addnicreponse.id))
			return false;
		if (!ObjectUtils.areEqual(this.message, addnicreponse.message))
			return false;
		if (!ObjectUtils.areEqual(this.status, addnicreponse.status))
			return false;
		if (!ObjectUtils.areEqual(this.updatedNeeded, addnicreponse.updatedNeeded))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Field order matches equals, and a null field counts as 0. With only id = 5 set, the
		// steps give 5, 155, 4805 and 148955.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		result = 31 * result + (updatedNeeded != null ? updatedNeeded.hashCode() : 0);
		return result;

	}

	@Override
	public String toString() {
		return "AddNICResponseModel(id=" + id + ", message=" + message + ", status=" + status + ", updated_needed="
				+ updatedNeeded + ')';
	}

}
