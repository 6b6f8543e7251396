/*
 * Serializable record for a file or directory under an account, a backup or another root, with
 * type, sharing and root-type codes kept as int constants. Identity rests on id alone, because
 * equals and hashCode compare only id. A content URI ending in files/<id> is built on demand and
 * cached in a transient field. The setters for account id, backup flag and id clear that cache, so
 * the next toUri call rebuilds the URI. Helper methods derive display names and lowercase
 * extensions from the stored name.
 */
package com.calrizo.objects;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

@Deprecated
public class File implements Serializable, Cloneable {

	public static final int TYPE_FILE = 1;
	public static final int TYPE_DIRECTORY = 2;

	public static final int ROOT_TYPE_UNKNOWN = 0;
	public static final int ROOT_TYPE_BRIEFCASE = 1;
	public static final int ROOT_TYPE_BACKUP = 2;
	public static final int ROOT_TYPE_TEAM_FOLDERS = 3;
	public static final int ROOT_TYPE_MUSIC = 4;
	public static final int ROOT_TYPE_SHARED = 5;
	public static final int ROOT_TYPE_BRIEFCASE_SEARCH = 6;
	public static final int ROOT_TYPE_BACKUP_SEARCH = 7;
	public static final int ROOT_TYPE_TEAM_FOLDERS_SEARCH = 8;

	public static final int SHARED_NONE = 0;
	public static final int SHARED_PRIVATE = 1;
	public static final int SHARED_PUBLIC = 2;

	private static final long serialVersionUID = 1L;

    private static Uri buildUri(int accountId, boolean isBackup, String id) {
        final Uri.Builder builder = new Uri.Builder();
		builder.scheme(ContentResolver.SCHEME_CONTENT)
				.authority("com.calrizo.data");

        if (isBackup) {
            builder.appendPath("backup");
        } else {
            builder.appendPath("accounts")
                    .appendPath(Integer.toString(accountId));
        }

        return builder.appendPath("files")
                .appendPath(id)
                .build();
    }

	/**
	 * Builds a directory entry for a root. backup stays false and parentId stays null, so
	 * getParentUri returns null for it.
	 */
	public static File newRootFile(int accountId, String id, int rootType,
			String name) {
		File f = new File();
		f.setAccountId(accountId);
		f.setId(id);
		f.setType(TYPE_DIRECTORY);
		f.setRootType(rootType);
		f.setName(name);
		return f;
	}

	private int accountId;
	private boolean backup;
	private String id;
	private String parentId;
	private int type;
	private String fileExtension;
	private String name;
	private int rootType;
	private int shared;
	private boolean isUploaded;
	private String rowVersion;

	private long size;
	private Date lastModifiedDate;
	private Date createdDate;
	private int versionNumber;
	private int versionCount;
	private boolean readOnly;
	private boolean isMacClient;
	private boolean isFromBackup;

	/**
	 * Transient, so it is dropped on serialization and rebuilt by toUri after the object is read
	 * back. Only accountId, backup and id go into it.
	 */
	private transient Uri mUri;

	public File() {
		isFromBackup = false;
	}

