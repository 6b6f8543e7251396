/*
 * Declares the backup operations a repository must offer: the run lifecycle (create, pause,
 * resume, cancel, delete), backup folder management, uploading and replacing files, and reading
 * and writing settings and device or account state. Every method returns Object. All but
 * uploadFile end with a parameter named continuation whose type argument gives the result type.
 * getAccountState uses the raw type, so its result type is not stated here.
 */
package app.backup.repository;

import com.calrizo.backup.data.dto.BackupRunDTO;
import com.calrizo.backup.domain.entity.CreateBackupFolderEntity;
import com.calrizo.briefcase.domain.entity.FileEntity;

import di.j_2;

import app.files.OptimisationMode;

import coroutines.d_2;

import java.util.UUID;

import app.result.Result;

import app.util.ProxyInputStream;

public interface BackupRepository2 {

  Object pauseBackupRun(String activeRunId, d_2<? super j_2> continuation);

  Object deleteBackupRun(String deleteRunId, d_2<? super j_2> continuation);

  Object isBackupEnabled(d_2<? super Boolean> continuation);

  Object getStorageQuota(d_2<? super String> continuation);

  Object setBackupSchedule(String backupSchedule, d_2<? super j_2> continuation);

  Object setWifiOnly(boolean wifiOnly, d_2<? super j_2> continuation);

  Object updateSettings(OptimisationMode mode, d_2<? super j_2> continuation);

  Object setAutoUpload(boolean autoUpload, d_2<? super j_2> continuation);

  /**
   * Unlike the other members it takes no continuation parameter; the file content comes from the
   * given stream, and its length is passed separately as size.
   */
  Object uploadFile(String backupRunId, String parentFileId, String fileFilePath, long size, ProxyInputStream fileInputStream, String extra);

  Object isInitialised(d_2<? super Boolean> continuation);

  Object removeBackupFolder(String folderId, d_2<? super j_2> continuation);

  Object cancelBackupRun(String cancelRunId, d_2<? super j_2> continuation);

  Object getDeviceName(d_2<? super String> continuation);

  Object getLastBackupTime(d_2<? super String> continuation);

  Object getAccountState(d_2 continuation);

  Object getInstallationId(d_2<? super UUID> continuation);

  Object renameBackupFolder(String newName, d_2<? super j_2> continuation);

  Object isCharging(d_2<? super Boolean> continuation);

  Object setCellularAllowed(boolean cellularAllowed, d_2<? super j_2> continuation);

  Object getLatestBackupRun(d_2<? super BackupRunDTO> continuation);

  Object getUserEmail(d_2<? super String> continuation);

  Object isSyncPaused(d_2<? super Boolean> continuation);

  /**
   * The created folder is reported inside a Result rather than as a bare value, as are the outputs
   * of createBackupRun and replaceFile.
   */
  Object createBackupFolder(String folderName, String parentId, int rootType, String shareType, d_2<? super Result<CreateBackupFolderEntity>> continuation);

  Object deleteBackupRunRecord(BackupRunDTO backupRunDTO, d_2<? super j_2> continuation);

  Object selectBackupFolder(String folderId, d_2<? super j_2> continuation);

  /**
   * Keyed by installation UUID, while removeBackupFolder and selectBackupFolder take a folder id
   * string.
   */
  Object deleteBackupFolder(UUID installationId, d_2<? super j_2> continuation);

  Object setNotificationsEnabled(boolean enabled, d_2<? super j_2> continuation);

  Object resumeBackupRun(String resumeRunId, d_2<? super j_2> continuation);

  Object getDeviceToken(d_2<? super String> continuation);

  Object getRootFolderId(d_2<? super String> continuation);

  Object createBackupRun(BackupRunDTO backupRunDTO, d_2<? super Result<Long>> continuation);

  Object getBackupFolderName(d_2<? super String> continuation);

  Object getBackupStatus(d_2<? super String> continuation);

  Object replaceFile(String backupRunFileId, FileEntity fileEntity, String target, d_2<? super Result<Boolean>> continuation);
}
