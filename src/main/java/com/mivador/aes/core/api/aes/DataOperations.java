/*
 * Describes one operation record through fourteen JsonKey-tagged fields, and only category,
 * createdAt, nic, openCode and status have getters. The time values created_at, dt_start and
 * dt_end stay raw strings with no parsing here. equals and hashCode both walk all fourteen fields
 * in declaration order, and toString prints every one.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final /* data */ class DataOperations {

	@JsonKey(value = "affected")
	private String affected;
	@JsonKey(value = "category")
	private String category;
	@JsonKey(value = "comment")
	private String comment;
	@JsonKey(value = "created_at")
	private String createdAt;
	@JsonKey(value = "danger")
	private String danger;
	@JsonKey(value = "dt_end")
	private String dtEnd;
	@JsonKey(value = "dt_start")
	private String dtStart;
	@JsonKey(value = "email")
	private String email;
	/**
	 * id is a boxed Integer, so a missing value stays null and hashes as 0 instead of failing.
	 */
	@JsonKey(value = "id")
	private Integer id;
	@JsonKey(value = "nic")
	private String nic;
	@JsonKey(value = "open_code")
	private String openCode;
	@JsonKey(value = "operation")
	private String operation;
	@JsonKey(value = "operation_name")
	private String operationName;
	/**
	 * status is declared Object, not String, so it holds whatever value reaches it. Callers of
	 * getStatus must check its runtime type before casting.
	 */
	@JsonKey(value = "status")
	private Object status;

	public final String getCategory() {
		return this.category;
	}

	public final String getCreatedAt() {
		return this.createdAt;
	}

	public final String getNic() {
		return this.nic;
	}

	public final String getOpenCode() {
		return this.openCode;
	}

	/**
	 * Returns status as stored, with no conversion to text.
	 */
	public final Object getStatus() {
		return this.status;
	}

	@Override
	public boolean equals(Object other) {
		// After the identity and type checks, the field comparisons stop at the first mismatch, so
		// later fields are not compared.
		if (this == other) return true;
		if (!(other instanceof DataOperations)) return false;
		DataOperations that = (DataOperations) other;
		if (!ObjectUtils.areEqual(this.affected, that.affected)) return false;
		if (!ObjectUtils.areEqual(this.category, that.category)) return false;
		if (!ObjectUtils.areEqual(this.comment, that.comment)) return false;
		if (!ObjectUtils.areEqual(this.createdAt, that.createdAt)) return false;
		if (!ObjectUtils.areEqual(this.danger, that.danger)) return false;
		if (!ObjectUtils.areEqual(this.dtEnd, that.dtEnd)) return false;
		if (!ObjectUtils.areEqual(this.dtStart, that.dtStart)) return false;
		if (!ObjectUtils.areEqual(this.email, that.email)) return false;
		if (!ObjectUtils.areEqual(this.id, that.id)) return false;
		if (!ObjectUtils.areEqual(this.nic, that.nic)) return false;
		if (!ObjectUtils.areEqual(this.openCode, that.openCode)) return false;
		if (!ObjectUtils.areEqual(this.operation, that.operation)) return false;
		if (!ObjectUtils.areEqual(this.operationName, that.operationName)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The fold has fourteen steps of result*31 plus a field hash, and int arithmetic wraps
		// silently on overflow. With everything null except status of hash 5, the result is 5.
		// Putting that 5 in operationName instead gives 5*31 = 155, because one more multiply
		// follows it.
		int result = this.affected != null ? this.affected.hashCode() : 0;
		result = result * 31 + (this.category != null ? this.category.hashCode() : 0);
		result = result * 31 + (this.comment != null ? this.comment.hashCode() : 0);
		result = result * 31 + (this.createdAt != null ? this.createdAt.hashCode() : 0);
		result = result * 31 + (this.danger != null ? this.danger.hashCode() : 0);
		result = result * 31 + (this.dtEnd != null ? this.dtEnd.hashCode() : 0);
		result = result * 31 + (this.dtStart != null ? this.dtStart.hashCode() : 0);
		result = result * 31 + (this.email != null ? this.email.hashCode() : 0);
		result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
		result = result * 31 + (this.nic != null ? this.nic.hashCode() : 0);
		result = result * 31 + (this.openCode != null ? this.openCode.hashCode() : 0);
		result = result * 31 + (this.operation != null ? this.operation.hashCode() : 0);
		result = result * 31 + (this.operationName != null ? this.operationName.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// The text includes email and nic along with every other field.
		return "DataOperations(affected=" + this.affected
			+ ", category=" + this.category
			+ ", comment=" + this.comment
			+ ", createdAt=" + this.createdAt
			+ ", danger=" + this.danger
			+ ", dtEnd=" + this.dtEnd
			+ ", dtStart=" + this.dtStart
			+ ", email=" + this.email
			+ ", id=" + this.id
			+ ", nic=" + this.nic
			+ ", openCode=" + this.openCode
			+ ", operation=" + this.operation
			+ ", operationName=" + this.operationName
			+ ", status=" + this.status
			+ ")";
	}
}
