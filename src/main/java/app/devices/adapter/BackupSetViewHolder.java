/*
 * These are the two RecyclerView holders for the device backup list. DeviceItemViewHolder shows
 * one backup set. It reads the set's status code, which runs from 0 to 3, and turns it into the
 * title text, the title colour and the status icon, using one fixed status order for all three. It
 * then picks the menu icon and the container's focus rule, and wires the row and menu clicks to
 * listeners that call back into the shared action object. SectionHeaderViewHolder only writes a
 * fixed header string. Both holders pass the binding, the actions and the data provider up to
 * BaseViewHolder and also keep their own copies together with a resource provider.
 */
package app.devices.adapter;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.backup.BackupSet;

import com.openaccess.R;

import app.ui.binding.ListItemBinding;
import app.ui.binding.SectionHeaderBinding;

import devices.DevicesContract;

import app.files.ViewExtensionsKt;

import app.device.item.DeviceItem;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import resources.ResourceProvider;

import backup.ui.action.BackupActions;

import xi.e0_2;

/**
 * The marker constructor only forwards the three shared arguments; the marker itself is ignored.
 */
public abstract class BackupSetViewHolder extends BaseViewHolder {
    public static final class DeviceItemViewHolder extends BackupSetViewHolder {
        /**
         * The companion holds no state or methods.
         */
        public static final Companion Companion = new Companion(null);
        public final ListItemBinding binding;
        public final DevicesContract dataProvider;
        public final ResourceProvider resourceProvider;
        public final BackupActions viewModel;

