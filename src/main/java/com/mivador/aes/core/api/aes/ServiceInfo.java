/*
 * Holds one service record of nineteen values, each tagged with the key it takes under the JsonKey
 * annotation: location names and ids, coordinates, codes, and the requesting user. The class
 * declares no constructor or setters, so Java supplies a no-argument constructor and every field
 * starts null until something writes it. Getters expose only part of the fields, while equals,
 * hashCode and toString cover all nineteen in the same order.
 */
package com.mivador.aes.core.api.aes;

import util.ObjectUtils;
import json.JsonKey;

public final class ServiceInfo {

	@JsonKey("address")
	private String address;

	@JsonKey("cod_unicom")
	private String codUnicom;

	@JsonKey("code")
	private String code;

	@JsonKey("comment")
	private String comment;

	@JsonKey("conn_type")
	private String connType;

	/**
	 * deptoId is a boxed Integer, like muniId, nic and userId, so it can be null. It has no getter
	 * and is read here only by equals, hashCode and toString.
	 */
	@JsonKey("depto_id")
	private Integer deptoId;

	@JsonKey("depto_name")
	private String deptoName;

	@JsonKey("id")
	private Integer id;

	/**
	 * Coordinates are kept as Strings; nothing here parses them into numbers.
	 */
	@JsonKey("lat")
	private String lat;

	@JsonKey("lng")
	private String lng;

	@JsonKey("muni_id")
	private Integer muniId;

	@JsonKey("muni_name")
	private String muniName;

	@JsonKey("nic")
	private Integer nic;

	@JsonKey("open_code")
	private String openCode;

	@JsonKey("power")
	private String power;

	@JsonKey("service_type")
	private String serviceType;

	@JsonKey("user_email")
	private String userEmail;

	@JsonKey("user_id")
	private Integer userId;

	/**
	 * Kept as a String with no parsing; toString labels it date_created, unlike the camelCase
	 * labels of the other fields.
	 */
	@JsonKey("date_created")
	private String dateCreated;

	/**
	 * Returns the value of property address.
	 */
	public final String getAddress() {
		// Like every getter here, this returns the field as it is, which is null if the field was
		// never written.
		return this.address;
	}

	/**
	 * Returns the value of property codUnicom.
	 */
	public final String getCodUnicom() {
		return this.codUnicom;
	}

	/**
	 * Returns the value of property code.
	 */
	public final String getCode() {
		return this.code;
	}

	/**
	 * Returns the value of property comment.
	 */
	public final String getComment() {
		return this.comment;
	}

	/**
	 * Returns the value of property connType.
	 */
	public final String getConnType() {
		return this.connType;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// instanceof rejects null and any other type; the class is final, so no subclass can make
		// equals asymmetric.
		if (!(other instanceof ServiceInfo))
			return false;
		// Fields are compared in declaration order, and the first mismatch returns false. Both id
		// and nic are compared, so two records that share an id but not a nic are unequal.
		ServiceInfo datanr = (ServiceInfo) other;
		if (!ObjectUtils.areEqual(this.address, datanr.address))
			return false;
		if (!ObjectUtils.areEqual(this.codUnicom, datanr.codUnicom))
			return false;
		if (!ObjectUtils.areEqual(this.code, datanr.code))
			return false;
		if (!ObjectUtils.areEqual(this.comment, datanr.comment))
			return false;
		if (!ObjectUtils.areEqual(this.connType, datanr.connType))
			return false;
		if (!ObjectUtils.areEqual(this.deptoId, datanr.deptoId))
			return false;
		if (!ObjectUtils.areEqual(this.deptoName, datanr.deptoName))
			return false;
		if (!ObjectUtils.areEqual(this.id, datanr.id))
			return false;
		if (!ObjectUtils.areEqual(this.lat, datanr.lat))
			return false;
		if (!ObjectUtils.areEqual(this.lng, datanr.lng))
			return false;
		if (!ObjectUtils.areEqual(this.muniId, datanr.muniId))
			return false;
		if (!ObjectUtils.areEqual(this.muniName, datanr.muniName))
			return false;
		if (!ObjectUtils.areEqual(this.nic, datanr.nic))
			return false;
		if (!ObjectUtils.areEqual(this.openCode, datanr.openCode))
			return false;
		if (!ObjectUtils.areEqual(this.power, datanr.power))
			return false;
		if (!ObjectUtils.areEqual(this.serviceType, datanr.serviceType))
			return false;
		if (!ObjectUtils.areEqual(this.userEmail, datanr.userEmail))
			return false;
		if (!ObjectUtils.areEqual(this.userId, datanr.userId))
			return false;
		if (!ObjectUtils.areEqual(this.dateCreated, datanr.dateCreated))
			return false;
		return true;
	}

	/**
	 * Returns the value of property dateCreated.
	 */
	public final String getDateCreated() {
		return this.dateCreated;
	}

	/**
	 * Returns the value of property deptoName.
	 */
	public final String getDeptoName() {
		return this.deptoName;
	}

	/**
	 * Returns the value of property id.
	 */
	public final Integer getId() {
		return this.id;
	}

	@Override
	public int hashCode() {
		// With every field null, the result is 0. With only dateCreated set, which is the last
		// field, the result is just that string's hash. A value in address alone is multiplied by
		// 31 to the 18th power in wrapping int arithmetic.
		int result = address != null ? address.hashCode() : 0;
		result = 31 * result + (codUnicom != null ? codUnicom.hashCode() : 0);
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (comment != null ? comment.hashCode() : 0);
		result = 31 * result + (connType != null ? connType.hashCode() : 0);
		result = 31 * result + (deptoId != null ? deptoId.hashCode() : 0);
		result = 31 * result + (deptoName != null ? deptoName.hashCode() : 0);
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (lat != null ? lat.hashCode() : 0);
		result = 31 * result + (lng != null ? lng.hashCode() : 0);
		result = 31 * result + (muniId != null ? muniId.hashCode() : 0);
		result = 31 * result + (muniName != null ? muniName.hashCode() : 0);
		result = 31 * result + (nic != null ? nic.hashCode() : 0);
		result = 31 * result + (openCode != null ? openCode.hashCode() : 0);
		result = 31 * result + (power != null ? power.hashCode() : 0);
		result = 31 * result + (serviceType != null ? serviceType.hashCode() : 0);
		result = 31 * result + (userEmail != null ? userEmail.hashCode() : 0);
		result = 31 * result + (userId != null ? userId.hashCode() : 0);
		result = 31 * result + (dateCreated != null ? dateCreated.hashCode() : 0);
		return result;

	}

	/**
	 * Returns the value of property muniName.
	 */
	public final String getMuniName() {
		return this.muniName;
	}

	/**
	 * Returns the value of property openCode.
	 */
	public final String getOpenCode() {
		return this.openCode;
	}

	/**
	 * Returns the value of property serviceType.
	 */
	public final String getServiceType() {
		return this.serviceType;
	}

	@Override
	public String toString() {
		// The text starts with DataNR rather than the class name and prints null for unset fields,
		// so log searches must use that label.
		return "DataNR(address=" + address + ", codUnicom=" + codUnicom + ", code=" + code + ", comment=" + comment + ", connType=" + connType + ", deptoId=" + deptoId + ", deptoName=" + deptoName + ", id=" + id + ", lat=" + lat + ", lng=" + lng + ", muniId=" + muniId + ", muniName=" + muniName + ", nic=" + nic + ", openCode=" + openCode + ", power=" + power + ", serviceType=" + serviceType + ", userEmail=" + userEmail + ", userId=" + userId + ", date_created=" + dateCreated + ')';
	}

}
