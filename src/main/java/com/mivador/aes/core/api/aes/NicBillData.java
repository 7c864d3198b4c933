/*
 * Holds one bill record as nineteen values, almost all of them Strings. @JsonKey binds each one to
 * a Spanish snake_case key, while the Java field has an English name; for example, alcaldia maps
 * to municipality and saldo_pagar maps to balanceDue. Eleven fields have getters, and all nineteen
 * take part in equals, hashCode and toString.
 */
package com.mivador.aes.core.api.aes;

import runtime.ObjectUtils;
import serialization.JsonKey;

public final class NicBillData {

    @JsonKey("alcaldia")
    private String municipality;

    @JsonKey("cliente")
    private String client;

    @JsonKey("comision_pagadito")
    private String paymentCommission;

    @JsonKey("consumo")
    private String consumption;

    @JsonKey("csmo_fact")
    private String consumptionInvoiced;

    @JsonKey("empresa")
    private String company;

    /**
     * This is the bill's own estado value. It is separate from the ErrorCode carried by
     * NicBillStatusResponse, which holds a NicBillData as its data.
     */
    @JsonKey("estado")
    private String status;

    /**
     * The only field typed Object, so estado_transaccion is kept in whatever type it arrives as,
     * and equals and hashCode rely on that type's own methods.
     */
    @JsonKey("estado_transaccion")
    private Object transactionStatus;

    /**
     * All the dates are Strings, so no date parsing or format check happens in this class.
     */
    @JsonKey("f_emision")
    private String issueDate;

    @JsonKey("f_fact")
    private String invoiceDate;

    @JsonKey("f_vencimiento")
    private String dueDate;

    @JsonKey("fecha_facturado_fin")
    private String invoicedEndDate;

    @JsonKey("fecha_facturado_inicio")
    private String invoicedStartDate;

    @JsonKey("id_cobro")
    private String collectionId;

    @JsonKey("npe")
    private String npe;

    @JsonKey("otros_servicios")
    private String otherServices;

    @JsonKey("reconexion")
    private String reconnection;

    /**
     * Amounts such as saldo_pagar, consumo and comision_pagadito are Strings, so no arithmetic or
     * currency parsing happens here.
     */
    @JsonKey("saldo_pagar")
    private String balanceDue;

    /**
     * url comes last in every walk over the fields: the constructor, equals, hashCode and toString
     * all end with it.
     */
    @JsonKey("url")
    private String url;

    /**
     * The parameters keep the Spanish key names and are assigned in order to the English-named
     * fields; with nineteen positional arguments, eighteen of them Strings, a swapped pair still
     * compiles, so check call sites against this list.
     */
    public NicBillData(String alcaldia, String cliente, String comisionPagadito, String consumo,
                       String csmoFact, String empresa, String estado, Object estadoTransaccion,
                       String fEmision, String fFact, String fVencimiento, String fechaFacturadoFin,
                       String fechaFacturadoInicio, String idCobro, String npe, String otrosServicios,
                       String reconexion, String saldoPagar, String url) {
        this.municipality = alcaldia;
        this.client = cliente;
        this.paymentCommission = comisionPagadito;
        this.consumption = consumo;
        this.consumptionInvoiced = csmoFact;
        this.company = empresa;
        this.status = estado;
        this.transactionStatus = estadoTransaccion;
        this.issueDate = fEmision;
        this.invoiceDate = fFact;
        this.dueDate = fVencimiento;
        this.invoicedEndDate = fechaFacturadoFin;
        this.invoicedStartDate = fechaFacturadoInicio;
        this.collectionId = idCobro;
        this.npe = npe;
        this.otherServices = otrosServicios;
        this.reconnection = reconexion;
        this.balanceDue = saldoPagar;
        this.url = url;
    }

    /**
     * Getters return the stored value unchanged, null included.
     */
    public final String getMunicipality() {
        return municipality;
    }

    public final String getClient() {
        return client;
    }

    public final String getConsumption() {
        return consumption;
    }

    public final String getConsumptionInvoiced() {
        return consumptionInvoiced;
    }

