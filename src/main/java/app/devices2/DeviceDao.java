/*
 * Declares the coroutine operations on the device table, each taking a Continuation and returning
 * Object, so one call can either hand back its result or suspend and resume later.
 */
package app.devices2;

import kotlin.Unit;

import backup.dto.BackupSetDto;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface DeviceDao {

    Object getAll(Continuation<? super List<BackupSetDto>> continuation);

    Object replaceAll(List<BackupSetDto> devices, Continuation<? super Unit> continuation);

    Object deleteDevice(String uniqueID, Continuation<? super Unit> continuation);

    /**
     * Works on client_id rather than unique_id, so one call can touch several rows.
     */
    Object markInactive(String clientID, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
