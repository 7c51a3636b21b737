/*
 * Builds a password field inside a RelativeLayout from an inner EditText with no background, plus
 * an optional eye toggle and an optional clear button, both on the right edge. initViews reads
 * every attribute first, then creates the EditText, then calls addEyeButton and addDeleteButton.
 * Those two rely on the fields set just before and on editText already existing, since the clear
 * button hooks a TextWatcher onto it. The eye switches the input type between hidden and visible
 * password. The clear button empties the field and shows or hides itself as the text changes.
 * Callers reach the text through the getters and the setter at the end.
 */
package com.quavetia.frame.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavetia.frame.R;

/**
 * class info:密码输入框
 */

public class SnPassWordEditView extends RelativeLayout {

    private String hint;
    private int textColor;
    private float textSize;

    /**
     * Context kept for creating the child views in the add methods.
     */
    private Context mContext;
    private EditText editText;
    private ImageView eyeView;
    private ImageView deleteView;

    /**
     * Resource defaults, overwritten by initViews whether or not the attributes are set.
     */
    private int eyeSelectSrc = R.mipmap.eye_log_icon;
    private int eyeUnselectSrc = R.mipmap.eye_unlog_icon;
    /**
     * Raw pixel sizes read from attributes; the defaults are 40x24 for the eye and 30x30 for the
     * clear button.
     */
    private float eyeWidth, eyeHeight;
    private float deleteWidth, deleteHeight;

    /**
     * Both flags default to true, so both buttons are added unless an attribute turns them off.
     */
    private int deleteSrc;
    private boolean deleteVisible;
    private boolean eyeVisible;

    public SnPassWordEditView(Context context) {
        super(context);
        // With null attributes, every value in initViews falls back to its default.
        initViews(context, null);
    }

    public SnPassWordEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public SnPassWordEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SnPassWordEditView);
        hint = typedArray.getString(R.styleable.SnPassWordEditView_hint);
        textColor = typedArray.getColor(R.styleable.SnPassWordEditView_text_color, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.SnPassWordEditView_text_size, 0);
        // -1 marks that no input type attribute was set.
        int inputType = typedArray.getInt(R.styleable.SnPassWordEditView_inputType, -1);
        //点击时显示的图片
        eyeSelectSrc = typedArray.getResourceId(R.styleable.SnPassWordEditView_eye_select_src, R.mipmap.eye_log_icon);
        //未点击时的图片
        eyeUnselectSrc = typedArray.getResourceId(R.styleable.SnPassWordEditView_eye_unselect_src, R.mipmap.eye_unlog_icon);
        //小眼睛图片的宽高值
        eyeWidth = typedArray.getDimension(R.styleable.SnPassWordEditView_eye_width, 40);
        eyeHeight = typedArray.getDimension(R.styleable.SnPassWordEditView_eye_heigh, 24);
        //删除按钮是否可见
        deleteVisible = typedArray.getBoolean(R.styleable.SnPassWordEditView_isVisibilityDele, true);
        //是否显示显示图片
        eyeVisible = typedArray.getBoolean(R.styleable.SnPassWordEditView_isVisibilityEye, true);
        //删除按钮图片资源
        deleteSrc = typedArray.getResourceId(R.styleable.SnPassWordEditView_dele_src, R.mipmap.edit_delete_icon);
        //删除按钮图片宽高
        deleteWidth = typedArray.getDimension(R.styleable.SnPassWordEditView_dele_width, 30);
        deleteHeight = typedArray.getDimension(R.styleable.SnPassWordEditView_dele_heigh, 30);
        //背景
        int layoutBackgroudId = typedArray.getResourceId(
                R.styleable.SnPassWordEditView_layout_background, 0);
        typedArray.recycle();

        // With no background attribute the id stays 0, and the layout ends up with no background.
        setBackgroundResource(layoutBackgroudId);

        editText = new EditText(mContext);
        editText.setHint(hint);
        // Sets the paint size directly in raw pixels. With the default of 0 the EditText keeps
        // its own default text size.
        if (textSize > 0) {
            editText.getPaint().setTextSize(textSize);
        }
        editText.setTextColor(textColor);
        // Removes the EditText's own background so only the layout's background shows.
        editText.setBackgroundResource(0);
        editText.setGravity(Gravity.CENTER_VERTICAL);

        if (inputType != -1) {
            editText.setInputType(inputType);
        } else {
            // The default is hidden password text, which matches passwordVisible starting as
            // false.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Keeps the text clear of the buttons: with default sizes the right margin is 40 + 30 + 70
        // = 140px. The margin is kept even when a button is turned off.
        layoutParams.setMargins(0, 0, (int) (eyeWidth + deleteWidth + 70f), 0);
        addView(editText, layoutParams);

        addEyeButton();
        addDeleteButton();
    }

    private void addDeleteButton() {
        if (deleteVisible) {
            deleteView = new ImageView(mContext);
            deleteView.setImageResource(deleteSrc);
            // Hidden until the first change that inserts characters.
            deleteView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParamsDele = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsDele.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParamsDele.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // Sits 30px in from the right edge, so it takes the rightmost 60px.
            layoutParamsDele.setMargins(0, 0, 30, 0);
            layoutParamsDele.width = (int) deleteWidth;
            layoutParamsDele.height = (int) deleteHeight;
            addView(deleteView, layoutParamsDele);

            deleteView.setOnClickListener(v -> {
                // Clearing fires onTextChanged with count 0, which hides this button again.
                editText.setText("");
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters this change inserted, not the text length.
                    // Deleting "c" from "abc" gives count 0 and hides the button even though "ab"
                    // is left.
                    if (count > 0) {
                        deleteView.setVisibility(View.VISIBLE);
                    } else {
                        deleteView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private void addEyeButton() {
        if (eyeVisible) {
            eyeView = new ImageView(mContext);
            eyeView.setImageResource(eyeUnselectSrc);
            RelativeLayout.LayoutParams layoutParamsEye = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsEye.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParamsEye.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // With default sizes the margin is 30 + 60 = 90px, which puts the eye just left of the
            // clear button's 60px strip.
            layoutParamsEye.setMargins(0, 0, (int) (deleteWidth + 60), 0);
            layoutParamsEye.width = (int) eyeWidth;
            layoutParamsEye.height = (int) eyeHeight;
            addView(eyeView, layoutParamsEye);

            eyeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads and flips the shared flag, so each click toggles between the two
                    // states.
                    if (passwordVisible) {
                        passwordVisible = false;
                        eyeView.setImageResource(eyeUnselectSrc);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        passwordVisible = true;
                        eyeView.setImageResource(eyeSelectSrc);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    editText.setSelection(editText.getText().length());//将光标移至文字末尾
                }
            });
        }
    }

    /**
     * True while the password is shown in plain text; only the eye click changes it.
     */
    private boolean passwordVisible = false;

    /**
     * Gives direct access to the inner EditText, for example to add listeners.
     */
    public EditText getEditView() {
        return editText;
    }

    /**
     * Returns the current text as a String.
     */
    public String getEditText() {
        return editText.getText().toString();
    }

    public void setEditText(String text) {
        // Goes through the TextWatcher, so setting non-empty text also shows the clear button.
        editText.setText(text);
    }
}
