/*
 * Holds one account's profile as a mutable, serializable record that can be filled from either of
 * two DTO shapes or from a legacy DeviceInfoProvider, and turned back into an
 * AccountWithWhitelabelFeatures or a DeviceInfoProvider. Business, reseller and billing-access
 * flags are derived on read from accountType, brandId and the private hasBillingDetails field, not
 * stored. White-label flags live in a nested WhiteLabelFeatureEntity that may be null. Each fill
 * method overwrites only the fields it maps, so the final state depends on which methods were
 * called and in what order.
 */
package com.calrizo.authentication.domain.entity

import com.calrizo.authentication.data.dto.AccountResponseDTO
import com.calrizo.authentication.data.dto.AccountWithWhitelabelFeatures
import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO
import com.calrizo.authentication.utils.AccountStatus
import com.calrizo.authentication.utils.AccountType
import legacy.DeviceInfoProvider
import legacy.EntityLookupContinuation
import java.io.Serializable

/**
 * Lowest brandId treated as a reseller: brandId 10000 makes isResellerAccount true, 9999 leaves it
 * false.
 */
private const val RESELLER_BRAND_ID = 10000

class AccountEntity : Serializable {
    var accountId: Int = 0
    var firstName: String = ""
    var lastName = ""
    var username: String = ""
    var subDomain = ""
    var accountType = AccountType.STANDARD
    var accountStatus = AccountStatus.ACTIVE
    var brandId: Int = 0

    /**
     * Only set by fromDTO(AccountWithWhitelabelFeatures) and only read by toDTO; the legacy
     * conversions neither fill nor carry it.
     */
    internal var brandStrings: Map<String, String>? = null

    var briefcaseRootId: String? = ""
    var lastAuthenticatedTime: Long = 0
    var whiteLabelFeatures: WhiteLabelFeatureEntity? = null

    /**
     * False marks a marketplace account, which denies billing access in hasAccessToBillingDetails.
     */
    private var hasBillingDetails: Boolean = true

    /**
     * Always joins with one space, so an empty lastName gives "Ann " with a trailing space.
     */
    fun fullName(): String {
        return String.format("%s %s", firstName, lastName)
    }

    val isBusinessAccount: Boolean
        get() = accountType == AccountType.BUSINESS_MASTER || accountType == AccountType.BUSINESS_SUB

    private val isMarketPlaceAccount: Boolean
        get() = !hasBillingDetails

    /**
     * A null argument counts as true, so the account is not treated as marketplace.
     */
    fun hasBillingDetails(hasBillingDetails: Boolean?) {
        this.hasBillingDetails = hasBillingDetails ?: true
    }

    /**
     * True only when none of the three exclusions apply; for example STANDARD with brandId 0 and
     * hasBillingDetails true gives true, while the same account with brandId 10000 gives false.
     */
    fun hasAccessToBillingDetails(): Boolean =
        !isBusinessAccount && !isResellerAccount && !isMarketPlaceAccount

    val isResellerAccount: Boolean
        get() = brandId >= RESELLER_BRAND_ID

    /**
     * A null dto changes nothing; otherwise only eight fields are set, and briefcaseRootId,
     * lastAuthenticatedTime, brandStrings, hasBillingDetails and whiteLabelFeatures keep their
     * earlier values.
     */
    fun fromDTO(dto: AccountResponseDTO?) {
        dto?.let { response ->
            accountId = response.id
            firstName = response.firstName
            lastName = response.lastName
            accountType = AccountType.fromValue(response.type)
            subDomain = response.subDomain
            brandId = response.brandId
            accountStatus = AccountStatus.fromValue(response.status)
            username = response.username

        }
    }

    fun fromDTO(dto: AccountWithWhitelabelFeatures?) {
        dto?.let { data ->
            accountId = data.basicInfo.id
            firstName = data.basicInfo.firstName
            lastName = data.basicInfo.lastName
            accountType = AccountType.fromValue(data.basicInfo.type)
            subDomain = data.basicInfo.subDomain
            brandId = data.basicInfo.brandId
            accountStatus = AccountStatus.fromValue(data.basicInfo.status)
            username = data.basicInfo.username
            briefcaseRootId = data.basicInfo.briefcaseRootId
            lastAuthenticatedTime = data.basicInfo.lastAuthenticatedTime
            brandStrings = data.basicInfo.brandStrings
            hasBillingDetails = data.basicInfo.hasBillingDetails
            // When the DTO has no features, any earlier whiteLabelFeatures stay in place rather
            // than being cleared.
            data.whiteLabelFeatures?.let {
                whiteLabelFeatures = WhiteLabelFeatureEntity().also { entity ->
                    entity.fromDTO(it)
                }

            }
        }
    }

