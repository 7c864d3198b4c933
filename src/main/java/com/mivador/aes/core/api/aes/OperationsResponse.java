package com.mivador.aes.core.api.aes;

import util.ObjectUtils;
import json.JsonKey;

/**
 * No method in this class changes a field after the constructor. The class is final, so the
 * instanceof test in equals can never pair it with a subclass, and equality stays symmetric.
 */
public final class OperationsResponse {

	@JsonKey("code")
	private String code;

	@JsonKey("id")
	private Integer id;

	@JsonKey("message")
	private String message;

	@JsonKey("status")
	private String status;

	@JsonKey("text_response")
	private String textResponse;

	/**
	 * Response of an operation, with its code, id, message and status. Also
	 * includes a text_response associated to the operation's response.
	 * 
	 * @param code         Operation Code
	 * @param id           Operation Id
	 * @param message      Message associated to the operation
	 * @param status       Response status
	 * @param textResponse Text response associated to the operation
	 */
	public OperationsResponse(String code, Integer id, String message, String status, String textResponse) {
		this.code = code;
		this.id = id;
		this.message = message;
		this.status = status;
		this.textResponse = textResponse;
	}

	/**
	 * Returns the value of property code.
	 */
	public final String getCode() {
		return this.code;
	}

	/**
	 * Returns the value of property status.
	 */
	public final String getStatus() {
		return this.status;
	}

	/**
	 * Returns the value of property textResponse.
	 */
	public final String getTextResponse() {
		return this.textResponse;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof OperationsResponse))
			return false;
		OperationsResponse operationsresponse3model = (OperationsResponse) other;
		if (!ObjectUtils.areEqual(this.code, operationsresponse3model.code))
			return false;
		if (!ObjectUtils.areEqual(this.id, operationsresponse3model.id))
			return false;
		if (!ObjectUtils.areEqual(this.message, operationsresponse3model.message))
			return false;
		if (!ObjectUtils.areEqual(this.status, operationsresponse3model.status))
			return false;
		if (!ObjectUtils.areEqual(this.textResponse, operationsresponse3model.textResponse))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Fields are folded in the same order equals compares them, and a null field adds 0. With
		// only id = 1 set, the steps give 1, 31, 961 and 29791. Int overflow wraps silently, which
		// is fine for a hash. A field used here must also be compared in equals, or two equal
		// objects could get different hashes.
		int result = code != null ? code.hashCode() : 0;
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		result = 31 * result + (textResponse != null ? textResponse.hashCode() : 0);
		return result;

	}
	@Override
	public String toString() {
		return "OperationsResponse3Model(code=" + code + ", id=" + id + ", message=" + message
				+ ", status=" + status + ", textResponse=" + textResponse + ')';
	}

    public final String getMessage() {
        return message;
    }

    public final String getDetail() {
        return textResponse;
    }
}
