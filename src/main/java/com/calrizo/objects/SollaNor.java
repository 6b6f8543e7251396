/*
 * Pairs a backup folder File with a flag that tells whether the folder is new.
 */
package com.calrizo.objects;

import java.util.Objects;

import com.google.common.base.MoreObjects;

public class SollaNor {

	private File backupFolder;
	private boolean isNewFolder;

	public SollaNor() {}

	public SollaNor(boolean isNew, File f)
	{
		backupFolder = f;
		isNewFolder = isNew;
	}

	/**
	 * Objects are equal only when they share the exact class, have the same flag, and hold folders
	 * equal by File.equals, that is, by id. hashCode uses File.hashCode, which keeps the two
	 * methods consistent.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final SollaNor that = (SollaNor) o;
		return  isNewFolder == that.isNewFolder &&
				Objects.equals(backupFolder, that.backupFolder);
	}

	@Override
	public int hashCode() {

		return Objects.hash(backupFolder, isNewFolder);
	}

	public String toString() {
		MoreObjects.ToStringHelper ths = MoreObjects.toStringHelper(this);
		ths.add("backupFolder", getBackupFolder());
		ths.add("isNewFolder", String.valueOf(getIsNewFolder()));

		return ths.toString();
	}

public boolean getIsNewFolder()
{
	return isNewFolder;
}

public File getBackupFolder()
{
	return backupFolder;
}


}
