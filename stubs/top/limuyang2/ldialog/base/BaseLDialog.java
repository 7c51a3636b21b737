// Stand-in for LDialog's BaseLDialog: a DialogFragment that inflates a layout, hands it to a
// ViewHandlerListener and sizes, places and animates its window as the builder calls asked.
package top.limuyang2.ldialog.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseLDialog<T extends BaseLDialog<T>> extends DialogFragment {

    protected FragmentManager fragmentManager;
    private int layoutRes;
    private float widthScale;
    private int backgroundDrawableRes;
    private int gravity = Gravity.CENTER;
    private int animStyle;
    private ViewHandlerListener viewHandlerListener;

    public BaseLDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    public T setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return self();
    }

    /** The window's width as a share of the screen's width. */
    public T setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return self();
    }

    public T setBackgroundDrawableRes(int backgroundDrawableRes) {
        this.backgroundDrawableRes = backgroundDrawableRes;
        return self();
    }

    /** Whether back and a touch outside close the dialog. */
    public T setCancelableAll(boolean cancelable) {
        setCancelable(cancelable);
        return self();
    }

    public T setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public T setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return self();
    }

    public T setViewHandlerListener_2(ViewHandlerListener viewHandlerListener) {
        this.viewHandlerListener = viewHandlerListener;
        return self();
    }

    public void show() {
        show(fragmentManager, getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewHandlerListener != null) {
            viewHandlerListener.convertView(new ViewHolder(view), this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        if (backgroundDrawableRes != 0) {
            window.setBackgroundDrawableResource(backgroundDrawableRes);
        } else {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