    public final String getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * Compares all nineteen fields in declaration order with ObjectUtils.areEqual and returns
     * false at the first difference, so two bills with the same npe but a different url are not
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NicBillData)) {
            return false;
        }

        NicBillData otherDataNicbill = (NicBillData) other;
        if (!ObjectUtils.areEqual(this.municipality, otherDataNicbill.municipality)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.client, otherDataNicbill.client)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.paymentCommission, otherDataNicbill.paymentCommission)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.consumption, otherDataNicbill.consumption)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.consumptionInvoiced, otherDataNicbill.consumptionInvoiced)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.company, otherDataNicbill.company)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.status, otherDataNicbill.status)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.transactionStatus, otherDataNicbill.transactionStatus)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.issueDate, otherDataNicbill.issueDate)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.invoiceDate, otherDataNicbill.invoiceDate)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.dueDate, otherDataNicbill.dueDate)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.invoicedEndDate, otherDataNicbill.invoicedEndDate)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.invoicedStartDate, otherDataNicbill.invoicedStartDate)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.collectionId, otherDataNicbill.collectionId)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.npe, otherDataNicbill.npe)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.otherServices, otherDataNicbill.otherServices)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.reconnection, otherDataNicbill.reconnection)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.balanceDue, otherDataNicbill.balanceDue)) {
            return false;
        }

        if (!ObjectUtils.areEqual(this.url, otherDataNicbill.url)) {
            return false;
        }

        return true;
    }

    public final String getDueDate() {
        return dueDate;
    }

    public final String getCollectionId() {
        return collectionId;
    }

    public final String getNpe() {
        return npe;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as the other models over nineteen fields, with null
        // counted as 0; the first field ends up multiplied by 31 to the eighteenth power, so the
        // result wraps around int range. With only url set to "a" the hash is 97; with only
        // balanceDue set to "a" it is 97*31 = 3007.
        int result = (municipality == null ? 0 : municipality.hashCode()) * 31;
        result = (result + (client == null ? 0 : client.hashCode())) * 31;
        result = (result + (paymentCommission == null ? 0 : paymentCommission.hashCode())) * 31;
        result = (result + (consumption == null ? 0 : consumption.hashCode())) * 31;
        result = (result + (consumptionInvoiced == null ? 0 : consumptionInvoiced.hashCode())) * 31;
        result = (result + (company == null ? 0 : company.hashCode())) * 31;
        result = (result + (status == null ? 0 : status.hashCode())) * 31;
        result = (result + (transactionStatus == null ? 0 : transactionStatus.hashCode())) * 31;
        result = (result + (issueDate == null ? 0 : issueDate.hashCode())) * 31;
        result = (result + (invoiceDate == null ? 0 : invoiceDate.hashCode())) * 31;
        result = (result + (dueDate == null ? 0 : dueDate.hashCode())) * 31;
        result = (result + (invoicedEndDate == null ? 0 : invoicedEndDate.hashCode())) * 31;
        result = (result + (invoicedStartDate == null ? 0 : invoicedStartDate.hashCode())) * 31;
        result = (result + (collectionId == null ? 0 : collectionId.hashCode())) * 31;
        result = (result + (npe == null ? 0 : npe.hashCode())) * 31;
        result = (result + (otherServices == null ? 0 : otherServices.hashCode())) * 31;
        result = (result + (reconnection == null ? 0 : reconnection.hashCode())) * 31;
        result = (result + (balanceDue == null ? 0 : balanceDue.hashCode())) * 31;
        // url is added last, without a final multiply.
        return result + (url == null ? 0 : url.hashCode());
    }

    public final String getOtherServices() {
        return otherServices;
    }

    public final String getBalanceDue() {
        return balanceDue;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // The output opens with DataNICBill( and labels each value with the constructor parameter
        // name, such as saldoPagar=, not with the field name.
        String municipalityValue = this.municipality;
        return "DataNICBill(alcaldia=" + municipalityValue + ", cliente=" + this.client + ", comisionPagadito=" + this.paymentCommission + ", consumo=" + this.consumption + ", csmoFact=" + this.consumptionInvoiced + ", empresa=" + this.company + ", estado=" + this.status + ", estadoTransaccion=" + this.transactionStatus + ", fEmision=" + this.issueDate + ", fFact=" + this.invoiceDate + ", fVencimiento=" + this.dueDate + ", fechaFacturadoFin=" + this.invoicedEndDate + ", fechaFacturadoInicio=" + this.invoicedStartDate + ", idCobro=" + this.collectionId + ", npe=" + this.npe + ", otrosServicios=" + this.otherServices + ", reconexion=" + this.reconnection + ", saldoPagar=" + this.balanceDue + ", url=" + this.url + ")";
    }
}
