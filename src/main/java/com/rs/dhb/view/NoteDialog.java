/*
 * Shows a note editor with an input field, a character counter and up to two text options that
 * report back through NoteDialogListener. The constructor stores the texts and the listener.
 * onCreate inflates the layout, populateFields fills and selects the initial text and hides any
 * option whose label is empty, and setupWindow sizes the window and handles the back key. The
 * first option calls onCancel and the second calls onConfirm with the trimmed input; neither
 * option dismisses the dialog itself.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.push.R;

public class NoteDialog extends Dialog implements TextWatcher, View.OnClickListener {

    /**
     * The dialog is passed in so the implementer can dismiss it.
     */
    public interface NoteDialogListener {
        public void onConfirm(Dialog dialog, String text);

        public void onCancel(Dialog dialog);
    }

    TextView firstOption;
    TextView secondOption;
    EditText noteInput;
    private TextView lengthCounter;
    private String firstText;
    private String secondText;
    private String initialText;
    private Context context;
    private NoteDialogListener listener;

    /**
     * first and second must be non-null because populateFields calls equals on them; text may be
     * null to start with an empty field.
     */
    public NoteDialog(Context context, int theme, String first, String second, String text, NoteDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.firstText = first;
        this.secondText = second;
        this.listener = listener;
        this.initialText = text;
    }

    /**
     * The option views exist only after onCreate, so this works only once the dialog has been
     * created.
     */
    public void setTextSize(int size) {
        firstOption.setTextSize(size);
        secondOption.setTextSize(size);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart_note);
        secondOption = (TextView) findViewById(R.id.dialog_textViewID1);
        firstOption = (TextView) findViewById(R.id.dialog_textViewID);
        lengthCounter = (TextView) findViewById(R.id.tv_text_len);
        noteInput = (EditText) findViewById(R.id.et_note);

        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);


        populateFields();

        setupWindow(this.context);
    }

    private void populateFields() {

        if (initialText != null) {
            noteInput.setText(initialText);
            noteInput.requestFocus();
            // Selecting the whole text lets the first keystroke replace it.
            noteInput.setSelection(0, noteInput.getText().length());
        }


        if (firstText.equals("")) {
            firstOption.setVisibility(View.GONE);
        } else {
            firstOption.setText(firstText);
        }

        if (secondText.equals("")) {
            secondOption.setVisibility(View.GONE);
        } else {
            secondOption.setText(secondText);
        }

        // Added after setText, so the initial text does not update the counter; the counter keeps
        // its layout value until the first edit.
        noteInput.addTextChangedListener(this);
    }

    private void setupWindow(Context context) {
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Divides before multiplying, so a 1080-pixel display gives 1080 / 6 = 180, times 5 = 900.
        lp.width = display.getWidth() / 6 * 5; //设置宽度
        getWindow().setAttributes(lp);

        // A first back press with no repeat dismisses the dialog; returning false lets the event
        // carry on to the default handling.
        this.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Dismisses first, then lets the default back handling run.
     */
    @Override
    public void onBackPressed() {
        this.dismiss();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_textViewID:
                listener.onCancel(this);
                break;
            case R.id.dialog_textViewID1:
                // Surrounding whitespace is trimmed, so "  hi " is passed as "hi".
                listener.onConfirm(this, noteInput.getText().toString().trim());
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against a fixed 100, for example "12/100"; nothing here
        // enforces that limit.
        lengthCounter.setText(s.length() + "/" + 100);

    }
}
