/*
 * Abstract base that exposes the top app bar toolbar as a final field and observes no fields;
 * AppBarBinding fills it from its mapped views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final MaterialToolbar topAppBar;

    public ToolbarBinding(Object obj, View view, MaterialToolbar materialToolbar) {
        super(obj, view, 0);
        this.topAppBar = materialToolbar;
    }
}
