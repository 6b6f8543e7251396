/*
 * Declares the view fields and the bound backup-progress entity for the backup progress layout's
 * binding. The concrete binding that extends it supplies the binding logic through
 * setBackupProgress.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calrizo.backup.domain.entity.BackupProgressEntity;
import com.calrizo.rootapp.widget.CircularProgressBar;

public abstract class BackupProgressBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView sizeText;
    public final TextView speedText;
    public final TextView timeText;
    public final TextView statusText;
    public final TextView detailText;
    public final CircularProgressBar progressBar;
    public final TextView remainingText;
    public BackupProgressEntity backupProgress;
    public static final int DEFAULT = 0;

    /**
     * Stores the child views in their public fields, so callers must pass them in this order:
     * textView becomes speedText and textView2 becomes detailText. The 14 given to the superclass
     * is the number of observable field slots the binding may register.
     */
    public BackupProgressBaseBinding(
            Object bindingComponent,
            View root_,
            TextView title,
            TextView sizeText,
            TextView textView,
            TextView time,
            TextView status,
            TextView textView2,
            CircularProgressBar progress,
            TextView remaining
    ) {
        super(bindingComponent, root_, 14);
        this.titleText = title;
        this.sizeText = sizeText;
        this.speedText = textView;
        this.timeText = time;
        this.statusText = status;
        this.detailText = textView2;
        this.progressBar = progress;
        this.remainingText = remaining;
    }

    public abstract void setBackupProgress(BackupProgressEntity backupProgressEntity);
}
