/*
 * Builds a synthetic search root entity for the entry being explored, choosing its shape from the
 * entry's root type. It needs both a non-null entry and an account entity from the provider, and
 * returns null otherwise. For briefcase, team-folder and backup roots, plain or search, it creates
 * a root File for the account with the current search text. It then copies that File into a new
 * FileEntity, sets a matching filter tag and links it to the entry as its parent. Any other root
 * type yields null.
 */
package search.utils

import account.sync.AccountEssentials
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.utils.FilterTag
import com.calrizo.core.utils.RootType
import com.calrizo.objects.File
import resources.ResourceProvider

class SearchExplorerHelper(private val entry: FileEntity?, private val accountProvider: AccountEssentials, private val session: ResourceProvider) {
        /**
         * Runs inside the entry's scope, so rootType and id below refer to the entry.
         */
        suspend fun findSearchRoot(): FileEntity? = entry?.run {
            val accountEntityResult = accountProvider.getAccountEntity()
            val file = accountEntityResult?.let {
                // The outer check lists the same six root types as the when branches below, and
                // its else-null covers every other type.
                if (rootType == RootType.BRIEFCASE || rootType == RootType.BRIEFCASE_SEARCH || rootType == RootType.TEAM_FOLDERS_SEARCH || rootType == RootType.TEAM_FOLDERS || rootType == RootType.BACKUP || rootType == RootType.BACKUP_SEARCH) {
                    val fileEntity = when (rootType) {
                        RootType.BRIEFCASE,
                        RootType.BRIEFCASE_SEARCH -> {
                            // Each branch passes a fixed id string and a numeric argument specific
                            // to that root kind, plus the session's search text.
                            File.newRootFile(
                                accountEntityResult.accountId,
                                "44444444444444444444444444444444444",
                                6,
                                session.getSearchText()
                            ).run {
                                FileEntity().apply {
                                    fromFile(this@run)
                                    filterTag = FilterTag.SEARCH_BRIEFCASE
                                }
                            }
                        }
                        RootType.TEAM_FOLDERS,
                        RootType.TEAM_FOLDERS_SEARCH -> {
                            File.newRootFile(
                                accountEntityResult.accountId,
                                "6666666666666666666666666666666",
                                8,
                                session.getSearchText()
                            ).run {
                                FileEntity().apply {
                                    fromFile(this@run)
                                    filterTag = FilterTag.SEARCH_TEAM_FOLDERS
                                }
                            }
                        }
                        RootType.BACKUP,
                        RootType.BACKUP_SEARCH -> {
                            File.newRootFile(
                                accountEntityResult.accountId,
                                "5555555555555555555555555555555555555",
                                7,
                                session.getSearchText()
                            ).run {
                                FileEntity().apply {
                                    fromFile(this@run)
                                    filterTag = FilterTag.SEARCH_DEVICES
                                    // Only backup roots are flagged as backup, and they take the
                                    // devices filter tag.
                                    isBackup = true
                                }
                            }
                        }
                        else -> null
                    }
                    // this@run is the original entry, so the new root records the entry's id as
                    // its parent.
                    fileEntity?.apply { parentId = this@run.id }
                } else null
            }
            file
        }
    }
