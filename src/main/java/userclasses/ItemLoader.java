package userclasses;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import unnamed.cr;

/**
 * Asks KhanService, at the address that the setting khan.service gives (default: this machine,
 * port 8080), for the items of a kind, with the parent's id and the search text as arguments.
 * The answer is a line of ResultEntry field names, then a tab-separated line per entry.
 */
public final class ItemLoader extends cr {
	private final Vector results = new Vector();

	/**
	 * @param kind Subjects, Courses, Topics or Search
	 * @param parentId the subject of the courses, or the course of the topics asked; or null
	 * @param text the text that the topics' names hold; or null
	 */
	public ItemLoader(final String kind, final String parentId, final String text) {
		final StringBuffer address = new StringBuffer(System.getProperty("khan.service", "http://localhost:8080/"));
		address.append("?kind=").append(kind);
		if (parentId != null) {
			// Encoded so that '&', '=' or spaces in the id keep the query intact: "Art & Design"
			// goes as Art+%26+Design.
			address.append("&parent=").append(URLEncoder.encode(parentId, StandardCharsets.UTF_8));
		}
		if (text != null) {
			address.append("&text=").append(URLEncoder.encode(text, StandardCharsets.UTF_8));
		}
		b(address.toString());
	}

	/**
	 * Searches the topics whose names hold the text.
	 */
	public ItemLoader(final String text) {
		this("Search", null, text);
	}

	protected final void a(final InputStream answer) throws IOException {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(answer, StandardCharsets.UTF_8));
		// An empty answer has no header line, so there are no entries and results stays empty.
		final String header = reader.readLine();
		if (header == null) {
			return;
		}
		// The header names pick the setter for each column. A name the switch does not know leaves
		// that column unused, and columns past the end of either line are skipped.
		final String[] fields = header.split("\t");
		String line;
		while ((line = reader.readLine()) != null) {
			// The limit -1 keeps trailing empty values: "a\t\t" splits into three values instead
			// of one, so the columns stay aligned with the header.
			final String[] values = line.split("\t", -1);
			final ResultEntry entry = new ResultEntry();
			// An empty value leaves its field null, as the callbacks expect of a missing one.
			for (int i = 0; i < fields.length && i < values.length; i++) {
				if (values[i].length() > 0) {
					set(entry, fields[i], values[i]);
				}
			}
			results.addElement(entry);
		}
	}

	private static void set(final ResultEntry entry, final String field, final String value) {
		switch (field) {
		case "subject": entry.setSubject(value); break;
		case "name": entry.setName(value); break;
		case "teacher": entry.setTeacher(value); break;
		case "description": entry.setDescription(value); break;
		case "code": entry.setCode(value); break;
		case "status": entry.setStatus(value); break;
		case "grade": entry.setGrade(value); break;
		case "updated": entry.setUpdated(value); break;
		case "url": entry.setUrl(value); break;
		default:
		}
	}

	/**
	 * The entries of the answer; empty when none came.
	 */
	public Vector getResults() {
		// Returns the same Vector each time rather than a copy.
		return results;
	}
}
