/*
 * Holds one customer's personal, contact and document data as nineteen values, each field tagged
 * with the key it takes under the JsonKey annotation. The constructor is the only place the fields
 * are set, and the class declares no getters or setters, so the values are read only through
 * equals, hashCode and toString or through whatever reads the annotated fields. equals and
 * hashCode walk the same nineteen fields, so a field added to one must be added to the other to
 * keep them in step.
 */
package com.mivador.aes.core.api.aes;

import util.ObjectUtils;
import json.JsonKey;

public final class CustomerUpdate {

	@JsonKey("names")
	private String names;

	/**
	 * Kept apart from customerType below: the two fields carry different keys, t_cliente and
	 * customer_type, and the constructor fills each from its own argument.
	 */
	@JsonKey("t_cliente")
	private String tCliente;

	@JsonKey("last_name")
	private String lastName;

	@JsonKey("slast_name")
	private String slastName;

	@JsonKey("married_lastname")
	private String marriedLastname;

	@JsonKey("doc_type")
	private String docType;

	@JsonKey("doc_number")
	private String docNumber;
	
	@JsonKey("fiscal_number")
	private String fiscalNumber;

	@JsonKey("phone_number")
	private String phoneNumber;

	@JsonKey("mobile_number")
	private String mobileNumber;

	@JsonKey("profession")
	private String profession;

	/**
	 * The key string is adress while the field is address. The annotation key is separate from the
	 * field name, so renaming the field leaves the key as it is, and toString prints the same
	 * adress label.
	 */
	@JsonKey("adress")
	private String address;
	
	@JsonKey("fax")
	private String fax;
	
	@JsonKey("customer_type")
	private String customerType;

	@JsonKey("email_1")
	private String email1;
	
	@JsonKey("email_2")
	private String email2;

	/**
	 * This is a boxed Boolean, like isResidential, so it can hold null as a third state besides
	 * true and false; hashCode maps null to 0.
	 */
	@JsonKey("is_holder")
	private Boolean isHolder;

	@JsonKey("is_residential")
	private Boolean isResidential;

	/**
	 * Stored as a plain String; nothing here parses or checks its format.
	 */
	@JsonKey("birthday")
	private String birthday;

	/**
	 * Interface for updating the information of a specific customer
	 * 
	 * @param names           Customer First Names
	 * @param tCliente        Customer type
	 * @param lastName        Customer Last Name
	 * @param slastName       Customer Second Last Name
	 * @param marriedLastname Customer Married Last Name
	 * @param docType         Customer document type
	 * @param docNumber       Customer document number
	 * @param fiscalNumber    Customer Tax Identification Number (TIN)
	 * @param phoneNumber     Customer phone number
	 * @param mobileNumber    Customer mobile phone number
	 * @param profession      Customer profession
	 * @param address         Customer address
	 * @param fax             Customer fax number
	 * @param customerType    Customer type
	 * @param email1          Customer email 1
	 * @param email2          Customer email 2
	 * @param isHolder        Customer type as holder
	 * @param isResidential   Customer type as residential
	 * @param birthday        Customer birthday
	 */
	public CustomerUpdate(String names, String tCliente, String lastName, String slastName, String marriedLastname,
			String docType, String docNumber, String fiscalNumber, String phoneNumber, String mobileNumber,
			String profession, String address, String fax, String customerType, String email1, String email2,
			Boolean isHolder, Boolean isResidential, String birthday) {
		// Each argument is stored as given, with no null check or validation, so a null argument
		// leaves that field null.
		this.names = names;
		this.tCliente = tCliente;
		this.lastName = lastName;
		this.slastName = slastName;
		this.marriedLastname = marriedLastname;
		this.docType = docType;
		this.docNumber = docNumber;
		this.fiscalNumber = fiscalNumber;
		this.phoneNumber = phoneNumber;
		this.mobileNumber = mobileNumber;
		this.profession = profession;
		this.address = address;
		this.fax = fax;
		this.customerType = customerType;
		this.email1 = email1;
		this.email2 = email2;
		this.isHolder = isHolder;
		this.isResidential = isResidential;
		this.birthday = birthday;
	}

