/*
 * Splits the second argument into names on commas, keeps each name that the first argument's
 * patterns accept, and prints the kept names joined with commas; empty entries in the name list
 * are dropped by the split.
 */
import com.installshield.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints the names of a comma-separated list that match a ";"-separated list
 * of wildcard patterns, for instance:
 * java -cp target/classes example/Example.java "*.war;*.ear" "app.war,lib.jar,web.ear"
 */
public class Example {

	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("usage: java -cp target/classes example/Example.java <patterns> <names>");
			System.exit(2);
		}

		List<String> matched = new ArrayList<String>();
		for (String name : StringUtils.parseCommaDelimitedString(args[1])) {
			// Passing false selects wildcard matching, so only '*' and '?' are special; true would
			// treat each ';'-separated entry as a regular expression that must cover the whole
			// name.
			if (StringUtils.matchPattern(name, args[0], false)) {
				matched.add(name);
			}
		}

		System.out.println(StringUtils.createCommaDelimitedString(matched.toArray(new String[0])));
	}
}
