/*
 * Reads a parental code typed into a dialog, then either warns that it is empty or asks the
 * channels activity to play the given archive program with it.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import de.rallerel.KartinaDroidSmartTv.service.Program;

class ArchiveParentalCodeClickListener
  implements DialogInterface.OnClickListener {

  final ChannelsActivity activity;
  final View view;
  final StringBuffer buffer;
  final Program program;

  ArchiveParentalCodeClickListener(ChannelsActivity activity, View view,
                             StringBuffer buffer, Program program) {
    this.activity = activity;
    this.view = view;
    this.buffer = buffer;
    this.program = program;
  }

  /**
   * The trimmed entry is appended to the shared buffer, so the empty check tests the whole buffer,
   * not just this entry. A blank entry into an empty buffer shows a long toast; any other content
   * plays the program with the buffer's full text.
   */
  public void onClick(DialogInterface dialog, int which) {
    EditText parentalCode = (EditText) view
        .findViewById(R.id.password);

    String passx = parentalCode.getText().toString().trim();
    buffer.append(passx);
    if (buffer.toString().equals(""))
      AppSettings.showToast(activity, activity.getResources()
          .getString(R.string.parental_code_empty),
          Toast.LENGTH_LONG);
    else
      activity.playWithParentalCode(program, buffer.toString());
  }
}
