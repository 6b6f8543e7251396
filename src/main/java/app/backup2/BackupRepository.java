package app.backup2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.files.OptimisationMode;
import app.result.Result;
import upload2.UploadState;
import app.util.ProxyInputStream;

import backup.BackupProgress;

import com.calrizo.authentication.domain.entity.AccountEntity;
import com.calrizo.briefcase.domain.entity.FileEntity;

import coroutines.Continuation;

import flows.Flow;

import internal.DefaultConstructorMarker;

import java.util.List;
import java.util.UUID;

import lang.Unit;

import org.jetbrains.annotations.NotNull;

import runtime.Intrinsics;

/**
 * Methods taking a Continuation are suspending calls; they return either the result or a suspended
 * marker.
 */
public interface BackupRepository {
    /**
     * The list is raw, so item types are not checked here.
     */
    Object createBackupJob(@NonNull String first, @NonNull String second, @NonNull String third, @NonNull List items, long id, @NonNull Continuation continuation);

    Object startUpload(long id, @NonNull List<String> names, @Nullable String first, @Nullable String second, @NonNull String third, @NonNull String fourth, @NonNull String fifth, @NonNull Continuation<? super String> continuation);

    /**
     * The returned flow reports upload progress and finishes with the fetched file entity or a
     * failure.
     */
    Object fetchFiles(@NonNull String first, @NonNull String second, @NonNull String third, long id, @Nullable ProxyInputStream proxyInputStream, @Nullable String fourth, @NonNull Continuation<? super Flow<? extends UploadState<Result<FileEntity>>>> continuation);

    Object isSyncPaused(@NonNull Continuation<? super Boolean> continuation);

    Object isAutoBackupEnabled(@NonNull Continuation<? super Boolean> continuation);

    /**
     * Looked up by the upload id and name, giving the bytes already sent for resuming.
     */
    Object getUploadedBytes(@NonNull UUID uuid, @NonNull String name, @NonNull Continuation<? super Long> continuation);

    Object getDeviceName(@NonNull Continuation<? super String> continuation);

    Object getSyncState(@NonNull Continuation<? super BackupProgress> continuation);

    /**
     * setSyncPaused and setWifiOnly return at once and do not suspend, unlike the other setters.
     */
    void setSyncPaused(boolean paused);

    void setWifiOnly(boolean wifiOnly);

    Object setUseMobileData(boolean useMobileData, @NonNull Continuation<? super Unit> continuation);

    Object updateBackupSettings(boolean enabled, @NonNull OptimisationMode optimisationMode, @NonNull Continuation<? super Unit> continuation);

    Object setAutoBackup(boolean enabled, @NonNull Continuation<? super Unit> continuation);

    Object clearSyncData(@NonNull Continuation<? super Unit> continuation);

    /**
     * size and backupProgress travel with the request so progress can be reported from the start.
     */
    Object scheduleUpload(long id, @NonNull UUID uuid, @NonNull String name, long size, @NonNull BackupProgress backupProgress, @NonNull Continuation<? super Unit> continuation);

    Object cancelUpload(@NonNull UUID uuid, @NonNull Continuation<? super Unit> continuation);

    /**
     * The answer is wrapped in a Result, so a failed check differs from a denied one.
     */
    Object checkAccess(@NonNull String first, @NonNull String second, int number, @NonNull String third, @NonNull String fourth, @NonNull Continuation<? super Result<Boolean>> continuation);

    @Nullable
    Object saveAccount(@NonNull AccountEntity accountEntity, @NonNull String first, @NonNull String second);

    @Nullable
    Object createShareLink(@NonNull String first, @NonNull String second, int number, @Nullable String third, @NonNull Continuation<? super String> continuation);

    /**
     * Sealed-style result: either Success holding the base part, or the single Idle value.
     */
    public static abstract class BasePartResult {
        public BasePartResult() {
        }

        /**
         * The marker constructor lets nested subclasses call super(null); it only delegates to the
         * no-arg one.
         */
        public BasePartResult(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class Success extends BasePartResult {
            public final String basePart;

            @NotNull
            public String toString() {
                return android.support.v4.media.d_2.e("Success(basePart=", basePart, ")");
            }

            public Success(@NonNull String basePart) {
                super(null);
                // Rejects a null basePart at once instead of failing later in hashCode.
                Intrinsics.j(basePart, "basePart");
                this.basePart = basePart;
            }

            public boolean equals(@Nullable Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Success)) {
                    return false;
                }
                // Equality rests on basePart alone, matching hashCode below.
                return Intrinsics.b(this.basePart, ((Success) obj).basePart);
            }

            public int hashCode() {
                return this.basePart.hashCode();
            }
        }

        /**
         * Stateless, so the shared INSTANCE is used and identity serves as equality.
         */
        public static final class Idle extends BasePartResult {
            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super(null);
            }
        }
    }

    /**
     * Setting change events; each subclass carries one boolean and compares by value.
     */
    public static abstract class SettingEvent {
        public SettingEvent() {
        }

        public SettingEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class SollaNorEnabled extends SettingEvent {
            public final boolean enabled;

            @NotNull
            public String toString() {
                // The label reads isEnabled while the field is enabled; log parsers see the label.
                return "SollaNorEnabled(isEnabled=" + this.enabled + ")";
            }

            public SollaNorEnabled(boolean enabled) {
                super(null);
                this.enabled = enabled;
            }

            public boolean equals(@Nullable Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SollaNorEnabled)) {
                    return false;
                }
                return this.enabled == ((SollaNorEnabled) obj).enabled;
            }

            public int hashCode() {
                boolean enabled = this.enabled;
                // Gives 1 for true and 0 for false, so equal events hash equally.
                return enabled ? 1 : enabled ? 1 : 0;
            }
        }

        public static final class UseMobileDataToggled extends SettingEvent {
            public final boolean useMobileData;

            @NotNull
            public String toString() {
                // The printed name ends in Event although the class name does not.
                return "UseMobileDataToggledEvent(useMobileData=" + this.useMobileData + ")";
            }

            public UseMobileDataToggled(boolean useMobileData) {
                super(null);
                this.useMobileData = useMobileData;
            }

            public boolean equals(@Nullable Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UseMobileDataToggled)) {
                    return false;
                }
                return this.useMobileData == ((UseMobileDataToggled) obj).useMobileData;
            }

            public int hashCode() {
                boolean useMobileData = this.useMobileData;
                // Same 1 or 0 hash as SollaNorEnabled, so the two can collide; equals still
                // tells them apart by type.
                return useMobileData ? 1 : useMobileData ? 1 : 0;
            }
        }
    }
}
