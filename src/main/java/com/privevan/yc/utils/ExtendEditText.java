/*
 * An EditText that lets outside code intercept context-menu actions and soft-keyboard input. A
 * menu listener is asked first for each context-menu item. The keyboard connection is wrapped in
 * MyInputConnection, which asks a commit listener before committing text and before handling a
 * delete. A single-character backspace from the keyboard is turned into delete key events, so the
 * commit listener sees both kinds of delete the same way. Both listeners are optional; when one is
 * null, input passes through unchanged.
 */
package com.privevan.yc.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class ExtendEditText extends AppCompatEditText {
    private OnTextMenuItemClickListener mOnTextMenuItemClickListener;
    /**
     * 长度计数
     */
    private int count;

    public ExtendEditText(Context context) {
        super(context);
    }

    public ExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ExtendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returning true claims the menu item and stops the widget's own handling of it.
     */
    public interface OnTextMenuItemClickListener {
        boolean onTextMenuItemClick(int id);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean result = false;

        if (mOnTextMenuItemClickListener != null) {
            result = mOnTextMenuItemClickListener.onTextMenuItemClick(id);
        }

        // Short-circuit order matters: when the listener returns true, super is never called, so
        // the default cut, copy or paste does not run; with no listener, result stays false and
        // the default always runs.
        return result || super.onTextContextMenuItem(id);
    }

    public void setOnTextMenuItemClickListener(OnTextMenuItemClickListener onTextMenuItemClickListener) {
        this.mOnTextMenuItemClickListener = onTextMenuItemClickListener;
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each new connection the keyboard asks for is wrapped, so interception still works after
        // the keyboard reconnects.
        return new MyInputConnection(super.onCreateInputConnection(outAttrs),
                false);
    }


    /**
     * Nullable; shared by all of MyInputConnection's overrides, which read it on every call rather
     * than caching it.
     */
    private OnCommitTextListener mOnCommitTextListener;

    public void setOnCommitTextListener(
            OnCommitTextListener onCommitTextListener) {
        this.mOnCommitTextListener = onCommitTextListener;
    }

    class MyInputConnection extends InputConnectionWrapper implements
            InputConnection {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // The text is dropped only when a listener exists and returns false; otherwise it
            // reaches the wrapped connection.
            if (mOnCommitTextListener != null
                    && !mOnCommitTextListener.onCommitText(text, newCursorPosition)) {
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }

        private void tips(String of) {
            count = 0;
            String str = getText().toString();
            for (int i = 0; i < str.length(); i++) {
                String temp = String.valueOf(str.charAt(i));
                if (temp.matches("[\u4e00-\u9fa5]+")) {
                    count += 2;
                } else {
                    count += 1;
                }
            }
            for (int i = 0; i < of.length(); i++) {
                String temp = String.valueOf(of.charAt(i));
                if (temp.matches("[\u4e00-\u9fa5]+")) {
                    count += 2;
                } else {
                    count += 1;
                }
            }
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down of DEL is offered to the listener; the matching key-up and all
            // other keys always go to the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && mOnCommitTextListener != null
                    && mOnCommitTextListener.onDeleteClick()) {
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean isClick = true;
            // A single backspace is turned into a delete key press so that the listener sees it
            if (beforeLength == 1 && afterLength == 0) {
                // Because of &&, the key-up is sent only if the key-down returned true. If the
                // listener consumes the key-down, the key-up then goes to the wrapped connection.
                isClick = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
                return isClick;
            }
            // Any other shape, such as (2, 0) or (0, 1), skips the listener and goes straight to
            // the wrapped connection.
            return super.deleteSurroundingText(
                    beforeLength, afterLength);
        }
    }


    /**
     * onCommitText returns true to let the text through, and onDeleteClick returns true to consume
     * the delete.
     */
    public interface OnCommitTextListener {
        boolean onCommitText(CharSequence text, int newCursorPosition);

        boolean onDeleteClick();
    }
}
