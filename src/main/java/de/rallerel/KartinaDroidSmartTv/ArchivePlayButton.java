package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import de.rallerel.KartinaDroidSmartTv.service.Program;

/**
 * Кнопка воспроизведения архивной записи
 *
 */
public class ArchivePlayButton extends ImageButton {
	
	final static int playIconResId = R.drawable.play_icon;
	final static int playIconResIdAlt = R.drawable.play_icon;
	
	/**
	 * Время
	 */
	private long timestamp;
	
	/**
	 * Изображение кнопки 
	 */
	private Drawable playDrawable;
	
	/**
	 * Дополнительное изображение кнопки 
	 */
	private Drawable stateDrawable;
	
	/**
	 * Текущая программа
	 */
	private Program program;
	
	/**
	 * Индекс кнопки в списке
	 */
	private int index;
	
	/**
	 * Конструктор
	 * @param context - контекст
	 * @param attrs - аттрибуты 
	 */
	public ArchivePlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		timestamp = 0;
		playDrawable = getResources().getDrawable(playIconResId);
		stateDrawable = getResources().getDrawable(playIconResId);
		setImageDrawable(playDrawable);
		
		program = null;
		index = -1;
		
		setPadding(10, 10, 10, 10);
	}
	
	/**
	 * Получение индекса в списке
	 * @return индекс в списке
	 */
	public int getIndex() {
		return index;
	}
	
	/**
	 * Установка индекса в списке
	 * @param index - индекс в списке
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * Установка изображений кнопки
	 * @param playResId
	 * @param stateResId
	 */
	public void setDrawables(int playResId, int stateResId) {
		playDrawable = getResources().getDrawable(playResId);
		stateDrawable = getResources().getDrawable(stateResId);
		setImageDrawable(playDrawable);
	}
	
	/**
	 * Установка времени
	 * @param time - время
	 */
	public void setTimestamp(long time) {
		timestamp = time;
	}
	
	/**
	 * Установка трансляции
	 * @param program
	 */
	public void setProgram(Program program) {
		this.program = program;
	}

	/**
	 * Получение времени
	 * @return время
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Получение трансляции
	 * @return программа телепередач
	 */
	public Program getProgram() {
		return program;
	}
}
