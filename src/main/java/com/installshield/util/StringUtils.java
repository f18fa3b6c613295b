package com.installshield.util;

import java.util.StringTokenizer;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A static utility class provided for some common string operations.
 */
public class StringUtils {

	/**
	 * Parses the given string for comma-delimited values and returns an
	 * array of strings. If there are no comma-delimited values, then
	 * the array that is returned will contain a single string entry,
	 * which is the original string without any comma-delimiters.
	 */
	public static String[] parseCommaDelimitedString(String str) {
		return parseDelimitedString(str, ",");
	}



	/**
	 * Creates a single string from the given array of strings, with the
	 * entries separated by the given delimiter. Entries are appended as they
	 * are; a null array yields an empty string.
	 */
	public static String createDelimitedString(String[] str, String delimiter) {
		StringBuffer buf = new StringBuffer();

		if (str != null) {
			for (int i = 0; i < str.length; i++) {
				if (i > 0) {
					buf.append(delimiter);
				}

				buf.append(str[i]);
			}
		}

		return buf.toString();
	}



	/**
	 * Creates a single comma-delimited string from the given array of strings.
	 * Entries are appended as they are, without any quoting.
	 */
	public static String createCommaDelimitedString(String[] str) {
		return createDelimitedString(str, ",");
	}



	/**
	 * Parses the given string for delimited values, using the given delimiter,
	 * and returns an array of strings. If there are no delimited values, then
	 * the array that is returned will contain a single string entry,
	 * which is the original string without any delimiters.
	 */
	public static String[] parseDelimitedString(String str, String delimiter) {
		// A null string yields an empty array, not null.
		String[] values = new String[]{};

		if (str != null) {
			// StringTokenizer treats every character of the delimiter as a separator and drops
			// empty tokens, so "a,,b" gives {"a", "b"}, and an empty or all-delimiter string gives
			// an empty array.
			StringTokenizer st = new StringTokenizer(str, delimiter);

			values = new String[st.countTokens()];

			for (int i = 0; st.hasMoreTokens(); i++) {
				values[i] = st.nextToken();
			}
		}

		return values;
	}


