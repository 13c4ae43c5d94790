import java.io.IOException;
import java.io.InputStream;

public class S {

	public static int parseInt(String text) {
		return Integer.parseInt(text);
	}

	public static InputStream r(String name) {
		return S.class.getResourceAsStream(name);
	}

	public static void r(InputStream in) throws IOException {
		in.close();
	}

	/**
	 * The characters up to the next '\n', without it and without a '\r' before it; "" at the end
	 * of the stream.
	 */
	public static String nl(InputStream in) throws IOException {
		StringBuffer line = new StringBuffer();
		int c = in.read();
		while ((c != -1) & (c != '\n')) {
			line.append((char) c);
			c = in.read();
		}
		if ((line.length() > 0) && (line.charAt(line.length() - 1) == '\r')) {
			line.setLength(line.length() - 1);
		}
		return line.toString();
	}
}
