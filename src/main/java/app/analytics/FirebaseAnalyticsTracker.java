/*
 * Translates app file events into Firebase Analytics events. track ignores anything that is not a
 * FileEvent; otherwise the first matching subtype in an instanceof chain picks the event name and
 * builds its parameter Bundle from the event's fields. A FileEvent subtype with no branch logs
 * nothing.
 */
package app.analytics;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.briefcase.files.FileRepository.FileEvent;
import app.maintenance.AnalyticsGateway;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsTracker implements AnalyticsGateway {

    /**
     * Firebase instance every branch logs through, set once in the constructor.
     */
    public final FirebaseAnalytics analytics;

    /**
     * Creates a new instance of this class.
     *
     * @param firebaseAnalytics Firebase's analytics module.
     */
    public FirebaseAnalyticsTracker(final FirebaseAnalytics firebaseAnalytics) {
        // A null argument throws here, so analytics is never null afterwards.
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        this.analytics = firebaseAnalytics;
    }

    @Override
    public void track(Object event) {
        // The backup module hands its setting events to this tracker too: they are not file events.
        if (!(event instanceof FileEvent)) return;
        FileEvent fileEvent = (FileEvent) event;
        Intrinsics.checkNotNullParameter(fileEvent, "event");

        // Branches are tested in order, so an event matching more than one type is logged only by
        // the earlier branch.
        if (event instanceof FileEvent.DeleteSelectedEvent){
            //Delete Selected File(s)
            FileEvent.DeleteSelectedEvent deleteSelectedEvent = (FileEvent.DeleteSelectedEvent) event;
            // Booleans go out as the strings "True" or "False"; containMultipleFiles set to true
            // sends has_multiple_files = "True".
            String containMultipleFiles = (deleteSelectedEvent.containMultipleFiles) ? "True" : "False";
            analytics.logEvent("DeleteSelected",
                            BundleKt.bundleOf(
                                    new Pair<>("SourcePage", deleteSelectedEvent.sourcePage),
                                    new Pair<>("has_multiple_files", containMultipleFiles),
                                    new Pair<>("file_type", deleteSelectedEvent.fileType)
                            )
            );
        }else if (event instanceof FileEvent.SharePublicLinkEvent){
            //Put Share Public Link
            FileEvent.SharePublicLinkEvent sharedPublicLinkEvent = (FileEvent.SharePublicLinkEvent) event;
            // A public link share sends only the source page and file type, with no boolean flag.
            analytics.logEvent("PublicLinkShared",
                            BundleKt.bundleOf(
                                    new Pair<>("SourcePage", sharedPublicLinkEvent.sourcePage),
                                    new Pair<>("file_type", sharedPublicLinkEvent.fileType)
                            )
            );
        }else if (event instanceof FileEvent.DeleteFolderWithContentsFailedEvent){
            //Delete Folder With Contents Failed
            FileEvent.DeleteFolderWithContentsFailedEvent deleteFolderWithContentsFailedEvent = (FileEvent.DeleteFolderWithContentsFailedEvent) event;
            // This failure event carries a single parameter, the source page.
            analytics.logEvent("DeleteFolderWithContentsFailed",
                            BundleKt.bundleOf(
                                    new Pair<>("SourcePage", deleteFolderWithContentsFailedEvent.sourcePage)
                            )
            );
        }
        else if (event instanceof FileEvent.PreviewFullScreenEvent){
            //Preview Full Screen
            FileEvent.PreviewFullScreenEvent previewFullScreenEvent = (FileEvent.PreviewFullScreenEvent) event;
            // Preview, share and open events report mime_type as one value, whereas the download
            // event reports mime_types.
            analytics.logEvent("FilePreviewFullScreen",
                            BundleKt.bundleOf(
                                    new Pair<>("SourcePage", previewFullScreenEvent.sourcePage),
                                    new Pair<>("mime_type", previewFullScreenEvent.mimeType)
                            )
            );
        }else if (event instanceof FileEvent.DownloadEvent){
            //Download File(s)
            FileEvent.DownloadEvent downloadEvent = (FileEvent.DownloadEvent) event;
            // Same "True"/"False" conversion as for deletes, sent next to the source page, file
            // type and mime_types.
            String hasMultipleFiles = (downloadEvent.hasMultipleFiles) ? "True" : "False";
            analytics.logEvent("Download",
                            BundleKt.bundleOf(
                                    new Pair<>("SourcePage", downloadEvent.sourcePage),
                                    new Pair<>("file_type", downloadEvent.fileType),
                                    new Pair<>("has_multiple_files", hasMultipleFiles),
                                    new Pair<>("mime_types", downloadEvent.mimeTypes)
                            )
            );
        }else if (event instanceof FileEvent.ShareFileEvent){
            //Share File
            FileEvent.ShareFileEvent shareFileEvent = (FileEvent.ShareFileEvent) event;
            analytics.logEvent("ShareFile",
                            BundleKt.bundleOf(
                                    new Pair<>("SourcePage", shareFileEvent.sourcePage),
                                    new Pair<>("mime_type", shareFileEvent.mimeType)
                            )
            );
        }else if (event instanceof FileEvent.OpenFileEvent){
            //Open File - MimeType
            FileEvent.OpenFileEvent openFileEvent = (FileEvent.OpenFileEvent) event;
            analytics.logEvent("OpenFile",
                            BundleKt.bundleOf(
                                    new Pair<>("SourcePage", openFileEvent.sourcePage),
                                    new Pair<>("mime_type", openFileEvent.mimeType)
                            )
            );
        }
        else if (event instanceof FileEvent.StreamEvent) {
            //Stream Video
            FileEvent.StreamEvent streamFileEvent = (FileEvent.StreamEvent) event;
            // Here the SourcePage parameter takes rootType, while the event's sourcePage is sent
            // as target_page, alongside stream length, playback target and the switched_from
            // value.
            analytics.logEvent("StreamVideo",
                            BundleKt.bundleOf(
                                    new Pair<>("SourcePage", streamFileEvent.rootType),
                                    new Pair<>("target_page", streamFileEvent.sourcePage),
                                    new Pair<>("stream_length", streamFileEvent.streamDuration),
                                    new Pair<>("playback_target", streamFileEvent.playbackTarget),
                                    new Pair<>("switched_from", streamFileEvent.switchedFrom)
                            )
            );
        }
    }
}
