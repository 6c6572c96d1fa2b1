/*
 * An ImageView that flips between a normal and a pressed drawable, both loaded once in the
 * constructor; it starts normal, and callers switch it with showPressed and showNormal since no
 * touch state is tracked here.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Кнопка-раскрыватель
 *
 */
public class ExpanderButton extends ImageView {
	
	/**
	 * Изображение кнопки при её нажатии
	 */
	private Drawable pressedDrawable;
	
	/**
	 * Изображение нормального состояния кнопки
	 */
	private Drawable normalDrawable;
	
	public ExpanderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		pressedDrawable = getResources().getDrawable(R.drawable.expander_btn_pressed);
		normalDrawable = getResources().getDrawable(R.drawable.expander_btn);
		
		setImageDrawable(normalDrawable);
		// Padding values are pixels.
		setPadding(15, 2, 15, 2);
	}
	
	public void showPressed() {
		setImageDrawable(pressedDrawable);
	}
	
	public void showNormal() {
		setImageDrawable(normalDrawable);
	}
}