	/**
	 * Briefcase items can be modified outright. Team-folder items need write access and a parent,
	 * which rules out a team-folder root with no parentId. Backup and every other root type return
	 * false.
	 */
	public boolean canModify() {
		switch (rootType) {
		case ROOT_TYPE_BRIEFCASE:
			return true;
		case ROOT_TYPE_TEAM_FOLDERS:
			return !readOnly && parentId != null;
		case ROOT_TYPE_BACKUP:
		default:
			return false;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Object.equals checks reference identity. Other File objects then match on id, which must
		// be non-null on this side.
		if (super.equals(o)) {
			return true;
		}

		if (o instanceof File) {
			return id.equals(((File) o).id);
		}
		return false;
	}

	/**
	 * Returns the id, followed by the row version when there is one.
	 */
	public String getIdWithRowVersion() {
		String id = getId();
		String rowVersion = getRowVersion();

		// For id "abc" and row version "5" this gives "abc:5".
		if (rowVersion != null) {
			return String.format("%s:%s", id, rowVersion);
		} else {
			return id;
		}

	}

	public String getLastComponentName() {
		// A name containing a colon is treated as a backslash path, so "C:\docs\a.txt" gives
		// "a.txt". If that name has no backslash, lastIndexOf returns -1 and the whole name comes
		// back. Otherwise "dir/a.txt" gives "a.txt".
		if (name.indexOf(":") > -1) {
			return name.substring(name.lastIndexOf("\\") + 1, name.length());
		}

		if (name.indexOf("/") > -1) {
			return name.substring(name.lastIndexOf("/") + 1, name.length());
		}

		return name;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
		mUri = null;
	}

	public void setBackup(boolean backup) {
		this.backup = backup;
		mUri = null;
	}

	public void setId(String id) {
		this.id = id;
		mUri = null;
	}

	/**
	 * Throws AssertionError unless the parent is a directory. It then takes the parent's account,
	 * backup flag and root type, and the parent's id as parentId. The first two setters clear the
	 * cached URI.
	 */
	public void setParentFile(File parentFile) {
		if (!parentFile.isDirectory()) {
			throw new AssertionError("Parent File must be a directory");
		}

		setAccountId(parentFile.getAccountId());
		setBackup(parentFile.isBackup());
		setParentId(parentFile.getId());
		setRootType(parentFile.getRootType());
	}

	@Override
	public String toString() {
		return "File{" +
				"accountId=" + accountId +
				", backup=" + backup +
				", id='" + id +
				", parentId='" + parentId +
				", type=" + type +
				", name='" + name +
				", rootType=" + rootType +
				", shared=" + shared +
				", isUploaded=" + isUploaded +
				", rowVersion='" + rowVersion +
				", size=" + size +
				", createdDate=" + createdDate +
				", lastModifiedDate=" + lastModifiedDate +
				", versionNumber=" + versionNumber +
				", versionCount=" + versionCount +
				", readOnly=" + readOnly +
				", isMacClient=" + isMacClient +
				", isFromBackup=" + isFromBackup +
				", mUri=" + mUri +
				'}';
	}

	/**
	 * Built once and then reused until a setter for accountId, backup or id resets mUri.
	 */
	public Uri toUri() {
        if (mUri == null) {
            mUri = buildUri(accountId, backup, id);
        }
		return mUri;
	}

	/**
	 * The matched characters are removed, not replaced: " a/b?.txt " becomes "ab.txt".
	 */
	public static String sanitizedName(String filename) {
		// Strip characters that are not allowed in file names, then trim
        return filename.replaceAll("[\\\\/?*:<>|\"'\r\n\t]", "").trim();
	}

	public int getAccountId() {
		return accountId;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public String getDisplayName() {
		return getLastComponentName();
	}

    public String getFileExtension() {
        return fileExtension;
    }

	/**
	 * Derived from name, not from the fileExtension field. "Movie.MP4" gives "mp4", and a name
	 * without a dot gives an empty string.
	 */
	public String getFileType() {
		return FilenameUtils.getExtension(name).toLowerCase(Locale.getDefault());
	}

	public String getId() {
		return id;
	}

	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

    /**
     * Built fresh on each call rather than cached, from this file's account, backup flag and
     * parentId.
     */
    public Uri getParentUri() {
		if (parentId == null) {
            return null;
        }

		return buildUri(accountId, backup, parentId);
    }

	public int getRootType() {
		return rootType;
	}

	public String getRowVersion() {
		return rowVersion;
	}

	public int getShared() {
		return shared;
	}

	public long getSize() {
		return size;
	}

	public int getType() {
		return type;
	}

	public int getVersionCount() {
		return versionCount;
	}

	public int getVersionNumber() {
		return versionNumber;
	}

	public boolean isBackup() {
		return backup;
	}

	public boolean isDirectory() {
		return type == TYPE_DIRECTORY;
	}

	public boolean isFile() {
		return type == TYPE_FILE;
	}

	public boolean isFromBackup() {
		return isFromBackup;
	}

	public boolean isMacClient() {
		return isMacClient;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isUploaded() {
		return isUploaded;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public void setFromBackup(boolean isFromBackup) {
		this.isFromBackup = isFromBackup;
	}

	public void setIsMacClient(boolean isMacClient) {
		this.isMacClient = isMacClient;
	}

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setRootType(int rootType) {
		this.rootType = rootType;
	}

	public void setRowVersion(String rowVersion) {
		this.rowVersion = rowVersion;
	}

	public void setShared(int shared) {
		this.shared = shared;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVersionCount(int versionCount) {
		this.versionCount = versionCount;
	}

	public void setVersionNumber(int versionNumber) {
		this.versionNumber = versionNumber;
	}
}
