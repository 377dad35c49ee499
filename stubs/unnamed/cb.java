/*
 * Stand-in for the UI toolkit: storage that lasts across restarts, a file for each key in the
 * folder that the setting storage.dir names (default: .lessons in the home folder). A value is a
 * vector of items of the types registered with t, each written as its type's name and its
 * public text fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Vector;

public final class cb {
	private static final cb m = new cb();

	public static cb a_2() {
		return m;
	}

	private static File folder() {
		return new File(System.getProperty("storage.dir",
				new File(System.getProperty("user.home"), ".lessons").getPath()));
	}

	private static Field[] fields(final Class type) {
		final Field[] fields = type.getFields();
		Arrays.sort(fields, Comparator.comparing(Field::getName));
		return fields;
	}

	/** The value stored under the key, or null. */
	public Object a_4(final String key) {
		final File file = new File(folder(), key);
		if (!file.exists()) {
			return null;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			final Vector items = new Vector();
			for (int n = in.readInt(); n > 0; n--) {
				final Object item = t.types.get(in.readUTF()).getConstructor().newInstance();
				for (final Field field : fields(item.getClass())) {
					field.set(item, in.readBoolean() ? in.readUTF() : null);
				}
				items.addElement(item);
			}
			return items;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void a(final String key, final Object value) {
		folder().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder(), key)))) {
			final Vector items = (Vector) value;
			out.writeInt(items.size());
			for (final Object item : items) {
				for (final Map.Entry<String, Class> type : t.types.entrySet()) {
					if (type.getValue() == item.getClass()) {
						out.writeUTF(type.getKey());
					}
				}
				for (final Field field : fields(item.getClass())) {
					final String text = (String) field.get(item);
					out.writeBoolean(text != null);
					if (text != null) {
						out.writeUTF(text);
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Clears all that is stored. */
	public void a_3() {
		final File[] files = folder().listFiles();
		if (files != null) {
			for (final File file : files) {
				file.delete();
			}
		}
	}
}