	/**
	 * Performs a check on the given string, and returns true is the string
	 * contains all whitespace (
	 * as determined by java.lang.Character.isWhiteSpace(char)).
	 * If the string
	 * is non-empty, and this method returns true, then all characters in the
	 * string are whitespace.
	 */
	public static boolean isWhitespace(String str) {
		// An empty string yields true.
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Performs a check on the given string, and returns true if the string
	 * contains a space character.
	 */
	public static boolean containsWhitespace(String str) {
		// Only the space character counts; tabs and newlines do not.
		if (str.indexOf(" ") == -1) {
			return false;
		}

		return true;
	}


	/**
	 * Replaces all occurrences of the target string with the replacement string
	 * within the given string. All three arguments must be non-null, and the
	 * given string and the target must contain at least one character each.
	 * In addition, if the target and
	 * replacement are equal, then the given string is not altered. If any of
	 * these conditions are violated, this method returns the unaltered string.
	 */
	public static String replace(String str, String target, String replacement) {
		// if there is nothing to do, return the original string
		if ( (str == null || str.length() == 0) ||
			(target == null || target.length() == 0) ||
			(replacement == null) ||
			(target.equals(replacement)) ) {
			return str;
		}

		int targetLen = target.length();
		int index = 0;
		int strLen = str.length();
		boolean done = false;
		// the buffer is initially big enough to hold the entire original String
		StringBuffer buf = new StringBuffer(strLen);

		// When the target ends the string, index reaches strLen and the loop ends without setting
		// done.
		while (!done && index < strLen) {
			int newIndex = str.indexOf(target, index);

			// if there are no more occurrences of target, can stop looping
			// and complete the operation
			if (newIndex < 0) {
				buf.append(str.substring(index));
				done = true;
			}
			else {
				buf.append(str.substring(index, newIndex));
				buf.append(replacement);

				// reset index to account for the fact that the replacement string
				// may have a different length than the target
				index = newIndex + targetLen;
			}
		}

		return buf.toString();
	}


	/**
	 * Creates a string with a single character repeated N times.
	 */
	public static String createString(char c, int n) {
		StringBuffer buf = new StringBuffer();

		// A zero or negative count yields an empty string.
		for (int i = 0; i < n; i++) {
			buf.append(c);
		}

		return buf.toString();
	}


	/**
	 * Compares two version strings made of parts separated by periods
	 * (ie. 8.0.29). Each part is compared as text, ignoring case, until
	 * a difference is found or the strings have been exhaustively
	 * compared. If all common parts are equal, the string with fewer
	 * parts is considered the lesser one.
	 *
	 * Returns > 0 if the first is greater, < 0 if the second is greater.
	 * 0 is returned if the strings are an exact match.
	 *
	 */
	public static int compareVersionStrings(String str1, String str2) {
		String[] delimitedStr1 = StringUtils.parseDelimitedString(str1, ".");
		String[] delimitedStr2 = StringUtils.parseDelimitedString(str2, ".");

		// Parts are compared as text, so "10" sorts before "9" and "8.10" is less than "8.9".
		for (int i = 0; i < delimitedStr1.length; i++) {
			try {
				int diff = delimitedStr1[i].compareToIgnoreCase(delimitedStr2[i]);
				if (diff != 0) {
					return diff;
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// str1 has more parts and all shared parts are equal: "8.0.29" against "8.0"
				// returns 3 - 2 = 1.
				return delimitedStr1.length - delimitedStr2.length;
			}
		}

		// do extra check in case str2 is > str1 in length
		if (delimitedStr2.length > delimitedStr1.length) {
			return delimitedStr1.length - delimitedStr2.length;
		}

		return 0;
	}


	// Creates a regular expression equivalent of the pattern using the old GNU style, matching asterisk and question mark appropriately.
	private static String translateToGNUPattern(String pattern) {
		int insQuote = 0;
		int pos = 0;
		// Literal runs are wrapped in \Q...\E, and every wildcard or backslash first closes an
		// open quote, so "*.war" becomes ".*\Q.war\E" and the period stays literal.
		final char BACKSLASH = '\\';
		final char ASTERISK = '*';
		final char QUESTION_MARK = '?';
		StringBuffer outputString = new StringBuffer();

		while (pos < pattern.length()) {
			if ((pattern.charAt(pos) == ASTERISK) || (pattern.charAt(pos) == QUESTION_MARK) || (pattern.charAt(pos) == BACKSLASH)) {
				if (pattern.charAt(pos) == BACKSLASH) {
					if (insQuote != 0) {
						outputString.append("\\E");
						insQuote = 0;
					}
					// A backslash in the pattern becomes an escaped backslash, so it matches
					// itself and never escapes the next character.
					outputString.append('\\').append('\\');
				} else if (pattern.charAt(pos) == ASTERISK) {
					if (insQuote != 0) {
						outputString.append("\\E");
						insQuote = 0;
					}
					outputString.append('.').append('*');
				} else if (pattern.charAt(pos) == QUESTION_MARK) {
					if (insQuote != 0) {
						outputString.append("\\E");
						insQuote = 0;
					}
					outputString.append('.');
				}
			} else {
				if (insQuote == 0) {
					outputString.append("\\Q");
					insQuote = 1;
				}
				outputString.append(pattern.charAt(pos));
			}
			// The last character closes an open quote, so the output never ends inside \Q.
			if ((insQuote != 0) && (pos == (pattern.length() - 1))) {
				outputString.append("\\E");
			}
			pos++;
		}
		return (outputString.toString());
	}

	/**
	 * Performs a regular expression match on the supplied input
	 * @param input Text to apply the Java regular expression to
	 * @param regexPattern Regular expression to apply
	 * @return Result of the regular expression, true if regexPattern was found in input, false otherwise
	 */
	public static boolean findPattern(String input, String regexPattern) {
		try {
			return Pattern.compile(regexPattern).matcher(input).find();
		} catch (PatternSyntaxException e) {
			// A malformed expression is reported as no match rather than thrown.
			return (false);
		}
	}

	/**
	 * Performs a match of the supplied input with a regular expression or expressions.
	 * When using regexAware true, Java regular expression rules apply.
	 * When using regexAware false, Older GNU or POSIX rules apply.
	 * An example of the differences is "*.war;*.ear" one pattern with no java special characters
	 * would match translated to Java expression is ".*\.war$;.*\.ear$" since the '$' represent
	 * end of string two patterns have to be matched
	 * @param input Text
	 * @param patterns List of pattern to apply separated by ';'
	 * @param regexAware Test to check if the patterns should be treated as Java regular expresions or not
	 * When false no regular expresion operators are allowed (^,$,+,-,...)
	 * @return true if pattern was found, false otherwise
	 * @throws PatternSyntaxException
	 */
	public static boolean matchPattern(String input, String patterns, boolean regexAware) throws PatternSyntaxException {
		StringTokenizer st = new StringTokenizer(patterns, ";", false);
		boolean match = false;
		while (!match && st.hasMoreTokens()) {
			final String pattern = st.nextToken().trim();
			// Blank tokens, such as from ";;" or "; ;", are skipped, and the loop stops at the
			// first pattern that matches.
			if (pattern != null && pattern.length() > 0) {
				if (regexAware) {
					// An invalid pattern here throws PatternSyntaxException, unlike findPattern.
					match = Pattern.matches(pattern, input);
				} else {
				  // Pattern.matches already requires the whole input to match, so the trailing "$"
				  // does not narrow the match.
				  match = Pattern.matches(translateToGNUPattern(pattern) + "$", input);
				}
			}
		}
		return match;
	}
}
