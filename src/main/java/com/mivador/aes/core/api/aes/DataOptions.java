/*
 * Describes one option entry: a code, picture and content links, a list of TitleContent under
 * "title", the is_private and is_visible flags, and ordering and type ids. Six fields have
 * getters: code, contentUrl, orderPrior, picUrl, title and isPrivate. equals, hashCode and
 * toString all span the eleven fields in declaration order.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import rb.JsonKey;

public final /* data */ class DataOptions {

	@JsonKey(value = "code")
	private String code;
	/**
	 * contentUrl and createdAt are declared Object, unlike the String picUrl, so callers must
	 * check their runtime type before use.
	 */
	@JsonKey(value = "content_url")
	private Object contentUrl;
	@JsonKey(value = "created_at")
	private Object createdAt;
	@JsonKey(value = "id")
	private Integer id;
	/**
	 * These are boxed Booleans, so each flag has three states: true, false or null.
	 */
	@JsonKey(value = "is_private")
	private Boolean isPrivate;
	@JsonKey(value = "is_visible")
	private Boolean isVisible;
	@JsonKey(value = "option_type_id")
	private Integer optionTypeId;
	/**
	 * orderPrior is a boxed Integer, so any caller that sorts by it must allow for null.
	 */
	@JsonKey(value = "order_prior")
	private Integer orderPrior;
	@JsonKey(value = "pic_url")
	private String picUrl;
	/**
	 * title holds a list of TitleContent entries, not a single string.
	 */
	@JsonKey(value = "title")
	private List<TitleContent> title;
	@JsonKey(value = "title_id")
	private Integer titleId;

	public final String getCode() {
		return this.code;
	}

	public final Object getContentUrl() {
		return this.contentUrl;
	}

	public final Integer getOrderPrior() {
		return this.orderPrior;
	}

	public final String getPicUrl() {
		return this.picUrl;
	}

	/**
	 * Returns the stored list reference itself, not a copy.
	 */
	public final List<TitleContent> getTitle() {
		return this.title;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof DataOptions)) return false;
		DataOptions that = (DataOptions) other;
		// equals returns false as soon as one field differs, checking them in declaration order.
		if (!ObjectUtils.areEqual(this.code, that.code)) return false;
		if (!ObjectUtils.areEqual(this.contentUrl, that.contentUrl)) return false;
		if (!ObjectUtils.areEqual(this.createdAt, that.createdAt)) return false;
		if (!ObjectUtils.areEqual(this.id, that.id)) return false;
		if (!ObjectUtils.areEqual(this.isPrivate, that.isPrivate)) return false;
		if (!ObjectUtils.areEqual(this.isVisible, that.isVisible)) return false;
		if (!ObjectUtils.areEqual(this.optionTypeId, that.optionTypeId)) return false;
		if (!ObjectUtils.areEqual(this.orderPrior, that.orderPrior)) return false;
		if (!ObjectUtils.areEqual(this.picUrl, that.picUrl)) return false;
		if (!ObjectUtils.areEqual(this.title, that.title)) return false;
		if (!ObjectUtils.areEqual(this.titleId, that.titleId)) return false;
		return true;
	}

	public final Boolean getIsPrivate() {
		return this.isPrivate;
	}

	@Override
	public int hashCode() {
		// With only titleId set to 3, every earlier step adds 0 and the last step gives 3. If
		// orderPrior alone were 3 instead, three more multiplies would follow, giving 3*31*31*31 =
		// 89373.
		int result = this.code != null ? this.code.hashCode() : 0;
		result = result * 31 + (this.contentUrl != null ? this.contentUrl.hashCode() : 0);
		result = result * 31 + (this.createdAt != null ? this.createdAt.hashCode() : 0);
		result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
		result = result * 31 + (this.isPrivate != null ? this.isPrivate.hashCode() : 0);
		result = result * 31 + (this.isVisible != null ? this.isVisible.hashCode() : 0);
		result = result * 31 + (this.optionTypeId != null ? this.optionTypeId.hashCode() : 0);
		result = result * 31 + (this.orderPrior != null ? this.orderPrior.hashCode() : 0);
		result = result * 31 + (this.picUrl != null ? this.picUrl.hashCode() : 0);
		result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
		result = result * 31 + (this.titleId != null ? this.titleId.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "DataOptions(code=" + this.code
			+ ", contentUrl=" + this.contentUrl
			+ ", createdAt=" + this.createdAt
			+ ", id=" + this.id
			+ ", isPrivate=" + this.isPrivate
			+ ", isVisible=" + this.isVisible
			+ ", optionTypeId=" + this.optionTypeId
			+ ", orderPrior=" + this.orderPrior
			+ ", picUrl=" + this.picUrl
			+ ", title=" + this.title
			+ ", titleId=" + this.titleId
			+ ")";
	}
}
