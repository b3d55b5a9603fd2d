/*
 * Every public constructor funnels into the last private one, which builds the whole view in code:
 * title, message, the caller's view, a single-line input and a row of equal-width buttons, hiding
 * the title, message and input when they are not asked for. Each button only dismisses the dialog
 * until a listener is set; the setters replace that click handler with one that dismisses and then
 * calls the listener, and they return the dialog for chaining. Left and right are worked out from
 * the number of buttons, so a setter whose button does not exist does nothing. The input's text is
 * read and written through getInputText and setInputText and their aliases.
 */
package com.obrelor.router.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.router.app.activity.OnDialogButtonClickListener;

/**
 * The first version's dialog: a title, a message or a view of the caller, an optional input line
 * and one or two buttons named by string ids. With two buttons the first is the left (negative)
 * one and the second the right (positive) one; a single button is the right one.
 */
public class InputDialog extends Dialog {

    /** A button's action without arguments. */
    public interface Subscriber {
        void call();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final EditText editText;
    /**
     * In the order of buttonTexts, laid out from left to right; its length decides which setters
     * find a button.
     */
    private final Button[] buttons;

    /**
     * Message by string id, no input, cancelable, with the default colour and theme.
     */
    public InputDialog(Context context, int title, int message, int[] buttonTexts) {
        this(context, title, message, null, buttonTexts, false, true, 0, null);
    }

    public InputDialog(Context context, int title, View content, int[] buttonTexts) {
        this(context, title, 0, content, buttonTexts, false, true, 0, null);
    }

    public InputDialog(Context context, int title, int message, int[] buttonTexts, boolean hasInput) {
        this(context, title, message, null, buttonTexts, hasInput, true, 0, null);
    }

    /** A dialog of the caller's view alone, without buttons of its own. */
    public InputDialog(Context context, int title, View content, int theme, boolean cancelable) {
        // An empty id array leaves the button row empty, so only cancelling or the caller's view
        // can close this dialog.
        this(context, title, 0, content, new int[0], false, cancelable, 0, null, theme);
    }

    public InputDialog(Context context, int title, int message, int[] buttonTexts, boolean hasInput,
                       boolean cancelable) {
        this(context, title, message, null, buttonTexts, hasInput, cancelable, 0, null);
    }

    /** An input dialog prefilled with {@code text}. */
    public InputDialog(Context context, String text, int message, int[] buttonTexts, boolean hasInput,
                       boolean cancelable) {
        // With a title of 0 the title line is hidden; the text only prefills the input, which is
        // shown only when hasInput is true.
        this(context, 0, message, null, buttonTexts, hasInput, cancelable, 0, text);
    }

    public InputDialog(Context context, int title, int message, int[] buttonTexts, boolean hasInput,
                       boolean cancelable, int titleColor) {
        this(context, title, message, null, buttonTexts, hasInput, cancelable, titleColor, null);
    }

    private InputDialog(Context context, int title, int message, View content, int[] buttonTexts,
                        boolean hasInput, boolean cancelable, int titleColor, String text) {
        this(context, title, message, content, buttonTexts, hasInput, cancelable, titleColor, text, 0);
    }

