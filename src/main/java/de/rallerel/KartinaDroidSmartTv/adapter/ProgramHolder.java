/*
 * Holds public references to one programme row's views: root, icon, title, time, begin and end
 * texts, a seek bar, and the favourite and archive-play buttons.
 */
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
    public View root;
    public ImageView icon;
    public TextView title;
    public TextView time;
    public TextView begin;
    public TextView end;
    public SeekBar seekbar;
    public FavoriteProgramButton fav;
    public ArchivePlayButton archive;
}
