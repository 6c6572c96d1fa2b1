/*
 * Radio button click handler for AudioTrackDialog. It reads the checked id from the dialog's track
 * group and passes it, together with the dialog's DialogHolder, to onTrackSelected.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.view.View;

class RadioSelectListener implements View.OnClickListener {
    final AudioTrackDialog owner;

    RadioSelectListener(AudioTrackDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        // RadioGroup returns -1 when no button is checked, and that -1 is passed on unchanged.
        int checkedId = AudioTrackDialog.getTrackGroup(owner).getCheckedRadioButtonId();
        owner.onTrackSelected(AudioTrackDialog.getService(owner), checkedId);
    }
}
