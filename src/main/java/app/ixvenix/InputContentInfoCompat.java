/*
 * Wraps input-method content details — a content URI, a ClipDescription and an optional link URI —
 * behind one interface. The URI-and-description constructor picks the implementation by SDK level:
 * the platform InputContentInfo on 25 and later, a plain field holder below. The holder returns
 * null from getInfo and ignores requestPermission, so commitContent in the dispatch callback calls
 * those only behind its SDK 25 check.
 */
package app.ixvenix;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    /**
     * Chosen once at construction and never replaced; every accessor goes through it.
     */
    public final InputContentInfoImpl impl;

    public interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        Object getInfo();

        void requestPermission();
    }

    public InputContentInfoCompat(InputContentInfoImpl inputContentInfoImpl) {
        this.impl = inputContentInfoImpl;
    }

    /**
     * Picks the implementation by the running SDK, so the same arguments yield a platform-backed
     * object only on 25+.
     */
    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new InputContentInfoApi25(contentUri, description, linkUri);
        } else {
            impl = new InputContentInfoBaseImpl(contentUri, description, linkUri);
        }
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {

        public final InputContentInfo info;

        /**
         * Accepts an untyped object and casts it to InputContentInfo, so passing anything else
         * throws ClassCastException.
         */
        public InputContentInfoApi25(Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }

        public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public Object getInfo() {
            // Exposes the wrapped platform object, which commitContent stores in the extras
            // bundle.
            return this.info;
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public void requestPermission() {
            this.info.requestPermission();
        }
    }

    public static final class InputContentInfoBaseImpl implements InputContentInfoImpl {

        public final ClipDescription description;
        public final Uri contentUri;
        public final Uri linkUri;

        public InputContentInfoBaseImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override // InputContentInfoCompat.InputContentInfoImpl
        public Object getInfo() {
            // No platform object exists below SDK 25, so null is returned.
            return null;
        }

        /**
         * Deliberately empty: there is no platform permission to request for a plain field holder.
         */
        @Override // InputContentInfoCompat.InputContentInfoImpl
        public void requestPermission() {
        }
    }
}
