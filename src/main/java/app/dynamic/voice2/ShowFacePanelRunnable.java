/*
 * Deferred call to showFacePanel, posted 200 ms after the face checkbox is checked so the panel
 * opens once the keyboard has been hidden.
 */
package app.dynamic.voice2;

public class ShowFacePanelRunnable implements Runnable{
    public final CommentInputDialog owner;

    public ShowFacePanelRunnable(CommentInputDialog dialog) {
        this.owner=dialog;
    }

    @Override
    public void run() {
        CommentInputDialog.showFacePanel(owner);
    }
}