	@Override
	public boolean equals(Object other) {
		// When both sides are the same reference, this returns true at once without comparing the
		// nineteen fields.
		if (this == other)
			return true;
		// instanceof is false for null, so equals(null) returns false; since the class is final,
		// no subclass can make the comparison asymmetric.
		if (!(other instanceof CustomerUpdate))
			return false;
		CustomerUpdate aesmisdatosupdate = (CustomerUpdate) other;
		// Fields are compared in declaration order, and the first difference returns false without
		// looking at later fields.
		if (!ObjectUtils.areEqual(this.names, aesmisdatosupdate.names))
			return false;
		if (!ObjectUtils.areEqual(this.tCliente, aesmisdatosupdate.tCliente))
			return false;
		if (!ObjectUtils.areEqual(this.lastName, aesmisdatosupdate.lastName))
			return false;
		if (!ObjectUtils.areEqual(this.slastName, aesmisdatosupdate.slastName))
			return false;
		if (!ObjectUtils.areEqual(this.marriedLastname, aesmisdatosupdate.marriedLastname))
			return false;
		if (!ObjectUtils.areEqual(this.docType, aesmisdatosupdate.docType))
			return false;
		if (!ObjectUtils.areEqual(this.docNumber, aesmisdatosupdate.docNumber))
			return false;
		if (!ObjectUtils.areEqual(this.fiscalNumber, aesmisdatosupdate.fiscalNumber))
			return false;
		if (!ObjectUtils.areEqual(this.phoneNumber, aesmisdatosupdate.phoneNumber))
			return false;
		if (!ObjectUtils.areEqual(this.mobileNumber, aesmisdatosupdate.mobileNumber))
			return false;
		if (!ObjectUtils.areEqual(this.profession, aesmisdatosupdate.profession))
			return false;
		if (!ObjectUtils.areEqual(this.address, aesmisdatosupdate.address))
			return false;
		if (!ObjectUtils.areEqual(this.fax, aesmisdatosupdate.fax))
			return false;
		if (!ObjectUtils.areEqual(this.customerType, aesmisdatosupdate.customerType))
			return false;
		if (!ObjectUtils.areEqual(this.email1, aesmisdatosupdate.email1))
			return false;
		if (!ObjectUtils.areEqual(this.email2, aesmisdatosupdate.email2))
			return false;
		if (!ObjectUtils.areEqual(this.isHolder, aesmisdatosupdate.isHolder))
			return false;
		if (!ObjectUtils.areEqual(this.isResidential, aesmisdatosupdate.isResidential))
			return false;
		if (!ObjectUtils.areEqual(this.birthday, aesmisdatosupdate.birthday))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The hash starts from names and folds in each later field as 31 * result + hash, with
		// null counting as 0. With every field null the result is 0. With only names set to a
		// string of hash h, the result is h times 31 to the 18th power, wrapping around in int
		// arithmetic.
		int result = names != null ? names.hashCode() : 0;
		result = 31 * result + (tCliente != null ? tCliente.hashCode() : 0);
		result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
		result = 31 * result + (slastName != null ? slastName.hashCode() : 0);
		result = 31 * result + (marriedLastname != null ? marriedLastname.hashCode() : 0);
		result = 31 * result + (docType != null ? docType.hashCode() : 0);
		result = 31 * result + (docNumber != null ? docNumber.hashCode() : 0);
		result = 31 * result + (fiscalNumber != null ? fiscalNumber.hashCode() : 0);
		result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
		result = 31 * result + (mobileNumber != null ? mobileNumber.hashCode() : 0);
		result = 31 * result + (profession != null ? profession.hashCode() : 0);
		result = 31 * result + (address != null ? address.hashCode() : 0);
		result = 31 * result + (fax != null ? fax.hashCode() : 0);
		result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
		result = 31 * result + (email1 != null ? email1.hashCode() : 0);
		result = 31 * result + (email2 != null ? email2.hashCode() : 0);
		// Boolean.hashCode gives 1231 for true and 1237 for false, so a non-null flag always feeds
		// a nonzero value into the result.
		result = 31 * result + (isHolder != null ? isHolder.hashCode() : 0);
		result = 31 * result + (isResidential != null ? isResidential.hashCode() : 0);
		result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
		return result;

	}

	@Override
	public String toString() {
		// The text starts with AESMisDatosUpdate rather than the class name and uses the
		// JSON-style key labels, including adress, so searches over logged output must match these
		// labels.
		return "AESMisDatosUpdate(names=" + names + ", t_cliente=" + tCliente + ", last_name=" + lastName
				+ ", slast_name=" + slastName + ", married_lastname=" + marriedLastname + ", doc_type=" + docType
				+ ", doc_number=" + docNumber + ", fiscal_number=" + fiscalNumber + ", phone_number=" + phoneNumber
				+ ", mobile_number=" + mobileNumber + ", profession=" + profession + ", adress=" + address + ", fax="
				+ fax + ", customer_type=" + customerType + ", email_1=" + email1 + ", email_2=" + email2
				+ ", is_holder=" + isHolder + ", is_residential=" + isResidential + ", birthday=" + birthday + ')';
	}

}
