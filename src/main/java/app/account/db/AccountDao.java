package app.account.db;

import com.calrizo.authentication.data.dto.AccountResponseDTO;
import com.calrizo.authentication.data.dto.AccountWithWhitelabelFeatures;
import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style data access for the cached account and its white label features.
 */
public interface AccountDao {

  /**
   * Inserts or replaces the {@link AccountResponseDTO} into the database.
   */
  Object insertAccount(AccountResponseDTO account, Continuation<? super Unit> continuation);

  /**
   * Inserts or replaces the {@link WhiteLabelFeatureDTO}
   * into the database.
   */
  Object insertWhiteLabelFeature(WhiteLabelFeatureDTO feature, Continuation<? super Unit> continuation);

  /**
   * Removes every stored account row; white label feature rows are not touched by this call.
   */
  Object deleteAll(Continuation<? super Unit> continuation);

  /**
   * Completes with null when no account row has this id.
   */
  Object getAccountWithFeatures(int id, Continuation<? super AccountWithWhitelabelFeatures> continuation);
}
