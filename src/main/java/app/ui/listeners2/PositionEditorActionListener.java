/*
 * Binds a fixed position to an editor-action listener so one EditorActionHandler can serve many
 * text fields, forwarding the position, the field and the action id.
 */
package app.ui.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PositionEditorActionListener implements TextView.OnEditorActionListener {
    public final EditorActionHandler handler;
    public final int position;

    public interface EditorActionHandler {
        boolean handleEditorAction(int position, TextView textView, int actionId);
    }

    public PositionEditorActionListener(EditorActionHandler editorActionHandler, int position) {
        this.handler = editorActionHandler;
        this.position = position;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The KeyEvent, which is null for actions not triggered by an enter key, is dropped; the
        // handler's boolean is returned, so the handler decides whether the action is consumed.
        return this.handler.handleEditorAction(this.position, textView, actionId);
    }
}
