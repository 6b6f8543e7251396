/*
 * Declares picker operations on top of NavigationViewModel and BaseView. These are a Flow of
 * PickerEvent values wrapped in SingleUseEvent, plus methods to hide progress, show the picker,
 * start an upload from a picker result and upload ClipData. PickerEvent subclasses with fields
 * override equals, hashCode and toString over those fields. DismissPicker is meant to be used
 * through its shared instance.
 */
package upload;

import android.content.ClipData;
import android.net.Uri;

import com.calrizo.briefcase.domain.entity.FileEntity;

import kotlinx.coroutines.flow.Flow;

import app.files.SingleUseEvent;

import fileexplorer.BaseView;
import fileexplorer.NavigationViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import permissions.RequestCode;

import xi.e0_2;

public interface PickerContract extends NavigationViewModel, BaseView {
    Flow<SingleUseEvent<PickerEvent>> getPickerEvents();

    void hideProgress();

    void showPicker();

    void startUploadFromPicker(int requestCode, int resultCode, FileEntity fileEntity, Uri uri);

    void uploadClip(ClipData clipData);


    /**
     * Subclasses call super(null), which selects the marker constructor below; that constructor
     * only delegates to the no-argument one.
     */
    abstract class PickerEvent {
        public PickerEvent() {
        }

        public static final class BeginUploadPicker extends PickerEvent {
            public final boolean hasTiramisuOs;
            public final RequestCode requestCode;

            /**
             * requestCode must be non-null, since hashCode calls its hashCode without a check.
             */
            public BeginUploadPicker(RequestCode requestCode, boolean hasTiramisuOs) {
                super(null);
                e0_2.j(requestCode, "requestCode");
                this.requestCode = requestCode;
                this.hasTiramisuOs = hasTiramisuOs;
            }

            public String toString() {
                return "BeginUpload(requestCode=" + this.requestCode + ", hasTiramisuOs=" + this.hasTiramisuOs + ")";
            }

            public int hashCode() {
                // Multiplies requestCode's hash by 31 and adds 1 for true or 0 for false; a hash
                // of 7 with true gives 218.
                return (this.requestCode.hashCode() * 31) + (this.hasTiramisuOs ? 1 : 0);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // instanceof also rejects null, so equals(null) returns false here and in the
                // sibling classes.
                if (!(obj instanceof BeginUploadPicker)) {
                    return false;
                }
                BeginUploadPicker beginUploadPicker = (BeginUploadPicker) obj;
                return this.requestCode == beginUploadPicker.requestCode && this.hasTiramisuOs == beginUploadPicker.hasTiramisuOs;
            }
        }

        public static final class DismissPicker extends PickerEvent {
            /**
             * Shared instance. equals is not overridden, so a newly constructed DismissPicker is
             * not equal to it.
             */
            public static final DismissPicker instance = new DismissPicker();

            public DismissPicker() {
                super(null);
            }
        }

        public static final class SingleFileUploadSizeNotMetAlert extends PickerEvent {
            public final int messageId;
            public final int titleId;

            public SingleFileUploadSizeNotMetAlert(int titleId, int messageId) {
                super(null);
                this.titleId = titleId;
                this.messageId = messageId;
            }

            public String toString() {
                return "SingleFileUploadSizeNotMetAlert(titleId=" + this.titleId + ", messageId=" + this.messageId + ")";
            }

            public int hashCode() {
                // Integer.hashCode returns the value itself, so titleId 2 and messageId 3 hash to
                // 2 * 31 + 3 = 65.
                return (Integer.hashCode(this.titleId) * 31) + Integer.hashCode(this.messageId);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SingleFileUploadSizeNotMetAlert)) {
                    return false;
                }
                SingleFileUploadSizeNotMetAlert singleFileUploadSizeNotMetAlert = (SingleFileUploadSizeNotMetAlert) obj;
                // Equal only when both ids match.
                return this.titleId == singleFileUploadSizeNotMetAlert.titleId && this.messageId == singleFileUploadSizeNotMetAlert.messageId;
            }
        }

        public static final class StartUpload extends PickerEvent {
            public final String requestKey;
            public final FileEntity rootFile;
            public final ClipData uploadClipData;

            public StartUpload(String requestKey, FileEntity rootFile, ClipData uploadClipData) {
                super(null);
                e0_2.j(requestKey, "requestKey");
                e0_2.j(rootFile, "rootFile");
                e0_2.j(uploadClipData, "uploadClipData");
                // All three fields are dereferenced by hashCode, so none may be null.
                this.requestKey = requestKey;
                this.rootFile = rootFile;
                this.uploadClipData = uploadClipData;
            }

            public String toString() {
                return "StartUpload(requestKey=" + this.requestKey + ", rootFile=" + this.rootFile + ", uploadClipData=" + this.uploadClipData + ")";
            }

            public int hashCode() {
                // Folds the three field hashes with multiplier 31; hashes 1, 2 and 3 give (1 * 31
                // + 2) * 31 + 3 = 1026.
                return (((this.requestKey.hashCode() * 31) + this.rootFile.hashCode()) * 31) + this.uploadClipData.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof StartUpload)) {
                    return false;
                }
                final StartUpload startUpload = (StartUpload) obj;
                // All three fields must be equal for two StartUpload events to match.
                return e0_2.b(this.requestKey, startUpload.requestKey) && e0_2.b(this.rootFile, startUpload.rootFile) && e0_2.b(this.uploadClipData, startUpload.uploadClipData);
            }

            // Uses the default request key when bit 0 of the mask is set
            public StartUpload(String str, FileEntity fileEntity, ClipData clipData, int mask, DefaultConstructorMarker marker) {
                // With mask 1 or 3, the given str is ignored; with mask 0 or 2, it is kept. The
                // marker argument is unused.
                this((mask & 1) != 0 ? "key_to_listen_upload_result" : str, fileEntity, clipData);
            }
        }

        public static final class SwitchToBriefcaseTab extends PickerEvent {
            public final int tabId;

            public SwitchToBriefcaseTab(int tabId) {
                super(null);
                this.tabId = tabId;
            }

            public String toString() {
                return "SwitchToBriefcaseTab(tabId=" + this.tabId + ")";
            }

            public int hashCode() {
                // The hash is tabId itself, so tab 5 hashes to 5.
                return Integer.hashCode(this.tabId);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SwitchToBriefcaseTab)) {
                    return false;
                }
                return this.tabId == ((SwitchToBriefcaseTab) obj).tabId;
            }
        }

        /**
         * The marker is ignored; it only gives subclasses a distinct constructor to reach with
         * super(null).
         */
        public PickerEvent(DefaultConstructorMarker marker) {
            this();
        }
    }
}
