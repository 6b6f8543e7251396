/*
 * Singleton body that wraps the resolved FileRepository in a FileTransferUsecase.
 * AppModuleDefinition registers the result as FileTransferRepository. Because FileRepository is
 * also a singleton, the use case and every other holder of FileRepository share one repository
 * instance.
 */
package app.di4;

import app.files.data.FileRepository;
import app.transfer.FileTransferUsecase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import xi.e0_2;

public final class FileTransferUseCaseFactory extends Lambda implements Function2 {
    public static final FileTransferUseCaseFactory INSTANCE = new FileTransferUseCaseFactory();

    public FileTransferUseCaseFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        FileRepository fileRepository = (FileRepository) android.support.v4.media.b_2.n((org.koin.core.scope.Scope) receiver, "$this$single", (org.koin.core.parameter.ParametersHolder) parameters, "it", FileRepository.class, null, null);
        org.koin.core.module.Module module = AppModuleHolder.appModule;
        e0_2.j(fileRepository, "repository");
        // The repository is passed straight in, with no further setup.
        return new FileTransferUsecase(fileRepository);
    }
}
