package br.com.alvilia.pvp.scoreboard;

/**
 * Scrolls a text through a window of fixed width, one character further on each call.
 */
public class StringScroller {

	private final String text;
	private final int width;
	private int position = 0;

	/**
	 * The text is followed by spaceBetween spaces before it starts again.
	 */
	public StringScroller(String text, int width, int spaceBetween) {
		StringBuilder loop = new StringBuilder(text);
		for (int i = 0; i < spaceBetween; i++)
			loop.append(' ');
		this.text = loop.toString();
		this.width = width;
	}

	public String next() {
		StringBuilder window = new StringBuilder();
		for (int i = 0; i < width; i++)
			window.append(text.charAt((position + i) % text.length()));
		position = (position + 1) % text.length();
		return window.toString();
	}
}
