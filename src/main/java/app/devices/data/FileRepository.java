/*
 * Declares suspend-style backup operations keyed by an id string; each takes a Kotlin Continuation
 * and returns Object. listBackupSets yields a Flow of Result-wrapped BackupSet lists, unlinkBackup
 * and deleteBackup yield a String Result, and clearAllBackups takes no id.
 */
package app.devices.data;

import kotlinx.coroutines.flow.Flow;

import app.backup.BackupSet;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import app.result.Result;

public interface FileRepository
{
    Object listBackupSets(final String id, final boolean refresh, final Continuation<? super Flow<? extends Result<? extends List<BackupSet>>>> continuation);
    
    Object unlinkBackup(final String id, final String name, final Continuation<? super Result<String>> continuation);
    
    Object deleteBackup(final String id, final String target, final Continuation<? super Result<String>> continuation);
    
    Object clearAllBackups(final Continuation<? super Unit> continuation);
}