        /**
         * The arguments go up to BaseViewHolder first, as Java requires, and are then stored again
         * on this subclass.
         */
        public DeviceItemViewHolder(ListItemBinding listItemBinding, BackupActions backupActions, DevicesContract devicesContract, ResourceProvider resourceProvider) {
            super(listItemBinding, backupActions, devicesContract, null);
            e0_2.j(listItemBinding, "binding");
            e0_2.j(backupActions, "viewModel");
            e0_2.j(devicesContract, "dataProvider");
            e0_2.j(resourceProvider, "resourceProvider");
            this.binding = listItemBinding;
            this.viewModel = backupActions;
            this.dataProvider = devicesContract;
            this.resourceProvider = resourceProvider;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeviceItemViewHolder)) {
                return false;
            }
            DeviceItemViewHolder deviceItemViewHolder = (DeviceItemViewHolder) obj;
            // Two holders are equal only when all four of their fields match.
            return e0_2.b(this.binding, deviceItemViewHolder.binding) && e0_2.b(this.viewModel, deviceItemViewHolder.viewModel) && e0_2.b(this.dataProvider, deviceItemViewHolder.dataProvider) && e0_2.b(this.resourceProvider, deviceItemViewHolder.resourceProvider);
        }

        @Override
        public final int hashCode() {
            // Computes ((binding*31 + viewModel)*31 + dataProvider)*31 + resourceProvider, the
            // usual multiplier-31 combination over the same four fields that equals compares.
            return this.resourceProvider.hashCode() + ((this.dataProvider.hashCode() + ((this.viewModel.hashCode() + (this.binding.hashCode() * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "DeviceItem(binding=" + this.binding + ", viewModel=" + this.viewModel + ", dataProvider=" + this.dataProvider + ", resourceProvider=" + this.resourceProvider + ")";
        }

        @Override
        public final void bind(DeviceItem deviceItem) {
            DeviceItem.FileItem fileItem;
            if (deviceItem instanceof DeviceItem.FileItem) {
                fileItem = (DeviceItem.FileItem) deviceItem;
            } else {
                fileItem = null;
            }
            if (fileItem != null) {
                // This hands the action object to the data-binding layout.
                this.binding.setViewModel(this.viewModel);
                // The subtitle shows the backup set's name, and the title below shows its status
                // text.
                this.binding.subtitleText.setText(fileItem.getItem().name);
                TextView textView = this.binding.titleText;
                ResourceProvider provider = this.resourceProvider;
                BackupSet backupSet = fileItem.getItem();
                Objects.requireNonNull(provider);
                e0_2.j(backupSet, "backupSet");
                // status holds an unboxed enum value; map it to its ordinal
                int ordinal = backupSet.getStatus();
                String stringResource;
                // Status codes map to text in this order: 0 unlinked, 1 protected, 2 not enabled,
                // 3 backup in progress. For example, status 2 gives device_not_enabled. Any code
                // outside 0 to 3 throws NoWhenBranchMatchedException and stops bind before any
                // view changes.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                stringResource = provider.getStringResource(R.string.device_backup_in_progress);
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            stringResource = provider.getStringResource(R.string.device_not_enabled);
                        }
                    } else {
                        stringResource = provider.getStringResource(R.string.device_protected);
                    }
                } else {
                    stringResource = provider.getStringResource(R.string.device_unlinked);
                }
                textView.setText(stringResource);
                TextView textView2 = this.binding.titleText;
                ResourceProvider provider2 = this.resourceProvider;
                BackupSet backupSet2 = fileItem.getItem();
                Objects.requireNonNull(provider2);
                e0_2.j(backupSet2, "backupSet");
                int ordinal2 = backupSet2.getStatus();
                int colorRes;
                // Colours follow the same status order as the text. For example, 1 gives the
                // completed colour and 2 gives the warning colour.
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            if (ordinal2 == 3) {
                                colorRes = R.color.devices_in_progress_status_text_color;
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            colorRes = R.color.devices_warning_status_text_color;
                        }
                    } else {
                        colorRes = R.color.devices_completed_status_text_color;
                    }
                } else {
                    colorRes = R.color.devices_unlinked_status_text_color;
                }
                // setTextColor needs a resolved colour value rather than a resource id, so
                // getColor turns the id into that value first.
                textView2.setTextColor(provider2.getColor(colorRes));
                AppCompatImageView appCompatImageView = this.binding.iconView;
                ResourceProvider provider3 = this.resourceProvider;
                BackupSet backupSet3 = fileItem.getItem();
                Objects.requireNonNull(provider3);
                e0_2.j(backupSet3, "backupSet");
                int ordinal3 = backupSet3.getStatus();
                int iconRes;
                // Icons follow the same status order as the text and colours. For example, 3 gives
                // the in-progress icon.
                if (ordinal3 != 0) {
                    if (ordinal3 != 1) {
                        if (ordinal3 != 2) {
                            if (ordinal3 == 3) {
                                iconRes = R.drawable.ic_device_backup_in_progress;
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            iconRes = R.drawable.ic_device_backup_warning;
                        }
                    } else {
                        iconRes = R.drawable.ic_device_backup_complete;
                    }
                } else {
                    iconRes = R.drawable.ic_device_backup_unlinked;
                }
                appCompatImageView.setImageResource(iconRes);
                ImageView imageView = this.binding.menuButton;
                ResourceProvider provider4 = this.resourceProvider;
                BackupSet backupSet4 = fileItem.getItem();
                Objects.requireNonNull(provider4);
                e0_2.j(backupSet4, "backupSet");
                int status = backupSet4.getStatus();
                int menuIconRes;
                // Only the unlinked status (0) gets the delete icon; every other status shows the
                // close icon.
                if (status != 0) {
                    menuIconRes = R.drawable.ic_close_24dp;
                } else {
                    menuIconRes = R.drawable.ic_delete_24dp;
                }
                imageView.setImageResource(menuIconRes);
                // For status 3 the container takes focus before its children. Every other status
                // stops the children from taking focus at all.
                if (3 == fileItem.getItem().getStatus()) {
                    this.binding.container.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                } else {
                    this.binding.container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
                // New listeners are created on every bind and capture the current backup set, so a
                // recycled holder acts on the item it now shows.
                BackupSet backupSet5 = fileItem.getItem();
                ConstraintLayout constraintLayout = this.binding.container;
                e0_2.i(constraintLayout, "binding.container");
                // A tap on the row is handled by RemoveClickListener.
                ViewExtensionsKt.setSafeClickListener(constraintLayout, new RemoveClickListener(backupSet5, this));
                ImageButton imageButton = this.binding.menuButton;
                e0_2.i(imageButton, "binding.menuButton");
                // A tap on the menu button is handled by ToggleClickListener.
                ViewExtensionsKt.setSafeClickListener(imageButton, new ToggleClickListener(backupSet5, this));
            }
        }

        /**
         * This companion is also empty.
         */
        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    /**
     * bind ignores the item it is given and always shows the same inactive-backup header.
     */
    public static final class SectionHeaderViewHolder extends BackupSetViewHolder {
        public static final Companion Companion = new Companion(null);
        public final SectionHeaderBinding binding;
        public final DevicesContract dataProvider;
        public final ResourceProvider resourceProvider;
        public final BackupActions viewModel;

        public SectionHeaderViewHolder(SectionHeaderBinding sectionHeaderBinding, BackupActions backupActions, DevicesContract devicesContract, ResourceProvider resourceProvider) {
            super(sectionHeaderBinding, backupActions, devicesContract, null);
            e0_2.j(sectionHeaderBinding, "binding");
            e0_2.j(backupActions, "viewModel");
            e0_2.j(devicesContract, "dataProvider");
            e0_2.j(resourceProvider, "resourceProvider");
            this.binding = sectionHeaderBinding;
            this.viewModel = backupActions;
            this.dataProvider = devicesContract;
            this.resourceProvider = resourceProvider;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SectionHeaderViewHolder)) {
                return false;
            }
            SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) obj;
            return e0_2.b(this.binding, sectionHeaderViewHolder.binding) && e0_2.b(this.viewModel, sectionHeaderViewHolder.viewModel) && e0_2.b(this.dataProvider, sectionHeaderViewHolder.dataProvider) && e0_2.b(this.resourceProvider, sectionHeaderViewHolder.resourceProvider);
        }

        @Override
        public final int hashCode() {
            return this.resourceProvider.hashCode() + ((this.dataProvider.hashCode() + ((this.viewModel.hashCode() + (this.binding.hashCode() * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "SectionHeader(binding=" + this.binding + ", viewModel=" + this.viewModel + ", dataProvider=" + this.dataProvider + ", resourceProvider=" + this.resourceProvider + ")";
        }

        @Override
        public final void bind(DeviceItem deviceItem) {
            // The header text is looked up through the resource provider on every bind.
            this.binding.sectionHeader.setText(this.resourceProvider.getStringResource(R.string.devices_inactive_backup_set_header));
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    public BackupSetViewHolder(ViewDataBinding viewDataBinding, BackupActions backupActions, DevicesContract devicesContract, DefaultConstructorMarker marker) {
        super(viewDataBinding, backupActions, devicesContract);
    }
}
