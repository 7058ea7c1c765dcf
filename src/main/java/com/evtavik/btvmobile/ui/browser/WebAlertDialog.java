/*
 * Builds a custom-layout AlertDialog that shows web page alerts. The constructor inflates the
 * layout, binds its title, message, two buttons and divider, wraps the layout in a dialog and
 * sizes the window, so the setters act on views that are bound before anything is shown. Callers
 * set text, visibility and click listeners through the protected methods, then show the dialog
 * returned by getDialog(). The null-checking setters leave a view unchanged when the view or the
 * argument is missing.
 */
package com.evtavik.btvmobile.ui.browser;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;

public class WebAlertDialog {

    private Context context;

    private TextView titleView;
    private TextView messageView;
    protected Button cancelButton;
    protected Button confirmButton;
    private View cancelLine;

    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;

    public WebAlertDialog(Context context, ViewGroup viewGroup){

        this.context = context;

        // The layout must be bound and handed to setView before create(). The window size is
        // applied afterwards because getWindow() needs the built dialog.
        dialogBuilder = new AlertDialog.Builder(this.context);
        View layout = inflateView(viewGroup);

        bindViews(layout);
        dialogBuilder.setView(layout);
        dialog = dialogBuilder.create();
        applyDialogSize();
    }

    private View inflateView(ViewGroup viewGroup){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When viewGroup is non-null the inflater attaches the layout to it and returns viewGroup
        // itself. When it is null, the inflated layout is returned, and that is the view bindViews
        // searches.
        return inflater.inflate(R.layout.web_alert_dialog_custom,  viewGroup);
    }

    private void applyDialogSize(){

        if(dialog == null){
            return;
        }

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is the 280 dp conversion scaled by 10/9 using integer steps. A conversion of
        // 840 px gives 840 / 9 = 93, then 930, which is three pixels less than 840 * 10 / 9.
        params.width = MTVUtils.changeDP2Pixel(context, 280) / 9 * 10;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Returns the dialog built in the constructor; callers call show() on it themselves.
     */
    protected AlertDialog getDialog(){

        return dialog;
    }

    private void bindViews(View layout){

        if(layout == null){
            return;
        }

        titleView = (TextView)layout.findViewById(R.id.web_alert_dialog_custom_title_tv);
        messageView = (TextView)layout.findViewById(R.id.web_alert_dialog_custom_contents_tv);
        cancelButton = (Button)layout.findViewById(R.id.web_alert_dialog_custom_cancel_btn);
        confirmButton = (Button)layout.findViewById(R.id.web_alert_dialog_custom_confirm_btn);
        cancelLine = layout.findViewById(R.id.web_alert_dialog_custom_cancel_line);
    }

    protected void setTitle(String title){

        if(titleView != null){

            if(title != null){

                titleView.setText(title);
            }
        }
    }

    protected void setMessage(String message){

        if(messageView != null){

            if(message != null){

                messageView.setText(message);
            }
        }
    }

    protected void setCancelListener(View.OnClickListener listener){

        cancelButton.setOnClickListener(listener);
    }

    protected void setConfirmListener(View.OnClickListener listener){

        confirmButton.setOnClickListener(listener);
    }

    protected void setTitleVisibility(int visibility){

        if(titleView != null){

            titleView.setVisibility(visibility);
        }
    }

    /**
     * Hides or shows the cancel button together with its divider line, so a one-button dialog
     * keeps no stray separator. The confirm button is not touched here.
     */
    protected void setButtonsVisibility(int visibility){

        if(cancelButton != null){

            cancelButton.setVisibility(visibility);
        }

        if(cancelLine != null){

            cancelLine.setVisibility(visibility);
        }
    }
}
