package tags;

/**
 * What happened to a list row: a deleted row makes the explorer reload the folder, any other
 * change updates that single row.
 */
public enum ChangeTag {
    DELETE,
    DOWNLOAD
}
