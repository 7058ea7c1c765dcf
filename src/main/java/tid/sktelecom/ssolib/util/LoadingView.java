/*
 * Shows a modal loading dialog inflated from layout_loading, dimming the screen behind it. The
 * view only holds the Dialog. Each method does nothing when context was null or construction
 * failed, and all exceptions are swallowed.
 */
package tid.sktelecom.ssolib.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import tid.sktelecom.ssolib.R;

public class LoadingView extends LinearLayout{
	Dialog dialog = null;
	public LoadingView(Context context) {
		super(context);
		if( context != null ){
			try{
				// Dims to 0.7 with a transparent window background; the back key cancels the
				// dialog but outside taps do not.
				dialog = new Dialog(context, R.style.Dialog);
				dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.layout_loading, null));
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().getAttributes().dimAmount = 0.7f;
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.setCancelable(true);				
			}catch(Exception ex){ }
		}
	}
	
	
	public void show(){
		try{
			// Acts only when the dialog is not already showing, so repeated calls do not stack;
			// dismiss likewise acts only while it is showing.
			if( dialog != null  && !dialog.isShowing() ){
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.show();
			}
		}catch(Exception ex){}
	}
	
	public void show(int color){
		try{
			if( dialog != null  && !dialog.isShowing() ){
				// color is an ARGB int; 0 gives the same transparent background as show().
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
				dialog.show();
			}
		}catch(Exception ex){}		
	}
	
	public void dismiss(){
		try{
			if( dialog != null  && dialog.isShowing() ){
				dialog.dismiss();
			}
		}catch(Exception ex){}	
	}
	
	public void setOnCancelListener(DialogInterface.OnCancelListener listener){
	    try{
	        if( dialog != null  ){
	            dialog.setOnCancelListener(listener);
	        }
	    }catch(Exception ex){}
	}
}
