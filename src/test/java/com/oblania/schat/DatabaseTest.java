/*
 * Tests drive the app's local SQLite storage through its screens and static helpers, then read the
 * results back from list adapters or raw queries. phrases() sets the static
 * Functions.Selected_phrase_cat before it builds Phrases_activity, so a category is picked by
 * building a new screen. Phrase checks go through the screen's text field, add button, row delete
 * icon and clear-all button. Theme checks reopen the chat-preview dialog with chosen colours.
 * Short-form checks call the static shorts methods and read DatabaseHandler.mydatabase, so
 * DatabaseHandler.open must run first.
 */
package com.oblania.schat;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ListView;

import com.oblania.schat.componets.short_pair;
import com.oblania.schat.componets.shorts;
import com.oblania.schat.libs_dir.lib_show_chat_preview;

/**
 * The local database "schat": phrases through Phrases_activity, saved themes through the chat-theme
 * dialog, and the short-form table.
 */
public class DatabaseTest extends AppHarness {

	/** The phrase screen started on its own (as after a restore), in the category Functions.Selected_phrase_cat. */
	private Phrases_activity phrases(int cat) {
		// Set before the build so that the new screen lists this category.
		Functions.Selected_phrase_cat = cat;
		return Robolectric.buildActivity(Phrases_activity.class).setup().get();
	}

