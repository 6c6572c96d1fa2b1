package de.rallerel.KartinaDroidSmartTv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import de.rallerel.KartinaDroidSmartTv.ArchivePlayButton;
import de.rallerel.KartinaDroidSmartTv.FavoriteProgramButton;

/**
 * Holder for program view.<br>
 */
public class ProgramHolder {
    public View container;
    public ImageView icon;
    public TextView description;
    public TextView title;
    public TextView startTime;
    public TextView endTime;
    public SeekBar seekBar;
    public FavoriteProgramButton favoriteButton;
    public ArchivePlayButton archiveButton;
}
