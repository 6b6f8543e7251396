/*
 * Holds a Koin lazy reference to FileRepository, resolved on first access.
 */
package app.briefcase.extensions;

import app.briefcase.files.FileRepository;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public final class ItemTypeRef {
    public final Lazy kClass = KoinJavaComponent.inject(FileRepository.class);
}