	private static List<String> listed(Phrases_activity a) {
		ListView lv = (ListView) a.findViewById(R.id.activity_pharses_lv_pharses);
		List<String> out = new ArrayList<String>();
		// Reads every adapter item through toString, so the result reflects the adapter's data and
		// not only the rows laid out on screen.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.add(lv.getAdapter().getItem(i).toString());
		}
		return out;
	}

	private static void add(Phrases_activity a, String text) {
		((EditText) a.findViewById(R.id.activity_pharses_et_phrase)).setText(text);
		a.findViewById(R.id.activity_pharses_btn_add).performClick();
	}

	@Test
	public void phrasesAreAddedListedDeletedAndClearedPerCategory() {
		// A phrase in category 2 comes first, so the later checks show that category 1 starts
		// empty and that clear-all in category 1 leaves category 2 alone.
		add(phrases(2), "other category");

		Phrases_activity a = phrases(1);
		assertEquals(new ArrayList<String>(), listed(a));
		add(a, "Hello all");
		add(a, "Good night");
		// Rows keep the order in which they were added.
		assertEquals(List.of("Hello all", "Good night"), listed(a));
		// The input field is emptied after each add.
		assertEquals("", ((EditText) a.findViewById(R.id.activity_pharses_et_phrase)).getText().toString());

		ListView lv = (ListView) a.findViewById(R.id.activity_pharses_lv_pharses);
		// getView builds row 0 afresh and its delete icon is clicked; the list then drops to the
		// second phrase, so the click changes the data and the list refreshes.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_phrase_master_iv_delete).performClick();
		assertEquals(List.of("Good night"), listed(a));
		// A newly built screen on category 1 reads the same single row, so the deletion was
		// stored, not only removed from the adapter.
		assertEquals(List.of("Good night"), listed(phrases(1)));

		a.findViewById(R.id.activity_pharses_btn_clear_all).performClick();
		assertEquals(new ArrayList<String>(), listed(a));
		assertEquals(List.of("other category"), listed(phrases(2)));
	}

	private static List<String> tables(SQLiteDatabase db) {
		List<String> out = new ArrayList<String>();
		// Names starting with android are excluded so that SQLite's android_metadata table is left
		// out; ordering by name makes the list comparable.
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name not like 'android%' order by name", null);
		while (c.moveToNext()) {
			out.add(c.getString(0));
		}
		c.close();
		return out;
	}

	@Test
	public void theHelperMakesAndRemakesItsTablesInTheDatabaseItIsHanded() {
		add(phrases(1), "Hello all");
		// The three tables in name order, matching the query's sort.
		List<String> all = List.of("phrases_2", "schat_short", "theme_colors");
		// A separate file named "other" at version 1, so the helper's creation path runs on it.
		SQLiteDatabase db = new DatabaseHandler(context, "other", null, 1).getWritableDatabase();
		assertEquals(all, tables(db));
		db.close();
		// Reopening the same file at version 2 runs the helper's upgrade path, and the same tables
		// must exist afterwards.
		db = new DatabaseHandler(context, "other", null, 2).getWritableDatabase();
		assertEquals(all, tables(db));
		db.close();
		// The phrase added at the start is still listed, so work on "other" did not touch the main
		// database.
		assertEquals(List.of("Hello all"), listed(phrases(1)));
	}

	/** The theme list of the chat-theme dialog, opened as the profile opens it, with a copy of the colours. */
	private ListView showThemes(Activity host, int header, int bg) {
		Functions.user_profile colours = new Functions.user_profile();
		colours.chat_custom_color_header = header;
		colours.chat_custom_color_bg = bg;
		lib_show_chat_preview.Show_chat_preview(host, colours);
		return (ListView) dialog().findViewById(R.id.dlg_chat_preview_lv_themes);
	}

	private static int headerSwatch(ListView themes, int position) {
		return ((ColorDrawable) themes.getAdapter().getView(position, null, themes)
				.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_header).getBackground()).getColor();
	}

	@Test
	public void aThemeIsSavedOnceAndListedInTheThemeDialog() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ListView themes = showThemes(host, Color.RED, Color.YELLOW);
		// The first opening stores the shown theme as the only row, with its header colour as the
		// swatch.
		assertEquals(1, themes.getAdapter().getCount());
		assertEquals(Color.RED, headerSwatch(themes, 0));
		dialog().dismiss();

		// The same two colours again add no second row, so an identical theme is saved once.
		themes = showThemes(host, Color.RED, Color.YELLOW);
		assertEquals(1, themes.getAdapter().getCount());
		assertEquals(Color.RED, headerSwatch(themes, 0));
		dialog().dismiss();

		// A different background counts as a new theme: two rows.
		themes = showThemes(host, Color.RED, Color.CYAN);
		assertEquals(2, themes.getAdapter().getCount());
		// each row shows its own saved theme, in the order saved, and a tap previews it
		assertEquals(Color.YELLOW, bgSwatch(themes, 0));
		assertEquals(Color.CYAN, bgSwatch(themes, 1));
		themes.performItemClick(null, 0, 0);
		// After a tap on row 0, the preview's message area takes that row's yellow background.
		assertEquals(Color.YELLOW, ((ColorDrawable) dialog().findViewById(R.id.dlg_chat_preview_ll_masseges).getBackground()).getColor());
	}

	private static int bgSwatch(ListView themes, int position) {
		// The background swatch is a GradientDrawable, so its colour is read as the default of its
		// ColorStateList.
		return ((GradientDrawable) themes.getAdapter().getView(position, null, themes)
				.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_bg).getBackground()).getColor().getDefaultColor();
	}

	private static List<String> shortRows() {
		List<String> out = new ArrayList<String>();
		// Sorted by both columns so that the comparison does not depend on insertion order.
		Cursor c = DatabaseHandler.mydatabase.rawQuery("select short_form, full_form from " + DatabaseHandler.tbl_schat_short + " order by short_form, full_form", null);
		while (c.moveToNext()) {
			out.add(c.getString(0) + "=" + c.getString(1));
		}
		c.close();
		return out;
	}

	private static short_pair pair(String short_form, String full_form) {
		short_pair p = new short_pair();
		p.short_form = short_form;
		p.full_form = full_form;
		return p;
	}

	@Test
	public void shortFormsAreInsertedReplacedDeletedAndEmptied() {
		// Opens the static database that the shorts calls and shortRows use.
		DatabaseHandler.open(context);
		shorts.insert_short_record(pair("brb", "be right back"));
		shorts.insert_short_record(pair("gn", "good night"));
		// A second "brb" replaces the first one's full form, leaving one row per short form.
		shorts.insert_short_record(pair("brb", "be right back!"));
		assertEquals(List.of("brb=be right back!", "gn=good night"), shortRows());

		// The row keyed by the second argument ("brb") is removed and the new pair is added.
		shorts.replace_short_record(pair("ty", "thank you"), "brb");
		assertEquals(List.of("gn=good night", "ty=thank you"), shortRows());
		// Replacing "ty" with an existing short form "gn" leaves a single "gn" row holding the new
		// full form.
		shorts.replace_short_record(pair("gn", "good night all"), "ty");
		assertEquals(List.of("gn=good night all"), shortRows());

		// A short form with an apostrophe is stored and read back unchanged.
		shorts.insert_short_record(pair("it's", "it is"));
		shorts.delete_short_item("gn");
		assertEquals(List.of("it's=it is"), shortRows());
		// Emptying the table leaves no rows.
		shorts.empty_short_table();
		assertEquals(new ArrayList<String>(), shortRows());
	}
}
