/*
 * Wraps a non-cancelable AlertDialog that shows a progress bar. The dialog is built in full in the
 * constructor and shown later, only if the owning activity is not finishing.
 */
package app.welvevio.welvevio.progress;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

public class LoadingDialog extends androidx.fragment.app.DialogFragment {

    public ProgressBar progressBar;
    public Context context;
    public AlertDialog dialog;

    /**
     * Builds the non-cancelable loading dialog at once. activity must be an Activity, because
     * showIfActive casts it.
     */
    public LoadingDialog(Context activity){
        context = activity;
        View view = View.inflate(activity, app.welvevio.welvevio.R.layout.adapter_progress_loading,null);
        this.progressBar = view.findViewById(app.welvevio.welvevio.R.id.adapter_progress_loading_progressbar);
        // Below API level N the bar gets a separate indeterminate drawable; from N on, it keeps
        // the drawable set by the layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            this.progressBar.setIndeterminateDrawable(context.getDrawable(app.welvevio.welvevio.R.drawable.ic_loading_low_sdk));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void showIfActive(){
        // Nothing is shown once the activity has begun finishing, so a late call during its close
        // has no effect.
        if(!((Activity)context).isFinishing())
        dialog.show();
    }
}
