/*
 * Immutable record of one backup set as exchanged in JSON, keyed by the PascalCase names in the
 * SerializedName annotations, with value-based equals, hashCode and toString over all thirteen
 * fields. The constructor rejects null for every String except fileId, so fileId is the one field
 * the other methods must treat as possibly null. equals and hashCode visit the fields in the same
 * declaration order, which keeps equal objects on equal hash codes.
 */
package backup.dto;

import android.support.v4.media.d_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BackupSetDto {
    @SerializedName("ClientUniqueID")
    public final String clientUniqueId;
    @SerializedName("ClientID")
    public final String clientId;
    @SerializedName("FileID")
    public final String fileId;
    @SerializedName("Name")
    public final String name;
    @SerializedName("Active")
    public final boolean active;
    @SerializedName("LastSeen")
    public final String lastSeen;
    @SerializedName("LastModifiedBackup")
    public final String lastModifiedBackup;
    /**
     * backupPosition, backupRemaining and backupSize are stored as given; nothing here checks that
     * they are non-negative or that they add up.
     */
    @SerializedName("BackupPosition")
    public final long backupPosition;
    @SerializedName("BackupRemaining")
    public final long backupRemaining;
    @SerializedName("BackupSize")
    public final long backupSize;
    @SerializedName("ClientType")
    public final String clientType;
    @SerializedName("NewClient")
    public final boolean newClient;
    @SerializedName("LiveClient")
    public final boolean liveClient;

    public BackupSetDto(String clientUniqueId, String clientId, String fileId, String name, boolean active, String lastSeen, String lastModifiedBackup, long backupPosition, long backupRemaining, long backupSize, String clientType, boolean newClient, boolean liveClient) {
        // Each check throws on null before any field is assigned, so no object is returned from
        // bad input; the clientUniqueId argument is reported under the name "id", the same label
        // toString uses.
        Intrinsics.checkNotNullParameter(clientUniqueId, "id");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastSeen, "lastSeen");
        Intrinsics.checkNotNullParameter(lastModifiedBackup, "lastModifiedBackup");
        Intrinsics.checkNotNullParameter(clientType, "clientType");
        this.clientUniqueId = clientUniqueId;
        this.clientId = clientId;
        // fileId is assigned without a null check, which is why hashCode has a null branch for it
        // and equals compares it in a null-tolerant way.
        this.fileId = fileId;
        this.name = name;
        this.active = active;
        this.lastSeen = lastSeen;
        this.lastModifiedBackup = lastModifiedBackup;
        this.backupPosition = backupPosition;
        this.backupRemaining = backupRemaining;
        this.backupSize = backupSize;
        this.clientType = clientType;
        this.newClient = newClient;
        this.liveClient = liveClient;
    }

    /**
     * Folds the fields in declaration order, multiplying the running value by 31 before the next
     * field is added; String fields other than fileId go through d_2.b, which is given the field,
     * the running value and 31.
     */
    public int hashCode() {
        int result = this.clientUniqueId.hashCode();
        int result2 = d_2.b(this.clientId, result * 31, 31);
        String str = this.fileId;
        int hashCode;
        // A null fileId contributes 0, which stays consistent with equals, where two null fileIds
        // compare equal.
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int b2 = d_2.b(this.name, (result2 + hashCode) * 31, 31);
        // Booleans contribute 1 for true and 0 for false, e.g. active true adds 1 to b2 before the
        // multiply by 31.
        boolean z = this.active;
        int result3 = d_2.b(this.lastModifiedBackup, d_2.b(this.lastSeen, (b2 + (z ? 1 : 0)) * 31, 31), 31);
        // Long.hashCode XORs the upper and lower 32 bits, so sizes above the int range still
        // affect the hash.
        int result4 = (Long.hashCode(this.backupPosition) + result3) * 31;
        int result5 = (Long.hashCode(this.backupRemaining) + result4) * 31;
        int result6 = d_2.b(this.clientType, (Long.hashCode(this.backupSize) + result5) * 31, 31);
        boolean z2 = this.newClient;
        int i2 = (result6 + (z2 ? 1 : 0)) * 31;
        boolean z3 = this.liveClient;
        return i2 + (z3 ? 1 : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null as well as for other types, so equals(null) returns false
        // here.
        if (!(other instanceof BackupSetDto)) {
            return false;
        }
        BackupSetDto backupSetDto = (BackupSetDto) other;
        if (!Intrinsics.areEqual(this.clientUniqueId, backupSetDto.clientUniqueId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientId, backupSetDto.clientId)) {
            return false;
        }
        // For fileId, two nulls compare equal and null against a non-null value compares unequal.
        if (!Intrinsics.areEqual(this.fileId, backupSetDto.fileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, backupSetDto.name)) {
            return false;
        }
        if (this.active != backupSetDto.active) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSeen, backupSetDto.lastSeen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastModifiedBackup, backupSetDto.lastModifiedBackup)) {
            return false;
        }
        if (this.backupPosition != backupSetDto.backupPosition) {
            return false;
        }
        if (this.backupRemaining != backupSetDto.backupRemaining) {
            return false;
        }
        if (this.backupSize != backupSetDto.backupSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientType, backupSetDto.clientType)) {
            return false;
        }
        if (this.newClient != backupSetDto.newClient) {
            return false;
        }
        return this.liveClient == backupSetDto.liveClient;
    }

    /**
     * Labels clientUniqueId as "id"; a null fileId prints as the text null through string
     * concatenation.
     */
    public String toString() {
        String str = this.clientUniqueId;
        String str2 = this.clientId;
        String str3 = this.fileId;
        String str4 = this.name;
        boolean z = this.active;
        String str5 = this.lastSeen;
        String str6 = this.lastModifiedBackup;
        long j = this.backupPosition;
        long j2 = this.backupRemaining;
        long j3 = this.backupSize;
        String str7 = this.clientType;
        boolean z2 = this.newClient;
        boolean z3 = this.liveClient;
        return "BackupSetDto(id=" + str + ", clientId=" + str2 + ", fileId=" + str3 + ", name=" + str4 + ", active=" + z + ", lastSeen=" + str5 + ", lastModifiedBackup=" + str6 + ", backupPosition=" + j + ", backupRemaining=" + j2 + ", backupSize=" + j3 + ", clientType=" + str7 + ", newClient=" + z2 + ", liveClient=" + z3 + ")";
    }
}
