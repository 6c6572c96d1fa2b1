/*
 * An ImageView showing a fixed delete drawable and holding a ChannelData reference that setHandler
 * stores and getChannelData returns; resetImage puts the delete drawable back after the image has
 * been replaced.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RemoveButton extends ImageView {
    private Drawable deleteDrawable = null;
    private ChannelData handler = null;


    public RemoveButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        deleteDrawable = getResources().getDrawable(
                R.drawable.delete);
        setImageDrawable(deleteDrawable);
        // setPadding takes pixels, so the padding does not scale with screen density.
        setPadding(12, 3, 12, 3);
        handler = null;
    }

    public void resetImage() {
        setImageDrawable(deleteDrawable);
    }

    public void setHandler(ChannelData handler) {

        this.handler = handler;
    }

    public ChannelData getChannelData() {

        return handler;
    }

}