    fun toDTO(): AccountWithWhitelabelFeatures {

        // Built every time, but used only when whiteLabelFeatures is null; its flags are whatever
        // the no-argument constructor gives.
        val defaultDTO = WhiteLabelFeatureDTO()
        val whiteLabelFeatureDTO = whiteLabelFeatures?.let {
            // Arguments are positional, so their order must match the WhiteLabelFeatureDTO
            // constructor; accountId goes first.
            WhiteLabelFeatureDTO(
                accountId,
                it.isLoginPermitted,
                it.isBriefcaseEnabled,
                it.isBackupEnabled,
                it.isSharingEnabled,
                it.isMusicEnabled,
                it.isMusicPlayerEnabled,
                it.isStreamingEnabled,
                it.isSendToAppEnabled,
                it.isTeamsFolderEnabled,
                it.isResellerCoBrandingEnabled,
                it.isResellerWhiteLabelEnabled
            )
        } ?: defaultDTO

        // hasBillingDetails here is the raw field, whereas toLegacyAccount writes the derived
        // access flag instead.
        val accountDTO = AccountResponseDTO(
            id = accountId,
            firstName = firstName,
            lastName = lastName,
            type = accountType.value,
            subDomain = subDomain,
            brandId = brandId,
            status = accountStatus.value,
            username = username,
            briefcaseRootId = briefcaseRootId,
            lastAuthenticatedTime = lastAuthenticatedTime,
            brandStrings = brandStrings,
            hasBillingDetails = hasBillingDetails
        )

        return AccountWithWhitelabelFeatures(accountDTO, whiteLabelFeatureDTO)
    }

    /**
     * Sets all fields except brandStrings, and always replaces whiteLabelFeatures with a new
     * entity.
     */
    fun fromLegacyAccount(account: DeviceInfoProvider) {
        accountId = account.accountId
        firstName = account.firstName
        lastName = account.lastName
        subDomain = account.subdomain
        accountType = AccountType.fromValue(account.accountType)
        accountStatus = AccountStatus.fromValue(account.accountStatus)
        brandId = account.brandId
        briefcaseRootId = account.briefcaseRootId
        username = account.username
        lastAuthenticatedTime = account.lastAuthenticatedTime

        hasBillingDetails = account.hasBillingDetails
        // If the legacy features are null, every flag stays false; music player, streaming and
        // send-to-app are never set from this source.
        whiteLabelFeatures = WhiteLabelFeatureEntity().also { entity ->
            entity.fromLegacyAccount(account.whiteLabelFeatures)
        }

    }

    fun toLegacyAccount(): DeviceInfoProvider {
        val accountInfo = DeviceInfoProvider()
        accountInfo.accountId = accountId
        accountInfo.firstName = firstName
        accountInfo.lastName = lastName
        accountInfo.subdomain = subDomain
        accountInfo.accountType = accountType.value
        accountInfo.accountStatus = accountStatus.value
        accountInfo.brandId = brandId
        accountInfo.briefcaseRootId = briefcaseRootId
        accountInfo.username = username
        accountInfo.lastAuthenticatedTime = lastAuthenticatedTime
        accountInfo.businessAccount = isBusinessAccount
        accountInfo.resellerAccount = isResellerAccount
        // Receives the derived access flag, not the raw field; for a business account with
        // hasBillingDetails true this writes false, and reading it back through fromLegacyAccount
        // then stores false.
        accountInfo.hasBillingDetails = hasAccessToBillingDetails()

        // Positional arguments in an order different from WhiteLabelFeatureDTO; each flag falls
        // back to false when whiteLabelFeatures is null, and music player, streaming and
        // send-to-app are not passed.
        val entityLookupContinuation = EntityLookupContinuation(
            whiteLabelFeatures?.isBackupEnabled ?: false,
            whiteLabelFeatures?.isBriefcaseEnabled ?: false,
            whiteLabelFeatures?.isMusicEnabled ?: false,
            whiteLabelFeatures?.isResellerCoBrandingEnabled ?: false,
            whiteLabelFeatures?.isResellerWhiteLabelEnabled ?: false,
            whiteLabelFeatures?.isSharingEnabled ?: false,
            whiteLabelFeatures?.isTeamsFolderEnabled ?: false,
            whiteLabelFeatures?.isLoginPermitted ?: false
        )

        accountInfo.whiteLabelFeatures = entityLookupContinuation
        return accountInfo
    }


}
