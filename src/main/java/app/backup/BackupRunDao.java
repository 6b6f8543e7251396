/*
 * Declares suspend access to backup run rows: fetch the latest completed run, update one, and
 * insert one returning its row ID.
 */
package app.backup;

import com.calrizo.backup.data.dto.BackupRunDTO;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BackupRunDao {

  Object getLatestCompletedRun(Continuation<? super BackupRunDTO> continuation);

  Object updateRun(BackupRunDTO backupRunDTO, Continuation<? super Unit> continuation);

  Object insertRun(BackupRunDTO backupRunDTO, Continuation<? super Long> continuation);
}
