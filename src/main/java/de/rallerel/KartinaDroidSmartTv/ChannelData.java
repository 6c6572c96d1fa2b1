/*
 * Holds one channel's display state as plain mutable fields with a setter and getter for each.
 * There is no validation or logic: every value is stored and returned exactly as given. The
 * package-private constructor starts every field from fixed defaults.
 */
package de.rallerel.KartinaDroidSmartTv;

public class ChannelData
{
	private long lastUpdate;
	private long start;
	private String name;
	private String logo;
	private int number;
	private String description;
	private String group;
	private boolean hidden;
	private boolean favorite;
	private int color;

	/**
	 * The defaults are -1 for both timestamps and the number, empty strings rather than null for
	 * all text, false for both flags, and opaque black as an ARGB int (alpha 0xff, RGB zero).
	 */
	ChannelData()
	{
		lastUpdate = -1L;
		start = -1L;
		name = "";
		logo = "";
		number = -1;
		description = "";
		group = "";
		hidden = false;
		favorite = false;
		color = 0xff000000;
	}

	public String getDescription()
	{
		return description;
	}

	public void setNumber(int i)
	{
		number = i;
	}

	public void setStart(long l)
	{
		start = l;
	}

	public void setName(String s)
	{
		name = s;
	}

	public void setHidden(boolean flag)
	{
		hidden = flag;
	}

	public String getName()
	{
		return name;
	}

	public void setColor(int i)
	{
		color = i;
	}

	public void setLastUpdate(long time)
	{
		lastUpdate = time;
	}

	public void setLogo(String logo)
	{
		this.logo = logo;
	}

	public void setFavorite(boolean favorite)
	{
		this.favorite = favorite;
	}

	public long getStart()
	{
		return start;
	}

	public void setGroup(String group)
	{
		this.group = group;
	}

	public String getLogo()
	{
		return logo;
	}

	public void setDescription(String desc)
	{
		description = desc;
	}

	public int getColor()
	{
		return color;
	}

	public boolean isFavorite()
	{
		return favorite;
	}

	public int getNumber()
	{
		return number;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public long getLastUpdate()
	{
		return lastUpdate;
	}

	public String getGroup()
	{
		return group;
	}
}
