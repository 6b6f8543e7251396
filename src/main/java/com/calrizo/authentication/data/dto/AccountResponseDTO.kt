/*
 * Account record parsed by Gson: annotated fields map capitalised keys like "FirstName", while the
 * last four take their keys from their property names.
 */
package com.calrizo.authentication.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Only type is a var, so it alone can change after parsing.
 */
data class AccountResponseDTO(
    @SerializedName("ID")
    val id: Int,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String,
    @SerializedName("AccountType")
    var type: Int,
    @SerializedName("Subdomain")
    val subDomain: String,
    @SerializedName("BrandId")
    val brandId: Int,
    @SerializedName("AccountStatus")
    val status: Int,
    @SerializedName("Username")
    val username: String,
    val briefcaseRootId: String?,
    val lastAuthenticatedTime: Long,
    val brandStrings: Map<String, String>?,
    val hasBillingDetails: Boolean
)
