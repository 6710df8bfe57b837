/*
 * Builds a general-purpose dialog from dialog_custom in one of three button modes chosen by
 * create(): an input mode when setInputListener gave a confirm label, a two-button mode when a
 * positive or negative label was set, and otherwise a single button with a fixed label. The
 * Builder's setters only record values. create() reads them all at once, hides the unused title,
 * message, hint and button views, and gives a lone visible button a single-button background. Only
 * the window width is set, to 80% of the display.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {

        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private String inputPositiveText;
        private String inputDefault;
        private String inputHint;
        /**
         * 0 by default, which means no length filter is added.
         */
        private int inputMaxLength;
        /**
         * The CharSequence and Spanned setters keep message and messageSpanned exclusive; create()
         * shows whichever one is set.
         */
        private CharSequence message;
        private Spanned messageSpanned;
        /**
         * 0 leaves the alignment unchanged; it is applied only to a Spanned message.
         */
        private int messageAlignment;
        /**
         * -1 keeps the input's own type; only values of 0 or more are applied.
         */
        private int inputType = -1;
        private boolean singleLine = false;
        private boolean negativeButtonVisible = true;
        private Drawable positiveBackground= null;
        private Drawable negativeBackground = null;
        /**
         * Color strings for Color.parseColor, such as "#FF0000"; null or empty keeps the button's
         * default color.
         */
        private String positiveTextColor = null;
        private String negativeTextColor = null;
        private String hintMessage = null;

        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        OnInputListener inputListener;
        private InputFilter[] inputFilters;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = (String)context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButtonVisible(boolean visible) {
            this.negativeButtonVisible = visible;
            return this;
        }

        /**
         * Unlike the other setMessage overloads, this one does not clear messageSpanned.
         */
        public Builder setMessage(int message) {
            this.message = (String)context.getText(message);
            return this;
        }
        public Builder	setPositiveTextColor(String color){
            this.positiveTextColor=color;
            return this;
        }
        public Builder setMessageAlignment(int alignment) {
            this.messageAlignment = alignment;
            return this;
        }


        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }
        public Builder setNegativeTextColor(String color){
            this.negativeTextColor=color;
            return this;
        }
        public Builder setHintMessage(int hintMessage) {
            this.hintMessage = (String)context.getText(hintMessage);
            return this;
        }

        public Builder setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
            return this;
        }

        /**
         * An argument whose static type is Spanned selects the overload below, which keeps the
         * spans; this one clears any earlier Spanned message.
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            this.messageSpanned = null;
            return this;
        }

        public Builder setMessage(Spanned message) {
            this.messageSpanned = message;
            this.message = null;
            return this;
        }

        public Builder setInputDefault(String defaultInput) {
            this.inputDefault = defaultInput;
            return this;
        }

        public Builder setInputHint(String inputHint) {
            this.inputHint = inputHint;
            return this;
        }

        public Builder setInputMaxLength(int inputMaxLength) {
            this.inputMaxLength = inputMaxLength;
            return this;
        }

        /**
         * Returns void, so it cannot be chained. These filters are set before create() appends the
         * max-length filter.
         */
        public void setInputFilters(InputFilter[] filters) {
            this.inputFilters = filters;
        }

        public Builder setPositiveButton(int positiveTextId, DialogInterface.OnClickListener listener) {
            this.positiveText = (String)context.getText(positiveTextId);
            this.positiveListener = listener;
            return this;
        }
        public Builder setPositiveBackground(Drawable drawable){
            this.positiveBackground=drawable;
            return this;
        }


        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeTextId, DialogInterface.OnClickListener listener) {
            this.negativeText = (String)context.getText(negativeTextId);
            this.negativeListener = listener;
            return this;
        }
        public Builder setNegativeBackground(Drawable drawable){
            this.negativeBackground=drawable;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }


        /**
         * A non-null label here switches create() into input mode, which takes priority over the
         * positive and negative button settings.
         */
        public Builder setInputListener(String inputPositiveText, OnInputListener inputListener) {
            this.inputPositiveText = inputPositiveText;
            this.inputListener = inputListener;
            return this;
        }


        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView titleTxv = (TextView) layout.findViewById(R.id.title);
            // With a null or empty title the title is hidden, and its divider becomes INVISIBLE,
            // so it still takes up space.
            if (this.title != null && !TextUtils.isEmpty(title)) {
                titleTxv.setText(this.title);
            } else {
                titleTxv.setVisibility(View.GONE);
                layout.findViewById(R.id.title_line).setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(message) || messageSpanned != null) {
                layout.findViewById(R.id.message_layout).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.message_layout).setVisibility(View.GONE);
            }

            Button pcb =  (Button)layout.findViewById(R.id.positiveButton);
            Button ncb =  (Button)layout.findViewById(R.id.negativeButton);
            EditText input = layout.findViewById(R.id.input);

            if(this.negativeBackground!=null){
                ncb.setBackground(this.negativeBackground);
            }
            if(this.positiveBackground!=null){
                pcb.setBackground(this.positiveBackground);
            }
            // In input mode the negative button gets a fixed label and a cancel listener, ignoring
            // negativeText and negativeListener. It is hidden when negativeButtonVisible is false.
            if (inputPositiveText != null) {
                input.setVisibility(View.VISIBLE);
                ncb.setText("取消");
                ncb.setOnClickListener(new CustomDialogCancelListener(this, dialog));
                if (!negativeButtonVisible) {
                    ncb.setVisibility(View.GONE);
                }

                pcb.setText(this.inputPositiveText);
                pcb.setOnClickListener(new CustomDialogInputConfirmListener(this, dialog, input));

                if (this.inputHint != null) {
                    input.setHint(this.inputHint);
                }

                if (this.inputFilters != null) {
                    input.setFilters(this.inputFilters);
                }

                // The length filter is appended after any custom filters because setFilters
                // replaces the whole array. Example: two filters and a maximum of 20 give three
                // entries, with LengthFilter(20) last.
                if (this.inputMaxLength > 0) {
                    InputFilter[] filters = input.getFilters();
                    if (filters == null) {
                        filters = new InputFilter[1];
                        filters[0] = new InputFilter.LengthFilter(this.inputMaxLength);
                    } else {
                        InputFilter[] filters2 = new InputFilter[filters.length + 1];
                        for (int i = 0; i < filters.length; i++) {
                            filters2[i] = filters[i];
                        }
                        filters2[filters.length] = new InputFilter.LengthFilter(this.inputMaxLength);
                        filters = filters2;
                    }
                    input.setFilters(filters);
                }

                if (this.inputType >= 0) {
                    input.setInputType(this.inputType);
                }

                if (this.singleLine) {
                    input.setSingleLine(true);
                }

                if (this.inputDefault != null) {
                    input.setText(this.inputDefault);
                    // Puts the cursor after the default text.
                    input.setSelection(input.getText().length());
                }
                input.setOnFocusChangeListener(new CustomDialogFocusListener(this, dialog));
            } else if (this.positiveText != null || this.negativeText != null) {
                if (this.positiveText != null) {
                    pcb.setText(this.positiveText);
                    if(!TextUtils.isEmpty(this.positiveTextColor)){
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        pcb.setTextColor(Color.parseColor(this.positiveTextColor));
                    }
                    if (this.positiveListener != null) {
                        pcb.setOnClickListener(new CustomDialogPositiveListener(this, dialog));
                    }
                } else {
                    pcb.setVisibility(View.GONE);
                }

                if (this.negativeText != null) {
                    if(!TextUtils.isEmpty(this.negativeTextColor)){
                        ncb.setTextColor(Color.parseColor(negativeTextColor));
                    }
                    ncb.setText(this.negativeText);
                    if (this.negativeListener != null) {
                        ncb.setOnClickListener(new CustomDialogNegativeListener(this, dialog));
                    }
                } else {
                    ncb.setVisibility(View.GONE);
                }
            } else {
                // Used when no button text was given: one button with a fixed label, wired to
                // CustomDialogDismissListener, and the negative button hidden.
                pcb.setText("确定");
                pcb.setVisibility(View.VISIBLE);
                ncb.setVisibility(View.GONE);
                pcb.setOnClickListener(new CustomDialogDismissListener(this, dialog));
            }

            // A plain message gets LinkMovementMethod so that links in it respond to taps. If both
            // message fields are set, which setMessage(int) after setMessage(Spanned) allows,
            // neither branch matches and the message is hidden.
            if (!TextUtils.isEmpty(this.message) && this.messageSpanned == null) {
                TextView msg_view = (TextView)layout.findViewById(R.id.message);
                msg_view.setText(this.message);
                msg_view.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (TextUtils.isEmpty(this.message) && this.messageSpanned != null) {
                TextView msg_view = (TextView)layout.findViewById(R.id.message);
                msg_view.setText(this.messageSpanned);
                if (this.messageAlignment != 0) {
                    msg_view.setTextAlignment(this.messageAlignment);
                }
            } else {
                TextView msg_view = (TextView)layout.findViewById(R.id.message);
                msg_view.setVisibility(View.GONE);
            }

            // A null hint hides the hint view.
            if (this.hintMessage != null) {
                ((TextView)layout.findViewById(R.id.hint_message)).setText(this.hintMessage);
            } else {
                ((TextView)layout.findViewById(R.id.hint_message)).setVisibility(View.GONE);
            }
            // When exactly one button is visible it gets the single-button background. This runs
            // after the custom backgrounds, so it replaces one set with setPositiveBackground or
            // setNegativeBackground.
            if (pcb.getVisibility() == View.GONE && ncb.getVisibility() == View.VISIBLE) {
                ncb.setBackgroundResource(R.drawable.dialog_single_button_selector);
            } else if (pcb.getVisibility() == View.VISIBLE && ncb.getVisibility() == View.GONE) {
                pcb.setBackgroundResource(R.drawable.dialog_single_button_selector);
            }

            dialog.setContentView(layout);

            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a 720-pixel-wide display gives 576. The height is left as the window
            // attributes already have it.
            lp.width = (int)(((double)width) * 0.8);
            window.setAttributes(lp);
            return dialog;
        }



    }
    /**
     * The callback type stored by setInputListener for input mode; it takes the dialog and the
     * entered text as a String.
     */
    public interface OnInputListener {
        public void onInput(Dialog dialog, String input);
    }
}
