/*
 * Pairs an AlertDialog with a View.OnClickListener so the two travel and change together as one
 * value. Either may be null, and the no-argument constructor starts with both null.
 */
package de.rallerel.KartinaDroidSmartTv.service;

import android.app.AlertDialog;
import android.view.View;

public class DialogHolder {
    private View.OnClickListener listener = null;
    private AlertDialog dialog = null;
    
    public DialogHolder(View.OnClickListener listener, AlertDialog dialog)
    {
        this.listener = listener;
        this.dialog = dialog;
    }
    
    public DialogHolder()
    {
        this.listener = null;
        this.dialog = null;
    }
    
    public AlertDialog getDialog()
    {
        return dialog;
    }
    
    public void setDialog(AlertDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public void setListener(View.OnClickListener listener)
    {
        this.listener = listener;
    }
    
    public View.OnClickListener getListener()
    {
        return listener;
    }
}
