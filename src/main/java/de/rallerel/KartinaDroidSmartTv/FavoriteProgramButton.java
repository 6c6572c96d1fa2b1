/*
 * A star ImageView holding a Program that starts with the off star; unlike FavoriteButton,
 * setProgram leaves the image alone, so callers set it themselves with showOn or showOff.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.rallerel.KartinaDroidSmartTv.service.Program;

/**
 * Кнопка-звёздочка программы
 *
 */
public class FavoriteProgramButton extends ImageView {
	
	/**
	 * Трансляция
	 */
	private Program program;
	
	/**
	 * Изображение в избранном
	 */
	private Drawable onDrawable;
	
	/**
	 * Изображение не в избранном
	 */
	private Drawable offDrawable;
	
	public FavoriteProgramButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		offDrawable = getResources().getDrawable(android.R.drawable.btn_star_big_off);
		onDrawable = getResources().getDrawable(android.R.drawable.btn_star_big_on);
		
		setImageDrawable(offDrawable);
		// Padding in pixels is uneven: 6 left, 12 right, 2 top and bottom.
		setPadding(6, 2, 12, 2);
		
		program = null;
	}
	
	public void showOn() {
		setImageDrawable(onDrawable);
	}
	
	public void setProgram(Program program) {
		this.program = program;
	}
	
	public void showOff() {
		setImageDrawable(offDrawable);
	}

	public Program getProgram() {
		return program;
	}
}
