/*
 * Declares upload operations on top of BaseView. There are two Flows of SingleUseEvent-wrapped
 * values: ViewAction through getActionEvents and ViewEvent through getNavigationEvents. Methods
 * clear selection, dismiss progress, react to login completion, refresh, show a message dialog,
 * open the upload picker and upload one or many Uris. Nested classes with fields override equals,
 * hashCode and toString over them, and field-less ones are shared through an instance field.
 */
package upload;

import android.content.ClipData;
import android.net.Uri;

import com.calrizo.briefcase.domain.entity.FileEntity;

import kotlinx.coroutines.flow.Flow;

import app.files.SingleUseEvent;

import fileexplorer.BaseView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import xi.e0_2;

public interface UploadContract extends BaseView {
    Flow<SingleUseEvent<ViewAction>> getActionEvents();

    Flow<SingleUseEvent<ViewEvent>> getNavigationEvents();

    void clearSelection();

    void dismissProgress();

    void onLoginBeforeUploadComplete(boolean isLoggedIn);

    void refreshItems();

    void showMessageDialog(String title, String message, String negativeText);

    void showUploadPicker();

    void uploadFile(Uri uri);

    void uploadFiles(List<? extends Uri> list);

    public static abstract class ViewAction {

        /**
         * DismissAction and ResetAction have no fields and no equals override, so use their shared
         * instance and compare by reference.
         */
        public static final class DismissAction extends ViewAction {

            public static final DismissAction instance = new DismissAction();

            public DismissAction() {
                super(null);
            }
        }

        public static final class ResetAction extends ViewAction {

            public static final ResetAction instance = new ResetAction();

            public ResetAction() {
                super(null);
            }
        }

        public static final class AddUploadAction extends ViewAction {

            public final int containerViewId;

            public AddUploadAction(int containerViewId) {
                super(null);

                this.containerViewId = containerViewId;
            }

            @Override
            public String toString() {
                return "AddUploadAction(containerViewId=" + this.containerViewId + ")";
            }

            public int hashCode() {
                // The hash is containerViewId itself, so 42 hashes to 42.
                return Integer.hashCode(this.containerViewId);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof AddUploadAction)) {
                    return false;
                }

                AddUploadAction that = (AddUploadAction) obj;
                // Equal when the container view ids match.
                return this.containerViewId == that.containerViewId;
            }
        }

        public ViewAction() {
        }

        /**
         * Subclasses call super(null), which selects this constructor; it ignores the marker and
         * delegates to the no-argument one.
         */
        public ViewAction(DefaultConstructorMarker marker) {
            this();
        }
    }


    public static abstract class ViewEvent {

        public static final class BeginUpload extends ViewEvent {

            public final FileEntity targetFolder;

            public final ClipData uploadData;

            public BeginUpload(FileEntity targetFolder, ClipData uploadData) {
                super(null);

                // Both fields must be non-null, because hashCode dereferences them without checks.
                e0_2.j(targetFolder, "targetFolder");
                e0_2.j(uploadData, "uploadData");

                this.targetFolder = targetFolder;
                this.uploadData = uploadData;
            }

            public String toString() {
                return "BeginUpload(targetFolder=" + this.targetFolder + ", uploadData=" + this.uploadData + ")";
            }

            public int hashCode() {
                // Multiplies targetFolder's hash by 31 and adds uploadData's hash; hashes 4 and 9
                // give 133.
                return (this.targetFolder.hashCode() * 31) + this.uploadData.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (!(obj instanceof BeginUpload)) {
                    return false;
                }

                final BeginUpload that = (BeginUpload) obj;

                // Returns false at the first mismatch, so uploadData is compared only when the
                // folders are equal.
                if (!e0_2.b(this.targetFolder, that.targetFolder)) {
                    return false;
                }

                if (!e0_2.b(this.uploadData, that.uploadData)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * OpenCamera and OpenFilePicker, like the field-less actions, rely on their shared
         * instance and reference equality.
         */
        public static final class OpenCamera extends ViewEvent {

            public static final OpenCamera instance = new OpenCamera();

            public OpenCamera() {
                super(null);
            }
        }

        public static final class OpenFilePicker extends ViewEvent {

            public static final OpenFilePicker instance = new OpenFilePicker();

            public OpenFilePicker() {
                super(null);
            }
        }

        public static final class LoginBeforeUpload extends ViewEvent {

            public final int requestCode;

            /**
             * requestCode is stored as a plain int and is the only input to equals and hashCode.
             */
            public LoginBeforeUpload(int requestCode) {
                super(null);

                this.requestCode = requestCode;
            }

            @Override
            public String toString() {
                return "LoginBeforeUpload(requestCode=" + this.requestCode + ")";
            }

            public int hashCode() {
                // The hash is requestCode itself, so 100 hashes to 100.
                return Integer.hashCode(this.requestCode);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LoginBeforeUpload)) {
                    return false;
                }

                LoginBeforeUpload that = (LoginBeforeUpload) obj;

                return this.requestCode == that.requestCode;
            }
        }

        public ViewEvent() {
        }

        /**
         * Same marker pattern as ViewAction: super(null) in subclasses lands here.
         */
        public ViewEvent(DefaultConstructorMarker marker) {
            this();
        }
    }
}
