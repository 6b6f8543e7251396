/*
 * Extends FileExplorerViewModel with one action type, MetaDataSetup, which carries a single
 * MusicMetaData value. Its base, MusicSetupAction, has no state; the base's marker constructor
 * only delegates to the no-argument one.
 */
package app.music.contract;

import com.calrizo.music.utils.MusicMetaData;

import fileexplorer.FileExplorerViewModel;

public interface MusicSetupContract extends FileExplorerViewModel {
    public abstract static class MusicSetupAction {
        public MusicSetupAction() {
        }

        public MusicSetupAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public static final class MetaDataSetup extends MusicSetupAction {
            public final MusicMetaData metaData;

            public MetaDataSetup(MusicMetaData metaData) {
                super(null);
                this.metaData = metaData;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof MetaDataSetup)) {
                    return false;
                } else {
                    MetaDataSetup setup = (MetaDataSetup) other;
                    // Compares by reference, so two setups are equal only when they hold the same
                    // MusicMetaData object. hashCode still calls metaData.hashCode(), which needs
                    // a non-null value.
                    return this.metaData == setup.metaData;
                }
            }

            @Override
            public int hashCode() {
                return this.metaData.hashCode();
            }

            @Override
            public String toString() {
                return "Setup(metaData=" + this.metaData + ")";
            }
        }
    }
}
