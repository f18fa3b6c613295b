/*
 * These JUnit tests pin down the behaviour of the StringUtils helpers: splitting and joining
 * delimited text, whitespace checks, substring replacement, version comparison, regex search, and
 * wildcard or regex matching against ';'-separated pattern lists. Each test calls the static
 * helpers directly and shares no state, so the tests can run in any order.
 */
package com.installshield.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.regex.PatternSyntaxException;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void splitsDelimitedString() {
		assertArrayEquals(new String[]{"a", "b", "c"}, StringUtils.parseCommaDelimitedString("a,b,c"));
		assertArrayEquals(new String[]{"1", "2"}, StringUtils.parseDelimitedString("1|2", "|"));
		assertArrayEquals(new String[]{"abc"}, StringUtils.parseCommaDelimitedString("abc"));
	}

	@Test
	public void splitRules() {
		assertEquals(0, StringUtils.parseDelimitedString(null, ",").length);
		assertEquals(0, StringUtils.parseDelimitedString("", ",").length);
		// Each character of the delimiter argument counts as a separator on its own, so ",;"
		// splits on either a comma or a semicolon.
		assertArrayEquals(new String[]{"a", "b", "c"}, StringUtils.parseDelimitedString("a;b,c", ",;"));
		// Leading, trailing and doubled separators produce no empty tokens.
		assertArrayEquals(new String[]{"a", "b"}, StringUtils.parseCommaDelimitedString(",a,,b,"));
	}

	@Test
	public void joinsDelimitedString() {
		assertEquals("a,b,c", StringUtils.createCommaDelimitedString(new String[]{"a", "b", "c"}));
		assertEquals("a - b", StringUtils.createDelimitedString(new String[]{"a", "b"}, " - "));
		assertEquals("", StringUtils.createDelimitedString(null, ","));
		// Joining keeps empty elements, so splitting this result again would give only "a".
		assertEquals(",,a", StringUtils.createCommaDelimitedString(new String[]{"", "", "a"}));
	}

	@Test
	public void checksWhitespace() {
		assertTrue(StringUtils.isWhitespace(" \t\n"));
		assertTrue(StringUtils.isWhitespace(""));
		assertFalse(StringUtils.isWhitespace(" a "));
		assertTrue(StringUtils.containsWhitespace("a b"));
		assertFalse(StringUtils.containsWhitespace("a\tb\nc"));
	}

	@Test
	public void replacesEveryOccurrence() {
		assertEquals("a--b--c", StringUtils.replace("a.b.c", ".", "--"));
		// Matches are replaced left to right without overlap: "aba" is replaced, then "b" stays,
		// then the final "aba" is replaced, giving "xbx".
		assertEquals("xbx", StringUtils.replace("abababa", "aba", "x"));
	}

	@Test
	public void replaceRules() {
		assertNull(StringUtils.replace(null, "a", "b"));
		assertEquals("", StringUtils.replace("", "a", "b"));
		String str = "abc";
		// These cases expect the very same instance back, not an equal copy.
		assertSame(str, StringUtils.replace(str, null, "x"));
		assertSame(str, StringUtils.replace(str, "", "x"));
		assertSame(str, StringUtils.replace(str, "b", null));
		assertSame(str, StringUtils.replace(str, "b", "b"));
		assertEquals("xcx", StringUtils.replace("abcab", "ab", "x"));
	}

	@Test
	public void repeatsCharacter() {
		assertEquals("***", StringUtils.createString('*', 3));
		assertEquals("", StringUtils.createString('*', -2));
	}

	@Test
	public void comparesVersionStrings() {
		assertTrue(StringUtils.compareVersionStrings("8.0.29", "8.0.30") < 0);
		assertTrue(StringUtils.compareVersionStrings("8.1.0", "8.0.30") > 0);
		assertEquals(0, StringUtils.compareVersionStrings("8.0.29", "8.0.29"));
	}

	@Test
	public void versionPartsCompareAsTextIgnoringCaseAndByCount() {
		// When one version is a prefix of the other, the result is the difference in part counts:
		// 3 - 2 = 1 here, and 1 - 3 = -2 on the next line.
		assertEquals(1, StringUtils.compareVersionStrings("8.0.29", "8.0"));
		assertEquals(-2, StringUtils.compareVersionStrings("8", "8.0.1"));
		assertEquals(0, StringUtils.compareVersionStrings("1.0.RC", "1.0.rc"));
		// Parts compare as text, so "10" sorts before "9".
		assertTrue(StringUtils.compareVersionStrings("8.10", "8.9") < 0);
	}

	@Test
	public void findsRegularExpression() {
		assertTrue(StringUtils.findPattern("build 8.0.29 done", "\\d+\\.\\d+"));
		assertFalse(StringUtils.findPattern("no digits", "\\d"));
		// A malformed expression makes the search return false, whereas regex mode in matchPattern
		// throws.
		assertFalse(StringUtils.findPattern("a(b", "("));
	}

	@Test
	public void matchesWildcardPatternList() {
		assertTrue(StringUtils.matchPattern("app.war", "*.war;*.ear", false));
		assertTrue(StringUtils.matchPattern("web.ear", "*.war;*.ear", false));
		assertFalse(StringUtils.matchPattern("lib.jar", "*.war;*.ear", false));
	}

	@Test
	public void wildcardRules() {
		assertTrue(StringUtils.matchPattern("abc", "a?c", false));
		assertFalse(StringUtils.matchPattern("ac", "a?c", false));
		assertFalse(StringUtils.matchPattern("abbc", "a?c", false));
		// The '.' is literal and the pattern must cover the whole name, so both a different
		// character and a trailing suffix fail.
		assertFalse(StringUtils.matchPattern("appXwar", "*.war", false));
		assertFalse(StringUtils.matchPattern("app.war.bak", "*.war", false));
		assertTrue(StringUtils.matchPattern("a+b(1)", "a+b(1)", false));
		assertTrue(StringUtils.matchPattern("C:\\apps\\a.jar", "C:\\apps\\*.jar", false));
		assertFalse(StringUtils.matchPattern("C:/apps/a.jar", "C:\\apps\\*.jar", false));
		// Blank entries between separators are skipped, and a list that holds only blanks matches
		// nothing.
		assertTrue(StringUtils.matchPattern("a.war", " ; ;; *.war ", false));
		assertFalse(StringUtils.matchPattern("a.war", " ; ;", false));
	}

	@Test
	public void regexModeMatchesWholeInput() {
		// The first entry fails and the second matches, so a single matching entry is enough.
		assertTrue(StringUtils.matchPattern("app.war", "x+;.*\\.war", true));
		assertFalse(StringUtils.matchPattern("app.war", "war", true));
	}

	@Test(expected = PatternSyntaxException.class)
	public void regexModeThrowsOnMalformedExpression() {
		StringUtils.matchPattern("a(b", "(", true);
	}
}
