package com.rendavik.perfectrealpiano.Others;

import android.content.Context;
import android.os.Environment;

import com.rendavik.perfectrealpiano.Activity.ActivityAlbum;
import com.rendavik.perfectrealpiano.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

/**
 * This class provides the means to load and store recorded pressed keys
 * (tracks).
 * 
 */
public class PianoTracksTools {
	/**
	 * This string is used as first entry in every piano track file.
	 */
	private static final String TRACK_TAG = "netigenPianoTrack_v1.07";

	/**
	 * The loaded track data, if any. If no track is loaded, this is null
	 */
	public Vector<ItemRecord> g_loadedTrackData;

	/**
	 * These strings hold the last loaded tracks name and duration. They are
	 * only non-null if a track was loaded.
	 */
	public String g_loadedTrackName, g_loadedTrackDuration;

	/**
	 * The apps context
	 */
	private final Context m_Context;

	/**
	 * Creates a new PianoTracksTools instance
	 * 
	 * @param con
	 *            The application context
	 */
	public PianoTracksTools(Context con) {
		// Save the context
		m_Context = con;
	}

	/**
	 * This method handles stored tracks indexing. It is used to return an
	 * up-to-date vector with stored tracks record information, like paths,
	 * names etc.
	 * 
	 * @return The currently filled vector with stored tracks record
	 *         information. Returns null on error.
	 */
	public Vector<ItemAlbum> LoadTracksList() {
		// Try to open the Directory
		final File cDir = new File(Environment.getExternalStorageDirectory(),
				"/Piano tracks");
		// The result of mkdirs is not checked, because isDirectory below decides whether listing
		// can go ahead.
		cDir.mkdirs();
		if (cDir.isDirectory()) {
			// Parse the directory
			final String[] dirListing = cDir.list();
			// list() gives null on an I/O error, and the method then falls through to return null.
			if (dirListing != null) {
				// list() gives no set order; the file names are save times in milliseconds, so
				// sorting them lists the tracks oldest first.
				Arrays.sort(dirListing);
				// The records vector that is filled and returned later
				final Vector<ItemAlbum> records = new Vector<ItemAlbum>();

				// Parse list
				for (final String element : dirListing) {
					// Each file gets its own try, so one unreadable file is skipped and the rest
					// are still listed.
					// Try to open the file
					final File cFile = new File(cDir, element);
					try (final BufferedReader reader = new BufferedReader(
							new FileReader(cFile))) {

						// Read the file signature
						String sign = reader.readLine();
						if (sign != null) {
							// Is file a Netigen piano track ?
							if (sign.contains(TRACK_TAG)) {
								final ItemAlbum record = new ItemAlbum();

								// Read track name
								record.name = reader.readLine();

								// Read track duration
								record.duration = reader.readLine();

								// Save file path to load later
								record.path = cFile.getAbsolutePath();
								records.add(record);
							}
						}
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}

				// Return record entries
				return records;
			}
		}

		// null means the folder could not be created or listed. An empty vector means no track
		// files were found.
		return null;
	}

	public void ChangeTrackName(ItemAlbum info) {

	}

	/**
	 * This method saves the given track to a new file in the tracks
	 * directory. If a stored track already has the given name, " (true)" is
	 * appended to it until the name is unique.
	 * 
	 * @param name
	 *            the name of the track to save
	 * @param mTotal
	 *            the duration of the track
	 * @param trackData
	 *            The track data to save to the file.
	 * @return True on success, otherwise false.
	 */
	public boolean SaveTrackToFile(String name, String mTotal,Vector<ItemRecord> trackData) {
		// The file name is the current time in milliseconds plus ".snd", so it is independent of
		// the display name stored inside.
		String mtime = String.valueOf(System.currentTimeMillis());
		try {
			// Try to open the Directory
			final File cDir = new File(Environment
					.getExternalStorageDirectory(), "/Piano tracks");
			cDir.mkdirs();

			// Directory could not be created successfully ?
			if (!cDir.isDirectory()) {
				throw new IOException(
						m_Context.getString(R.string.msg_directoryerror));
			}

			// Collect the names of the stored tracks
			final File[] dirListing = cDir.listFiles();
			// One slot per directory entry. Slots for files that are not tracks stay null and
			// never equal a name.
			final String[] config_names = new String[dirListing.length];
			int loop_value = 0;

			for (final File element : dirListing) {
				try (final BufferedReader bufferedReader = new BufferedReader(
						new FileReader(element))) {
					String data = bufferedReader.readLine();

					if (data != null && data.contains(TRACK_TAG)) {
						config_names[loop_value] = bufferedReader.readLine();
					}

					loop_value++;
				} catch (final IOException e) {
					e.printStackTrace();
					// Any unreadable file in the folder aborts the whole save.
					return false;
				}

			}

			String NewName = name;
			boolean skip = true;

			// Repeats until a full pass finds no clash. For example, "Song" becomes "Song (true)",
			// then "Song (true) (true)" if that also exists.
			do {
				skip = false;
				for (final String element : config_names) {
					if (NewName.equals(element)) {
						skip = true;
						NewName = NewName + " (true)";
					}
				}
			} while (skip == true);

			// Write header
			final String text = TRACK_TAG + "\n" + NewName + "\n" + mTotal
					+ "\n";

			final String path = Environment
					.getExternalStorageDirectory()
					+ "/Piano tracks";

			try (final BufferedWriter bufferedWriter = new BufferedWriter(
					new FileWriter(new File(path, mtime + ".snd")))) {
				// The header order of tag, name line and duration line is what LoadTracksList and
				// LoadTrack read back.
				bufferedWriter.write(text);

				// Write amount of records
				bufferedWriter.write(trackData.size());

				// Write the actual data
				for (int x = 0; x < trackData.size(); ++x) {
					// Writer.write(int) emits one character. The count, then each id and time
					// pair, must stay in the order LoadTrack reads them with read().
					bufferedWriter.write(trackData.elementAt(x).id);
					// One character carries a time below 0xD800 through the file's UTF-8; a later
					// time goes as one supplementary code point, which is read back as a surrogate
					// pair.
					final long time = trackData.elementAt(x).time;
					if (time < 0xD800)
						bufferedWriter.write((int) time);
					else
						bufferedWriter.write(Character.toChars((int) (time - 0xD800 + 0x10000)));
				}

				// Write end of file
				bufferedWriter.write(-1);

			} catch (final IOException e) {
				e.printStackTrace();
				return false;
			}

			return true;
		} catch (final IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * This method loads the track selected in the album and saves the result
	 * into the loaded track fields.
	 * 
	 * @return True on success, otherwise false
	 */
	public boolean LoadTrack() {
		// Opens the file named by ActivityAlbum.fTrack, which must be set before this is called.
		// Open the selected track file
		try (final BufferedReader bufferedReader = new BufferedReader(
				new FileReader(ActivityAlbum.fTrack))) {

			// Is file a Netigen piano track ?
			final String sign = bufferedReader.readLine();
			// If the signature does not match, the loaded fields keep their previous values and
			// true is still returned.
			if (sign.contains(TRACK_TAG)) {
				// Load track name
				g_loadedTrackName = bufferedReader.readLine();

				// Load track duration
				g_loadedTrackDuration = bufferedReader.readLine();

				// Load record amount
				final int amount = bufferedReader.read();

				// Instantiate internal vector
				g_loadedTrackData = new Vector<ItemRecord>();

				// Load all records
				for (int x = 0; x < amount; ++x) {
					final int id = bufferedReader.read();
					int time = bufferedReader.read();
					// A time from 0xD800 on was saved as a surrogate pair.
					if (Character.isHighSurrogate((char) time))
						time = Character.toCodePoint((char) time, (char) bufferedReader.read()) - 0x10000 + 0xD800;
					g_loadedTrackData.add(new ItemRecord(id, time));
				}
			}

		} catch (final IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