    private InputDialog(Context context, int title, int message, View content, int[] buttonTexts,
                        boolean hasInput, boolean cancelable, int titleColor, String text, int theme) {
        // A theme of 0 lets Dialog take the context's default dialog theme.
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        // A string id of 0 means no title; the view is still added but takes no room.
        if (title != 0) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // titleColor is a colour resource id, looked up here; 0 keeps the default colour.
        if (titleColor != 0) {
            titleView.setTextColor(context.getResources().getColor(titleColor));
        }
        root.addView(titleView);
        messageView = new TextView(context);
        if (message != 0) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        root.addView(messageView);
        // The caller's view goes between the message and the input line.
        if (content != null) {
            root.addView(content);
        }
        editText = new EditText(context);
        editText.setSingleLine(true);
        if (text != null) {
            editText.setText(text);
        }
        // The input is always created, so getEditText never returns null, even when the input is
        // hidden.
        editText.setVisibility(hasInput ? View.VISIBLE : View.GONE);
        root.addView(editText);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // A null array is treated like an empty one.
        buttons = new Button[buttonTexts == null ? 0 : buttonTexts.length];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new Button(context);
            buttons[i].setText(buttonTexts[i]);
            // Default action until a setter replaces this handler.
            buttons[i].setOnClickListener(v -> dismiss());
            // Width 0 with weight 1: the buttons share the row equally, so two buttons each take
            // half.
            bar.addView(buttons[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        setContentView(root);
        setCancelable(cancelable);
    }

    /**
     * With one button there is no left one; that button counts as the right.
     */
    private Button left() {
        return buttons.length > 1 ? buttons[0] : null;
    }

    /**
     * The last button, so with three buttons the middle one is neither left nor right.
     */
    private Button right() {
        return buttons.length > 0 ? buttons[buttons.length - 1] : null;
    }

    /**
     * Dismisses first, then passes this dialog and which (BUTTON_NEGATIVE or BUTTON_POSITIVE) to
     * the listener.
     */
    private InputDialog on(Button button, int which, DialogInterface.OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(v -> {
                dismiss();
                listener.onClick(this, which);
            });
        }
        return this;
    }

    private InputDialog on(Button button, Subscriber subscriber) {
        if (button != null) {
            button.setOnClickListener(v -> {
                dismiss();
                subscriber.call();
            });
        }
        return this;
    }

    /**
     * With two buttons this is the left, negative one; with a single button it is that button,
     * reported as positive; with none nothing happens.
     */
    public InputDialog setFirstButtonListener(DialogInterface.OnClickListener listener) {
        return buttons.length > 1 ? on(left(), BUTTON_NEGATIVE, listener) : on(right(), BUTTON_POSITIVE, listener);
    }

    public InputDialog setSecondButtonListener(DialogInterface.OnClickListener listener) {
        // Index 1 is the right button when there are two and the middle one when there are three;
        // with fewer than two nothing is set.
        return buttons.length > 1 ? on(buttons[1], BUTTON_POSITIVE, listener) : this;
    }

    public InputDialog setLeftButtonListener(DialogInterface.OnClickListener listener) {
        return on(left(), BUTTON_NEGATIVE, listener);
    }

    public InputDialog setRightButtonListener(DialogInterface.OnClickListener listener) {
        return on(right(), BUTTON_POSITIVE, listener);
    }

    public InputDialog setCancelButtonListener(DialogInterface.OnClickListener listener) {
        return on(left(), BUTTON_NEGATIVE, listener);
    }

    public InputDialog setOkButtonListener(DialogInterface.OnClickListener listener) {
        return on(right(), BUTTON_POSITIVE, listener);
    }

    public InputDialog setPositiveListener(Subscriber subscriber) {
        return on(right(), subscriber);
    }

    public InputDialog setNegativeListener(Subscriber subscriber) {
        return on(left(), subscriber);
    }

    public InputDialog setLeftListener(Subscriber subscriber) {
        return on(left(), subscriber);
    }

    public InputDialog setRightListener(Subscriber subscriber) {
        return on(right(), subscriber);
    }

    /** One listener for both buttons, told whether the positive (right) one was tapped. */
    public InputDialog setButtonListener(OnDialogButtonClickListener listener) {
        // The first argument is always 0; only the boolean tells the buttons apart.
        Button l = left();
        if (l != null) {
            l.setOnClickListener(v -> {
                dismiss();
                listener.onDialogButtonClick(0, false);
            });
        }
        Button r = right();
        if (r != null) {
            r.setOnClickListener(v -> {
                dismiss();
                listener.onDialogButtonClick(0, true);
            });
        }
        return this;
    }

    public InputDialog setShowListener(OnShowListener listener) {
        setOnShowListener(listener);
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Read from the field at call time, so it still returns the text after the dialog has been
     * dismissed.
     */
    public String getInputText() {
        return editText.getText().toString();
    }

    public String getText() {
        return getInputText();
    }

    public void setInputText(String text) {
        editText.setText(text);
    }

    public void setText(String text) {
        setInputText(text);
    }
}
