/*
 * Lets the user choose between two sync modes before a sync starts. The two toggle views switch
 * the mode through setMode, which updates the tip text and marks which toggle is selected. Confirm
 * clears the stored sync state when the mode is 2, then opens a SyncDialog and dismisses itself.
 * Cancel only dismisses. Both outcomes go to the optional callback, with 1 for confirm and 0 for
 * cancel.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.callback.TimedCallback;
import rs.dhb.manager.common.SyncStateCleaner;

public class SyncPreviewrDialog extends Dialog {

    private TextView ptButton;
    private TextView sdButton;
    private TextView tipsText;
    private TextView cancelButton;
    private TextView confirmButton;

    private TimedCallback callback;

    // 1:普通更新 2:彻底更新
    private int mode =1;

    public SyncPreviewrDialog(Context context) {
        super(context);
    }

    public SyncPreviewrDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SyncPreviewrDialog(@NonNull Context context, boolean cancelable, @Nullable
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * May be set at any time before a button is clicked. A null callback means no result is
     * reported.
     */
    public void setCallback(TimedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_synchronized_preview);

        ptButton =(TextView)findViewById(R.id.pt_btn);
        sdButton =(TextView)findViewById(R.id.sd_btn);
        tipsText =(TextView)findViewById(R.id.tips);
        cancelButton =(TextView)findViewById(R.id.cancel);
        confirmButton =(TextView)findViewById(R.id.confirm);

        bindListeners();

        // The field already starts at 1, but calling setMode here also fills the tip text and
        // selects the first toggle. This makes the views match the mode from the start.
        setMode(1);
    }

    private void bindListeners()
    {
        ptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMode(1);
            }
        });
        sdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMode(2);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, and the callback gets 0 with
                // no data.
                SyncPreviewrDialog.this.dismiss();
                if (callback !=null)
                {
                    callback.callBack(0,null);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only mode 2 clears the stored sync state, passing false. This happens before the
                // SyncDialog is created and shown.
                if (mode ==2) {
                    //清除 同步
                    SyncStateCleaner.clearSyncState(getContext(),false);
                }
                // The SyncDialog is built from this dialog's context with no callback. It is shown
                // before this dialog dismisses itself and reports 1.
                SyncDialog syncDialog = new SyncDialog(getContext(), R.style.MyDialog, null, "数据同步", getContext().getResources().getDrawable(R.drawable.update));
                syncDialog.show();
                SyncPreviewrDialog.this.dismiss();
                if (callback !=null)
                {
                    callback.callBack(1,null);
                }
            }
        });
    }

    private void setMode(int mode) {
        this.mode =mode;
        // A mode other than 1 or 2 leaves tips null, and setText(null) then shows an empty tip.
        String tips =null;
        if (this.mode == 1)
        {
            tips ="为保持本地数据为最新数据，仅对最近有更新的基础资料进行数据同步，更新时间短";
        }else if (this.mode == 2) {
            tips ="将更新所有本地基础资料，更新时间较长，请耐心等待";
        }
        tipsText.setText(tips);
        // For mode 1 or 2 exactly one toggle ends up selected; any other mode leaves both
        // unselected.
        ptButton.setSelected(mode ==1);
        sdButton.setSelected(mode ==2);
    }

}
