/*
 * Maps an account response DTO to an AccountEntity. Id, names, subdomain, brand id and username
 * are copied directly, and type and status are converted through the fromValue lookups of
 * AccountType and AccountStatus. The reverse direction always yields null.
 */
package app.mapper;

import com.calrizo.authentication.data.dto.AccountResponseDTO;
import com.calrizo.authentication.domain.entity.AccountEntity;
import com.calrizo.authentication.utils.AccountStatus;
import com.calrizo.authentication.utils.AccountType;

import app.convert.BackwardConverter;

public final class AccountDtoMapper implements BackwardConverter {

    @Override
    public final Object convert(Object o) {
        // The cast throws ClassCastException for any other type. A null input passes the cast and
        // returns null.
        AccountResponseDTO accountResponseDTO = (AccountResponseDTO) o;
        if (accountResponseDTO == null) {
            return null;
        }

        AccountEntity accountEntity = new AccountEntity();
        accountEntity.setAccountId(accountResponseDTO.getId());
        accountEntity.setFirstName(accountResponseDTO.getFirstName());
        accountEntity.setLastName(accountResponseDTO.getLastName());
        accountEntity.setAccountType(AccountType.Companion.fromValue(accountResponseDTO.getType()));
        accountEntity.setSubDomain(accountResponseDTO.getSubDomain());
        accountEntity.setBrandId(accountResponseDTO.getBrandId());
        accountEntity.setAccountStatus(AccountStatus.Companion.fromValue(accountResponseDTO.getStatus()));
        accountEntity.setUsername(accountResponseDTO.getUsername());
        return accountEntity;
    }

    // Entities are not mapped back to DTOs.
    @Override
    public final Object convertBack(Object o) {
        // The same cast rule applies: an argument that is not an AccountEntity throws before null
        // is returned.
        AccountEntity accountEntity = (AccountEntity) o;
        return null;
    }
}
