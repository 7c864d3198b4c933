package com.mivador.aes.core.api.aes;

import util.ObjectUtils;
import json.JsonKey;

/**
 * All four fields are set once by the constructor. Only code and id have getters; message and
 * status are read only by equals, hashCode and toString.
 */
public final class HazardReportResponse {

	@JsonKey("code")
	private String code;

	@JsonKey("id")
	private Integer id;

	@JsonKey("message")
	private String message;

	@JsonKey("status")
	private String status;

	/**
	 * Response telling if the hazard report was created successfully or not with
	 * the associated code and message.
	 * 
	 * @param code    Hazard report code
	 * @param id      Hazard report id
	 * @param message Message associated with the hazard report result
	 * @param status  Response status
	 */
	public HazardReportResponse(String code, Integer id, String message, String status) {
		this.code = code;
		this.id = id;
		this.message = message;
		this.status = status;
	}

	/**
	 * Returns the value of property code.
	 */
	public final String getCode() {
		return this.code;
	}

	/**
	 * Returns the value of property id.
	 */
	public final Integer getId() {
		// May return null, since the constructor accepts a null id. Unboxing it into an int then
		// throws NullPointerException.
		return this.id;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof HazardReportResponse))
			return false;
		HazardReportResponse hazardreportresponsemodel = (HazardReportResponse) other;
		if (!ObjectUtils.areEqual(this.code, hazardreportresponsemodel.code))
			return false;
		if (!ObjectUtils.areEqual(this.id, hazardreportresponsemodel.id))
			return false;
		if (!ObjectUtils.areEqual(this.message, hazardreportresponsemodel.message))
			return false;
		if (!ObjectUtils.areEqual(this.status, hazardreportresponsemodel.status))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Null fields count as 0 and int overflow wraps. With only id = 2 set, the steps give 0,
		// 2, 62 and 1922.
		int result = code != null ? code.hashCode() : 0;
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		return result;

	}

	@Override
	public String toString() {
		return "HazardReportResponseModel(code=" + code + ", id=" + id + ", message=" + message + ", status=" + status
				+ ')';
	}

}
