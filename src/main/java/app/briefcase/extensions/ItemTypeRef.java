package app.briefcase.extensions;

import app.briefcase.files.FileRepository;

import di.Lazy;

import xi.Intrinsics;

/**
 * Holds a lazily injected FileRepository.
 */
public final class ItemTypeRef {
    public final Lazy kClass = Intrinsics.inject(FileRepository.class);
}
