/*
 * Base type for upload states. Idle, the only subtype declared here, is used through its shared
 * instance.
 */
package upload;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UploadState {
    public UploadState() {
    }

    public UploadState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends UploadState {
        public static final Idle instance = new Idle();

        public Idle() {
            super(null);
        }
    }
}
