package app.di4;

import app.files.data.FileRepository;
import app.transfer.FileTransferUsecase;

import app.functional.p;

import xi.e0_2;

/**
 * Singleton use case built over whichever binding satisfies FileRepository.
 */
public final class FileTransferUseCaseFactory extends oi.i_2 implements p {
    public static final FileTransferUseCaseFactory INSTANCE = new FileTransferUseCaseFactory();

    public FileTransferUseCaseFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        FileRepository fileRepository = (FileRepository) android.support.v4.media.b_2.n((sk.b_2) receiver, "$this$single", (pk.a_2) parameters, "it", FileRepository.class, null, null);
        ok.a_2 module = AppModuleHolder.appModule;
        e0_2.j(fileRepository, "repository");
        return new FileTransferUsecase(fileRepository);
    }
}
