package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import de.rallerel.KartinaDroidSmartTv.service.Channel;

/** Parental codes handling class. */
class ParentalCodeClickListener implements DialogInterface.OnClickListener {
  /** Main activity. */
  final ChannelsActivity activity;
  /** View container. */
  final View view;
  /** String builder. */
  final StringBuilder builder;
  /** Channel container. */
  final Channel channel;
 
  /**
   * Constructor.
   * @param activity - Activity.
   * @param view - Currently visible view.
   * @param builder - String builder.
   * @param channel - Current channel.
   */
  ParentalCodeClickListener(ChannelsActivity activity, View view, StringBuilder builder, Channel channel) {
    this.activity = activity;
    this.view = view;
    this.builder = builder;
    this.channel = channel;
  }

  // Handle click here
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Read the entered code
      EditText txtUser = (EditText) view.findViewById(R.id.password);
      builder.append(txtUser.getText().toString().trim());
      // Reject an empty code
      if (builder.toString().equals("")) {
        AppSettings.showToast(activity,
                        activity.getResources().getString(R.string.parental_code_empty),
                        Toast.LENGTH_LONG);
        return;
      }
      // Handle
      ChannelsActivity.openLockedChannel(activity, channel,  builder.toString());
    }
}
