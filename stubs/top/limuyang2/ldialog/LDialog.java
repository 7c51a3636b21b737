// Stand-in for LDialog's LDialog: the ready-made dialog that Java callers build through LDialog.Companion.init(...).
package top.limuyang2.ldialog;

import androidx.fragment.app.FragmentManager;

import top.limuyang2.ldialog.base.BaseLDialog;

public class LDialog extends BaseLDialog<LDialog> {

    /** Kotlin's companion object as Java sees it. */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** A new dialog that show() puts on the given fragment manager. */
        public LDialog init(FragmentManager fragmentManager) {
            LDialog dialog = new LDialog();
            dialog.fragmentManager = fragmentManager;
            return dialog;
        }
    }
}
