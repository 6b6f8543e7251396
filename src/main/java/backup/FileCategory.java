/*
 * Categories of files: images, video, audio, documents, and NONE.
 */
package backup;

public enum FileCategory {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENTS,
    NONE
}
