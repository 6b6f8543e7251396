/*
 * Declares the local store for backup state: resume and unique IDs, status, error code and type
 * strings, battery state and flags, the documents-backup choice, the skipped-file count and backup
 * run records. Members that take a Continuation follow the suspend-call shape, where the
 * continuation's type argument gives the result type. The remaining getters are declared to return
 * Object, so callers must cast the result themselves.
 */
package app.backup;

import com.calrizo.backup.data.dto.BackupRunDTO;

import app.files.OptimisationMode;
import app.result.Result;
import di.Unit;
import gi.Continuation;

import java.util.UUID;

public interface BackupLocalDataSource {
  void setBackupIdToResume(UUID uuid);

  Object getBackupIdToResume();

  void clearBackupIdToResume();

  void setLastBackupUniqueId(String uuid);

  void setBackupRunUniqueId(String uuid);

  Object getBackupUniqueId();

  Object getBackupCompleteTime();

  Object getBackupStatus();

  Object getErrorCode();

  void setBackupStatus(String status);

  void setBackupErrorCode(String errorCode);

  void setBackupRunStatus(String status);

  void setBackupRunError(String errorCode);

  void setBackupRunType(String type);

  void setBackupType(String type);

  Object getBackupType();

  Object getBatteryState();

  void setBatteryState(OptimisationMode state);

  void setOptimisedBatteryFlag(boolean hasOptimised);

  Object getOptimisedBatteryFlag();

  void setSollaNorInitialised(boolean isCompleted);

  Object getSollaNorInitialised();

  Object getSollaNorChoice();

  void setSollaNorChoice(boolean enabled);

  Object isDocumentsBackupEnabled(Continuation<? super Boolean> continuation);

  Object saveDocumentsBackupUserChoice(boolean enabled, Continuation<? super Unit> continuation);

  Object getDocumentsBackupChoice();

  Object getSkippedFilesCount();

  Object getLatestBackupRun(Continuation<? super BackupRunDTO> continuation);

  Object updateBackupRun(BackupRunDTO backupRunDTO, Continuation<? super Unit> continuation);

  /**
   * The inserted row ID comes back wrapped in Result, unlike BackupRunDao.insertRun, which yields
   * a bare Long.
   */
  Object insertBackupRun(BackupRunDTO backupRunDTO, Continuation<? super Result<Long>> continuation);
}
