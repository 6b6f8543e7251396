/*
 * Binds one BackupProgressEntity to a backup progress layout. Each of its fourteen LiveData
 * properties is observed in its own slot, and a change marks one bit in mDirtyFlags.
 * executeBindings later reads only the marked properties and pushes their values into the text
 * views and the circular progress bar. setBackupProgress adds bit 0x4000 and invalidateAll sets
 * bit 0x8000, and either one makes every property be re-read. Flags are read and written under the
 * instance lock, so a change that arrives during a bind pass is kept for the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.calrizo.backup.domain.entity.BackupProgressEntity;
import com.calrizo.rootapp.widget.CircularProgressBar;
import com.openaccess.R;
import imagebinding.ImageBindingAdapter;

public final class BackupProgressBinding3 extends BackupProgressBaseBinding  {

    /**
     * Maps the ids of views that carry no binding expression to fixed slots 9 to 11 of the array
     * mapBindings fills; the lower slots hold the root and the bound views.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.progressFrame, 9);
        VIEW_INDICES.put(R.id.vertical_space, 10);
        VIEW_INDICES.put(R.id.vertical_space_2, 11);
    }

    /* flag mapping
        flag 0 (0x1L): backupProgress.labelThreeVisibility
        flag 1 (0x2L): backupProgress.labelOneRes
        flag 2 (0x4L): backupProgress.progressMessageTextSize
        flag 3 (0x8L): backupProgress.itemThreeRes
        flag 4 (0x10L): backupProgress.progressBarBackgroundColor
        flag 5 (0x20L): backupProgress.itemTwoRes
        flag 6 (0x40L): backupProgress.progressMessage
        flag 7 (0x80L): backupProgress.labelThreeRes
        flag 8 (0x100L): backupProgress.progress
        flag 9 (0x200L): backupProgress.labelTwoRes
        flag 10 (0x400L): backupProgress.itemOneRes
        flag 11 (0x800L): backupProgress.progressMessageTextColor
        flag 12 (0x1000L): backupProgress.itemThreeVisibility
        flag 13 (0x2000L): backupProgress.progressBarColor
        flag 14 (0x4000L): backupProgress
        flag 15 (0x8000L): null
        flag mapping end*/
    public long mDirtyFlags = -1L;

    public BackupProgressBinding3 (DataBindingComponent component, View root) {
        // mapBindings walks root once and returns an array of 12 views, placed by VIEW_INDICES and
        // by the layout's own binding markers.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, VIEW_INDICES));
    }

    private BackupProgressBinding3 (DataBindingComponent component, View root, Object[] bindings) {
        // The casts fix which slot holds which view: slot 1 is the progress bar and slot 2 the
        // title, so reordering the layout's bound views means changing these indices too.
        super (component, root, (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5], (CircularProgressBar) bindings[1], (TextView) bindings[2]);
        // The frame and the two spaces are only cast locally; no field keeps them.
        final FrameLayout progressFrame = (FrameLayout) bindings[9];
        final Space verticalSpace = (Space) bindings[10];
        final Space verticalSpace2 = (Space) bindings[11];
        // Clearing the tags removes the markers mapBindings used to find these views, which leaves
        // each view's tag free for other use.
        this.detailText.setTag (null);
        this.remainingText.setTag (null);
        this.sizeText.setTag (null);
        this.speedText.setTag (null);
        this.statusText.setTag (null);
        this.timeText.setTag (null);
        ((ConstraintLayout) bindings[0]).setTag (null);
        this.progressBar.setTag (null);
        this.titleText.setTag (null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag (root);
        // Sets the initial-pass flag and schedules a bind, so every view gets a value even if
        // setBackupProgress is never called.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any flag bit is set, which includes the time between construction and
        // the first bind pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized(this) {
            // Assigning instead of OR-ing drops any single-property bits; that is harmless because
            // 0x8000 is in every section's mask and forces all fourteen properties to be re-read.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public final void setBackupProgress (BackupProgressEntity BackupProgress) {
        // Replacing the entity sets 0x4000, which is in every section mask, so the next pass
        // re-reads all fourteen LiveData from the new entity and moves each observer slot onto
        // them.
        this.backupProgress = BackupProgress;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells property listeners of this binding that property 1 changed; requestRebind then
        // schedules executeBindings instead of running it here.
        notifyPropertyChanged (1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes. localFieldId is the slot given to
        // updateLiveDataRegistration, and slot n maps to dirty bit 1 << n; for example, slot 8
        // (progress) maps to 0x100. Returning true asks for a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeBackupProgressLabelThreeVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeBackupProgressLabelOneRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeBackupProgressProgressMessageTextSize((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeBackupProgressItemThreeRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeBackupProgressProgressBarBackgroundColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeBackupProgressItemTwoRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeBackupProgressProgressMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeBackupProgressLabelThreeRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeBackupProgressProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeBackupProgressLabelTwoRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeBackupProgressItemOneRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeBackupProgressProgressMessageTextColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeBackupProgressItemThreeVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeBackupProgressProgressBarColor((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackupProgressLabelThreeVisibility (androidx.lifecycle.MutableLiveData BackupProgressLabelThreeVisibility, int fieldId) {
        // Only field id 0, the id the library reports for a LiveData value change, marks the bit.
        // Any other id returns false and schedules nothing. The other thirteen handlers below
        // follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressLabelOneRes (androidx.lifecycle.MutableLiveData BackupProgressLabelOneRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressProgressMessageTextSize (androidx.lifecycle.MutableLiveData BackupProgressProgressMessageTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressItemThreeRes (androidx.lifecycle.MutableLiveData BackupProgressItemThreeRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressProgressBarBackgroundColor (androidx.lifecycle.MutableLiveData BackupProgressProgressBarBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressItemTwoRes (androidx.lifecycle.MutableLiveData BackupProgressItemTwoRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressProgressMessage (androidx.lifecycle.MutableLiveData BackupProgressProgressMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressLabelThreeRes (androidx.lifecycle.MutableLiveData BackupProgressLabelThreeRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressProgress (androidx.lifecycle.MutableLiveData BackupProgressProgress, int fieldId) {
        // Bit 0x100 makes the next pass re-read progress and call setProgress; the bar's colors
        // are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressLabelTwoRes (androidx.lifecycle.MutableLiveData BackupProgressLabelTwoRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressItemOneRes (androidx.lifecycle.MutableLiveData BackupProgressItemOneRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressProgressMessageTextColor (androidx.lifecycle.MutableLiveData BackupProgressProgressMessageTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressItemThreeVisibility (androidx.lifecycle.MutableLiveData BackupProgressItemThreeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackupProgressProgressBarColor (androidx.lifecycle.MutableLiveData BackupProgressProgressBarColor, int fieldId) {
        // Bit 0x2000 lies in mask 0xe000 together with 0x4000 and 0x8000, so only the bar color
        // section and its apply step run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Each property has one section guarded by its mask: its own bit plus 0x4000 and 0x8000,
        // so the section runs when that LiveData changed, the entity was replaced, or everything
        // was invalidated. A null value falls back to 0, false, 0.0F or a null string. A second
        // set of checks then writes each value to its view.
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // set marks a fresh bit and is bound in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass uses the same entity even if setBackupProgress
        // runs meanwhile.
        BackupProgressEntity backupProgress = this.backupProgress;
        int backupProgressLabelThreeVisibilityViewVISIBLEViewGONE = 0;
        int backupProgressLabelOneResJavaLangStringR = 0;
        float backupProgressProgressMessageTextSizeFloat = 0.0F;
        String backupProgressItemThreeResBackupProgressItemThreeVisibilityViewVISIBLEViewGONE = null;
        int backupProgressProgressBarBackgroundColorJavaLangIntegerR5 = 0;
        String backupProgressItemTwoResBackupProgressItemTwoVisibilityViewVISIBLEViewGONE = null;
        String backupProgressProgressMessageViewVISIBLEViewGONE = null;
        int backupProgressLabelThreeResJavaLangStringR2 = 0;
        float backupProgressProgressFloat = 0.0F;
        int backupProgressLabelTwoResJavaLangStringR1 = 0;
        String backupProgressItemOneResBackupProgressItemOneVisibilityViewVISIBLEViewGONE = null;
        int backupProgressProgressMessageTextColorJavaLangIntegerR4 = 0;
        int backupProgressItemThreeVisibilityViewVISIBLEViewGone = 0;
        int backupProgressProgressBarColorJavaLangIntegerR3 = 0;

        // 0xffff covers all sixteen flag bits, so the read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Example: if only the labelThreeVisibility LiveData fired, dirtyFlags is 0x1, and 0x1
            // & 0xc001 is non-zero, so this section runs while the 0xc002 section does not.
            if ((dirtyFlags & 0xc001L) != 0) {
                    LiveData backupProgressLabelThreeVisibility = null;
                    if (backupProgress != null) {
                        // read backupProgress.labelThreeVisibility
                        backupProgressLabelThreeVisibility = backupProgress.getLabelThreeVisibility();
                    }
                    // Moves slot 0's observer onto the current LiveData, or drops it when that is
                    // null, so a later value change calls onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, backupProgressLabelThreeVisibility);

                    Boolean backupProgressLabelThreeVisibility1 = null;
                    if (backupProgressLabelThreeVisibility != null) {
                        // read backupProgress.labelThreeVisibility.getValue()
                        backupProgressLabelThreeVisibility1 = (Boolean) backupProgressLabelThreeVisibility.getValue();
                    }
                    // A null LiveData or a null value unboxes to false, which leads to View.GONE
                    // below.
                    boolean backupProgressLabelThreeVisibilityViewVISIBLEViewGoneJavaLangBooleanFalse = ViewDataBinding.safeUnbox(backupProgressLabelThreeVisibility1);
                if((dirtyFlags & 0xc001L) != 0) {
                    if(backupProgressLabelThreeVisibilityViewVISIBLEViewGoneJavaLangBooleanFalse) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // true gives View.VISIBLE and false gives View.GONE for statusText.
                    backupProgressLabelThreeVisibilityViewVISIBLEViewGONE = backupProgressLabelThreeVisibilityViewVISIBLEViewGoneJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc002L) != 0) {

                    LiveData backupProgressLabelOneRes = null;
                    if (backupProgress != null) {
                        // read backupProgress.labelOneRes
                        backupProgressLabelOneRes = backupProgress.getLabelOneRes();
                    }
                    // Registers slot 1 before reading the value, so the next change to labelOneRes
                    // reaches onFieldChange.
                    updateLiveDataRegistration(1, backupProgressLabelOneRes);


                    // read safeUnbox(backupProgress.labelOneRes.getValue())
                    backupProgressLabelOneResJavaLangStringR = ViewDataBinding.safeUnbox(backupProgressLabelOneRes != null ? (Integer) backupProgressLabelOneRes.getValue() : null);
            }
            if ((dirtyFlags & 0xc004L) != 0) {

                    LiveData backupProgressProgressMessageTextSize = null;
                    if (backupProgress != null) {
                        // read backupProgress.progressMessageTextSize
                        backupProgressProgressMessageTextSize = backupProgress.getProgressMessageTextSize();
                    }
                    // Slot 2; while the value is null the float keeps its 0.0F default.
                    updateLiveDataRegistration(2, backupProgressProgressMessageTextSize);

                    Float backupProgressProgressMessageTextSizeValue = null;
                    if (backupProgressProgressMessageTextSize != null) {
                        // read backupProgress.progressMessageTextSize.getValue()
                        backupProgressProgressMessageTextSizeValue = (Float) backupProgressProgressMessageTextSize.getValue();
                    }
                    // Unboxing a null Float would throw, so the value is copied only when present.
                    if (backupProgressProgressMessageTextSizeValue != null) {
                        backupProgressProgressMessageTextSizeFloat = backupProgressProgressMessageTextSizeValue;
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                    LiveData backupProgressItemThreeRes = null;
                    if (backupProgress != null) {
                        // read backupProgress.itemThreeRes
                        backupProgressItemThreeRes = backupProgress.getItemThreeRes();
                    }
                    // Slot 3; itemThreeRes is read as a String and may stay null, and setText
                    // receives it as it is.
                    updateLiveDataRegistration(3, backupProgressItemThreeRes);


                    if (backupProgressItemThreeRes != null) {
                        // read backupProgress.itemThreeRes.getValue()
                        backupProgressItemThreeResBackupProgressItemThreeVisibilityViewVISIBLEViewGONE = (String) backupProgressItemThreeRes.getValue();
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                    LiveData backupProgressProgressBarBackgroundColor = null;
                    if (backupProgress != null) {
                        // read backupProgress.progressBarBackgroundColor
                        backupProgressProgressBarBackgroundColor = backupProgress.getProgressBarBackgroundColor();
                    }
                    // Slot 4; a missing color unboxes to 0.
                    updateLiveDataRegistration(4, backupProgressProgressBarBackgroundColor);


                    // read safeUnbox(backupProgress.progressBarBackgroundColor.getValue())
                    backupProgressProgressBarBackgroundColorJavaLangIntegerR5 = ViewDataBinding.safeUnbox(backupProgressProgressBarBackgroundColor != null ? (Integer) backupProgressProgressBarBackgroundColor.getValue() : null);
            }
            if ((dirtyFlags & 0xc020L) != 0) {

                    LiveData backupProgressItemTwoRes = null;
                    if (backupProgress != null) {
                        // read backupProgress.itemTwoRes
                        backupProgressItemTwoRes = backupProgress.getItemTwoRes();
                    }
                    // Slot 5; its string later goes to sizeText.
                    updateLiveDataRegistration(5, backupProgressItemTwoRes);


                    if (backupProgressItemTwoRes != null) {
                        // read backupProgress.itemTwoRes.getValue()
                        backupProgressItemTwoResBackupProgressItemTwoVisibilityViewVISIBLEViewGONE = (String) backupProgressItemTwoRes.getValue();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {

                    LiveData backupProgressProgressMessage = null;
                    if (backupProgress != null) {
                        // read backupProgress.progressMessage
                        backupProgressProgressMessage = backupProgress.getProgressMessage();
                    }
                    // Slot 6; the message string later goes to titleText.
                    updateLiveDataRegistration(6, backupProgressProgressMessage);


                    if (backupProgressProgressMessage != null) {
                        // read backupProgress.progressMessage.getValue()
                        backupProgressProgressMessageViewVISIBLEViewGONE = (String) backupProgressProgressMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    LiveData backupProgressLabelThreeRes = null;
                    if (backupProgress != null) {
                        // read backupProgress.labelThreeRes
                        backupProgressLabelThreeRes = backupProgress.getLabelThreeRes();
                    }
                    // Slot 7; the value unboxes to 0 when absent.
                    updateLiveDataRegistration(7, backupProgressLabelThreeRes);


                    // read safeUnbox(backupProgress.labelThreeRes.getValue())
                    backupProgressLabelThreeResJavaLangStringR2 = ViewDataBinding.safeUnbox(backupProgressLabelThreeRes != null ? (Integer) backupProgressLabelThreeRes.getValue() : null);
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                    LiveData backupProgressProgress = null;
                    if (backupProgress != null) {
                        // read backupProgress.progress
                        backupProgressProgress = backupProgress.getProgress();
                    }
                    // Slot 8; the progress value for the circular bar.
                    updateLiveDataRegistration(8, backupProgressProgress);

                    Float backupProgressProgressValue = null;
                    if (backupProgressProgress != null) {
                        // read backupProgress.progress.getValue()
                        backupProgressProgressValue = (Float) backupProgressProgress.getValue();
                    }
                    // As with the text size, a missing progress value leaves 0.0F.
                    if (backupProgressProgressValue != null) {
                        backupProgressProgressFloat = backupProgressProgressValue;
                    }
            }
            if ((dirtyFlags & 0xc200L) != 0) {

                    LiveData backupProgressLabelTwoRes = null;
                    if (backupProgress != null) {
                        // read backupProgress.labelTwoRes
                        backupProgressLabelTwoRes = backupProgress.getLabelTwoRes();
                    }
                    // Slot 9; the value unboxes to 0 when absent.
                    updateLiveDataRegistration(9, backupProgressLabelTwoRes);


                    // read safeUnbox(backupProgress.labelTwoRes.getValue())
                    backupProgressLabelTwoResJavaLangStringR1 = ViewDataBinding.safeUnbox(backupProgressLabelTwoRes != null ? (Integer) backupProgressLabelTwoRes.getValue() : null);
            }
            if ((dirtyFlags & 0xc400L) != 0) {

                    LiveData backupProgressItemOneRes = null;
                    if (backupProgress != null) {
                        // read backupProgress.itemOneRes
                        backupProgressItemOneRes = backupProgress.getItemOneRes();
                    }
                    // Slot 10; its string later goes to detailText.
                    updateLiveDataRegistration(10, backupProgressItemOneRes);


                    if (backupProgressItemOneRes != null) {
                        // read backupProgress.itemOneRes.getValue()
                        backupProgressItemOneResBackupProgressItemOneVisibilityViewVISIBLEViewGONE = (String) backupProgressItemOneRes.getValue();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                    LiveData backupProgressProgressMessageTextColor = null;
                    if (backupProgress != null) {
                        // read backupProgress.progressMessageTextColor
                        backupProgressProgressMessageTextColor = backupProgress.getProgressMessageTextColor();
                    }
                    // Slot 11; a missing color unboxes to 0.
                    updateLiveDataRegistration(11, backupProgressProgressMessageTextColor);


                    // read safeUnbox(backupProgress.progressMessageTextColor.getValue())
                    backupProgressProgressMessageTextColorJavaLangIntegerR4 = ViewDataBinding.safeUnbox(backupProgressProgressMessageTextColor != null ? (Integer) backupProgressProgressMessageTextColor.getValue() : null);
            }
            // Mask 0xd000 is 0x1000 plus 0x4000 and 0x8000: itemThreeVisibility's own bit with the
            // two bits that force every section.
            if ((dirtyFlags & 0xd000L) != 0) {

                    LiveData backupProgressItemThreeVisibility = null;
                    if (backupProgress != null) {
                        // read backupProgress.itemThreeVisibility
                        backupProgressItemThreeVisibility = backupProgress.getItemThreeVisibility();
                    }
                    // Slot 12; the Boolean that shows or hides remainingText.
                    updateLiveDataRegistration(12, backupProgressItemThreeVisibility);

                    Boolean backupProgressItemThreeVisibility1 = null;
                    if (backupProgressItemThreeVisibility != null) {
                        // read backupProgress.itemThreeVisibility.getValue()
                        backupProgressItemThreeVisibility1 = (Boolean) backupProgressItemThreeVisibility.getValue();
                    }
                    // A null value becomes false, so remainingText is hidden with View.GONE unless
                    // the value is true.
                    boolean backupProgressItemThreeVisibilityViewVISIBLEViewGoneJavaLangBooleanFalse = ViewDataBinding.safeUnbox(backupProgressItemThreeVisibility1);
                if((dirtyFlags & 0xd000L) != 0) {
                    if(backupProgressItemThreeVisibilityViewVISIBLEViewGoneJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    backupProgressItemThreeVisibilityViewVISIBLEViewGone = backupProgressItemThreeVisibilityViewVISIBLEViewGoneJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }
            // Mask 0xe000 is 0x2000 plus 0x4000 and 0x8000.
            if ((dirtyFlags & 0xe000L) != 0) {

                    LiveData backupProgressProgressBarColor = null;
                    if (backupProgress != null) {
                        // read backupProgress.progressBarColor
                        backupProgressProgressBarColor = backupProgress.getProgressBarColor();
                    }
                    // Slot 13; a missing color unboxes to 0.
                    updateLiveDataRegistration(13, backupProgressProgressBarColor);


                    // read safeUnbox(backupProgress.progressBarColor.getValue())
                    backupProgressProgressBarColorJavaLangIntegerR3 = ViewDataBinding.safeUnbox(backupProgressProgressBarColor != null ? (Integer) backupProgressProgressBarColor.getValue() : null);
            }

        }
        // Second phase: each view update reuses its section's mask, so a view is written only when
        // its value was just recomputed; for example, detailText is written only under 0xc400.
        if ((dirtyFlags & 0xc400L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, backupProgressItemOneResBackupProgressItemOneVisibilityViewVISIBLEViewGONE);
        }
        // remainingText gets its text from itemThreeRes here and its visibility from
        // itemThreeVisibility below; the two masks differ, so either one can change alone.
        if ((dirtyFlags & 0xc008L) != 0) {

            TextViewBindingAdapter.setText(this.remainingText, backupProgressItemThreeResBackupProgressItemThreeVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            this.remainingText.setVisibility(backupProgressItemThreeVisibilityViewVISIBLEViewGone);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            TextViewBindingAdapter.setText(this.sizeText, backupProgressItemTwoResBackupProgressItemTwoVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // speedText, statusText and timeText each get an int from a label LiveData through
            // ImageBindingAdapter.setResourceId, and 0 is passed when the value is null.
            ImageBindingAdapter.setResourceId(this.speedText, backupProgressLabelOneResJavaLangStringR);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            ImageBindingAdapter.setResourceId(this.statusText, backupProgressLabelThreeResJavaLangStringR2);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // statusText's visibility comes from labelThreeVisibility, separately from the
            // labelThreeRes value set above.
            this.statusText.setVisibility(backupProgressLabelThreeVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            ImageBindingAdapter.setResourceId(this.timeText, backupProgressLabelTwoResJavaLangStringR1);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            // The background color is set whenever its bit or a forcing bit is dirty, even when
            // the value is 0.
            CircularProgressBar progressBar = this.progressBar;
            xi.e0_2.j(progressBar, "<this>");
            progressBar.setProgressBackgroundColor(backupProgressProgressBarBackgroundColorJavaLangIntegerR5);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            CircularProgressBar progressBar = this.progressBar;
            xi.e0_2.j(progressBar, "<this>");
            // Passes the float read above, which is 0.0F when the value is missing.
            progressBar.setProgress(backupProgressProgressFloat);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            CircularProgressBar progressBar = this.progressBar;
            xi.e0_2.j(progressBar, "<this>");
            // a color of 0 leaves the bar's current color
            if (backupProgressProgressBarColorJavaLangIntegerR3 != 0) {
                progressBar.setProgressColor(backupProgressProgressBarColorJavaLangIntegerR3);
            }
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            // titleText shows progressMessage; the next two blocks set its color and size from
            // separate LiveData.
            TextViewBindingAdapter.setText(this.titleText, backupProgressProgressMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            TextView titleText = this.titleText;
            xi.e0_2.j(titleText, "<this>");
            // A color of 0, which is also what a null value unboxes to, leaves the text color
            // unchanged.
            if (backupProgressProgressMessageTextColorJavaLangIntegerR4 != 0) {
                titleText.setTextColor(backupProgressProgressMessageTextColorJavaLangIntegerR4);
            }
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            TextView titleText = this.titleText;
            xi.e0_2.j(titleText, "textView");
            // Applies the size read above, which is 0.0F when the LiveData or its value is null.
            titleText.setTextSize(backupProgressProgressMessageTextSizeFloat);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // backupProgress is the layout's only variable (id 1).
        if (variableId == 1) {
            setBackupProgress((BackupProgressEntity) variable);
            return true;
        }
        // Any other id is rejected with false.
        return false;
    }
}
