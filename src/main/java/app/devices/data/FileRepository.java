package app.devices.data;

import aj.f_2;

import backup.BackupSet;

import di.j_2;

import gi.d_2;

import java.util.List;

import app.result.Result;

public interface FileRepository
{
    /**
     * Suspends and returns a flow of backup set results, optionally forcing a refresh.
     */
    Object observeFiles(final String id, final boolean refresh, final d_2<? super f_2<? extends Result<? extends List<BackupSet>>>> continuation);
    
    /**
     * Result carries a string on success.
     */
    Object renameFile(final String id, final String name, final d_2<? super Result<String>> continuation);
    
    Object moveFile(final String id, final String target, final d_2<? super Result<String>> continuation);
    
    Object sync(final d_2<? super j_2> continuation);
}
