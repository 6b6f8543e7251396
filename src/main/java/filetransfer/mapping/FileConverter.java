/*
 * Maps backup set records between the transport form and the app model in both directions. convert
 * copies the fields across, parses the two date strings, turns the client type text into a Mac
 * flag and derives a numeric state from the active flag and the progress counters. convertBack
 * reverses the copy, formatting the dates and the flag back into text.
 */
package filetransfer.mapping;

import backup.dto.BackupSetDto;

import app.backup.BackupSet;

import app.convert.TwoWayConverter;

import app.util.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts between a backup set dto and its output representation.
 */
public final class FileConverter implements TwoWayConverter {

    @Override
    public Object convertBack(Object obj) {
        BackupSet output = (BackupSet) obj;
        Intrinsics.checkNotNullParameter(output, "output");
        return new BackupSetDto(
                output.clientUniqueId,
                output.clientId,
                output.fileId,
                output.name,
                output.active,
                // Dates are written in the format that convert() parses; a missing one stays "null".
                String.valueOf(output.lastSeen == null ? null : FormatUtils.rfc1123Format.format(output.lastSeen)),
                String.valueOf(output.lastModifiedBackup == null ? null : FormatUtils.rfc1123Format.format(output.lastModifiedBackup)),
                output.backupPosition,
                output.backupRemaining,
                output.backupSize,
                output.isMac ? "MAC" : "WIN",
                output.newClient,
                output.liveClient
        );
    }

    @Override
    public Object convert(Object obj) {
        BackupSetDto backupSetDto = (BackupSetDto) obj;
        Intrinsics.checkNotNullParameter(backupSetDto, "input");

        BackupSet output = new BackupSet();
        output.clientUniqueId = backupSetDto.clientUniqueId;
        output.clientId = backupSetDto.clientId;
        // A null fileId becomes an empty string, so the model never holds null there.
        output.fileId = backupSetDto.fileId == null ? "" : backupSetDto.fileId;
        output.name = backupSetDto.name;
        output.active = backupSetDto.active;
        output.lastSeen = FormatUtils.parseDate(backupSetDto.lastSeen);
        output.lastModifiedBackup = FormatUtils.parseDate(backupSetDto.lastModifiedBackup);
        output.backupPosition = backupSetDto.backupPosition;
        output.backupRemaining = backupSetDto.backupRemaining;
        output.backupSize = backupSetDto.backupSize;
        // Only the exact text MAC sets isMac; any other value, including null, counts as not Mac,
        // and convertBack then writes it back as WIN.
        output.isMac = Intrinsics.areEqual(backupSetDto.clientType, "MAC");
        output.newClient = backupSetDto.newClient;
        output.liveClient = backupSetDto.liveClient;

        if (output.active) {
            // Inactive gives 1. Active with position above 0 and remaining at 0 or more gives 2,
            // otherwise 3 when isFinished() is true, else 4. For example, active with position 10
            // and remaining 5 gives 2, while active with position 0 gives 3 or 4.
            output.state = (output.backupPosition > 0 && output.backupRemaining >= 0) ? 2 : (output.isFinished() ? 3 : 4);
        } else {
            output.state = 1;
        }

        if (backupSetDto.backupSize > 0) {
            // the result is not used
            Math.floor(output.backupPosition / backupSetDto.backupSize * 100);
        }

        return output;
    }
}
