/*
 * Holds one department record, each field bound to the key named in its rb.c_2 annotation, with
 * getters for only the id and name. equals and hashCode both take all four fields into account,
 * including the untyped code and created-at values.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;

public final class DepartmentData {

  @rb.c_2("code")
  private Object code;

  @rb.c_2("created_at")
  private Object createdAt;

  @rb.c_2("id")
  private Integer departmentId;

  @rb.c_2("name")
  private String departmentName;

  public final Integer getDepartmentId() {
    return departmentId;
  }

  public final String getDepartmentName() {
    return departmentName;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DepartmentData)) return false;
    DepartmentData that = (DepartmentData) other;
    if (!i_2.a(code, that.code)) return false;
    if (!i_2.a(createdAt, that.createdAt)) return false;
    if (!i_2.a(departmentId, that.departmentId)) return false;
    return i_2.a(departmentName, that.departmentName);
  }

  @Override
  public int hashCode() {
    // Fields are folded in the same order as equals, multiplying by 31 at each step and counting a
    // null as 0. A record with every field null therefore hashes to 0.
    int result = code == null ? 0 : code.hashCode();
    result = 31 * result + (createdAt == null ? 0 : createdAt.hashCode());
    result = 31 * result + (departmentId == null ? 0 : departmentId.hashCode());
    return 31 * result + (departmentName == null ? 0 : departmentName.hashCode());
  }

  @Override
  public String toString() {
    return "departmentsData(code="
        + code
        + ", createdAt="
        + createdAt
        + ", id="
        + departmentId
        + ", name="
        + departmentName
        + ")";
  }
}
