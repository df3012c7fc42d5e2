package ui.toolbar;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                toolbar.invalidateMenu();
                return;
            // Covers every nonzero action, negatives included.
            default:
                toolbar.collapseActionView();
                return;
        }
    }
}
