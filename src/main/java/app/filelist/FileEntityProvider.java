/*
 * Supplies the FileEntity found at a given list index.
 */
package app.filelist;

import com.calrizo.briefcase.domain.entity.FileEntity;

public interface FileEntityProvider {
    FileEntity entityAt(int index);
}
