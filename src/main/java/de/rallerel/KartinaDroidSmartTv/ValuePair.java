/*
 * Mutable pair of two objects with null-safe value equality. equals delegates to sameAs, and
 * hashCode XORs the hashes of the two elements. clone copies through the copy constructor.
 * toString joins the elements with three fixed strings built at class initialization.
 */
package de.rallerel.KartinaDroidSmartTv;

public class ValuePair
{
	public Object first;
	public Object second;

	public ValuePair()
	{
		this.first = null;
		this.second = null;
	}

	/**
	 * Copies only the references, so both pairs share the same element objects.
	 */
	public ValuePair(ValuePair obj)
	{
		this.first = obj.first;
		this.second = obj.second;
	}

	public ValuePair(Object obj1, Object obj2)
	{
		this.first = obj1;
		this.second = obj2;
	}

	/**
	 * XORs each char in place with one of five constants chosen by index modulo 5 and returns the
	 * interned String.
	 */
	private static String decodeChars(char[] inputChars)
	{
		int charLen = inputChars.length;
		for(int i = 0; charLen > i; i++)
		{
			char currentChar = inputChars[i];
			switch(i % 5)
			{
				case 0:
					currentChar = (char)(currentChar ^ 27);
					break;

				case 1:
					currentChar = (char)(currentChar ^ 44);
					break;

				case 2:
					currentChar = (char)(currentChar ^ 88);
					break;

				case 3:
					currentChar = (char)(currentChar ^ 83);
					break;

				default:
					currentChar = (char)(currentChar ^ 38);
			}

			inputChars[i] = currentChar;
		}

		return(new String(inputChars).intern());
	}

	/**
	 * Only a one-char input gets one extra XOR.
	 */
	private static char[] toCharArray(String inputValue)
	{
		char[] inputChars = inputValue.toCharArray();

		if(1 == inputChars.length)
		{
			inputChars[0] ^= 38;
		}

		return(inputChars);
	}

	private static final String[] strings = new String[] {decodeChars(toCharArray("")), decodeChars(toCharArray("")), decodeChars(toCharArray(""))};

	public boolean sameAs(ValuePair obj)
	{
		// Each side counts as equal when both are null or when equals returns true; a null
		// argument gives false.
		return((null != obj)
			   && (this.first == null ? obj.first == null : this.first.equals(obj.first))
			   && (this.second == null ? obj.second == null : this.second.equals(obj.second)));
	}

	@Override
	public synchronized Object clone()
	{
		// Built through the copy constructor rather than super.clone, so the copy is shallow.
		return(new ValuePair(this));
	}

	@Override
	public boolean equals(Object obj)
	{
		return(obj instanceof ValuePair && sameAs((ValuePair)obj));
	}

	@Override
	public int hashCode()
	{
		// XOR is symmetric, so (a, b) and (b, a) hash alike. A pair whose elements have equal
		// hashes, such as ("x", "x"), hashes to 0, and a null element adds 0.
		int hashCode = (this.first == null ? 0 : this.first.hashCode());

		if(this.second != null)
		{
			hashCode ^= this.second.hashCode();
		}

		return(hashCode);
	}

	@Override
	public String toString()
	{
		// The order is strings[2], first, strings[1], second, strings[0]; a null element appears
		// as "null".
		return(strings[2] + this.first + strings[1] + this.second + strings[0]);
	}
}
